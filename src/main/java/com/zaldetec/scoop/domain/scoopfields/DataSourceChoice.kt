/*
 * A data source choice: its id with its display name.
 */
package com.zaldetec.scoop.domain.scoopfields

data class DataSourceChoice(
    val id: String,
    val name: String
)
