// Stands in for com.google.android.libraries.places.compat.AutocompletePrediction (Places SDK
// compatibility library, not served by any registry): getPlaceId() and getFullText(CharacterStyle).
package com.google.android.libraries.places.compat;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

import java.util.Locale;

public class AutocompletePrediction {

    private final String fullText;
    private final String query;

    AutocompletePrediction(String fullText, String query) {
        this.fullText = fullText;
        this.query = query;
    }

    public String getPlaceId() {
        return fullText;
    }

    /** The full text, with style (when not null) over each place where the query's text occurs. */
    public CharSequence getFullText(CharacterStyle style) {
        if (style == null || query.isEmpty()) {
            return fullText;
        }
        SpannableString text = new SpannableString(fullText);
        String haystack = fullText.toLowerCase(Locale.getDefault());
        String needle = query.toLowerCase(Locale.getDefault());
        for (int at = haystack.indexOf(needle); at >= 0; at = haystack.indexOf(needle, at + needle.length())) {
            text.setSpan(CharacterStyle.wrap(style), at, at + needle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
