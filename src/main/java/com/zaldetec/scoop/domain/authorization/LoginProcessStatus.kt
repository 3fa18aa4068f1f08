/*
 * The sealed status type that AuthService.observeLoginProcess emits for login progress.
 */
package com.zaldetec.scoop.domain.authorization

sealed class LoginProcessStatus
