package com.zaldetec.scoop.util

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.util.regex.Pattern
import javax.inject.Inject

class PhoneNumberFinder @Inject constructor(
    private val phoneNumberUtil: PhoneNumberUtil
) {

    /**
     * Returns null for null or empty text.
     */
    fun findPhoneNumber(text: String?): String? {
        if (text == null || text.isEmpty()) {
            return null
        }
        return if (PATTERN.matcher(text).find()) {
            // A fresh matcher is needed because the one used in the check has already consumed its
            // first match.
            PATTERN.matcher(text).run {
                find()
                return group()
            }
        } else {
            // With a null region, libphonenumber only finds numbers written in international form
            // with a leading plus. Long.MAX_VALUE puts no cap on match attempts.
            phoneNumberUtil.findNumbers(
                text,
                null,
                PhoneNumberUtil.Leniency.POSSIBLE,
                Long.MAX_VALUE
            ).iterator().run {
                if (hasNext()) {
                    // Returns the first match exactly as it appears in text.
                    return next().rawString()
                } else {
                    return null
                }
            }
        }
    }

    companion object {
        /**
         * A North American number in national form: 10 digits, optionally led by 1 or +1, the area
         * code optionally in parentheses, groups split by nothing, '-', '.' or a space. It is not
         * matched inside a longer run of digits.
         */
        private val PATTERN: Pattern =
            Pattern.compile("(?<!\\d)(?:\\+?1[-. ]?)?(?:\\(\\d{3}\\)|\\d{3})[-. ]?\\d{3}[-. ]?\\d{4}(?!\\d)")
    }
}
