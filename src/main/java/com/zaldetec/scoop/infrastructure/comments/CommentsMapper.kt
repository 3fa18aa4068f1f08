/*
 * Turns a network CommentResponse into the Comment entity that the local data source stores.
 */
package com.zaldetec.scoop.infrastructure.comments

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zaldetec.scoop.models.Comment
import com.zaldetec.scoop.util.DataUtil
import javax.inject.Inject

class CommentsMapper @Inject constructor(
    private val moshi: Moshi
) {
    /**
     * The first argument is passed as null, and hasReplies and isClosed default to false. Markup
     * and the audit trail are stored as JSON strings through list adapters looked up on each call.
     * When an audio URL exists, only a name of the form audio.<extension> is kept, with mp3 passed
     * as the fallback extension.
     */
    fun mapCommentResponseToEntity(response: CommentResponse): Comment =
        Comment(
            null,
            response.id,
            response.scoopId,
            response.scoopFieldId,
            response.mediaFileId,
            response.parentId,
            response.topParentId,
            response.hasReplies ?: false,
            response.createdByUserId,
            response.updatedByUserId,
            response.message,
            moshi.adapter<List<MarkupResponse>>(
                Types.newParameterizedType(List::class.java, MarkupResponse::class.java)
            ).toJson(response.markup),
            response.audioUrl?.let { "audio.${DataUtil.fileExtensionFromUrl(it, "mp3")}" },
            response.createdAt,
            response.updatedAt,
            response.companyId,
            response.commentType,
            response.assigneeUserId,
            response.dueDate,
            response.isClosed ?: false,
            moshi.adapter<List<AuditTrail>>(
                Types.newParameterizedType(List::class.java, AuditTrail::class.java)
            ).toJson(response.auditTrail),
            response.globalMediaFileId
        )
}
