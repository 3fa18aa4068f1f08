/*
 * Builds the styled one-line label for a calendar scoop. It shows an optional icon glyph in the
 * icon font, then the group name in bold, then the stage, type and lead as plain text, each joined
 * by " | ".
 */
package com.zaldetec.scoop.presentation.calendar

import android.graphics.Typeface
import android.graphics.Typeface.BOLD
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.StyleSpan
import com.zaldetec.scoop.domain.calendar.CalendarScoop
import com.zaldetec.scoop.injection.qualifiers.ScoopIconSetFont
import com.zaldetec.scoop.util.FontSpan
import com.zaldetec.scoop.util.ScoopIcon
import javax.inject.Inject

class EventTextFormatter @Inject constructor(@ScoopIconSetFont private val iconFont: Typeface) {

    fun formatEvent(calendarScoop: CalendarScoop): CharSequence {
        val spannable = SpannableStringBuilder()

        // The icon prefix is added only when the symbol is non-null and non-empty. The font span
        // covers both the glyph and its trailing separator.
        if (calendarScoop.iconSymbol?.isNotEmpty() == true) {
            val fontSpan = FontSpan(iconFont)

            spannable.append(ScoopIcon.getIconString(calendarScoop.iconSymbol) + " | ", fontSpan, SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        spannable.append(calendarScoop.groupName, StyleSpan(BOLD), SPAN_EXCLUSIVE_EXCLUSIVE)

        // These parts carry no span, so they use the view's default style, giving for example
        // "Group | Stage | Type | Lead".
        spannable.append(" | ${calendarScoop.stageName}")
        spannable.append(" | ${calendarScoop.type}")
        spannable.append(" | ${calendarScoop.leadName}")

        return spannable
    }
}
