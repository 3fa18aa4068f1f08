/*
 * Represents one media attachment of a scoop as a database row and ties that row to files on the
 * device and to a remote copy. The static helpers query rows through the shared DAO session.
 * Deleting rows also logs a DELETE change event and removes the stored files for each row. The
 * instance methods build the local path from the scoop id, the uuid and the file name for the
 * media type. open() launches the gallery for images; for other types it hands another app a local
 * or remote URI, and queues a download with DownloadCoordinator when the local file is absent.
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
import com.zaldetec.scoop.util.ChangeEventHelper;
import com.zaldetec.scoop.util.DataUtil;
import com.zaldetec.scoop.util.FileHelper;

import java.io.File;
import java.util.List;

/**
 * Acts as its own FileStore: getFileStore() and getEntity() both return this object, so download
 * code reads file names and directories straight from these fields.
 */
public class MediaFile extends MediaFileAbstract implements BaseModel, FileStore, MediaFileObject {

    // Properties for mapping to database columns
    private Long id;
    /**
     * Together with scoopId this names the storage directory built by fileStoreDirectory(); open()
     * also passes it to the gallery as the media_file_id extra.
     */
    private String uuid;
    private String scoopId;
    private String scoopFieldId;
    private String createdByUserId;
    private String updatedByUserId;
    private String createdAt;
    private String updatedAt;
    /**
     * Compared against the literals "image", "video" and "document" throughout; methods that call
     * equals on it require it to be non-null.
     */
    private String mediaType;
    private int mediaOrder;
    private String caption;
    private String thumbUrl;
    /**
     * filePath() uses only the name that matches mediaType; the thumbnail name is resolved
     * separately by thumbFile().
     */
    private String thumbFileName;
    private String imageFileName;
    private String videoFileName;
    private String documentFileName;
    /**
     * Callers use this through getRemoteDownloadUrl(), which strips URL parameters before the
     * value is used to open or download.
     */
    private String remoteUrl;

    public MediaFile() {
    }

    public MediaFile(Long id) {
        this.id = id;
    }

    /**
     * Takes every column in declaration order; most arguments are Strings, so swapping two of them
     * still compiles and silently stores values in the wrong columns.
     */
    public MediaFile(Long id, String uuid, String scoopId, String scoopFieldId, String createdByUserId, String updatedByUserId, String createdAt, String updatedAt, String mediaType, int mediaOrder, String caption, String thumbUrl, String thumbFileName, String imageFileName, String videoFileName, String documentFileName, String remoteUrl) {
        this.id = id;
        this.uuid = uuid;
        this.scoopId = scoopId;
        this.scoopFieldId = scoopFieldId;
        this.createdByUserId = createdByUserId;
        this.updatedByUserId = updatedByUserId;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.mediaType = mediaType;
        this.mediaOrder = mediaOrder;
        this.caption = caption;
        this.thumbUrl = thumbUrl;
        this.thumbFileName = thumbFileName;
        this.imageFileName = imageFileName;
        this.videoFileName = videoFileName;
        this.documentFileName = documentFileName;
        this.remoteUrl = remoteUrl;
    }


    @Override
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

    @Override
    public String getScoopId() {
        return scoopId;
    }

    public void setScoopId(String scoopId) {
        this.scoopId = scoopId;
    }

    @Override
    public String getScoopFieldId() {
        return scoopFieldId;
    }

    public void setScoopFieldId(String scoopFieldId) {
        this.scoopFieldId = scoopFieldId;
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

    public int getMediaOrder() {
        return mediaOrder;
    }

    public void setMediaOrder(int mediaOrder) {
        this.mediaOrder = mediaOrder;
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

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    @Override
    public String getRemoteDownloadUrl() {
        // Derived on every call rather than stored, so a change to remoteUrl takes effect at once.
        return UrlExtensionsKt.removeAWSUrlParams(remoteUrl);
    }

    @Override
    public String fileNameForType(FileType fileType) {
        if (fileType == FileType.MediaThumb) {
            return getThumbFileName();
        } else if (fileType == FileType.MediaImage) {
            return getImageFileName();
        } else if (fileType == FileType.MediaVideo) {
            return getVideoFileName();
        } else if (fileType == FileType.MediaDocument) {
            return getDocumentFileName();
        }
        return null;
    }


    @Override
    public String fileStoreDirectory() {
        // For example, scoopId "s1" and uuid "u1" give "scoops/s1/media_files/u1"; file(),
        // thumbFile(), mediaDownloaded() and open() append this relative path to the app's
        // external files directory.
        return "scoops/" + getScoopId() + "/media_files/" + getUuid();
    }

    @Override
    public String getEntityName() {
        return "MediaFiles";
    }

    @Override
    public boolean hasFileForType(FileType type) {
        return false;
    }

    @Override
    public FileStore getFileStore() {

        return this;
    }

    @Override
    public void fileDownloadCompletedForType(FileType fileType) {

    }

    @Override
    public MediaFile getEntity() {
        return this;
    }

    @Override
    public boolean canDelete(String scoopUserId) {
        return true;
    }

    @Override
    public String getVideoExternalUrl() {
        return null;
    }

    @Override
    public String getVideoExternalThumbUrl() {
        return null;
    }

    /**
     * Deletes all rows in one DAO transaction first. Then, for each item, it logs a DELETE change
     * event and removes its stored files through FileHelper's static helper; those steps run after
     * the transaction, not inside it.
     */
    public static void deleteMediaFiles(final List<MediaFile> mediaFiles, final Context context, final String scoopUserId) {
        DaoSession daoSession = DBHelper.getDaoSession();
        daoSession.getMediaFileDao().deleteInTx(mediaFiles);
        for (MediaFile mediaFile : mediaFiles) {
            ChangeEventHelper.createAndSaveChangeEvent(mediaFile, ChangeEventHelper.ChangeType.DELETE, null, null,scoopUserId);
            FileHelper.deleteFileStore(context, mediaFile);
        }
    }
    /**
     * Same sequence as the Context overload, except that file removal goes through the given
     * FileHelper instance, so the caller chooses the helper.
     */
    public static void deleteMediaFiles(final List<MediaFile> mediaFiles, final FileHelper fileHelper, final String scoopUserId) {
        DaoSession daoSession = DBHelper.getDaoSession();
        daoSession.getMediaFileDao().deleteInTx(mediaFiles);
        for (MediaFile mediaFile : mediaFiles) {
            ChangeEventHelper.createAndSaveChangeEvent(mediaFile, ChangeEventHelper.ChangeType.DELETE, null, null,scoopUserId);
            fileHelper.deleteFileStore(mediaFile);
        }
    }
    /**
     * Returns the oldest video or image row of the scoop, ordered ascending on createdAt (held as
     * a String), or null when the query finds nothing.
     */
    public static MediaFile getFirstMediaFile(final String scoopId) {
        DaoSession daoSession = DBHelper.getDaoSession();
        List<MediaFile> mediaFiles = daoSession.getMediaFileDao().queryBuilder().where(
                MediaFileDao.Properties.ScoopId.eq(scoopId))
                .whereOr(MediaFileDao.Properties.MediaType.eq("video"),MediaFileDao.Properties.MediaType.eq("image"))
                .orderAsc(MediaFileDao.Properties.CreatedAt).list();
        if (mediaFiles != null && mediaFiles.size() > 0) {
            return mediaFiles.get(0);
        }
        return null;
    }

    /**
     * A null uuid returns null without touching the database; greenDAO's unique() returns null
     * when no row matches and throws when more than one does.
     */
    public static MediaFile mediaFileByUUId(String uuid) {
        if(uuid==null) return null;
        DaoSession daoSession = DBHelper.getDaoSession();
        return daoSession.getMediaFileDao().queryBuilder().where(MediaFileDao.Properties.Uuid.eq(uuid)).unique();
    }

    /**
     * All rows of the scoop, newest createdAt first, whatever their media type or field.
     */
    public static List<MediaFile> mediaFileByScoopId(String scoopId) {
        DaoSession daoSession = DBHelper.getDaoSession();
        List<MediaFile> mediaFiles = daoSession.getMediaFileDao().queryBuilder().where(
                MediaFileDao.Properties.ScoopId.eq(scoopId)).orderDesc(MediaFileDao.Properties.CreatedAt).list();
        return mediaFiles;
    }

    /**
     * Rows attached to one scoop field, newest first; isLastPicture() counts this list.
     */
    public static List<MediaFile> mediaFilesByScoopFieldId(String scoopFieldId) {
        DaoSession daoSession = DBHelper.getDaoSession();
        List<MediaFile> mediaFileObjects = daoSession.getMediaFileDao().queryBuilder().where(
                MediaFileDao.Properties.ScoopFieldId.eq(scoopFieldId)).orderDesc(MediaFileDao.Properties.CreatedAt).list();
        return mediaFileObjects;
    }

    /**
     * The two where() calls are combined with AND, so only rows that match both the scoop and the
     * type are returned, newest first.
     */
    public static List<MediaFile> mediaFileByScoopIdAndMediaType(String scoopId, String mediaType) {
        DaoSession daoSession = DBHelper.getDaoSession();
        List<MediaFile> mediaFiles = daoSession.getMediaFileDao().queryBuilder().where(
                MediaFileDao.Properties.ScoopId.eq(scoopId))
                .where(MediaFileDao.Properties.MediaType.eq(mediaType)).orderDesc(MediaFileDao.Properties.CreatedAt).list();
        return mediaFiles;
    }
    /**
     * Maps a media type to a wildcard MIME pattern; an unknown type gives null, and a null
     * argument throws because equals is called on it.
     */
    public String mimeForMediaType(String mediaType) {
        if (mediaType.equals("image")) {
            return "image/*";
        } else if (mediaType.equals("video")) {
            return "video/*";
        } else if (mediaType.equals("document")) {
            return "text/*";
        }

        return null;
    }

    @Override
    public IconDrawable getFAIconDrawable(Context context) {
        if (getMediaType().equals("image")) {
            return new IconDrawable(context, Iconify.IconValue.fa_file_image_o).colorRes(R.color.white);
        } else if (getMediaType().equals("video")) {
            return new IconDrawable(context, Iconify.IconValue.fa_file_video_o).colorRes(R.color.white);
        } else if (getMediaType().equals("document")) {
            // fileExtension returns an empty string for a null or dotless name; that string
            // matches no case below and reaches the generic icon.
            String fileExt = fileExtension(getDocumentFileName());
            if (fileExt.equals("doc") || fileExt.equals("docx")) {
                return new IconDrawable(context, Iconify.IconValue.fa_file_word_o).colorRes(R.color.white);
            } else if (fileExt.equals("xls") || fileExt.equals("xlsx")) {
                return new IconDrawable(context, Iconify.IconValue.fa_file_excel_o).colorRes(R.color.white);
            } else if (fileExt.equals("ppt") || fileExt.equals("pptx")) {
                return new IconDrawable(context, Iconify.IconValue.fa_file_powerpoint_o).colorRes(R.color.white);
            } else if (fileExt.equals("txt") || fileExt.equals("rtf")) {
                return new IconDrawable(context, Iconify.IconValue.fa_file_text_o).colorRes(R.color.white);
            } else if (fileExt.equals("zip") || fileExt.equals("tar") || fileExt.equals("gz")) {
                return new IconDrawable(context, Iconify.IconValue.fa_file_zip_o).colorRes(R.color.white);
            } else if (fileExt.equals("pdf")) {
                return new IconDrawable(context, Iconify.IconValue.fa_file_pdf_o).colorRes(R.color.white);
            }
        }
        return new IconDrawable(context, Iconify.IconValue.fa_file_o).colorRes(R.color.white);
    }

    @Override
    public boolean isGlobal() {
        return false;
    }

    @Override
    public void open(Context context, int position, String scoopId) {
        open(context,position,scoopId,null);
    }

    @Override
    public void open(Context context, int position, String scoopId, String scoopFieldId) {
        if (getMediaType().equals("image")) {
            Intent intent = new Intent(context, ImageGalleryActivity.class);
            intent.putExtra("scoop_id", scoopId);
            intent.putExtra("position", position);
            intent.putExtra("media_file_id", getUuid());
            // The field id extra is added only when present, so a receiver finds it absent rather
            // than null for whole-scoop views.
            if (scoopFieldId != null) {
                intent.putExtra("scoop_field_id", scoopFieldId);
            }
            context.startActivity(intent);
        } else if (getMediaType().equals("video")) {
            // The local file or remote URL path is taken only when a video file name is recorded.
            if (!DataUtil.isStringEmpty(getVideoFileName())) {
                String filename = getVideoFileName();
                // filePath() resolves to the video file name here because mediaType is "video".
                String path = context.getExternalFilesDir(null) + "/" + filePath();
                File file = new File(path);

                String extension = fileExtension(filename);
                MimeTypeMap mime = MimeTypeMap.getSingleton();
                // The MIME type comes from the extension of the file name;
                // getMimeTypeFromExtension returns null for an unknown extension, and the intent
                // is then typed by its data alone.
                String type = mime.getMimeTypeFromExtension(extension);

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri data;
                // An existing file is shared through the app's FileProvider authority, the package
                // name plus ".fileprovider". Otherwise the viewer is given the remote URL, and a
                // MediaVideo download is queued and started through DownloadCoordinator.
                if (file.exists()) {
                    data = FileProvider.getUriForFile(ScoopApp.context, ScoopApp.context.getPackageName() + ".fileprovider", file);
                } else {
                    data = Uri.parse(getRemoteDownloadUrl());
                    DownloadCoordinator.addDownloadOperation(this, FileType.MediaVideo, getRemoteDownloadUrl());
                    DownloadCoordinator downloadCoordinator = new DownloadCoordinator(context);
                    downloadCoordinator.begin();
                }
                intent.setDataAndType(data, type);
                // Lets the receiving app read the content URI created by FileProvider; the flag
                // concerns content URIs, not remote ones.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(ScoopApp.context, "No Application found to open this file",
                            Toast.LENGTH_SHORT).show();
                }
            } else if (!DataUtil.isStringEmpty(getVideoExternalUrl())) {
                String videoExternalUrl = getVideoExternalUrl();
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(videoExternalUrl)));
            }
        } else {
            // Same choice between local file and remote URL as for video, but the download is
            // queued as MediaDocument and the extension is taken from the full path.
            String path = context.getExternalFilesDir(null) + "/" + filePath();
            File file = new File(path);

            String extension = fileExtension(path);
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            String type = mime.getMimeTypeFromExtension(extension);
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri data;
                if (file.exists()) {
                    data = FileProvider.getUriForFile(ScoopApp.context, ScoopApp.context.getPackageName() + ".fileprovider", file);
                } else {
                    data = Uri.parse(getRemoteDownloadUrl());
                    DownloadCoordinator.addDownloadOperation(this, FileType.MediaDocument, getRemoteDownloadUrl());
                    DownloadCoordinator downloadCoordinator = new DownloadCoordinator(context);
                    downloadCoordinator.begin();
                }
                intent.setDataAndType(data, type);
                // NO_HISTORY keeps the viewer activity off the back stack once the user leaves it.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_ACTIVITY_NO_HISTORY);
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(ScoopApp.context, "No Application found to open this file",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean isLastPicture(String scoopId) {
        if (getScoopFieldId() != null) {
            ScoopFieldEntity scoopFieldEntity = ScoopFieldEntity.scoopFieldById(getScoopFieldId());
            if (scoopFieldEntity.getFormField() != null) {
                if (scoopFieldEntity.getFormField().getIsMandatory() && scoopFieldEntity.getFormField().getFieldType().equals("picture")) {
                    List<MediaFile> mediaFileList = MediaFile.mediaFilesByScoopFieldId(this.getScoopFieldId());
                    if (mediaFileList.size() <= 1) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    @Override
    public boolean mediaDownloaded(Context context) {
        // Checks only the primary file chosen by mediaType (image, video or document), not the
        // thumbnail.
        String path = context.getExternalFilesDir(null) + "/" + filePath();
        File file = new File(path);
        return file.exists();
    }

    /**
     * Builds the File for the primary media without checking that it exists.
     */
    public File file(Context context) {
        String path = context.getExternalFilesDir(null) + "/" + filePath();
        return new File(path);
    }

    /**
     * The thumbnail lives in the same directory as the primary file, under thumbFileName.
     */
    public File thumbFile(Context context) {
        String path = context.getExternalFilesDir(null) + "/" + fileStoreDirectory() + "/" + getThumbFileName();
        return new File(path);
    }



    @Override
    public String toString() {
        return "MediaFile{" +
                "id=" + id +
                ", uuid='" + uuid + '\'' +
                ", scoopId='" + scoopId + '\'' +
                ", scoopFieldId='" + scoopFieldId + '\'' +
                ", createdByUserId='" + createdByUserId + '\'' +
                ", updatedByUserId='" + updatedByUserId + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", updatedAt='" + updatedAt + '\'' +
                ", mediaType='" + mediaType + '\'' +
                ", mediaOrder=" + mediaOrder +
                ", caption='" + caption + '\'' +
                ", thumbFileName='" + thumbFileName + '\'' +
                ", imageFileName='" + imageFileName + '\'' +
                ", videoFileName='" + videoFileName + '\'' +
                ", documentFileName='" + documentFileName + '\'' +
                ", remoteUrl='" + remoteUrl + '\'' +
                '}';
    }
}
