/*
 * Holds a pending camera-based media pick for one form field while its permissions are requested.
 * The activity is held only weakly, so each call does nothing once the activity is gone.
 */
package com.zaldetec.scoop.presentation.scoop_fields.section_fields

import androidx.core.app.ActivityCompat

import com.zaldetec.scoop.domain.media.models.MediaSelectionType
import com.zaldetec.scoop.domain.scoopfields.ScoopField

import java.lang.ref.WeakReference

import permissions.dispatcher.GrantableRequest

internal class ScoopFormSectionFieldsActivityCameraBasedPickPermissionRequest(
  target: ScoopFormSectionFieldsActivity,
  private val mediaSelectionType: MediaSelectionType,
  private val scoopField: ScoopField
) : GrantableRequest {
  private val weakTarget: WeakReference<ScoopFormSectionFieldsActivity> = WeakReference(target)

  /**
   * Requests PERMISSION_CAMERABASEDPICK with request code 4, which the activity's result handling
   * must match.
   */
  override fun proceed() {
    val target = weakTarget.get() ?: return
    ActivityCompat.requestPermissions(
      target,
      PERMISSION_CAMERABASEDPICK, 4)
  }

  override fun cancel() {
    val target = weakTarget.get() ?: return
    target.onDenied()
  }

  override fun grant() {
    val target = weakTarget.get() ?: return
    // Replays the pick with the selection type and field captured at construction.
    target.cameraBasedPick(mediaSelectionType, scoopField)
  }

}
