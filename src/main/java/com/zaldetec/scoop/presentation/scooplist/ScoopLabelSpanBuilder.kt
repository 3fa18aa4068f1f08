/*
 * Turns a list of scoop labels into one styled text run. Each label becomes its localized string,
 * padded with spaces and painted with a background color chosen for that label. The pieces are
 * appended in list order. The class holds no state, so one injected instance can serve every row.
 */
package com.zaldetec.scoop.presentation.scooplist

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.BackgroundColorSpan

import androidx.core.content.ContextCompat

import com.zaldetec.scoop.R
import com.zaldetec.scoop.domain.scoops.models.SearchScoopLabel

import javax.inject.Inject

class ScoopLabelSpanBuilder @Inject constructor() {

    /**
     * An empty list yields an empty Spannable. A label repeated in the list is appended again each
     * time it appears. MAJOR and DUE_TODAY share orange, CRITICAL and OVERDUE share red, and MINOR
     * and DUE_SOON share grey.
     */
    fun buildSpanForLabels(context: Context, labels: List<SearchScoopLabel>): Spannable {
        val ssb = SpannableStringBuilder()
        for (label in labels) {
            when (label) {
                SearchScoopLabel.MINOR -> ssb.append(createSpannableStringWithBackground(
                        context.getString(R.string.label_minor),
                        ContextCompat.getColor(context, R.color.label_grey)))
                SearchScoopLabel.MAJOR -> ssb.append(createSpannableStringWithBackground(
                        context.getString(R.string.label_major),
                        ContextCompat.getColor(context, R.color.label_orange)))
                SearchScoopLabel.CRITICAL -> ssb.append(createSpannableStringWithBackground(
                        context.getString(R.string.label_critical),
                        ContextCompat.getColor(context, R.color.label_red)))
                SearchScoopLabel.DUE_TODAY -> ssb.append(createSpannableStringWithBackground(
                        context.getString(R.string.label_due_today),
                        ContextCompat.getColor(context, R.color.label_orange)))
                SearchScoopLabel.OVERDUE -> ssb.append(createSpannableStringWithBackground(
                        context.getString(R.string.label_overdue),
                        ContextCompat.getColor(context, R.color.label_red)))
                SearchScoopLabel.DUE_SOON -> ssb.append(createSpannableStringWithBackground(
                        context.getString(R.string.label_due_soon),
                        ContextCompat.getColor(context, R.color.label_grey)))
                SearchScoopLabel.NEW -> ssb.append(createSpannableStringWithBackground(
                        context.getString(R.string.label_new),
                        ContextCompat.getColor(context, R.color.label_green)))
            }
        }
        return ssb
    }

    /**
     * The text gets one leading and two trailing spaces, and the span's end index is exclusive, so
     * the last space stays unpainted and separates adjacent labels. For "NEW", " NEW  " has length
     * 6, so span [0,5) paints " NEW " and index 5 stays plain.
     */
    private fun createSpannableStringWithBackground(text: String, backgroundColor: Int) =
            SpannableString(" $text  ").apply {
                setSpan(BackgroundColorSpan(backgroundColor),
                        0, length - 1,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }
}
