/*
 * Shared behaviour for media records: icon names, extension parsing, and the mapping from
 * mediaType to a stored file name and a FileType, all built on getters that subclasses supply.
 * filePath() joins the subclass's storage directory with the name chosen for the current media
 * type. The static mediaFilesForScoop gathers either a scoop's own and global media, or the media
 * of one field, into a single list.
 */
package com.zaldetec.scoop.models;

import com.zaldetec.scoop.network.FileType;
import com.zaldetec.scoop.util.DataUtil;
import com.zaldetec.scoop.util.Preferences;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class MediaFileAbstract implements MediaFileObject {
    /**
     * Returns Iconify markup text and mirrors the drawable choices in MediaFile.getFAIconDrawable;
     * keep the two mappings in step.
     */
    @Override
    public String getFAIcon() {
        if (getMediaType().equals("image")) {
            return "{fa-file-image-o}";
        } else if (getMediaType().equals("video")) {
            return "{fa-file-video-o}";
        } else if (getMediaType().equals("document")) {
            String fileExt = fileExtension(getDocumentFileName());
            if (fileExt.equals("doc") || fileExt.equals("docx")) {
                return "{fa-file-word-o}";
            } else if (fileExt.equals("xls") || fileExt.equals("xlsx")) {
                return "{fa-file-excel-o}";
            } else if (fileExt.equals("ppt") || fileExt.equals("pptx")) {
                return "{fa-file-powerpoint-o}";
            } else if (fileExt.equals("txt") || fileExt.equals("rtf")) {
                return "{fa-file-text-o}";
            } else if (fileExt.equals("zip") || fileExt.equals("tar") || fileExt.equals("gz")) {
                return "{fa-file-zip-o}";
            } else if (fileExt.equals("pdf")) {
                return "{fa-file-pdf-o}";
            }
        }
        return "{fa-file-o}";
    }
    /**
     * Returns the text after the last dot: "a.b.pdf" gives "pdf". A null name, a name with no dot,
     * or one whose only dot is at index 0 (".pdf") gives an empty string.
     */
    public String fileExtension(String fileName) {
        String fileExtension = "";
        if (fileName != null) {
            int dotIndex = fileName.lastIndexOf('.');
            if (dotIndex > 0) {
                fileExtension = fileName.substring(dotIndex + 1);
            }
        }
        return fileExtension;
    }
    public String fileNameForMediaType(String mediaType) {
        if (mediaType.equals("image")) {
            return getImageFileName();
        } else if (mediaType.equals("video")) {
            return getVideoFileName();
        } else if (mediaType.equals("document")) {
            return getDocumentFileName();
        }
        return null;
    }
    /**
     * Anything other than image or video, including an unknown type, is treated as a document.
     */
    public FileType primaryFileType() {

        if (getMediaType().equals("image")) {
            return FileType.MediaImage;
        } else if (getMediaType().equals("video")) {
            return FileType.MediaVideo;
        }
        return FileType.MediaDocument;
    }


    @Override
    public String filePath() {
        return fileStoreDirectory() + "/" + fileNameForMediaType(getMediaType());
    }

    /**
     * Compares the creator with the current user; a null createdByUserId throws.
     */
    public boolean canEditGlobalMedia(){
        return this.getCreatedByUserId().equals(Preferences.getCurrentUserId());
    }

    /**
     * With no field id and an existing scoop, returns the scoop's own rows (newest first) followed
     * by its global media. With a non-empty field id, returns the field's global media or its own
     * rows, depending on isGlobalMediaField. An empty field id, or a null one whose scoop is not
     * found, gives an empty list. mediaFilter is passed only to the global media queries.
     */
    public static List<MediaFileObject> mediaFilesForScoop(String scoopFieldId, String scoopId, List<String> mediaFilter) {
        List<MediaFileObject> mediaFileObjects = new LinkedList<>();
        Scoop scoop = Scoop.getScoopbyId(scoopId);

        if(scoopFieldId == null && scoop != null){
            // Collect MediaFiles
            List<MediaFile> mediaFiles = MediaFile.mediaFileByScoopId(scoopId);
            if(mediaFiles!=null){
                mediaFileObjects.addAll(mediaFiles);
            }
            // The Set is copied into a list to be appended, so the order of the global items
            // depends on the Set returned.
            java.util.Set<GlobalMediaFile> globalMediaFiles = GlobalMediaFile.globalMediaFilesByScoop(scoop,mediaFilter,null);
            mediaFileObjects.addAll( new ArrayList<>(globalMediaFiles));
        }else if(!DataUtil.isStringEmpty(scoopFieldId)){
            ScoopFieldEntity scoopFieldEntity = ScoopFieldEntity.scoopFieldById(scoopFieldId);
            if(scoopFieldEntity!=null && scoopFieldEntity.isGlobalMediaField()){
                List<GlobalMediaFile> globalMediaFiles = GlobalMediaFile.globalMediaFilesByScoopFieldId(scoopFieldId,mediaFilter,null);
                if(globalMediaFiles!=null){
                    mediaFileObjects.addAll(globalMediaFiles);
                }
            }else{
                List<MediaFile> mediaFiles = MediaFile.mediaFilesByScoopFieldId(scoopFieldId);
                if(mediaFiles!=null){
                    mediaFileObjects.addAll(mediaFiles);
                }
            }
        }
        return mediaFileObjects;
    }



}
