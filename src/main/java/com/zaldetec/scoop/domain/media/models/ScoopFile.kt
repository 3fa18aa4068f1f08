/*
 * Sealed base for media files that can be passed through Parcels.
 */
package com.zaldetec.scoop.domain.media.models

import android.os.Parcelable

sealed class ScoopFile: Parcelable
