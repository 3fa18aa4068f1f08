/*
 * String helpers for parsing colors, stripping or detecting characters, and checking emptiness
 * through DataUtil.
 */
package com.zaldetec.scoop.extensions

import com.zaldetec.scoop.util.DataUtil
import java.util.regex.Matcher
import java.util.regex.Pattern

fun String.getAsHexColor(): Int {
    // Drops the first character, so "#FF0000" gives 16711680; throws NumberFormatException if the
    // rest is not hex.
    return substring(1).toInt(16)
}

fun String.removeAllLetters(): String {
    // Keeps only digits and dots, so "v1.2a" becomes "1.2".
    return this.replace("[^\\d.]".toRegex(), "")
}

fun String.hasLetters(): Boolean {
    return any { it.isLetter() }
}

fun String.hasOnlyNonDigitSigns(): Boolean = !any { it.isDigit() }

fun String.hasSpecialCharactersWithoutPlus(): Boolean {
    val pattern: Pattern = Pattern.compile("[$&,:;=\\\\?@#|/'<>._^*%!]")
    val matcher: Matcher = pattern.matcher(this)
    return matcher.find()
}

fun Map<*, *>.joinToString(): String = toList().joinToString { it.toString() }

fun String?.isDataStringNullOrEmpty(): Boolean {
    return DataUtil.isStringEmpty(this)
}
