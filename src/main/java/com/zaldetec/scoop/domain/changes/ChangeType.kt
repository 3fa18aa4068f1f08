package com.zaldetec.scoop.domain.changes

/**
 * Lists whether a change inserted, updated or deleted an item.
 */
enum class ChangeType{
    INSERT,
    UPDATE,
    DELETE
}
