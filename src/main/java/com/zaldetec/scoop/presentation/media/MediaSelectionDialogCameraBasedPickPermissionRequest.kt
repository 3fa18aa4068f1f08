/*
 * Holds a camera-based pick for a MediaSelectionDialog while its permissions are being requested.
 * proceed asks again for PERMISSION_CAMERABASEDPICK, cancel reports onDenied, and grant runs
 * cameraBasedPick with the stored MediaSelectionType.
 */
package com.zaldetec.scoop.presentation.media

import com.zaldetec.scoop.domain.media.models.MediaSelectionType

import java.lang.ref.WeakReference

import permissions.dispatcher.GrantableRequest

@Suppress("NestedBlockDepth", "EmptyFunctionBlock")
internal class MediaSelectionDialogCameraBasedPickPermissionRequest(
    target: MediaSelectionDialog,
    private val mediaSelectionType: MediaSelectionType
) : GrantableRequest {


    /**
     * The dialog is held weakly so a pending request does not keep it alive; once it is collected,
     * get() returns null and every method does nothing.
     */
    private val weakTarget: WeakReference<MediaSelectionDialog> = WeakReference(target)

    override fun proceed() {
        weakTarget.get()?.run {
            // The literal 0 must equal REQUEST_CAMERABASEDPICK, or onRequestPermissionsResult will
            // not route the answer to the camera branch.
            requestPermissions(
                PERMISSION_CAMERABASEDPICK,
                0 // request code of the camera based pick
            )
        } ?: return
    }

    override fun cancel() {
        weakTarget.get()?.run {
            onDenied()
        } ?: return
    }

    override fun grant() {
        weakTarget.get()?.run {
            cameraBasedPick(mediaSelectionType)
        } ?: return
    }

}
