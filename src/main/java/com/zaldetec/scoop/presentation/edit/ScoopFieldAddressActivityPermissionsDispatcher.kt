/*
 * Runs initLocation only once fine-location permission is held: it calls it directly when already
 * granted, otherwise it requests the permission and calls it from the result callback.
 */
package com.zaldetec.scoop.presentation.edit

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private const val REQUEST_INITLOCATION = 3

private val PERMISSION_INITLOCATION = arrayOf("android.permission.ACCESS_FINE_LOCATION")

fun ScoopFieldAddressActivity.initLocationWithPermissionCheck() {
  if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_INITLOCATION)) {
    initLocation()
  } else {
    ActivityCompat.requestPermissions(this, PERMISSION_INITLOCATION, REQUEST_INITLOCATION)
  }
}

fun ScoopFieldAddressActivity.onRequestPermissionsResult(requestCode: Int, grantResults:
  IntArray) {
  // Results for any other request code are ignored.
  when (requestCode) {
    REQUEST_INITLOCATION -> {
      // A denied request does nothing, so location is never initialised.
      if (PermissionUtils.verifyPermissions(*grantResults)) {
        initLocation()
      }
    }
  }
}
