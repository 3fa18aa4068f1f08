/*
 * Maps a progress-mode string to two flags, and divides completed fields by total fields to get a
 * section's completion fraction. The flags come back in a small holder read through its getters.
 */
package com.zaldetec.scoop.util.completion_progress;

public class CompletionProgressHelpers {
    public static CompletionProgressComputationWayHolder getCompletionProgressComputationWay(String completionProgressComputationWay) {
        // Any non-null string turns counting on, even an empty one; only null turns it off.
        boolean countCompletionProgress = completionProgressComputationWay != null;
        // Only the exact, case-sensitive string "all" sets this flag, so "All" gives false. The
        // null check means it is never true while counting is off.
        boolean completionProgressCountAllFields = completionProgressComputationWay != null && completionProgressComputationWay.equals("all");

        return new CompletionProgressComputationWayHolder(countCompletionProgress, completionProgressCountAllFields);
    }

    public static float computeScoopSectionProgress(float mCompletedFields, float mTotalFields) {
        // A zero total returns 0 instead of dividing, which would give NaN for 0/0 or Infinity for
        // 3/0; for example 3 of 4 fields gives 0.75.
        if (mTotalFields == 0) return 0f;
        return mCompletedFields / mTotalFields;
    }


    public static final class CompletionProgressComputationWayHolder {
        boolean countCompletionProgress;
        boolean completionProgressCountAllFields;

        public CompletionProgressComputationWayHolder(boolean countCompletionProgress, boolean completionProgressCountAllFields) {
            this.countCompletionProgress = countCompletionProgress;
            this.completionProgressCountAllFields = completionProgressCountAllFields;
        }

        public boolean isCountCompletionProgress() {
            return countCompletionProgress;
        }

        public boolean isCompletionProgressCountAllFields() {
            return completionProgressCountAllFields;
        }
    }

}
