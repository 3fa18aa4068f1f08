/*
 * Turns server responses and stored entities into FileDownloadOperation values, each pairing a
 * target File under the app's external files directory with the URL to fetch. The entities covered
 * are scoops, users, comments, companies, media files, signature fields and global media files.
 * Each kind has a fixed folder shape keyed by its ids and a fixed base name, with the extension
 * from DataUtil.fileExtensionFromUrl given a per-kind default. The list mappers drop entries
 * without a usable URL before building operations, so callers receive only items that can be
 * fetched. The only state is the injected Context, and the root path is read from
 * getExternalFilesDir(null) on every call.
 */
package com.zaldetec.scoop.infrastructure.filedownloading

import android.content.Context
import com.zaldetec.scoop.domain.files.FileDownloadOperation
import com.zaldetec.scoop.infrastructure.comments.CommentResponse
import com.zaldetec.scoop.infrastructure.groups.response.CompanyResponse
import com.zaldetec.scoop.infrastructure.groups.response.UserResponse
import com.zaldetec.scoop.infrastructure.mediafiles.GlobalMediaFileResponse
import com.zaldetec.scoop.infrastructure.mediafiles.MediaFileResponse
import com.zaldetec.scoop.infrastructure.scoopfields.GlobalFieldValueResponse
import com.zaldetec.scoop.infrastructure.scoopfields.response.ScoopFieldResponse
import com.zaldetec.scoop.infrastructure.scoops.responses.ScoopResponse
import com.zaldetec.scoop.models.Comment
import com.zaldetec.scoop.models.Company
import com.zaldetec.scoop.models.GlobalMediaFile
import com.zaldetec.scoop.models.GroupGlobalFieldValue
import com.zaldetec.scoop.util.DataUtil
import dagger.Reusable
import java.io.File
import javax.inject.Inject

/**
 * Dagger may share one instance across injections; the class holds no mutable state, so sharing
 * changes nothing.
 */
@Reusable
class FileDownloadMapper @Inject constructor(private val context: Context) {

    /**
     * The filter removes null or empty URLs first, so mapNotNull never actually drops anything
     * here; the output keeps input order.
     */
    fun mapScoopsToDownload(scoops: List<ScoopResponse>): List<FileDownloadOperation> {
        return scoops
            .filter { !it.voiceIntroUrl.isNullOrEmpty() }
            .mapNotNull { scoopDownload(it.id, it.voiceIntroUrl) }
    }
    /**
     * Returns null only for a null URL; an empty string still yields an operation. Example: scoop
     * id a1 maps to <external files dir>/scoops/a1/voice.<ext>, where mp3 is the default handed to
     * fileExtensionFromUrl.
     */
    fun scoopDownload(scoopId: String, voiceIntroUrl: String?): FileDownloadOperation? {
        return voiceIntroUrl?.let {
            FileDownloadOperation(
                File("${context.getExternalFilesDir(null)?.path}/scoops/$scoopId", "voice." + DataUtil.fileExtensionFromUrl(voiceIntroUrl, "mp3")),
                voiceIntroUrl
            )
        }
    }

    /**
     * Same filter-then-map shape as the scoop mapper; thumbnails land in users/<id>/thumb.<ext>.
     */
    fun mapUserToDownloads(users: List<UserResponse>): List<FileDownloadOperation> {
        return users
            .filter { !it.avatarThumbUrl.isNullOrEmpty() }
            .mapNotNull { downloadUserPhoto(it.id, it.avatarThumbUrl) }
    }
    /**
     * Null only when the URL is null; png is the default extension passed along.
     */
    fun downloadUserPhoto(userId: String, avatarThumbUrl: String?): FileDownloadOperation? {
        return avatarThumbUrl?.let {
            FileDownloadOperation(
                File("${context.getExternalFilesDir(null)?.path}/users/$userId", "thumb." + DataUtil.fileExtensionFromUrl(avatarThumbUrl, "png")),
                avatarThumbUrl
            )
        }
    }

    /**
     * The !! on audioUrl holds because the filter has already removed null values. The path
     * matches the one mapCommentEntityToDownload builds, so the response route and the entity
     * route target the same file.
     */
    fun mapComentFilesDownloads(comments: List<CommentResponse>): List<FileDownloadOperation> {
        return comments
            .filter { !it.audioUrl.isNullOrEmpty() }
            .map {
                FileDownloadOperation(
                    File(
                        commentDir(it),
                        "audio." + DataUtil.fileExtensionFromUrl(it.audioUrl, "mp3")
                    ),
                    it.audioUrl!!
                )
            }
    }
    /**
     * The URL comes in separately from the entity and is not checked for emptiness here.
     */
    fun mapCommentEntityToDownload(comment: Comment, audioUrl: String): FileDownloadOperation {
        return FileDownloadOperation(
            File(commentDir(comment), "audio." + DataUtil.fileExtensionFromUrl(audioUrl, "mp3")),
            audioUrl
        )
    }

    /**
     * The !! is covered by the preceding filter, which drops null and empty logo URLs.
     */
    fun mapCompaniesFilesDownloads(companies: List<CompanyResponse>): List<FileDownloadOperation> {
        return companies
            .filter { !it.logoUrl.isNullOrEmpty() }
            .map { companyLogoDownload(it.id, it.logoUrl!!) }
    }
    fun mapCompanyEntityToDownload(company: Company, logoUrl: String): FileDownloadOperation {
        return companyLogoDownload(company.uuid, logoUrl)
    }

    /**
     * Single builder for companies/<id>/image.<ext>, shared by the response mapper (response id)
     * and the entity mapper (entity uuid).
     */
    private fun companyLogoDownload(companyId: String, url: String): FileDownloadOperation {
        return FileDownloadOperation(
            outputFile = File("${context.getExternalFilesDir(null)?.path}/companies/$companyId", "image." + DataUtil.fileExtensionFromUrl(url, "png")),
            url = url)
    }

    /**
     * flatMap merges the zero to three operations each file yields into one flat list. Example:
     * files for scoops s1 and s2 with lead ids [s1] produce operations only for the s1 file.
     */
    fun mapMediaFilesToDownload(mediaFiles: List<MediaFileResponse>, scoopsIdsWhereUserIsLead: List<String>): List<FileDownloadOperation> {
        return mediaFiles.flatMap {
            downloadMediaFile(
                it.scoopId,
                it.id,
                it.thumbUrl,
                it.imageUrl,
                it.videoMp4Url,
                it.documentUrl,
                isUserLead = scoopsIdsWhereUserIsLead.contains(it.scoopId)
            )
        }
    }
    /**
     * Every branch requires isUserLead, so a non-lead always gets an empty list.
     */
    fun downloadMediaFile(
        scoopId: String?,
        mediaFileId: String?,
        thumbUrl: String?,
        imageUrl: String?,
        videoMp4Url: String?,
        documentUrl: String?,
        isUserLead: Boolean
    ): List<FileDownloadOperation> {
        // Example: scoop s1 and media file m7 give <external files dir>/scoops/s1/media_files/m7.
        val dir = "${context.getExternalFilesDir(null)?.path}/scoops/$scoopId/media_files/$mediaFileId"
        val list = mutableListOf<FileDownloadOperation>()

        // Image, video and document are independent checks, so one media file can yield up to
        // three operations in the same folder, told apart by base name. Each URL must also differ
        // from the literal text "null".
        if (!imageUrl.isNullOrEmpty() && imageUrl != "null" && isUserLead) {
            list.add(
                FileDownloadOperation(
                    File(dir, "image." + DataUtil.fileExtensionFromUrl(imageUrl, "jpg")),
                    imageUrl
                )
            )
        }

        if (!videoMp4Url.isNullOrEmpty() && videoMp4Url != "null" && isUserLead) {
            list.add(
                FileDownloadOperation(
                    File(dir, "video." + DataUtil.fileExtensionFromUrl(videoMp4Url, "mp4")),
                    videoMp4Url
                )
            )
        }
        // Documents default to the doc extension when none is taken from the URL.
        if (!documentUrl.isNullOrEmpty() && documentUrl != "null" && isUserLead) {
            list.add(
                FileDownloadOperation(
                    File(dir, "document." + DataUtil.fileExtensionFromUrl(documentUrl, "doc")),
                    documentUrl
                )
            )
        }

        return list
    }

    /**
     * fieldToIdMap is looked up by formFieldId, and a match with the value "signature" marks a
     * signature field; the three filters run in order before any cast.
     */
    fun mapScoopFields(
        globalFieldValue: List<ScoopFieldResponse>,
        fieldToIdMap: Map<String, String>
    ): List<FileDownloadOperation> {
        return globalFieldValue
            .filter { it.groupGlobalFieldId == null } // to make sure its dedicated scoop field
            .filter { fieldToIdMap[it.formFieldId] ==  "signature" } // finding id of field of type signature
            .filter { it.value != null }
            .map {
                // Signature values are expected to be String URLs; this cast needs that to hold
                // for every value that passed the filters.
                val signatureUrl = it.value as String
                FileDownloadOperation(
                    File(scoopFieldsDir(it), "signature." + DataUtil.fileExtensionFromUrl(signatureUrl, "png")),
                    signatureUrl
                )
            }
    }

    /**
     * Example: scoop s1 and field f3 give <external files dir>/scoops/s1/scoop_fields/f3.
     */
    fun scoopFieldsDir(scoopField: ScoopFieldResponse): String {
        return "${context.getExternalFilesDir(null)?.path}/scoops/${scoopField.scoopId}/scoop_fields/${scoopField.id}"
    }

    /**
     * Here the map is looked up by groupGlobalFieldId rather than formFieldId. Files go to
     * global_fields/<value id>, the same folder mapGroupGlobalValueEntityToDownload uses.
     */
    fun mapGroupGlobalValues(groupGlobalFieldValue: List<GlobalFieldValueResponse>, fieldToIdMap: Map<String, String>): List<FileDownloadOperation> {
        return groupGlobalFieldValue.filter { fieldToIdMap[it.groupGlobalFieldId] ==  "signature" } // finding id of field of type signature
            .filter { it.undefinedTypeValue != null }
            .map {
                val signatureUrl = it.undefinedTypeValue as String
                FileDownloadOperation(
                    File("${context.getExternalFilesDir(null)?.path}/global_fields/${it.id}", "signature." + DataUtil.fileExtensionFromUrl(signatureUrl, "png")),
                    signatureUrl
                )
            }
    }
    /**
     * Returns null unless the type is "signature" and the value is a String. Inside the branch,
     * value is smart-cast to String for the path and the URL.
     */
    fun mapGroupGlobalValueEntityToDownload(groupGlobalFieldValue: GroupGlobalFieldValue, type: String?, value: Any?): FileDownloadOperation? {
        return if (type == "signature" && value != null && value is String) {
            FileDownloadOperation(
                File("${context.getExternalFilesDir(null)?.path}/global_fields/${groupGlobalFieldValue.id}", "signature." + DataUtil.fileExtensionFromUrl(value, "png")),
                value
            )
        } else {
            null
        }
    }

    /**
     * Every branch needs isFromInit to be false, so with the default of true the result is empty;
     * only mapGlobalMediaEntity passes false.
     */
    private fun globalMediaFileDownload(
        globalMediaFileId: String?,
        thumbUrl: String?,
        videoExternalThumbUrl: String?,
        imageUrl: String?,
        docsUrl: String?,
        videoUrl: String?,
        isFromInit: Boolean = true
    ): List<FileDownloadOperation> {
        val dir = "${context.getExternalFilesDir(null)?.path}/group_global_fields/$globalMediaFileId"
        val list = mutableListOf<FileDownloadOperation>()
        if (!videoUrl.isNullOrEmpty() && !isFromInit) {
            list.add(
                FileDownloadOperation(
                    File(dir, "video." + DataUtil.fileExtensionFromUrl(videoUrl, "mp4")),
                    videoUrl
                )
            )
        }
        // Video wins over image: an image is added only when no video URL is present.
        if (!imageUrl.isNullOrEmpty() && videoUrl.isNullOrEmpty() && !isFromInit) {
            list.add(
                FileDownloadOperation(
                    File(dir, "image." + DataUtil.fileExtensionFromUrl(imageUrl, "jpg")),
                    imageUrl
                )
            )
        }
        if (!docsUrl.isNullOrEmpty() && !isFromInit) {
            list.add(
                FileDownloadOperation(
                    File(dir, "image." + DataUtil.fileExtensionFromUrl(docsUrl, "doc")),
                    docsUrl
                )
            )
        }
        return list
    }

    /**
     * Leaves isFromInit at its default of true, so each inner list comes back empty. The result
     * has one list per input and is not flattened.
     */
    fun mapGlobalMediaFiles(globalMediaFiles: List<GlobalMediaFileResponse>): List<List<FileDownloadOperation>> {
        return globalMediaFiles.map {
            globalMediaFileDownload(
                it.id,
                it.thumbUrl,
                it.videoExternalThumbUrl,
                it.imageUrl,
                it.documentUrl,
                it.videoMp4Url
            )
        }
    }

    /**
     * mediaType decides which one of imageUrl, docsUrl or videoUrl receives remoteUrl, and the
     * other two stay null. Example: mediaType "image" gives a single image.<ext> under
     * group_global_fields/<uuid>. Any other mediaType gives an empty list.
     */
    fun mapGlobalMediaEntity(
        globalMediaFile: GlobalMediaFile,
        thumbUrl: String?,
        videoExternalThumbUrl: String?
    ): List<FileDownloadOperation> {
        return globalMediaFileDownload(
            globalMediaFileId = globalMediaFile.uuid,
            thumbUrl = thumbUrl,
            videoExternalThumbUrl = videoExternalThumbUrl,
            imageUrl = globalMediaFile.remoteUrl.takeIf { globalMediaFile.mediaType == "image" },
            docsUrl = globalMediaFile.remoteUrl.takeIf { globalMediaFile.mediaType == "document" },
            videoUrl = globalMediaFile.remoteUrl.takeIf { globalMediaFile.mediaType == "video" },
            isFromInit = false
        )
    }

    /**
     * This overload and the one below build identical paths from an entity and a response, so both
     * download routes land on one file.
     */
    private fun commentDir(comment: Comment): String {
        return "${context.getExternalFilesDir(null)?.path}/scoops/${comment.scoopId}/comments/${comment.id}"
    }

    private fun commentDir(comment: CommentResponse): String {
        return "${context.getExternalFilesDir(null)?.path}/scoops/${comment.scoopId}/comments/${comment.id}"
    }
}
