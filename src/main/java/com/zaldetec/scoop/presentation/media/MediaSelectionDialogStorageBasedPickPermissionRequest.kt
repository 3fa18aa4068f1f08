/*
 * Holds a storage-based pick for a MediaSelectionDialog until the WRITE_EXTERNAL_STORAGE answer
 * arrives. proceed asks again, grant runs storageBasedPick with the stored MediaSelectionType, and
 * cancel does nothing.
 */
package com.zaldetec.scoop.presentation.media

import com.zaldetec.scoop.domain.media.models.MediaSelectionType

import java.lang.ref.WeakReference

import permissions.dispatcher.GrantableRequest

@Suppress("NestedBlockDepth", "EmptyFunctionBlock")
internal class MediaSelectionDialogStorageBasedPickPermissionRequest(
    target: MediaSelectionDialog,
    private val mediaSelectionType: MediaSelectionType
) : GrantableRequest {


    /**
     * Weak, so a waiting request does not keep the dialog alive; a collected dialog turns proceed
     * and grant into no-ops.
     */
    private val weakTarget: WeakReference<MediaSelectionDialog> = WeakReference(target)

    override fun proceed() {
        // The literal 2 must equal REQUEST_STORAGEBASEDPICK for the result to reach the storage
        // branch.
        weakTarget.get()?.run {
            requestPermissions(
                PERMISSION_STORAGEBASEDPICK,
                2 // request code of the storage based pick
            )
        } ?: return
    }

    override fun cancel() {

    }

    override fun grant() {
        weakTarget.get()?.run {
            storageBasedPick(mediaSelectionType)
        } ?: return
    }

}
