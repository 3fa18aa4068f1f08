package com.zaldetec.scoop.domain.form

/** Models to either show or hide help text */
sealed class FormHelp {
    /**
     * Carries the text to display.
     */
    data class Show(val helpText: String): FormHelp()
    /**
     * Holds no state, so one shared instance serves.
     */
    object Hide: FormHelp()
}
