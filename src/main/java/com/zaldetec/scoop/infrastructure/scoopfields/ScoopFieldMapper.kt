/*
 * Turns stored scoop field entities into ScoopField domain objects. mapScoopFields drops entities
 * that have no form field or an unsupported type, groups copies of the same form field, orders the
 * groups by field order, and passes each entity to mapScoopFieldEntity with its duplicate number
 * and copy count. That method gathers permissions, score settings, media and comment counts and
 * help text from the database, then asks mapField for the typed value. mapField reads either the
 * entity itself or the group's global value, depending on whether the field is global. Mapping a
 * single field therefore runs several database lookups on the calling thread.
 */
package com.zaldetec.scoop.infrastructure.scoopfields

import com.zaldetec.scoop.domain.form.FormHelp
import com.zaldetec.scoop.domain.media.models.DocumentMedia
import com.zaldetec.scoop.domain.media.models.ImageMedia
import com.zaldetec.scoop.domain.media.models.VideoMedia
import com.zaldetec.scoop.domain.scoopfields.FieldWithValue
import com.zaldetec.scoop.domain.scoopfields.ScoopField
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldScore
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldValue
import com.zaldetec.scoop.domain.scoopfields.YesNo
import com.zaldetec.scoop.domain.scoring.ScoreSetting
import com.zaldetec.scoop.domain.scoring.ScoringLogic
import com.zaldetec.scoop.infrastructure.form_display_rules.FormDisplayRulesMapper
import com.zaldetec.scoop.infrastructure.mediafiles.MediaMapper
import com.zaldetec.scoop.models.App
import com.zaldetec.scoop.models.CommentDao
import com.zaldetec.scoop.models.GlobalMediaFile
import com.zaldetec.scoop.models.GroupEntity
import com.zaldetec.scoop.models.GroupGlobalFieldValue
import com.zaldetec.scoop.models.InstructionViewingStatus
import com.zaldetec.scoop.models.MediaFile
import com.zaldetec.scoop.models.MediaFileDao
import com.zaldetec.scoop.models.Scoop
import com.zaldetec.scoop.models.ScoopFieldAddress
import com.zaldetec.scoop.models.ScoopFieldEntity
import com.zaldetec.scoop.models.ScoreSettingsDao
import com.zaldetec.scoop.network.FileType
import com.zaldetec.scoop.util.DataUtil
import com.zaldetec.scoop.util.FileHelper

import java.io.File
import java.util.Locale

import javax.inject.Inject

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

import timber.log.Timber

/**
 * Each of these 18 types has a branch in mapField. Filtering on this set before mapping keeps
 * mapField's throw out of reach from mapScoopFields, so the set and the branches must change
 * together.
 */
internal val SUPPORTED_FIELD_TYPES = setOf(
    "text", "geolocation", "integer", "float", "date", "time", "datetime", "yes_no",
    "single_select", "multi_select", "picture", "video", "document", "media",
    "instructional_picture", "instructional_video", "auto_index", "signature")

/**
 * Besides the injected DAOs, the mapper also calls static lookups on model classes such as
 * GlobalMediaFile, MediaFile and InstructionViewingStatus.
 */
class ScoopFieldMapper @Inject constructor(
    private val mediaMapper: MediaMapper,
    private val formDisplayRulesMapper: FormDisplayRulesMapper,
    private val scoreSettingsDao: ScoreSettingsDao,
    private val commentsDao: CommentDao,
    private val mediaFileDao: MediaFileDao,
    private val fileHelper: FileHelper
) {
    // Example: initialIndex is 5, entities A and B share form field F (order 2), and C has G
    // (order 1). C gets fieldIndex 5, no duplicate number and count 1; A and B get 6, numbers 1
    // and 2, and count 2.
    fun mapScoopFields(
        entities: List<ScoopFieldEntity>,
        groupId: String,
        prefix: String?,
        initialIndex: Int,
        scoop: Scoop,
        app: App
    ): List<ScoopField> {
        // groupBy keeps the order in which form fields first appear, and sortedBy is stable.
        // Groups with equal fieldOrder, and the copies within each group, therefore keep their
        // input order.
        return entities
            .asSequence()
            .filter { entity ->
                if (entity.formField == null) Timber.e(
                    IllegalStateException(
                        "Null form field ffId: ${entity.formFieldId} " +
                                "entityId: ${entity.uuid} isGlobal: ${entity.isGlobalField}"
                    )
                )
                // A null form field is reported to Timber as an IllegalStateException and the
                // entity is dropped, so one bad entity does not stop the rest from mapping.
                entity.formField != null
            }
            .filter { entity ->
                SUPPORTED_FIELD_TYPES.contains(entity.formField.fieldType)
            }
            .groupBy { it.formField }
            .toList()
            .asSequence()
            .sortedBy { (formField, _) ->
                formField.fieldOrder
            }
            .mapIndexed { i, (_, groupedFields) ->
                groupedFields.mapIndexed { j, entity ->
                    mapScoopFieldEntity(
                        entity,
                        groupId,
                        prefix,
                        (initialIndex + i),
                        scoop,
                        app,
                        if (groupedFields.size > 1) j + 1 else null,
                        groupedFields.size
                    )
                }
            }
            .flatten()
            .toList()
    }

    // Queries score settings, the media count and both comment counts, plus whatever mapField
    // loads, all on the calling thread.
    fun mapScoopFieldEntity(
        entity: ScoopFieldEntity,
        groupId: String,
        prefix: String?,
        fieldIndex: Int,
        scoop: Scoop,
        app: App,
        duplicateNumber: Int?,
        duplicatedFieldCount: Int
    ): ScoopField {
        val permissions = scoop.permissions

        // A scoop with null permissions grants neither editing nor deleting.
        val canEdit = permissions?.optBoolean("form_edit")
            ?: false
        val canDelete = permissions?.optBoolean("form_delete")
            ?: false

        // Unknown logic strings fall back to SHOW_POINTS. A value of 0 is kept only in percentage
        // mode: 0 with modePercentage gives 0, 0 without it gives null, and 5 gives 5 either way.
        val scoreSettings = scoreSettingsDao
            .queryBuilder()
            .where(ScoreSettingsDao.Properties.FormFieldId.eq(entity.formFieldId))
            .list()
            .map { settings ->
                ScoreSetting(
                    scoringLogic = when (settings.logic) {
                        "fail_section" -> ScoringLogic.FAIL_SECTION
                        "fail_scoop" -> ScoringLogic.FAIL_FORM
                        "fail_parent_section" -> ScoringLogic.FAIL_PARENT_SECTION
                        else -> ScoringLogic.SHOW_POINTS
                    },
                    value = if (settings.modePercentage || settings.value != 0) settings.value else null,
                    asPercent = settings.modePercentage,
                    positiveScoreSelectionId = settings.dataSourcechoiceId
                )
            }

        // Global media fields count the field's global media files across the group and all its
        // parents; other fields count their own MediaFile rows.
        val mediaFileCount = if (entity.isGlobalMediaField) {
            GlobalMediaFile
                .globalMediaFilesByScoopFieldId(
                    entity.uuid,
                    GroupEntity.groupAndAllParentsIds(groupId),
                    null
                )
                .orEmpty().size
        } else {
            mediaFileDao
                .queryBuilder()
                .where(MediaFileDao.Properties.ScoopFieldId.eq(entity.uuid))
                .count()
                .toInt()
        }
        // Comment type 0 is counted as inline and type 1 as overall; any other type counts toward
        // neither.
        val inlineCommentCount = commentsDao
            .queryBuilder()
            .where(
                CommentDao.Properties.ScoopFieldId.eq(entity.uuid),
                CommentDao.Properties.CommentType.eq(0)
            )
            .count()
            .toInt()
        val overallCommentCount = commentsDao
            .queryBuilder()
            .where(
                CommentDao.Properties.ScoopFieldId.eq(entity.uuid),
                CommentDao.Properties.CommentType.eq(1)
            )
            .count()
            .toInt()

        // Help text consisting only of trailing whitespace is hidden; otherwise it is shown as is
        val formHelp = entity.formField.helpText
            ?.let { helpText ->
                if (helpText.replaceFirst("""\s+$""".toRegex(), "").isNotEmpty()) FormHelp.Show(helpText) else FormHelp.Hide
            } ?: FormHelp.Hide

        // isGlobalField is compared with true, so null counts as not global. Global fields take
        // their value from the global field's value for groupId and get a number prefix only when
        // the app numbers fields automatically. Inside the display-rule lambdas of both branches,
        // entity refers to the rule, not to the scoop field.
        return if (entity.isGlobalField == true) {
            ScoopField(
                entity.uuid,
                entity.id,
                entity.fieldName(),
                if (app.autoFieldNumbering) prefix ?: "" else null,
                entity.scoopId,
                entity.formField.isMandatory,
                true,
                entity.isGlobalMediaField,
                ScoopFieldScore.Hide(false),
                scoreSettings,
                mapField(
                    fieldType = entity.formField.fieldType,
                    field = entity.globalField?.getGlobalFieldValue(groupId, false),
                    mainFieldId = entity.uuid,
                    mediaFileGroupId = groupId,
                    scoopId = scoop.uuid
                ),
                entity.formField.relatedDisplayRule?.let { entity ->
                    formDisplayRulesMapper.mapEntityToRule(entity, scoop, groupId)
                },
                mediaFileCount,
                overallCommentCount,
                inlineCommentCount,
                formHelp,
                duplicateNumber,
                canDelete && entity.formField.canDuplicate && duplicatedFieldCount > 1,
                canEdit && entity.formField.editable,
                (duplicateNumber == duplicatedFieldCount && entity.formField.canDuplicate),
                entity.formField.requireGeoTaggedPictures,
                groupId,
                entity.formField.barcode,
                entity.formField.qrcode
            )
        } else {
            // Arguments are positional, so their order must follow ScoopField's constructor. A
            // copy can be deleted only with form_delete, a duplicable form field and at least two
            // copies. The last-copy flag reads as (duplicateNumber ?: 1) == count, because ?:
            // binds tighter than ==, so a lone field (number null, count 1) counts as last.
            ScoopField(
                entity.uuid,
                entity.id,
                entity.fieldName(),
                prefix ?: "",
                entity.scoopId,
                entity.formField.isMandatory,
                false,
                false,
                ScoopFieldScore.Hide(false),
                scoreSettings,
                mapField(
                    fieldType = entity.formField.fieldType,
                    field = entity,
                    mainFieldId = entity.uuid,
                    mediaFileGroupId = groupId,
                    scoopId = scoop.uuid
                ),
                entity.formField.relatedDisplayRule?.let { entity ->
                    formDisplayRulesMapper.mapEntityToRule(entity, scoop, groupId)
                },
                mediaFileCount,
                overallCommentCount,
                inlineCommentCount,
                formHelp,
                duplicateNumber,
                canDelete && entity.formField.canDuplicate && duplicatedFieldCount > 1,
                canEdit && entity.formField.editable,
                (duplicateNumber ?: 1 == duplicatedFieldCount && entity.formField.canDuplicate),
                entity.formField.requireGeoTaggedPictures,
                groupId,
                entity.formField.barcode,
                entity.formField.qrcode
            )
        }
    }

    // field is a ScoopFieldEntity for ordinary fields, a GroupGlobalFieldValue for global ones, or
    // null when there is no global value. A null field still yields a value of the right type,
    // holding nothing.
    private fun mapField(
        fieldType: String,
        field: FieldWithValue?,
        mainFieldId: String,
        mediaFileGroupId: String,
        scoopId: String
    ): ScoopFieldValue {
        // Loaded before the type is checked, but only the video, media, picture and document
        // branches read it. Global media is looked up by the main field id across the group and
        // its parents.
        val mediaFiles = when (field) {
            is ScoopFieldEntity -> MediaFile.mediaFilesByScoopFieldId(field.uuid)
                .map { mediaMapper.mapMediaFileToMedia(it) }
            is GroupGlobalFieldValue -> {
                GlobalMediaFile
                    .globalMediaFilesByScoopFieldId(
                        mainFieldId,
                        GroupEntity.groupAndAllParentsIds(mediaFileGroupId),
                        null
                    )
                    .map { mediaMapper.mapGlobalMediaFileToMedia(it) }
            }
            else -> listOf()
        }

        return when (fieldType) {
            "float" -> ScoopFieldValue.Floating(field?.numericValue)
            "integer" -> ScoopFieldValue.Integer(field?.integerValue)
            "text" -> ScoopFieldValue.Text(field?.textValue)
            "time" -> ScoopFieldValue.Time(field?.textValue?.let {
                // Expects 12-hour text with a US AM/PM marker, so "9:05 PM" becomes 21:05. Text in
                // any other form throws DateTimeParseException.
                LocalTime.parse(
                    it,
                    DateTimeFormatter.ofPattern("h:m a", Locale.US)
                )
            })
            "geolocation" -> ScoopFieldValue.GeoLocation(
                ScoopFieldAddress.toScoopFieldAddress(
                    field?.textValue
                )
            )
            "date" -> ScoopFieldValue.Date(field?.textValue?.let { LocalDate.parse(it) })
            "datetime" -> ScoopFieldValue.DateTime(field?.textValue?.let {
                // Expects ISO text with an offset. The instant is moved into the device's default
                // zone and the offset is dropped, so 10:00+00:00 becomes 12:00 on a device two
                // hours ahead of UTC.
                OffsetDateTime.parse(it).atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()
            })
            "single_select" -> {
                // Matching is by substring: a choice is selected when its id occurs anywhere in
                // textValue, ignoring case, and the first matching choice in list order wins. With
                // no text or no match, nothing is selected.
                val choices = field?.choices.orEmpty()
                var selectedChoice = choices.find {
                    it.id?.let { id -> field?.textValue?.contains(id, ignoreCase = true) } ?: false
                }
                ScoopFieldValue.SingleSelection(
                    selectedChoice,
                    choices
                )
            }
            "multi_select" -> {
                val choices = field?.choices.orEmpty()
                // Every choice whose id occurs in textValue is selected, in the order of the
                // choices list rather than the order of the text.
                val selectedChoices = choices.filter {
                    it.id?.let { id -> field?.textValue?.contains(id, ignoreCase = true) } ?: false
                }
                ScoopFieldValue.MultiSelection(
                    selectedChoices,
                    choices
                )
            }
            "video" -> {
                // Keeps only the video items among the loaded media. The picture and document
                // branches filter the same way for their own media class, while the media branch
                // keeps everything.
                ScoopFieldValue.Video(mediaFiles.filterIsInstance<VideoMedia>())
            }
            "media" -> ScoopFieldValue.AllMedia(mediaFiles)
            "picture" -> {
                ScoopFieldValue.Image(mediaFiles.filterIsInstance<ImageMedia>())
            }
            "yes_no" -> {
                // integerValue 0 maps to NO and 1 to YES; null or any other number leaves the
                // answer unset.
                ScoopFieldValue.YesNoSelection(
                    when (field?.integerValue) {
                        0L -> YesNo.NO
                        1L -> YesNo.YES
                        else -> null
                    }
                )
            }
            "auto_index" -> ScoopFieldValue.AutoIndex(field?.textValue)
            "signature" -> {
                // The path comes from FileHelper, using the file type that matches the owner's
                // kind; a null field gives no file.
                val filePath = when (field) {
                    is ScoopFieldEntity -> {
                        field.relatedMediaFiles(DataUtil.MediaTypeByFieldType(fieldType))
                            .map { mediaMapper.mapMediaFileToMedia(it) }
                        fileHelper.fullPathForFileStore(
                            field,
                            FileType.ScoopFieldSignature
                        )
                    }
                    is GroupGlobalFieldValue -> fileHelper.fullPathForFileStore(
                        field,
                        FileType.GroupGlobalFieldSignature
                    )
                    else -> null
                }
                // The File only wraps the path; nothing here checks that it exists on disk.
                ScoopFieldValue.Signature(filePath?.let { File(it) })
            }
            "document" -> ScoopFieldValue.Document(mediaFiles.filterIsInstance<DocumentMedia>())
            "instructional_picture" -> {
                // The image is the single global media file for the main field found across the
                // group and its parents, regardless of the field argument. It counts as viewed
                // only when this scoop's view status for that file is "watched".
                val mediaFile = GlobalMediaFile.singleMediaFileForField(
                    mainFieldId, GroupEntity.groupAndAllParents(mediaFileGroupId)
                )
                // A file that maps to anything other than ImageMedia becomes a null image through
                // as?.
                val globalMediaFile = mediaFile?.let { mediaMapper.mapGlobalMediaFileToMedia(mediaFile) }
                val viewStatus = InstructionViewingStatus.viewStatusByMediaFileId(mediaFile?.uuid, scoopId)
                ScoopFieldValue.InstructionalImage(
                    globalMediaFile as? ImageMedia,
                    viewStatus?.status == "watched"
                )
            }
            "instructional_video" -> {
                // Uses the same lookup as the picture case, and the file is kept only if it maps
                // to VideoMedia.
                val mediaFile = GlobalMediaFile.singleMediaFileForField(
                    mainFieldId, GroupEntity.groupAndAllParents(mediaFileGroupId)
                )
                val globalMediaFile = mediaFile?.let { mediaMapper.mapGlobalMediaFileToMedia(mediaFile) }
                val viewStatus = InstructionViewingStatus.viewStatusByMediaFileId(mediaFile?.uuid, scoopId)
                ScoopFieldValue.InstructionalVideo(
                    globalMediaFile as? VideoMedia,
                    viewStatus?.status == "watched"
                )
            }
            else -> {
                // Reached only for types outside SUPPORTED_FIELD_TYPES, which means only when
                // mapScoopFieldEntity is called directly.
                throw UnsupportedOperationException("Unsupported field type $fieldType")
            }
        }
    }
}
