/*
 * Selects how the edit screen configures its keyboard and parses input.
 */
package com.zaldetec.scoop.presentation.edit

enum class TextNumberInputType {
    TEXT, NUMBER, DECIMAL
}
