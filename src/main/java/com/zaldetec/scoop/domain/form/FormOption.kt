package com.zaldetec.scoop.domain.form

/** Models to display options based on DataSourceChoiceEntity or User */
interface FormOption {
    /**
     * The uuid identifies the chosen option, and the name is its displayed text.
     */
    fun getOptionUuid(): String
    fun getOptionName(): String
}
