/*
 * Closed hierarchy telling whether a device id has been stored yet.
 */
package com.zaldetec.scoop.domain.userinfo

sealed class DeviceId
