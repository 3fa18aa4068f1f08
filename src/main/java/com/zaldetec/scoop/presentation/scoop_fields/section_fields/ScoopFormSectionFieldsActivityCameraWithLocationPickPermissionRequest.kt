/*
 * Holds a pending camera pick with location for one form field while its permissions are
 * requested. The activity is held only weakly, so each call returns silently once the activity is
 * gone.
 */
package com.zaldetec.scoop.presentation.scoop_fields.section_fields

import androidx.core.app.ActivityCompat

import com.zaldetec.scoop.domain.media.models.MediaSelectionType
import com.zaldetec.scoop.domain.scoopfields.ScoopField

import java.lang.ref.WeakReference

import permissions.dispatcher.GrantableRequest

internal class ScoopFormSectionFieldsActivityCameraWithLocationPickPermissionRequest(
  target: ScoopFormSectionFieldsActivity,
  private val mediaSelectionType: MediaSelectionType,
  private val scoopField: ScoopField
) : GrantableRequest {
  private val weakTarget: WeakReference<ScoopFormSectionFieldsActivity> = WeakReference(target)

  /**
   * Requests PERMISSION_CAMERAWITHLOCATIONPICK with request code 5, which the activity's result
   * handling must match.
   */
  override fun proceed() {
    val target = weakTarget.get() ?: return
    ActivityCompat.requestPermissions(
      target,
      PERMISSION_CAMERAWITHLOCATIONPICK, 5)
  }

  /**
   * Denial goes to the location-specific handler, not onDenied.
   */
  override fun cancel() {
    val target = weakTarget.get() ?: return
    target.onDeniedWithLocation()
  }

  override fun grant() {
    val target = weakTarget.get() ?: return
    target.cameraWithLocationPick(mediaSelectionType, scoopField)
  }

}
