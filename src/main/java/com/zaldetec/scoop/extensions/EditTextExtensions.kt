package com.zaldetec.scoop.extensions

import android.widget.EditText

/**
 * The current text as a String.
 */
val EditText.string: String
    get() = text.toString()
