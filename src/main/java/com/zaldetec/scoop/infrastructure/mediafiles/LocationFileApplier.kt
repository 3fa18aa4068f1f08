/*
 * Writes GPS location tags into a media file's Exif data according to the chosen save type. apply
 * picks the path: None, or any type that is neither External nor TakeFromExif, writes nothing.
 * External stores coordinates from the given position, and TakeFromExif copies the tags from the
 * source file. Both paths change only the four latitude and longitude tags and save in place.
 */
package com.zaldetec.scoop.infrastructure.mediafiles

import androidx.exifinterface.media.ExifInterface

import com.zaldetec.scoop.domain.exceptions.NoLocationInFileException
import com.zaldetec.scoop.domain.media.MediaLocationSaveType
import com.zaldetec.scoop.util.GPS

import java.io.File

import javax.inject.Inject

class LocationFileApplier @Inject constructor() {

    fun apply(newFile: File, sourceFile: File, mediaLocationSaveType: MediaLocationSaveType) {
        if (mediaLocationSaveType == MediaLocationSaveType.None) return

        if (mediaLocationSaveType is MediaLocationSaveType.External) {
            addExifToFile(newFile, mediaLocationSaveType)
        }

        if (mediaLocationSaveType is MediaLocationSaveType.TakeFromExif) {
            copyExifFromOldFile(sourceFile, newFile)
        }
    }

    private fun addExifToFile(newFile: File, mediaLocationSaveType: MediaLocationSaveType.External) {
        val ei = ExifInterface(newFile.absolutePath)
        val latitude = GPS.convert(mediaLocationSaveType.latLang.latitude)
        val longitude = GPS.convert(mediaLocationSaveType.latLang.longitude)
        // Exif keeps coordinates unsigned, so the hemisphere goes in the separate reference tags.
        val latitudeRef = GPS.latitudeRef(mediaLocationSaveType.latLang.latitude)
        val longitudeRef = GPS.longitudeRef(mediaLocationSaveType.latLang.longitude)
        ei.setAttribute(ExifInterface.TAG_GPS_LATITUDE, latitude)
        ei.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, longitude)
        ei.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, latitudeRef)
        ei.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, longitudeRef)
        // Without saveAttributes the tag changes stay in memory and the file is unchanged.
        ei.saveAttributes()
    }

    private fun copyExifFromOldFile(sourceFile: File, newFile: File) {
        val sourceExif = ExifInterface(sourceFile)
        val latitude = sourceExif.getAttribute(ExifInterface.TAG_GPS_LATITUDE)
        val longitude = sourceExif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE)
        val latitudeRef = sourceExif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF)
        val longitudeRef = sourceExif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF)

        // Checked before the target is opened, so a source without coordinates leaves newFile
        // untouched; missing reference tags do not stop the copy.
        if (latitude.isNullOrEmpty() || longitude.isNullOrEmpty()) {
            throw NoLocationInFileException()
        }

        val targetExif = ExifInterface(newFile.absolutePath)
        // Values are copied as the raw Exif strings, without conversion.
        targetExif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, latitude)
        targetExif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, longitude)
        targetExif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, latitudeRef)
        targetExif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, longitudeRef)
        targetExif.saveAttributes()
    }
}
