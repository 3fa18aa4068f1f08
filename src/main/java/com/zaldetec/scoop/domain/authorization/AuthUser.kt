/*
 * The sealed base type for user states; AuthenticatedUser extends it.
 */
package com.zaldetec.scoop.domain.authorization

sealed class AuthUser
