/*
 * Models the typed value a scoop field can hold, with one sealed subclass per kind of input
 * wrapping a nullable value or a media list. Each subclass passes two fixed flags to the base
 * constructor, which isMedia and isInstructional expose. Each subclass also overrides hasValue to
 * decide whether the field counts as filled. Callers can branch exhaustively with when over the
 * subclasses, or ask hasValue without knowing the kind.
 */
package com.zaldetec.scoop.domain.scoopfields

import com.zaldetec.scoop.domain.media.models.DocumentMedia
import com.zaldetec.scoop.domain.media.models.ImageMedia
import com.zaldetec.scoop.domain.media.models.Media
import com.zaldetec.scoop.domain.media.models.VideoMedia
import com.zaldetec.scoop.models.ScoopFieldAddress
import java.io.File
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime

/**
 * Only Video, Image, Document and AllMedia set the media flag, and only the two instructional
 * classes set the instructional flag, so no subclass sets both.
 */
sealed class ScoopFieldValue(private val isMediaValue: Boolean = false, private val isInstructionalValue: Boolean = false) {
    fun isMedia() = isMediaValue
    fun isInstructional() = isInstructionalValue
    /**
     * Null, an empty string or an empty list mean no value, but a string of spaces or a zero
     * number counts as filled.
     */
    abstract val hasValue: Boolean

    data class Text(val value: String?) : ScoopFieldValue(false, false) {
        override val hasValue: Boolean
            get() = !value.isNullOrEmpty()
    }

    /**
     * A non-null address counts only if it has coordinates or a non-empty adddress; one with
     * neither is treated as empty.
     */
    data class GeoLocation(val value: ScoopFieldAddress?) : ScoopFieldValue(false, false) {
        override val hasValue: Boolean
            get() = value != null && (value.hasCoordinates() || !value.adddress.isNullOrEmpty())
    }

    data class DateTime(val value: LocalDateTime?) : ScoopFieldValue(false, false) {
        override val hasValue: Boolean
            get() = value != null
    }

    data class Date(val value: LocalDate?) : ScoopFieldValue(false, false) {
        override val hasValue: Boolean
            get() = value != null
    }

    data class Time(val value: LocalTime?) : ScoopFieldValue(false, false) {
        override val hasValue: Boolean
            get() = value != null
    }

    data class YesNoSelection(val value: YesNo?) : ScoopFieldValue(false, false) {
        override val hasValue: Boolean
            get() = value != null
    }

    /**
     * Only the chosen item decides hasValue; choices is ignored, so a non-null value counts even
     * when choices is empty.
     */
    data class SingleSelection(
        val value: SelectionItem?,
        val choices: List<SelectionItem>
    ) : ScoopFieldValue(false, false) {
        override val hasValue: Boolean
            get() = value != null
    }

    data class MultiSelection(
        val value: List<SelectionItem>?,
        val choices: List<SelectionItem>
    ) : ScoopFieldValue(false, false) {
        override val hasValue: Boolean
            get() = !value.isNullOrEmpty()
    }

    data class AutoIndex(val value: String?) : ScoopFieldValue(false, false) {
        override val hasValue: Boolean
            get() = !value.isNullOrEmpty()
    }

    data class Floating(val value: Double?) : ScoopFieldValue(false, false) {
        override val hasValue: Boolean
            get() = value != null
    }

    data class Integer(val value: Long?) : ScoopFieldValue(false, false) {
        override val hasValue: Boolean
            get() = value != null
    }

    /**
     * Filled means viewed: with isViewed true this has a value even when media is null, and
     * unviewed media does not.
     */
    data class InstructionalVideo(val media: VideoMedia?, val isViewed: Boolean) :
        ScoopFieldValue(false, true) {
        override val hasValue: Boolean
            get() = isViewed
    }

    data class InstructionalImage(val media: ImageMedia?, val isViewed: Boolean) :
        ScoopFieldValue(false, true) {
        override val hasValue: Boolean
            get() = isViewed
    }

    /**
     * The media lists are non-nullable, so emptiness alone decides hasValue.
     */
    data class Video(val media: List<VideoMedia>) : ScoopFieldValue(true, false) {
        override val hasValue: Boolean
            get() = media.isNotEmpty()
    }

    data class Image(val media: List<ImageMedia>) : ScoopFieldValue(true, false) {
        override val hasValue: Boolean
            get() = media.isNotEmpty()
    }

    data class Document(val media: List<DocumentMedia>) : ScoopFieldValue(true, false) {
        override val hasValue: Boolean
            get() = media.isNotEmpty()
    }

    data class AllMedia(val media: List<Media>) : ScoopFieldValue(true, false) {
        override val hasValue: Boolean
            get() = media.isNotEmpty()
    }

    /**
     * Only the presence of the File reference counts; hasValue does not check the file on disk.
     */
    data class Signature(val item: File?) : ScoopFieldValue(false, false) {
        override val hasValue: Boolean
            get() = item != null
    }
}
