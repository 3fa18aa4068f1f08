/*
 * Holds one comment on a scoop as a persisted record and also tells the file layer where the
 * comment's audio recording lives. As a FileStore it answers only for the CommentAudio file type.
 * For that type it returns the stored audio file name, inside a directory built from the scoop id
 * and the comment uuid. It reports no file as present for any type and ignores download
 * completion. Two static helpers go through DBHelper's shared DAO session. One deletes a batch of
 * comments and then records a delete change event for each; the other looks a comment up by uuid.
 */
package com.zaldetec.scoop.models;

import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.network.FileStore;
import com.zaldetec.scoop.network.FileType;
import com.zaldetec.scoop.util.ChangeEventHelper;

import java.util.List;

public class Comment implements BaseModel, FileStore {
    /**
     * Null until the comment is saved. The uuid, not this local id, is what the lookup helper and
     * the file directory use.
     */
    private Long id = null;
    private String uuid;
    private String scoopId;
    private String scoopFieldId;
    private String mediaFileId;
    private String parentId;
    private String topParentId;
    private boolean hasReplies;
    private String createdByUserId;
    private String updatedByUserId;
    private String message;
    private String markup;
    private String audioFileName;
    private String createdAt;
    private String updatedAt;
    private String companyId;
    private int commentType;
    private String assigneeUserId;
    private String dueDate;
    private boolean isClosed;
    private String auditTrail;
    private String globalMediaFileId;

    public Comment() {
    }

    public Comment(Long id) {
        this.id = id;
    }

    /**
     * Takes every field in declaration order with id first, so any caller filling it from a row
     * must keep that order.
     */
    public Comment(Long id, String uuid, String scoopId, String scoopFieldId, String mediaFileId, String parentId, String topParentId, boolean hasReplies, String createdByUserId, String updatedByUserId, String message, String markup, String audioFileName, String createdAt, String updatedAt, String companyId, int commentType, String assigneeUserId, String dueDate, boolean isClosed, String auditTrail, String globalMediaFileId) {
        this.id = id;
        this.uuid = uuid;
        this.scoopId = scoopId;
        this.scoopFieldId = scoopFieldId;
        this.mediaFileId = mediaFileId;
        this.parentId = parentId;
        this.topParentId = topParentId;
        this.hasReplies = hasReplies;
        this.createdByUserId = createdByUserId;
        this.updatedByUserId = updatedByUserId;
        this.message = message;
        this.markup = markup;
        this.audioFileName = audioFileName;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.companyId = companyId;
        this.commentType = commentType;
        this.assigneeUserId = assigneeUserId;
        this.dueDate = dueDate;
        this.isClosed = isClosed;
        this.auditTrail = auditTrail;
        this.globalMediaFileId = globalMediaFileId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getScoopId() {
        return scoopId;
    }

    public void setScoopId(String scoopId) {
        this.scoopId = scoopId;
    }

    public String getScoopFieldId() {
        return scoopFieldId;
    }

    public void setScoopFieldId(String scoopFieldId) {
        this.scoopFieldId = scoopFieldId;
    }

    public String getMediaFileId() {
        return mediaFileId;
    }

    public void setMediaFileId(String mediaFileId) {
        this.mediaFileId = mediaFileId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getTopParentId() {
        return topParentId;
    }

    public void setTopParentId(String topParentId) {
        this.topParentId = topParentId;
    }

    public boolean getHasReplies() {
        return hasReplies;
    }

    public void setHasReplies(boolean hasReplies) {
        this.hasReplies = hasReplies;
    }

    public String getCreatedByUserId() {
        return createdByUserId;
    }

    public void setCreatedByUserId(String createdByUserId) {
        this.createdByUserId = createdByUserId;
    }

    public String getUpdatedByUserId() {
        return updatedByUserId;
    }

    public void setUpdatedByUserId(String updatedByUserId) {
        this.updatedByUserId = updatedByUserId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMarkup() {
        return markup;
    }

    public void setMarkup(String markup) {
        this.markup = markup;
    }

    public String getAudioFileName() {
        return audioFileName;
    }

    public void setAudioFileName(String audioFileName) {
        this.audioFileName = audioFileName;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public int getCommentType() {
        return commentType;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public String getAssigneeUserId() {
        return assigneeUserId;
    }

    public void setAssigneeUserId(String assigneeUserId) {
        this.assigneeUserId = assigneeUserId;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public boolean getIsClosed() {
        return isClosed;
    }

    public void setIsClosed(boolean closed) {
        isClosed = closed;
    }

    public String getAuditTrail() {
        return auditTrail;
    }

    public void setAuditTrail(String auditTrail) {
        this.auditTrail = auditTrail;
    }

    public String getGlobalMediaFileId() {
        return globalMediaFileId;
    }

    public void setGlobalMediaFileId(String globalMediaFileId) {
        this.globalMediaFileId = globalMediaFileId;
    }

    /**
     * Answers only for CommentAudio; every other file type gets null. For CommentAudio the result
     * is still null when no audio file name has been set.
     */
    @Override
    public String fileNameForType(FileType type) {
        if (type == FileType.CommentAudio) {
            return getAudioFileName();
        }
        return null;
    }

    @Override
    public String fileStoreDirectory() {
        // Builds a relative path from scoop id and uuid; for scoop id s1 and uuid c9 the result is
        // scoops/s1/comments/c9. String concatenation writes a null part as the text null.
        return "scoops/" + getScoopId() + "/comments/" + getUuid();
    }

    @Override
    public boolean hasFileForType(FileType type) {
        // Returns false for every type, and the completion callback below does nothing, so the
        // comment keeps no download state.
        return false;
    }

    @Override
    public void fileDownloadCompletedForType(FileType type) {
    }

    @Override
    public String getEntityName() {
        // A fixed name, the same for every instance and independent of any field.
        return "Comments";
    }

    /**
     * Removes the rows in one transaction first, then records a DELETE change event for each
     * comment in list order, using the company id the caller passes. The change events are written
     * after that transaction, not inside it. An empty list deletes nothing and records no event.
     */
    public static void deleteComments(List<Comment> comments, String companyId) {
        DBHelper.getDaoSession().getCommentDao().deleteInTx(comments);
        // The in-memory objects keep all their fields after the rows are deleted, so each can
        // still be handed to the change event helper.
        for (Comment comment : comments) {
            ChangeEventHelper.createAndSaveChangeEvent(comment, ChangeEventHelper.ChangeType.DELETE, null, null, companyId);
        }
    }

    public static Comment commentByUUId(String uuid) {
        // greenDAO's unique() returns null when no comment has this uuid and throws when more than
        // one does. Duplicate uuids therefore surface here as an exception rather than as an
        // arbitrary pick.
        return DBHelper.getDaoSession().getCommentDao().queryBuilder().where(CommentDao.Properties.Uuid.eq(uuid)).unique();
    }
}
