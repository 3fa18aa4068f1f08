/*
 * Helpers for capturing and classifying media. launchVideoCamera picks a timestamped file under
 * the public Movies "Scoop" folder and passes its path to CameraActivity. getFileSize and getPath
 * read a content Uri's metadata through ScoopApp.context's content resolver. allMediaType maps
 * MIME types and extensions onto MediaType, handing non-image, non-video input to docType. The
 * group strings MediaType carries are the keys mediaFileType switches on.
 */
package com.zaldetec.scoop.util;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.widget.Toast;

import com.zaldetec.scoop.R;
import com.zaldetec.scoop.ScoopApp;
import com.zaldetec.scoop.network.FileType;
import com.zaldetec.scoop.video.CameraActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import timber.log.Timber;

public class MediaHelper {
    /**
     * Only the fully mounted state counts, so a read-only or absent volume gives false.
     */
    private boolean isExternalStorageAvailable() {
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    public static void launchVideoCamera(Activity activity, int requestId){
        // Without camera hardware the method returns after a console message, so no activity
        // starts and no result ever arrives for requestId.
        if( !DataUtil.checkCameraHardware(activity) ) {
            System.out.println("No camera found.");
            return;
        }

        // 2 selects a video file in the Movies directory
        File videoFile = getOutputMediaFile( 2 );
        // Null here means the Movies/Scoop folder could not be created, so the user gets a toast
        // instead of a camera.
        if( videoFile == null ) {
            Toast.makeText( activity, R.string.camera_create_dir_fail, Toast.LENGTH_LONG ).show( );
            return;
        }
        String videoFilePath = videoFile.getPath( );

        // Only the path travels, in the extra "videoFilePath". The file itself does not exist yet,
        // because getOutputMediaFile builds only a File object. Any result comes back to activity
        // under requestId.
        Intent intent = new Intent( activity, CameraActivity.class );
        intent.putExtra( "videoFilePath", videoFilePath );
        activity.startActivityForResult( intent, requestId );
    }

    // mediaType 1 is an image, 2 is a video
    public static File getOutputMediaFile(int mediaType) {

        File mediaStorageDir = null;
        // Any mediaType other than the image constant or 2 leaves the folder null, so the method
        // returns null before touching storage.
        if( mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE ) {
            mediaStorageDir = new File( Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES ), "Scoop" );
        } else if( mediaType == 2 ) {
            mediaStorageDir = new File( Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_MOVIES ), "Scoop" );
        }

        if( mediaStorageDir == null ) {
            return null;
        }

        // mkdirs also creates missing parents. A failed mkdirs is logged and yields null, which
        // callers must check.
        if( !mediaStorageDir.exists( ) ) {
            if( !mediaStorageDir.mkdirs( ) ) {
                Timber.w( "output media dir not created" );
                return null;
            }
        }

        // The stamp has one-second resolution in the default time zone, so two calls within the
        // same second get the same name. For example, a video at 14:05:09 becomes
        // VID_<yyyyMMdd>_140509.mp4.
        String timeStamp = new SimpleDateFormat( "yyyyMMdd_HHmmss" ).format( new Date( ) );
        File mediaFile;
        if( mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE ) {
            mediaFile = new File( mediaStorageDir.getPath( ) + File.separator + "IMG_" + timeStamp + ".jpeg" );
        } else if( mediaType == 2 ) {
            mediaFile = new File( mediaStorageDir.getPath( ) + File.separator + "VID_" + timeStamp + ".mp4" );
        } else {
            return null;
        }
        return mediaFile;
    }
    public static Long getFileSize(Uri uri) {
        // Reads OpenableColumns.SIZE from the first row. A null cursor or zero rows leaves the
        // result at 0, so 0 also stands for unknown size.
        Cursor returnCursor =
                ScoopApp.context.getContentResolver().query(uri, null, null, null, null);

        Long returnCursorSize = (long) 0;
        try {
            if (returnCursor != null && returnCursor.getCount() != 0) {
                returnCursor.moveToFirst();

                // getColumnIndexOrThrow throws IllegalArgumentException when the provider has no
                // SIZE column; the finally block still closes the cursor.
                int returnCursorFileSize = returnCursor.getColumnIndexOrThrow(OpenableColumns.SIZE);
                returnCursorSize = returnCursor.getLong(returnCursorFileSize);
            }
        } finally {
            if (returnCursor != null) {
                returnCursor.close();
            }
        }


        return returnCursorSize;
    }

    public static String getPath(Uri uri) {
        // Asks for the MediaStore DATA column, a filesystem path. The result stays at its initial
        // value when the query yields no row, and it is null if the row's column is null.
        String[] projection = {MediaStore.Images.Media.DATA};
        String path = "";
        Cursor cursor = ScoopApp.context.getContentResolver().query(uri, projection, null, null, null);

        if (cursor != null && cursor.getCount() != 0) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            path = cursor.getString(columnIndex);
        }
        if (cursor != null) {
            cursor.close();
        }

        return path;
    }

    /**
     * Each constant carries a group string (image, video or document), a default caption, a
     * default file name and a thumbnail name; document kinds have a blank thumbnail name.
     */
    public enum MediaType {
        IMAGE("image", "", "image.jpg", "thumb.png"),
        VIDEO("video", "New Video", "video.mp4", "thumb.png"),
        PDF("document", "New Doc", "doc.pdf", ""),
        DOC("document", "New Doc", "doc.doc", ""),
        DOCX("document", "New Doc", "doc.docx", ""),
        XLS("document", "New Doc", "doc.xls", ""),
        XLSX("document", "New Doc", "doc.xlsx", ""),
        PPT("document", "New Doc", "doc.ppt", ""),
        PPTX("document", "New Doc", "doc.pptx", ""),
        DWG("document", "New Doc", "doc.dwg", ""),
        TXT("document", "New Doc", "doc.txt", "");

        private String type, caption, fileName, thumbName;
        MediaType(String type, String caption, String fileName, String thumbName) {
            this.type = type;
            this.caption = caption;
            this.fileName = fileName;
            this.thumbName = thumbName;
        }

        public String getType() {
            return this.type;
        }

        public String getCaption() {
            return this.caption;
        }

        public String getFileName() {
            return this.fileName;
        }

        public String getThumbName() {
            return this.thumbName;
        }
    }

    /**
     * Image wins first, by substring and case-sensitive tests, so ("video/mp4", "png") gives
     * IMAGE. Otherwise anything mentioning video or mp4 is VIDEO, and the rest goes to docType,
     * which may return null. Null arguments throw.
     */
    public static MediaType allMediaType(String mediaType, String extension) {
        if (mediaType.contains("image") || extension.contains("jpg") || extension.contains("png") || extension.contains("jpeg")) {
            return MediaType.IMAGE;
        } else if (!mediaType.contains("video") && !extension.contains("mp4")) {
            return docType(mediaType, extension);
        } else {
            return MediaType.VIDEO;
        }
    }

    public static MediaType docType(String mediaType, String extention) {
        String newDatatype = mediaType;
        // Only an extension of exactly "dwg" overrides the MIME type, so a DWG file sent with any
        // MIME type still maps to DWG, while "DWG" in capitals does not.
        if (extention.equals("dwg")) {
            newDatatype = "application/acad";
        }
        // Exact MIME match. Any unlisted type, including image or video types, returns null, and a
        // null MIME type throws in the switch.
        switch (newDatatype) {
            case "application/pdf":
                return MediaType.PDF;
            case "application/msword":
                return MediaType.DOC;
            case "application/vnd.openxmlformats-officedocument.wordprocessingml.document":
                return MediaType.DOCX;
            case "application/vnd.ms-excel":
                return MediaType.XLS;
            case "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet":
                return MediaType.XLSX;
            case "application/vnd.ms-powerpoint":
                return MediaType.PPT;
            case "application/vnd.openxmlformats-officedocument.presentationml.presentation":
                return MediaType.PPTX;
            case "application/acad":
                return MediaType.DWG;
            case "text/plain":
                return MediaType.TXT;
            default:
                return null;
        }
    }
    /**
     * The argument is compared with MediaType group strings, not file extensions. Any other value
     * keeps the initial MediaImage, and null throws.
     */
    public static FileType mediaFileType(String extension) {
        FileType fileType = FileType.MediaImage;
        switch (extension) {
            case "image":
                fileType = FileType.MediaImage;
                break;
            case "video":
                fileType = FileType.MediaVideo;
                break;
            case "document":
                fileType = FileType.MediaDocument;
                break;
        }

        return fileType;
    }

}
