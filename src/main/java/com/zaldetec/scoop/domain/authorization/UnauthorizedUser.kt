/*
 * Singleton AuthUser meaning nobody is logged in.
 */
package com.zaldetec.scoop.domain.authorization

object UnauthorizedUser : AuthUser()
