/*
 * Holds a camera-with-location pick for a MediaSelectionDialog until the permission answer
 * arrives. proceed asks again for PERMISSION_CAMERAWITHLOCATIONBASEDPICK, cancel reports
 * onDeniedWithLocation, and grant runs cameraWithLocationBasedPick with the stored
 * MediaSelectionType.
 */
package com.zaldetec.scoop.presentation.media

import com.zaldetec.scoop.domain.media.models.MediaSelectionType

import java.lang.ref.WeakReference

import permissions.dispatcher.GrantableRequest

@Suppress("NestedBlockDepth", "EmptyFunctionBlock")
internal class MediaSelectionDialogCameraWithLocationBasedPickPermissionRequest(
    target: MediaSelectionDialog,
    private val mediaSelectionType: MediaSelectionType
) : GrantableRequest {


    /**
     * A weak reference lets the dialog be collected while this request waits; after that, each
     * method is a no-op.
     */
    private val weakTarget: WeakReference<MediaSelectionDialog> = WeakReference(target)

    override fun proceed() {
        weakTarget.get()?.run {
            // The literal 1 has to match REQUEST_CAMERAWITHLOCATIONBASEDPICK so the result reaches
            // the location branch.
            requestPermissions(
                PERMISSION_CAMERAWITHLOCATIONBASEDPICK,
                1 // request code of the camera with location based pick
            )
        } ?: return
    }

    override fun cancel() {
        weakTarget.get()?.run {
            onDeniedWithLocation()
        } ?: return
    }

    override fun grant() {
        weakTarget.get()?.run {
            cameraWithLocationBasedPick(mediaSelectionType)
        } ?: return
    }

}
