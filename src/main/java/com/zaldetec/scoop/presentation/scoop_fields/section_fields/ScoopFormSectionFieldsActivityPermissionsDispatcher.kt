/*
 * Wraps three media-pick actions of ScoopFormSectionFieldsActivity in runtime permission checks.
 * Each check runs its action at once when the whole permission set is granted. Otherwise it stores
 * a GrantableRequest in a file-level slot and asks the platform under that action's request code.
 * The activity's permission result, passed to onRequestPermissionsResult, is routed by that code
 * either to grant the stored request or to call a denial handler. The slots are top-level, so all
 * activity instances share them, and a second request of one kind made before its result arrives
 * replaces the first.
 */
@file:JvmName("ScoopFormSectionFieldsActivityPermissionsDispatcher")

package com.zaldetec.scoop.presentation.scoop_fields.section_fields

import androidx.core.app.ActivityCompat

import com.zaldetec.scoop.domain.media.models.MediaSelectionType
import com.zaldetec.scoop.domain.scoopfields.ScoopField

import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

/**
 * Request codes tie a platform result back to its branch in onRequestPermissionsResult; 6 is also
 * written literally in the storage request's proceed, so the two values must stay equal.
 */
private const val REQUEST_CAMERABASEDPICK = 4

private const val REQUEST_CAMERAWITHLOCATIONPICK = 5

private const val REQUEST_STORAGEBASEDPICK = 6

internal val PERMISSION_CAMERABASEDPICK = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO")

/**
 * This is the camera set plus fine location, and the whole set must be granted before the action
 * runs.
 */
internal val PERMISSION_CAMERAWITHLOCATIONPICK = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.ACCESS_FINE_LOCATION")

internal val PERMISSION_STORAGEBASEDPICK = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")

internal fun ScoopFormSectionFieldsActivity.cameraBasedPickWithPermissionCheck(mediaSelectionType: MediaSelectionType, scoopField: ScoopField) {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_CAMERABASEDPICK)) {
        cameraBasedPick(mediaSelectionType, scoopField)
    } else {
        // The request captures the arguments so that grant can replay the pick later with the same
        // media type and field.
        PENDING_CAMERABASEDPICK = ScoopFormSectionFieldsActivityCameraBasedPickPermissionRequest(this, mediaSelectionType, scoopField)
        ActivityCompat.requestPermissions(this, PERMISSION_CAMERABASEDPICK, REQUEST_CAMERABASEDPICK)
    }
}

/**
 * Holds at most one waiting camera pick, and only onRequestPermissionsResult reads and clears it.
 */
private var PENDING_CAMERABASEDPICK: GrantableRequest? = null

internal fun ScoopFormSectionFieldsActivity.cameraWithLocationPickWithPermissionCheck(mediaSelectionType: MediaSelectionType, scoopField: ScoopField) {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_CAMERAWITHLOCATIONPICK)) {
        cameraWithLocationPick(mediaSelectionType, scoopField)
    } else {
        PENDING_CAMERAWITHLOCATIONPICK = ScoopFormSectionFieldsActivityCameraWithLocationPickPermissionRequest(this, mediaSelectionType, scoopField)
        ActivityCompat.requestPermissions(this, PERMISSION_CAMERAWITHLOCATIONPICK, REQUEST_CAMERAWITHLOCATIONPICK)
    }
}

private var PENDING_CAMERAWITHLOCATIONPICK: GrantableRequest? = null

internal fun ScoopFormSectionFieldsActivity.storageBasedPickWithPermissionCheck(mediaSelectionType: MediaSelectionType, scoopField: ScoopField) {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_STORAGEBASEDPICK)) {
        storageBasedPick(mediaSelectionType, scoopField)
    } else {
        PENDING_STORAGEBASEDPICK = ScoopFormSectionFieldsActivityStorageBasedPickPermissionRequest(this, mediaSelectionType, scoopField)
        ActivityCompat.requestPermissions(this, PERMISSION_STORAGEBASEDPICK, REQUEST_STORAGEBASEDPICK)
    }
}

private var PENDING_STORAGEBASEDPICK: GrantableRequest? = null

internal fun ScoopFormSectionFieldsActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    // Request codes other than the three below fall through and change nothing.
    when (requestCode) {
        REQUEST_CAMERABASEDPICK -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                PENDING_CAMERABASEDPICK?.grant()
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_CAMERABASEDPICK)) {
                onNeverAskAgain()
            } else {
                onDenied()
            }
            // The slot is cleared on every outcome so that a later result cannot grant a stale
            // request.
            PENDING_CAMERABASEDPICK = null
        }
        REQUEST_CAMERAWITHLOCATIONPICK -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                PENDING_CAMERAWITHLOCATIONPICK?.grant()
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_CAMERAWITHLOCATIONPICK)) {
                onNeverAskAgainWithLocation()
            } else {
                onDeniedWithLocation()
            }
            PENDING_CAMERAWITHLOCATIONPICK = null
        }
        REQUEST_STORAGEBASEDPICK -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                PENDING_STORAGEBASEDPICK?.grant()
            }
            // A storage denial has no handler, so the pick is dropped without notice.
            PENDING_STORAGEBASEDPICK = null
        }
    }
}
