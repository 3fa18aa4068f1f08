/*
 * Chooses where a saved media's location comes from: explicit DeviceLatLang coordinates, the
 * file's EXIF data, or none.
 */
package com.zaldetec.scoop.domain.media

import com.elmevex.app.domain.gpstracking.DeviceLatLang

sealed class MediaLocationSaveType {
    data class External(val latLang: DeviceLatLang) : MediaLocationSaveType()
    object TakeFromExif : MediaLocationSaveType()
    object None : MediaLocationSaveType()
}
