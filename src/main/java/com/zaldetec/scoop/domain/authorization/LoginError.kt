/*
 * A login status that carries the Throwable that made the login fail.
 */
package com.zaldetec.scoop.domain.authorization

data class LoginError(val error: Throwable) : LoginProcessStatus()
