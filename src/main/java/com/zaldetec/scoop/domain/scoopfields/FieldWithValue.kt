/*
 * Common read view of a field's uuid and typed values.
 */
package com.zaldetec.scoop.domain.scoopfields

interface FieldWithValue {
    val uuid: String
    val textValue: String?
    val numericValue: Double?
    val integerValue: Long?
    val choices: List<SelectionItem>?
}
