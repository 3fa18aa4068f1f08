/*
 * Replays a deferred storage-based pick once its permission is granted. It holds the activity only
 * through a WeakReference, so a pending request does not keep a finished activity alive.
 */
package com.zaldetec.scoop.presentation.scoop_fields.section_fields

import androidx.core.app.ActivityCompat

import com.zaldetec.scoop.domain.media.models.MediaSelectionType
import com.zaldetec.scoop.domain.scoopfields.ScoopField

import java.lang.ref.WeakReference

import permissions.dispatcher.GrantableRequest

internal class ScoopFormSectionFieldsActivityStorageBasedPickPermissionRequest(target: ScoopFormSectionFieldsActivity, private val mediaSelectionType: MediaSelectionType, private val scoopField: ScoopField) : GrantableRequest {
    private val weakTarget: WeakReference<ScoopFormSectionFieldsActivity> = WeakReference(target)

    override fun proceed() {
        // If the activity has already been collected, nothing happens; the literal 6 below must
        // equal the dispatcher's storage request code for the result to be routed back.
        val target = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(target,PERMISSION_STORAGEBASEDPICK,
                6 )
    }

    override fun grant() {
        val target = weakTarget.get() ?: return
        target.storageBasedPick(mediaSelectionType, scoopField)
    }

    override fun cancel() {
    }
}
