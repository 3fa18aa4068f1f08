/*
 * A singleton login status with no data, for when no login is running.
 */
package com.zaldetec.scoop.domain.authorization

object Idle : LoginProcessStatus()
