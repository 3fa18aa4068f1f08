/*
 * Gates the dialog's three pick actions behind runtime permissions. Each *WithPermissionCheck
 * function runs the pick at once when every permission in its array is already held. Otherwise it
 * stores a request object in a file-level pending slot and asks the system.
 * onRequestPermissionsResult must then be forwarded the answer. It grants, denies or reports
 * never-ask-again according to the request code, and afterwards clears that slot.
 */
@file:JvmName("MediaSelectionDialogPermissionsDispatcher")

package com.zaldetec.scoop.presentation.media

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.CAMERA
import android.Manifest.permission.RECORD_AUDIO
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE

import com.zaldetec.scoop.domain.media.models.MediaSelectionType

import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

/**
 * Request codes 0, 1 and 2 must stay distinct and equal to the literals used in the matching
 * request classes' proceed methods.
 */
private const val REQUEST_CAMERABASEDPICK = 0

private const val REQUEST_CAMERAWITHLOCATIONBASEDPICK = 1

/**
 * The location variant asks for this same set plus ACCESS_FINE_LOCATION.
 */
internal val PERMISSION_CAMERABASEDPICK =
    arrayOf(WRITE_EXTERNAL_STORAGE, CAMERA, RECORD_AUDIO)

internal val PERMISSION_CAMERAWITHLOCATIONBASEDPICK =
    arrayOf(WRITE_EXTERNAL_STORAGE, CAMERA, RECORD_AUDIO, ACCESS_FINE_LOCATION)

/**
 * Pending slots are file-level, so one slot per pick kind is shared by every dialog instance; a
 * second check before the result arrives overwrites the first request.
 */
private var PENDING_CAMERABASEDPICK: GrantableRequest? = null

private var PENDING_CAMERAWITHLOCATIONBASEDPICK: GrantableRequest? = null


private const val REQUEST_STORAGEBASEDPICK = 2

internal val PERMISSION_STORAGEBASEDPICK = arrayOf(WRITE_EXTERNAL_STORAGE)

private var PENDING_STORAGEBASEDPICK: GrantableRequest? = null



fun MediaSelectionDialog.cameraWithLocationBasedPickWithPermissionCheck(
    mediaSelectionType: MediaSelectionType) {
    // The spread operator passes the array as varargs; all listed permissions must be held to skip
    // the request.
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_CAMERAWITHLOCATIONBASEDPICK)) {
        cameraWithLocationBasedPick(mediaSelectionType)
    } else {
        PENDING_CAMERAWITHLOCATIONBASEDPICK = MediaSelectionDialogCameraWithLocationBasedPickPermissionRequest(this, mediaSelectionType)
        requestPermissions(PERMISSION_CAMERAWITHLOCATIONBASEDPICK, REQUEST_CAMERAWITHLOCATIONBASEDPICK)
    }
}





fun MediaSelectionDialog.cameraBasedPickWithPermissionCheck(
    mediaSelectionType: MediaSelectionType) {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_CAMERABASEDPICK)) {
        cameraBasedPick(mediaSelectionType)
    } else {
        PENDING_CAMERABASEDPICK = MediaSelectionDialogCameraBasedPickPermissionRequest(this, mediaSelectionType)
        requestPermissions(PERMISSION_CAMERABASEDPICK, REQUEST_CAMERABASEDPICK)
    }
}



fun MediaSelectionDialog.storageBasedPickWithPermissionCheck(
    mediaSelectionType: MediaSelectionType) {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_STORAGEBASEDPICK)) {
        storageBasedPick(mediaSelectionType)
    } else {
        PENDING_STORAGEBASEDPICK = MediaSelectionDialogStorageBasedPickPermissionRequest(this, mediaSelectionType)
        requestPermissions(PERMISSION_STORAGEBASEDPICK, REQUEST_STORAGEBASEDPICK)
    }
}

/**
 * Request codes other than the three defined ones fall through the when and are ignored.
 */
fun MediaSelectionDialog.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_CAMERAWITHLOCATIONBASEDPICK -> {
            when {
                // The pick only runs when every grant result is granted. If the slot is null,
                // nothing happens.
                PermissionUtils.verifyPermissions(*grantResults) -> PENDING_CAMERAWITHLOCATIONBASEDPICK?.grant()
                // If the system would still show a rationale for any of the permissions, the user
                // merely denied. Otherwise it is treated as never-ask-again.
                PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_CAMERAWITHLOCATIONBASEDPICK) -> onDeniedWithLocation()
                else -> onNeverAskAgainWithLocation()
            }
            // The slot is cleared whatever the outcome, so a later result cannot grant a stale
            // request.
            PENDING_CAMERAWITHLOCATIONBASEDPICK = null
        }

        REQUEST_CAMERABASEDPICK -> {
            when {
                PermissionUtils.verifyPermissions(*grantResults) -> PENDING_CAMERABASEDPICK?.grant()
                PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_CAMERABASEDPICK) -> onDenied()
                else -> onNeverAskAgain()
            }
            PENDING_CAMERABASEDPICK = null
        }

        REQUEST_STORAGEBASEDPICK -> {
            when {
                PermissionUtils.verifyPermissions(*grantResults) -> PENDING_STORAGEBASEDPICK?.grant()
                PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_STORAGEBASEDPICK) -> onStorageDenied()
                else -> onStorageNeverAskAgain()
            }
            PENDING_STORAGEBASEDPICK = null
        }
    }
}
