/*
 * Holds a data source id and its optional choices.
 */
package com.zaldetec.scoop.domain.scoopfields

data class DataSource(
    val id: String,
    val choices: List<DataSourceChoice>?
)
