package com.zaldetec.scoop.domain.form

import com.zaldetec.scoop.models.DataSourceChoiceEntity

/** Model to display text & save reference to DataSourceChoiceEntity */
data class FieldOption(val dataSourceChoice: DataSourceChoiceEntity) : FormOption {
    /**
     * Both values come straight from the wrapped choice.
     */
    override fun getOptionUuid(): String = dataSourceChoice.uuid
    override fun getOptionName(): String = dataSourceChoice.name
}
