/*
 * Guards cameraBasedPick with a runtime check for external-storage write and camera permissions.
 * When both are held the pick runs immediately; otherwise a pending request carrying the selection
 * type is stored and the system prompt is shown. The dialog forwards permission results here, and
 * the stored request is granted only when verification passes, then cleared either way.
 */
@file:JvmName("TakeOneMorePictureDialogPermissionsDispatcher")

package com.zaldetec.scoop.presentation.media

import com.zaldetec.scoop.domain.media.models.MediaSelectionType
import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils
import java.lang.ref.WeakReference

private const val REQUEST_CAMERABASEDPICK = 7

private val PERMISSION_ONEMORE_CAMERABASEDPICK = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")

/**
 * One slot shared by every dialog instance; a second request overwrites an earlier pending one.
 */
private var PENDING_CAMERABASEDPICK: GrantableRequest? = null

internal fun TakeOneMorePictureDialog.cameraBasedPickWithPermissionCheck(mediaSelectionType: MediaSelectionType) {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_ONEMORE_CAMERABASEDPICK)) {
        cameraBasedPick(mediaSelectionType)
    } else {
        PENDING_CAMERABASEDPICK = TakeOneMorePictureDialogCameraBasedPickPermissionRequest(this, mediaSelectionType)
        requestPermissions(PERMISSION_ONEMORE_CAMERABASEDPICK, REQUEST_CAMERABASEDPICK)
    }
}

internal fun TakeOneMorePictureDialog.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_CAMERABASEDPICK -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                PENDING_CAMERABASEDPICK?.grant()
            }
            // Cleared even on denial, so a later result with this code does nothing.
            PENDING_CAMERABASEDPICK = null
        }
    }
}

private class TakeOneMorePictureDialogCameraBasedPickPermissionRequest(
        target: TakeOneMorePictureDialog,
        private val mediaSelectionType: MediaSelectionType
) : GrantableRequest  {
    /**
     * Held weakly so a pending request does not keep a destroyed dialog alive; if it is gone,
     * grant and proceed return silently.
     */
    private val weakTarget: WeakReference<TakeOneMorePictureDialog> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        // Asks again with the same permissions and request code.
        target.requestPermissions(PERMISSION_ONEMORE_CAMERABASEDPICK, REQUEST_CAMERABASEDPICK)
    }

    override fun cancel() {
    }

    override fun grant() {
        val target = weakTarget.get() ?: return
        target.cameraBasedPick(mediaSelectionType)
    }
}
