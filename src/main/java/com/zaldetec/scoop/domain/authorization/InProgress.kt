/*
 * A login status giving the authenticated flag and an integer progress value.
 */
package com.zaldetec.scoop.domain.authorization

data class InProgress(val authenticated: Boolean, val progress: Int) : LoginProcessStatus()
