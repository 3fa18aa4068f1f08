package com.zaldetec.scoop.domain.form

/** Model to display a plain text option; the text is both its uuid and its name */
data class StringOption(val text: String) : FormOption {
    override fun getOptionUuid(): String = text
    override fun getOptionName(): String = text
}
