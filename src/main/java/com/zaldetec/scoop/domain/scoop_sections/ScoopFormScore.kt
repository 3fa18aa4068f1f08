/*
 * A form score is either shown with value and fail flag, or hidden.
 */
package com.zaldetec.scoop.domain.scoop_sections

sealed class ScoopFormScore {
    data class Show(
        val isFail: Boolean,
        val value: Int
    ) : ScoopFormScore()

    object Hide : ScoopFormScore()
}
