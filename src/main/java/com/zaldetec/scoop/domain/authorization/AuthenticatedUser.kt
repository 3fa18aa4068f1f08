/*
 * Holds the tokens, token expiry and email of a logged-in user. hasInitialDataDownloaded is false
 * unless the caller sets it.
 */
package com.zaldetec.scoop.domain.authorization

import org.threeten.bp.LocalDateTime

data class AuthenticatedUser(val token: String,
                             val refreshToken: String,
                             val expirationDate: LocalDateTime,
                             val email: String,
                             val hasInitialDataDownloaded: Boolean = false) : AuthUser()
