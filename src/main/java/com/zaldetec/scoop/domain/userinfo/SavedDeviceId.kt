/*
 * Case carrying a stored device id as a string.
 */
package com.zaldetec.scoop.domain.userinfo

data class SavedDeviceId(val deviceId: String) : DeviceId()
