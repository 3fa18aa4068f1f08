/*
 * Declares what every media item exposes so general code can handle them alike: ids, caption,
 * media type, file names and external URLs, plus the backing BaseModel, its FileStore and
 * directory, icons, a file path, a download check, opening from a view (optionally with a
 * notification id) and a per-user delete check.
 */
package com.zaldetec.scoop.models;

import android.content.Context;

import com.joanzapata.android.iconify.IconDrawable;
import com.zaldetec.scoop.network.FileStore;
import com.zaldetec.scoop.network.FileType;

/**
 * Defines a media object interface implemented in order for general functions
 * to be performed. Include base SQLite model (is an Entity) too.
 */
public interface MediaFileObject {

    // Getters and setters
    Long getId();
    String getUuid();
    String getCreatedByUserId();
    String getCreatedAt();
    String getScoopId();
    String getScoopFieldId();
    String getCaption();
    String getMediaType();
    void setCaption(String caption);
    void setUpdatedAt(String date);

    String getVideoFileName();
    String getVideoExternalUrl();
    String getVideoExternalThumbUrl();
    String getImageFileName();
    String getDocumentFileName();
    String getThumbFileName();
    void setDocumentFileName(String fileName);
    String getRemoteDownloadUrl();

    /**
     * Returns the stored record as a BaseModel, so shared code can reach the entity without
     * knowing the concrete media class.
     */
    BaseModel getEntity();
    FileStore getFileStore();
    String getFAIcon();
    IconDrawable getFAIconDrawable(Context context);
    boolean isGlobal();
    String fileNameForType(FileType fileType);
    String fileStoreDirectory();
    String getEntityName();

    String filePath();
    boolean mediaDownloaded(Context context);
    void open(Context context, int index, String fromView);
    void open(Context context, int index, String fromView, String notificationId);
    boolean canDelete(String userId);

    // Entity specific methods
    boolean isLastPicture(String fileName);
}
