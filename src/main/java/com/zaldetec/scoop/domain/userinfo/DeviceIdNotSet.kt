/*
 * Singleton case for when no device id is stored.
 */
package com.zaldetec.scoop.domain.userinfo

object DeviceIdNotSet : DeviceId()
