/*
 * Singleton LoginProcessStatus value signalling a successful login.
 */
package com.zaldetec.scoop.domain.authorization

object Success : LoginProcessStatus()
