/*
 * Stores a media attachment that belongs to a group-wide field value rather than to one scoop. The
 * record also acts as its own FileStore, so the download code can place its files. Static finders
 * read rows through the DAO session, going from a scoop field to its global field, then to the
 * field values for a set of groups, then to the media rows tied to those values, newest first.
 * Instance methods turn the stored file names into paths under the app's external files directory
 * and use them to pick an icon, open the file in a viewer, or queue a download when no local copy
 * exists. The delete and last-item checks look up the owning scoop and value on each call, so both
 * records must already be stored.
 */
package com.zaldetec.scoop.models;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.joanzapata.android.iconify.IconDrawable;
import com.joanzapata.android.iconify.Iconify;
import com.zaldetec.scoop.R;
import com.zaldetec.scoop.ScoopApp;
import com.zaldetec.scoop.activities.ImageGalleryActivity;
import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.extensions.UrlExtensionsKt;
import com.zaldetec.scoop.network.DownloadCoordinator;
import com.zaldetec.scoop.network.FileStore;
import com.zaldetec.scoop.network.FileType;
import com.zaldetec.scoop.util.DataUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * isGlobal returns true and getScoopId and getScoopFieldId return null, so callers must find the
 * owner through groupGlobalValueId rather than through a scoop.
 */
public class GlobalMediaFile extends MediaFileAbstract implements BaseModel, FileStore, MediaFileObject {

    /**
     * Server-side identifier: it names the storage directory in fileStoreDirectory, is the key
     * matched by globalMediaFileById, and is sent as global_media_file_id when an image is opened.
     */
    private String uuid;
    /**
     * Uuid of the GroupGlobalFieldValue this file belongs to; every list finder below filters on
     * this column.
     */
    private String groupGlobalValueId;
    /**
     * Compared against the literal strings image, video and document; open handles any other value
     * the way it handles a document.
     */
    private String mediaType;
    private String caption;
    /**
     * The four stored file names are chosen per download type by fileNameForType and are appended
     * to fileStoreDirectory to build local paths.
     */
    private String thumbFileName;
    private String imageFileName;
    private String videoFileName;
    private String documentFileName;
    /**
     * Download source; the video branch of open streams it unchanged, while documents use the form
     * returned by getRemoteDownloadUrl.
     */
    private String remoteUrl;
    private String videoExternalUrl;
    /**
     * getThumbRemoteUrl and setThumbRemoteUrl also read and write this field, so both pairs of
     * accessors share one value.
     */
    private String videoExternalThumbUrl;

    private String createdByUserId;
    private String updatedByUserId;

    private String createdAt;
    private String updatedAt;

    /**
     * Local numeric key, separate from uuid; the single-argument constructor sets only this.
     */
    private Long id;

    /**
     * Set only through its setter; none of the finders in this class fill it in.
     */
    private GroupGlobalFieldValue groupGlobalFieldValue;

    public GlobalMediaFile() {
    }

    public GlobalMediaFile(Long id) {
        this.id = id;
    }

    /**
     * The parameter order differs from the field order (the audit ids and timestamps come before
     * mediaType), and since nearly all parameters are Strings, swapped arguments still compile.
     */
    public GlobalMediaFile(Long id, String uuid, String groupGlobalValueId,
            String createdByUserId, String updatedByUserId, String createdAt, String updatedAt, String mediaType,
            String caption, String thumbFileName, String imageFileName, String videoFileName,
            String documentFileName, String remoteUrl, String videoExternalUrl, String videoExternalThumbUrl) {
        this.id = id;
        this.uuid = uuid;
        this.groupGlobalValueId = groupGlobalValueId;
        this.createdByUserId = createdByUserId;
        this.updatedByUserId = updatedByUserId;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.mediaType = mediaType;
        this.caption = caption;
        this.thumbFileName = thumbFileName;
        this.imageFileName = imageFileName;
        this.videoFileName = videoFileName;
        this.documentFileName = documentFileName;
        this.remoteUrl = remoteUrl;
        this.videoExternalUrl = videoExternalUrl;
        this.videoExternalThumbUrl = videoExternalThumbUrl;
    }

    @Override
    public Long getId() {
        return this.id;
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

    public String getGroupGlobalValueId() {
        return groupGlobalValueId;
    }

    public void setGroupGlobalValueId(String groupGlobalValueId) {
        this.groupGlobalValueId = groupGlobalValueId;
    }

    @Override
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

    @Override
    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    @Override
    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    @Override
    public String getCaption() {
        return caption;
    }

    @Override
    public void setCaption(String caption) {
        this.caption = caption;
    }

    @Override
    public String getThumbFileName() {
        return thumbFileName;
    }

    public void setThumbFileName(String thumbFileName) {
        this.thumbFileName = thumbFileName;
    }

    @Override
    public String getImageFileName() {
        return imageFileName;
    }

    public void setImageFileName(String imageFileName) {
        this.imageFileName = imageFileName;
    }

    @Override
    public String getVideoFileName() {
        return videoFileName;
    }

    public void setVideoFileName(String videoFileName) {
        this.videoFileName = videoFileName;
    }

    @Override
    public String getDocumentFileName() {
        return documentFileName;
    }

    @Override
    public void setDocumentFileName(String documentFileName) {
        this.documentFileName = documentFileName;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public String getThumbRemoteUrl() {
        return videoExternalThumbUrl;
    }

    public void setThumbRemoteUrl(String thumbRemoteUrl) {
        this.videoExternalThumbUrl = thumbRemoteUrl;
    }

    @Override
    public String getVideoExternalUrl() {
        return videoExternalUrl;
    }

    public void setVideoExternalUrl(String videoExternalUrl) {
        this.videoExternalUrl = videoExternalUrl;
    }

    @Override
    public String getVideoExternalThumbUrl() {
        return videoExternalThumbUrl;
    }

    public void setVideoExternalThumbUrl(String videoExternalThumbUrl) {
        this.videoExternalThumbUrl = videoExternalThumbUrl;
    }

    /**
     * Passes remoteUrl through UrlExtensionsKt.removeAWSUrlParams; open uses the result both as
     * the viewer URI and as the download source for files that are neither image nor video.
     */
    @Override
    public String getRemoteDownloadUrl() {
        return UrlExtensionsKt.removeAWSUrlParams(remoteUrl);
    }

    public GroupGlobalFieldValue getGroupGlobalFieldValue() {
        return groupGlobalFieldValue;
    }

    public void setGroupGlobalFieldValue(GroupGlobalFieldValue groupGlobalFieldValue) {
        this.groupGlobalFieldValue = groupGlobalFieldValue;
    }

    /**
     * Relative directory shared by all files of this record; for example, uuid abc123 gives
     * group_global_fields/abc123.
     */
    @Override
    public String fileStoreDirectory() {
        return "group_global_fields/" + getUuid();
    }

    /**
     * Maps each media download type to its stored name; any other FileType yields null.
     */
    @Override
    public String fileNameForType(FileType fileType) {
        if (fileType == FileType.MediaThumb) {
            return this.getThumbFileName();
        } else if (fileType == FileType.MediaImage) {
            return this.getImageFileName();
        } else if (fileType == FileType.MediaVideo) {
            return this.getVideoFileName();
        } else if (fileType == FileType.MediaDocument) {
            return this.getDocumentFileName();
        } else {
            return null;
        }
    }

    /**
     * Rows must match both the value id and the media type, and come back with the newest
     * CreatedAt first.
     */
    public static List<GlobalMediaFile> globalMediaFilesByMediaType(String groupGlobalValueId, String mediaType) {
        return DBHelper.getDaoSession().getGlobalMediaFileDao().queryBuilder()
                .where(GlobalMediaFileDao.Properties.GroupGlobalValueId.eq(groupGlobalValueId))
                .where(GlobalMediaFileDao.Properties.MediaType.eq(mediaType))
                .orderDesc(GlobalMediaFileDao.Properties.CreatedAt)
                .list();
    }

    /**
     * A null mediaType drops the type filter and returns every media type for the given value ids,
     * still newest first; globalMediaFilesBygroupGlobalField relies on this.
     */
    public static List<GlobalMediaFile> globalMediaFilesByGlobalValueIds(List<String> globalValueIds,
            String mediaType) {
        if (mediaType != null) {
            return DBHelper.getDaoSession().getGlobalMediaFileDao().queryBuilder()
                    .where(GlobalMediaFileDao.Properties.GroupGlobalValueId.in(globalValueIds))
                    .where(GlobalMediaFileDao.Properties.MediaType.eq(mediaType))
                    .orderDesc(GlobalMediaFileDao.Properties.CreatedAt)
                    .list();
        } else {
            return DBHelper.getDaoSession().getGlobalMediaFileDao().queryBuilder()
                    .where(GlobalMediaFileDao.Properties.GroupGlobalValueId.in(globalValueIds))
                    .orderDesc(GlobalMediaFileDao.Properties.CreatedAt)
                    .list();
        }
    }

    /**
     * Returns null, not an empty list, when the scoop field is missing, is not global, or has no
     * global field, so callers must check for it. Otherwise the value uuids for the groups are
     * collected and resolved in one query.
     */
    public static List<GlobalMediaFile> globalMediaFilesByScoopFieldId(String scoopFieldId,
            List<String> groupIds, String mediaType) {
        ScoopFieldEntity scoopField = ScoopFieldEntity.scoopFieldById(scoopFieldId);
        if (scoopField == null || !scoopField.isGlobalField()) {
            return null;
        }

        GroupGlobalField groupGlobalField = scoopField.getGlobalField();
        if (groupGlobalField == null) {
            return null;
        }

        List<String> globalValueIds = new ArrayList<>();
        List<GroupGlobalFieldValue> globalFieldValues = GroupGlobalFieldValue
                .globalFieldValuesForGroupAndGlobalField(groupIds, groupGlobalField.getUuid());
        for (GroupGlobalFieldValue globalFieldValue : globalFieldValues) {
            globalValueIds.add(globalFieldValue.getUuid());
        }

        List<GlobalMediaFile> globalMediaFiles = globalMediaFilesByGlobalValueIds(globalValueIds, mediaType);

        return globalMediaFiles;
    }

    /**
     * Walks the groups in list order and returns the newest file of the first group whose value
     * has any files. For example, with [child, parent], where the child's value has none and the
     * parent's has two, the parent's most recent file is returned. Media type is not filtered.
     */
    public static GlobalMediaFile singleMediaFileForField(String scoopFieldId, List<GroupEntity> groups) {

        ScoopFieldEntity scoopField = ScoopFieldEntity.scoopFieldById(scoopFieldId);
        if (scoopField == null || !scoopField.isGlobalField()) {
            return null;
        }

        GroupGlobalField groupGlobalField = scoopField.getGlobalField();
        if (groupGlobalField == null) {
            return null;
        }

        for (GroupEntity group : groups) {
            GroupGlobalFieldValue globalFieldValue = GroupGlobalFieldValue
                    .globalFieldValueByGroupId(group.getUuid(), groupGlobalField.getUuid());

            if (globalFieldValue != null) {
                List<GlobalMediaFile> globalMediaFiles = globalMediaFilesByGlobalValueId(globalFieldValue.getUuid());
                if (globalMediaFiles.size() > 0) {
                    return globalMediaFiles.get(0);
                }
            }
        }

        return null;

    }

    /**
     * Same walk as singleMediaFileForField, but it starts from a known global field id, so it
     * skips the scoop field lookup and its null checks.
     */
    public static GlobalMediaFile singleMediaFileForGlobalFieldValue(String groupGlobalFieldId,
            List<GroupEntity> groups) {

        for (GroupEntity group : groups) {
            GroupGlobalFieldValue globalFieldValue = GroupGlobalFieldValue
                    .globalFieldValueByGroupId(group.getUuid(), groupGlobalFieldId);

            if (globalFieldValue != null) {
                List<GlobalMediaFile> globalMediaFiles = globalMediaFilesByGlobalValueId(globalFieldValue.getUuid());
                if (globalMediaFiles.size() > 0) {
                    return globalMediaFiles.get(0);
                }
            }
        }

        return null;

    }

    /**
     * Results are ordered by CreatedAt descending, so index 0 in the single-file finders above is
     * the newest file.
     */
    public static List<GlobalMediaFile> globalMediaFilesByGlobalValueId(String groupGlobalFieldValueId) {
        return DBHelper.getDaoSession().getGlobalMediaFileDao().queryBuilder()
                .where(GlobalMediaFileDao.Properties.GroupGlobalValueId.eq(groupGlobalFieldValueId))
                .orderDesc(GlobalMediaFileDao.Properties.CreatedAt)
                .list();
    }

    /**
     * Looks up by uuid rather than by the numeric id.
     */
    public static GlobalMediaFile globalMediaFileById(String globalMediaFileId) {
        return DBHelper.getDaoSession().getGlobalMediaFileDao().queryBuilder()
                .where(GlobalMediaFileDao.Properties.Uuid.eq(globalMediaFileId))
                .unique();
    }

    /**
     * Works in two steps: it queries the values of this global field whose group is in groupIds,
     * then fetches all their media of any type by passing a null type to
     * globalMediaFilesByGlobalValueIds.
     */
    public static List<GlobalMediaFile> globalMediaFilesBygroupGlobalField(String groupGlobalFieldId,
            List<String> groupIds) {

        List<GroupGlobalFieldValue> globalFieldValues = DBHelper.getDaoSession().getGroupGlobalFieldValueDao()
                .queryBuilder()
                .where(GroupGlobalFieldValueDao.Properties.GroupGlobalFieldId.eq(groupGlobalFieldId))
                .where(GroupGlobalFieldValueDao.Properties.GroupId.in(groupIds))
                .list();

        List<String> globalValueIds = new ArrayList<>();
        for (GroupGlobalFieldValue globalFieldValue : globalFieldValues) {
            globalValueIds.add(globalFieldValue.getUuid());
        }

        List<GlobalMediaFile> globalMediaFiles = globalMediaFilesByGlobalValueIds(globalValueIds, null);

        return globalMediaFiles;

    }

    /**
     * Gathers the global media of every global-media field on the scoop for the given groups into
     * one set; fields that are not global media add nothing.
     */
    public static Set<GlobalMediaFile> globalMediaFilesByScoop(Scoop scoop, List<String> groupIds,
            String mediaType) {
        Set<GlobalMediaFile> globalMediaFiles = new HashSet<>();
        List<ScoopFieldEntity> scoopFields = ScoopFieldEntity.scoopFieldsByScoopId(scoop.getUuid());
        for (ScoopFieldEntity field : scoopFields) {
            FormFieldEntity formField = FormFieldEntity.formFieldById(field.getFormFieldId());
            // Attached to the field object before isGlobalMediaField runs on it just below.
            field.setFormField(formField);
            if (field.isGlobalMediaField()) {
                List<GlobalMediaFile> files = globalMediaFilesByScoopFieldId(field.getUuid(), groupIds, mediaType);
                // globalMediaFilesByScoopFieldId can return null, so that case is skipped rather
                // than passed to addAll.
                if (files != null) {
                    globalMediaFiles.addAll(files);
                }
            }
        }
        return globalMediaFiles;
    }

    /**
     * Does nothing here; mediaDownloaded and open check the file on disk each time instead.
     */
    @Override
    public void fileDownloadCompletedForType(FileType type) {
    }

    /**
     * Returns false for every type; mediaDownloaded checks presence on disk instead.
     */
    @Override
    public boolean hasFileForType(FileType type) {
        return false;
    }

    /**
     * Chooses a white icon from mediaType and, for documents, from the extension of
     * documentFileName. Extensions are matched with equals, so only the spellings listed get a
     * specific icon, and the rest get the generic file icon.
     */
    @Override
    public IconDrawable getFAIconDrawable(Context context) {
        if (this.getMediaType().equals("image")) {
            return new IconDrawable(context, Iconify.IconValue.fa_file_image_o).colorRes(R.color.white);
        } else if (this.getMediaType().equals("video")) {
            return new IconDrawable(context, Iconify.IconValue.fa_file_video_o).colorRes(R.color.white);
        } else if (this.getMediaType().equals("document")) {
            String extension = this.fileExtension(this.getDocumentFileName());
            if (extension.equals("doc") || extension.equals("docx")) {
                return new IconDrawable(context, Iconify.IconValue.fa_file_word_o).colorRes(R.color.white);
            } else if (extension.equals("xls") || extension.equals("xlsx")) {
                return new IconDrawable(context, Iconify.IconValue.fa_file_excel_o).colorRes(R.color.white);
            } else if (extension.equals("ppt") || extension.equals("pptx")) {
                return new IconDrawable(context, Iconify.IconValue.fa_file_powerpoint_o).colorRes(R.color.white);
            } else if (extension.equals("txt") || extension.equals("rtf")) {
                return new IconDrawable(context, Iconify.IconValue.fa_file_text_o).colorRes(R.color.white);
            } else if (extension.equals("zip") || extension.equals("tar") || extension.equals("gz")) {
                return new IconDrawable(context, Iconify.IconValue.fa_file_zip_o).colorRes(R.color.white);
            } else if (extension.equals("pdf")) {
                return new IconDrawable(context, Iconify.IconValue.fa_file_pdf_o).colorRes(R.color.white);
            } else {
                return new IconDrawable(context, Iconify.IconValue.fa_file_o).colorRes(R.color.white);
            }
        } else {
            return new IconDrawable(context, Iconify.IconValue.fa_file_o).colorRes(R.color.white);
        }
    }

    /**
     * Delegates with a null scoopFieldId, so the image gallery intent gets no scoop_field_id
     * extra.
     */
    @Override
    public void open(Context context, int position, String scoopId) {
        this.open(context, position, scoopId, null);
    }

    @Override
    public void open(Context context, int position, String scoopId, String scoopFieldId) {

        // Images open in the in-app gallery, located by scoop, position and this uuid, rather than
        // in an external viewer.
        if (this.getMediaType().equals("image")) {
            Intent intent = new Intent(context, ImageGalleryActivity.class);
            intent.putExtra("scoop_id", scoopId);
            intent.putExtra("position", position);
            intent.putExtra("global_media_file_id", this.getUuid());
            if (scoopFieldId != null) {
                intent.putExtra("scoop_field_id", scoopFieldId);
            }
            context.startActivity(intent);
        } else if (this.getMediaType().equals("video")) {
            // A stored video file name takes priority; videoExternalUrl is used only when no file
            // name is set, and if neither is set nothing is opened.
            if (!DataUtil.isStringEmpty(this.getVideoFileName())) {
                String video = this.getVideoFileName();

                // Uses the same path rule as file(context): the external files dir, a slash, then
                // filePath().
                String resultFilePath = context.getExternalFilesDir(null) + "/" + this.filePath();
                File resultFile = new File(resultFilePath);
                String mimeType = MimeTypeMap.getSingleton()
                        .getMimeTypeFromExtension(this.fileExtension(video));

                Intent intent = new Intent();
                intent.setAction(android.content.Intent.ACTION_VIEW);

                // Local copy when present, otherwise stream the remote file and queue its download
                Uri uri;
                // FileProvider.getUriForFile needs an authority that matches a declared provider,
                // here the package name plus .fileprovider; the read-permission flag added below
                // lets the viewing app read that content URI.
                if (resultFile.exists()) {
                    uri = FileProvider.getUriForFile(ScoopApp.context,
                            ScoopApp.context.getPackageName() + ".fileprovider",
                            resultFile);
                } else {
                    // With no local copy, the viewer streams remoteUrl directly while a MediaVideo
                    // download is queued and a new coordinator is started.
                    uri = Uri.parse(this.remoteUrl);
                    DownloadCoordinator.addDownloadOperation(this, FileType.MediaVideo, this.remoteUrl);
                    DownloadCoordinator dc = new DownloadCoordinator(context);
                    dc.begin();
                }

                intent.setDataAndType(uri, mimeType);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(intent);
            } else if (!DataUtil.isStringEmpty(this.getVideoExternalUrl())) {
                String video = this.getVideoExternalUrl();
                // External videos go straight to whichever app handles the URL, and no download is
                // queued.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(video));
                context.startActivity(intent);
            }

        } else {
            // Every mediaType other than image and video lands here, so the extension is taken
            // from the full local path rather than from a named file field.
            String resultFilePath = context.getExternalFilesDir(null) + "/" + this.filePath();
            File resultFile = new File(resultFilePath);
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(this.fileExtension(resultFilePath));
            // Only this branch catches ActivityNotFoundException; it shows a toast when no
            // installed app can view the MIME type.
            try {
                Intent intent = new Intent();
                intent.setAction(android.content.Intent.ACTION_VIEW);

                Uri uri;
                if (resultFile.exists()) {
                    uri = FileProvider.getUriForFile(ScoopApp.context,
                            ScoopApp.context.getPackageName() + ".fileprovider",
                            resultFile);
                } else {
                    uri = Uri.parse(this.getRemoteDownloadUrl());
                    DownloadCoordinator.addDownloadOperation(this, FileType.MediaDocument,
                            this.getRemoteDownloadUrl());
                    DownloadCoordinator dc = new DownloadCoordinator(context);
                    dc.begin();
                }

                intent.setDataAndType(uri, mimeType);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // NO_HISTORY keeps the viewer activity off the back stack once the user leaves it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(ScoopApp.context, "No Application found to open this file", Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public boolean isGlobal() {
        return true;
    }

    /**
     * Returns null because the file belongs to a group value, not to a scoop.
     */
    @Override
    public String getScoopId() {
        return null;
    }

    @Override
    public String getScoopFieldId() {
        return null;
    }

    /**
     * Counts all media of this file's global field across the scoop's group and every id from
     * GroupEntity.groupAndAllParentsIds. It returns true when the count is 0 or 1, so a single
     * remaining image returns true.
     */
    @Override
    public boolean isLastPicture(String mScoopId) {
        Scoop scoop = Scoop.getScoopbyId(mScoopId);
        GroupGlobalFieldValue groupGlobalFieldValue = GroupGlobalFieldValue.globalFieldValueById(
                this.getGroupGlobalValueId());
        ArrayList<String> groups = GroupEntity.groupAndAllParentsIds(scoop.getGroupId());
        List<GlobalMediaFile> mediaFiles = GlobalMediaFile.globalMediaFilesBygroupGlobalField(
                groupGlobalFieldValue.getGroupGlobalFieldId(),
                groups);

        return mediaFiles.size() <= 1;
    }

    /**
     * True only when the scoop's group owns the value, so a file inherited from a parent group's
     * value cannot be deleted from a child group's scoop.
     */
    @Override
    public boolean canDelete(String mScoopId) {
        Scoop scoop = Scoop.getScoopbyId(mScoopId);
        GroupGlobalFieldValue groupGlobalFieldValue = GroupGlobalFieldValue.globalFieldValueById(
                this.getGroupGlobalValueId());
        return (scoop.getGroupId().equals(groupGlobalFieldValue.getGroupId()));
    }

    @Override
    public FileStore getFileStore() {
        return this;
    }

    /**
     * Counts as downloaded when a file exists at the local path; its size and completeness are not
     * checked.
     */
    @Override
    public boolean mediaDownloaded(Context context) {
        String resultFilePath = context.getExternalFilesDir(null) + "/" + this.filePath();
        File resultFile = new File(resultFilePath);
        return (resultFile.exists());
    }

    public File file(Context context) {
        String resultFilePath = context.getExternalFilesDir(null) + "/" + this.filePath();
        return new File(resultFilePath);
    }

    /**
     * Unlike file(context), builds the path from fileStoreDirectory and thumbFileName directly,
     * for example external dir/group_global_fields/abc123/thumb.jpg.
     */
    public File thumbFile(Context context) {
        String resultFilePath = context.getExternalFilesDir(null) + "/" + this.fileStoreDirectory() + "/" + this.getThumbFileName();
        return new File(resultFilePath);
    }

    @Override
    public GlobalMediaFile getEntity() {
        return this;
    }

    @Override
    public String getEntityName() {
        return "GlobalMediaFiles";
    }

}
