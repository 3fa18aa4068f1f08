package com.zaldetec.scoop.presentation.edit

/**
 * This picks the keyboard input type and travels as a Serializable extra.
 */
enum class TextNumberInputType{
    TEXT,
    NUMBER,
    DECIMAL
}
