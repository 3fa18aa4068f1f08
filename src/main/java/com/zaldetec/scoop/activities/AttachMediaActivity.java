/*
 * Lets a screen attach camera photos, gallery photos, videos and documents to a scoop or one of
 * its fields, and stores each one as a media-file database row plus files on external storage.
 * addMediaFile shows the action list from getActions, and onActionClicked maps the tapped index to
 * an attach method. That method asks for permissions through runWithPermissions and starts a
 * camera, picker or chooser under a RequestCodes value. onActivityResult routes each result by
 * that code to processAndSaveImage, saveVideo or saveFile; each of these first calls
 * insertMediaFile to create the row and its change event, then writes files into that row's
 * file-store directory. Location updates start in onCreate, stop in onPause and restart in
 * onResume, so camera photos can carry the latest fix when the field demands geotagged pictures.
 */
package com.zaldetec.scoop.activities;

import android.Manifest;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import com.google.android.gms.location.LocationServices;
import com.joanzapata.android.iconify.Iconify;
import com.zaldetec.scoop.R;
import com.zaldetec.scoop.ScoopApp;
import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.extensions.ExceptionExtensionsKt;
import com.zaldetec.scoop.infrastructure.mediafiles.LocalMediaFileDataSource;
import com.zaldetec.scoop.models.DaoSession;
import com.zaldetec.scoop.models.GlobalMediaFile;
import com.zaldetec.scoop.models.MediaFile;
import com.zaldetec.scoop.models.MediaFileDao;
import com.zaldetec.scoop.models.MediaFileObject;
import com.zaldetec.scoop.models.Scoop;
import com.zaldetec.scoop.models.ScoopFieldEntity;
import com.zaldetec.scoop.network.FileType;
import com.zaldetec.scoop.util.ChangeEventHelper;
import com.zaldetec.scoop.util.Constants;
import com.zaldetec.scoop.util.DataUtil;
import com.zaldetec.scoop.util.DialogListAction;
import com.zaldetec.scoop.util.FileHelper;
import com.zaldetec.scoop.util.GPS;
import com.zaldetec.scoop.util.MediaHelper;
import com.zaldetec.scoop.util.Preferences;
import com.zaldetec.scoop.video.VideoViewerActivity;

import dagger.android.AndroidInjection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import kotlin.io.FilesKt;

import org.greenrobot.greendao.DaoException;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Subclasses supply the scoop and field ids through the two abstract getters; every row, directory
 * and change event made here is keyed by them.
 */
public abstract class AttachMediaActivity extends BaseActivity {

    /**
     * Filled by AndroidInjection.inject in onCreate; processAndSaveImage calls notifyChange on it
     * after an image is stored.
     */
    @Inject
    LocalMediaFileDataSource localMediaFileDataSource;

    /**
     * May return null, in which case getMaxMediaOrder returns 0 and the change-event payload
     * carries no scoop_id.
     */
    protected abstract String getScoopId();

    /**
     * When this is null or names no stored field, getActions offers all five actions and onResume
     * leaves geotagging off.
     */
    protected abstract String getScoopFieldId();
    /**
     * Path of the file handed to the camera; after a successful TAKE_PHOTO save it is deleted,
     * because the image has already been re-encoded into the file store.
     */
    private String path;
    /**
     * Content URI given to the camera as EXTRA_OUTPUT; a TAKE_PHOTO result is processed only while
     * this is non-null.
     */
    private Uri mediaUri = null;
    /**
     * When false, attachCameraImage adds the quick-capture extra to the capture intent.
     */
    public Boolean showPreview = true;
    /**
     * Reloaded in onResume so that changes to the field's form settings are picked up each time
     * the screen returns.
     */
    private ScoopFieldEntity scoopField;

    private String[] requiredPermissions;

    private ArrayList<String> permissions = new ArrayList<>();
    /**
     * Set from the field's form in onResume and overwritten by the argument to attachCameraImage
     * and attachGalleryImage; processAndSaveImage reads it to decide whether a photo without
     * coordinates is rejected.
     */
    private boolean requiresGeoTagging = false;
    /**
     * These four EXIF strings are reset to null for each image, then filled from the live fix for
     * a camera photo or from the source EXIF for a gallery photo, and finally written into the
     * saved JPEG.
     */
    private String mLattitudeStr;
    private String mLattitudeRefStr;
    private String mLongitudeRefStr;
    private String mLongitudeStr;
    private Date mTimeStamp;
    /**
     * Set in onPause so that onResume restarts location updates only after they were actually
     * stopped.
     */
    private boolean locationUpdatesPaused = false;
    /**
     * getMaxMediaOrder and insertMediaFile each declare a local session that shadows this field.
     */
    DaoSession session = DBHelper.getInstance().getSession();

    /**
     * The fieldType string is passed unchanged to onActionClicked, which reads the tapped index
     * against that type.
     */
    protected void addMediaFile(String fieldType) {

        showCustomActionsDialog(R.string.add_media, getActions(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The index i is the item's position in the list built by getActions, so the two
                // methods must keep the same order.
                onActionClicked(i, fieldType);
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate and before anything reads localMediaFileDataSource.
        AndroidInjection.inject(this);

        // The client, callback, request and settings request are all built before
        // startLocationUpdates can be called just below.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mSettingsClient = LocationServices.getSettingsClient(this);
        createLocationCallback();
        createLocationRequest();
        buildLocationSettingsRequest();

        // A granted permission starts updates at once; -1 requests nothing here; any other value
        // asks for the permission.
        int response = checkLocationPermissions();
        if (response == PackageManager.PERMISSION_GRANTED) {
            startLocationUpdates(this);
        } else if (response != -1) {
            requestLocationPermissions();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Updates restart only when onPause stopped them, the permission is granted and location
        // is on; otherwise the flag is still cleared and no fix arrives until they are started
        // elsewhere.
        if (locationUpdatesPaused) {
            locationUpdatesPaused = false;
            if (checkLocationPermissions() == PackageManager.PERMISSION_GRANTED && isLocationEnabled(this)) {
                startLocationUpdates(this);
            }
        }

        // Reset first, so a missing field id, or a field that no longer exists (the early return
        // below), leaves geotagging off.
        requiresGeoTagging = false;
        if (getScoopFieldId() != null) {
            scoopField = ScoopFieldEntity.scoopFieldById(getScoopFieldId());
            if (scoopField == null) return;
            requiresGeoTagging = scoopField.getFormField().getRequireGeoTaggedPictures();
        }
    }

    /**
     * Adds nothing to the base class.
     */
    @Override
    public void onStart() {
        super.onStart();

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Updates are started in onCreate and after location settings result 1, and after a
        // pause they are started again in onResume when permission is granted and location is on.
        stopLocationUpdates();
        // Read by onResume to decide whether updates need restarting.
        locationUpdatesPaused = true;
    }


    /**
     * Stores the flag for processAndSaveImage, then, when geotagging is required, refuses to open
     * the camera while location is off or while the permission check returns -1, showing a dialog
     * in each case.
     */
    public void attachCameraImage(boolean requiresGeoTagging) {
        this.requiresGeoTagging = requiresGeoTagging;

        if (requiresGeoTagging && !isLocationEnabled(ScoopApp.context)) {
            showLocationServiceOffAlert();
            return;
        }

        if (requiresGeoTagging && checkLocationPermissions() == -1) {
            showLocationServicePermissionAlert();
            return;
        }

        // The first callback launches the capture; the second only shows a long toast with the
        // never-ask message.
        runWithPermissions(
                () -> {
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                    if (!showPreview) {
                        takePictureIntent.putExtra(/* MediaStore.EXTRA_QUICK_CAPTURE, not in the public SDK */ "android.intent.extra.quickCapture", true);
                    }


                    // start the image capture Intent
                    File outputMediaFile = MediaHelper.getOutputMediaFile(1);
                    // With no output file the camera is not started, and mediaUri and path keep
                    // whatever the previous capture set.
                    if (outputMediaFile == null) {
                        Timber.e(new IllegalStateException("output media file not created"));
                        return;
                    }

                    // For an application package p the authority is "p.fileprovider".
                    mediaUri = FileProvider.getUriForFile(ScoopApp.context,
                            getApplicationContext().getPackageName() + ".fileprovider",
                            outputMediaFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mediaUri);
                    // Kept so the TAKE_PHOTO result branch can delete this full-size file once it
                    // has been saved into the file store.
                    path = outputMediaFile.getPath();

                    // Lets the camera app read the URI; the camera writes its output to
                    // EXTRA_OUTPUT rather than returning it in the result intent.
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivityForResult(takePictureIntent, RequestCodes.TAKE_PHOTO);
                },
                () -> {
                    Toast.makeText(AttachMediaActivity.this, R.string.media_permission_never_ask, Toast.LENGTH_LONG).show();
                }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, this);
    }

    /**
     * Also needs RECORD_AUDIO; MediaHelper starts the recorder, and its TAKE_VIDEO result is
     * expected to carry a "videoFilePath" extra.
     */
    public void attachCameraVideo() {

        runWithPermissions(
                () ->  MediaHelper.launchVideoCamera(AttachMediaActivity.this, RequestCodes.TAKE_VIDEO),
                () -> Toast.makeText(AttachMediaActivity.this, R.string.media_permission_never_ask, Toast.LENGTH_LONG).show(),
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                this);


    }

    /**
     * EXTRA_ALLOW_MULTIPLE lets the picker return several images as ClipData, which the
     * PHOTO_FROM_GALLERY branch loops over.
     */
    public void attachGalleryImage(boolean requiresGeoTagging) {
        this.requiresGeoTagging = requiresGeoTagging;

        runWithPermissions(
                () -> {
                    // photo from gallery
                    Intent pickIntent = new Intent();
                    pickIntent.setType("image/*");
                    pickIntent.setAction(Intent.ACTION_GET_CONTENT);
                    pickIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    pickIntent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);

                    Intent chooserIntent = Intent.createChooser(pickIntent, getResources().getString(R.string.select_a_new_picture));
                    startActivityForResult(chooserIntent, RequestCodes.PHOTO_FROM_GALLERY);
                }, () -> {
                    Toast.makeText(AttachMediaActivity.this, R.string.media_permission_never_ask, Toast.LENGTH_LONG).show();
                }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, this);
    }

    /**
     * ACTION_PICK returns one video in getData; its size is checked in onActivityResult before it
     * is copied.
     */
    public void attachGalleryVideo() {
        runWithPermissions(
                () -> {
                    Intent pickIntent = new Intent();
                    pickIntent.setType("video/*");
                    pickIntent.setAction(Intent.ACTION_PICK);
                    pickIntent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);

                    Intent chooserIntent = Intent.createChooser(pickIntent, getString(R.string.select_a_new_video));
                    startActivityForResult(chooserIntent, RequestCodes.VIDEO_FROM_GALLERY);
                },
                () -> Toast.makeText(AttachMediaActivity.this, R.string.media_permission_never_ask, Toast.LENGTH_LONG).show(),
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                AttachMediaActivity.this);
    }

    /**
     * Any openable type is allowed here; whether the file is accepted is decided after selection
     * by MediaHelper.docType from its MIME type and extension.
     */
    public void attachFile() {
        runWithPermissions(
                () -> {
                    Intent getContentIntent = new Intent();
                    getContentIntent.setType("*/*");
                    getContentIntent.addCategory(Intent.CATEGORY_OPENABLE);
                    getContentIntent.setAction(Intent.ACTION_GET_CONTENT);
                    getContentIntent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
                    Intent intent = Intent.createChooser(getContentIntent, getString(R.string.select_file_from_storage));
                    startActivityForResult(intent, RequestCodes.FILE_FROM_STORAGE);
                }, () -> {
                    Toast.makeText(AttachMediaActivity.this, R.string.media_permission_never_ask, Toast.LENGTH_LONG).show();
                }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, this);
    }

    /**
     * The list position of each action is the index that onActionClicked switches on. A "picture"
     * field gives camera 0 and gallery 1, "video" gives record 0 and gallery 1, "document" gives
     * file 0, and any other type gives all five in order 0 to 4.
     */
    protected List<DialogListAction> getActions() {

        List<DialogListAction> actions = new ArrayList<>();
        // Stays empty when there is no field id or no stored field, which selects the five-item
        // default branch.
        String fieldType = "";
        if (getScoopFieldId() != null && !getScoopFieldId().isEmpty()) {
            ScoopFieldEntity scoopFieldEntity = ScoopFieldEntity.scoopFieldById(getScoopFieldId());
            if(scoopFieldEntity != null) {
                fieldType = scoopFieldEntity.getFormField().getFieldType();
            }
        }

        final String type = fieldType;
        switch (type) {
            case "picture":
                actions.add(new DialogListAction(getString(R.string.take_a_picture), Iconify.IconValue.fa_camera_retro.formattedName()));
                actions.add(new DialogListAction(getString(R.string.choose_photo_from_gallery), Iconify.IconValue.fa_file_picture_o.formattedName()));
                break;
            case "video":
                actions.add(new DialogListAction(getString(R.string.record_a_video), "scoop-reserved-video-camera"));
                actions.add(new DialogListAction(getString(R.string.choose_video_from_gallery), Iconify.IconValue.fa_file_video_o.formattedName()));
                break;
            case "document":
                actions.add(new DialogListAction(getString(R.string.select_file_from_storage), Iconify.IconValue.fa_file_pdf_o.formattedName()));
                break;
            default:
                actions.add(new DialogListAction(getString(R.string.take_a_picture), Iconify.IconValue.fa_camera_retro.formattedName()));
                actions.add(new DialogListAction(getString(R.string.choose_photo_from_gallery), Iconify.IconValue.fa_file_picture_o.formattedName()));
                actions.add(new DialogListAction(getString(R.string.record_a_video), "scoop-reserved-video-camera"));
                actions.add(new DialogListAction(getString(R.string.choose_video_from_gallery), Iconify.IconValue.fa_file_video_o.formattedName()));
                actions.add(new DialogListAction(getString(R.string.select_file_from_storage), Iconify.IconValue.fa_file_pdf_o.formattedName()));
                break;
        }

        return actions;
    }

    /**
     * Takes the media order of the scoop's row with the latest CreatedAt (descending order, limit
     * 1). It returns 0 for a null scoop id, when the scoop has no media, or when greenDAO throws
     * DaoException, which is swallowed.
     */
    protected int getMaxMediaOrder(String scoopId) {
        if (scoopId == null) {
            return 0;
        }
        DaoSession session = DBHelper.getDaoSession();
        int maxOrder = 0;
        try {
            MediaFile latestMediaFile = session.getMediaFileDao().queryBuilder().where(MediaFileDao.Properties.ScoopId.eq(scoopId)).orderDesc(MediaFileDao.Properties.CreatedAt).limit(1).unique();
            if (latestMediaFile != null) {
                maxOrder = latestMediaFile.getMediaOrder();
            }
        } catch (DaoException ex) {

        }
        return maxOrder;
    }

    /**
     * Creates and inserts a row for the given media type and records an INSERT change event for
     * it. Files are written afterwards by the caller into the row's file-store directory.
     */
    protected MediaFileObject insertMediaFile(MediaHelper.MediaType type) {
        // create the file object in the db. Log create changeevent. return the mediafilemodel.

        String now = DataUtil.iso8601StringFromDate(new Date());
        // For example, if the latest row has order 4 the new one gets 5; a scoop with no media
        // gets 1.
        int mediaOrder = getMaxMediaOrder(getScoopId()) + 1; // Add 1 to highest number to int
        String currentUserId = Preferences.getCurrentUserId();
        String guidStr = DataUtil.createUUIDString();
        String photo = null;
        // The photo name is set only for IMAGE and the video name only for VIDEO, so document rows
        // get neither and rely on setDocumentFileName in saveFile.
        if (type.IMAGE.equals(type)) {
            photo = type.getFileName();
        }

        String video = null;
        if (type.VIDEO.equals(type)) {
            video = type.getFileName();
        }
        Scoop s = Scoop.getScoopbyId(getScoopId());

        DaoSession session = DBHelper.getDaoSession();
        // A null field id skips the lookup, which always produces a plain MediaFile.
        ScoopFieldEntity sField = getScoopFieldId() != null ?  ScoopFieldEntity.scoopFieldById(getScoopFieldId()) : null;

        // A global media field gets a GlobalMediaFile tied to the global field value for the
        // scoop's group, and this variant is given no media order. Every other case builds a
        // MediaFile with the scoop id, field id and the order computed above.
        MediaFileObject mediaFile = (sField != null  && sField.isGlobalMediaField()) ?
                new GlobalMediaFile(null, guidStr, sField
                        .getGlobalField()
                        .getGlobalFieldValue(s.getGroupId(), true).getUuid(),
                        currentUserId, currentUserId, now, now,
                        type.getType(), type.getCaption(), type.getThumbName(),
                        photo,
                        video,
                        null,
                        null, null, null) :
                new MediaFile(null, guidStr, getScoopId(), getScoopFieldId(), currentUserId, currentUserId, now, now,
                        type.getType(), mediaOrder, type.getCaption(), null, type.getThumbName(),
                        photo,
                        video,
                        null,
                        null);

        // The entity is inserted before the change event is created, so the event refers to a
        // stored row.
        session.insert(mediaFile.getEntity());

        JSONObject obj = new JSONObject();
        try {
            {
                // scoop_id is added only when known; a JSONException is only printed and the event
                // is still saved with whatever the object holds.
                if (getScoopId() != null)
                    obj.put("scoop_id", getScoopId());
            }
        } catch (JSONException e) {
            System.out.println("logcat mergeChangeEvents " + e);
        }

        ChangeEventHelper.createAndSaveChangeEvent(mediaFile.getEntity(), ChangeEventHelper.ChangeType.INSERT, obj, null, getScoopId());

        return mediaFile;
    }

    /**
     * Index meanings follow getActions for the given fieldType. Case 0 covers the single or first
     * action of every list, for example attachFile for "document". Cases 2 to 4 are reachable only
     * from the five-item default list.
     */
    protected void onActionClicked(int i, String fieldType) {

        switch (i) {
            case 0:
                if (fieldType.equals("picture")) {
                    attachCameraImage(requiresGeoTagging);
                } else if (fieldType.equals("video")) {
                    attachCameraVideo();
                } else if (fieldType.equals("document")) {
                    attachFile();
                } else {
                    attachCameraImage(requiresGeoTagging); //todo: fix the logic
                }
                break;
            case 1:
                // A "picture" field does not match "image" and so reaches the else branch, which
                // also opens the gallery image picker.
                if (fieldType.equals("image")) {
                    attachGalleryImage(requiresGeoTagging);
                } else if (fieldType.equals("video")) {
                    attachGalleryVideo();
                } else {
                    attachGalleryImage(requiresGeoTagging);     //todo: fix the logic
                }
                break;
            case 2:
                attachCameraVideo();
                break;
            case 3:
                attachGalleryVideo();
                break;
            case 4:
                attachFile();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // A recorded video with a non-empty path and a non-zero length is shown in
            // VideoViewerActivity with deleteVideo true. Its answer returns as
            // VIDEO_VIEWER_CONFIRMATION; an empty path or empty file is dropped silently.
            case RequestCodes.TAKE_VIDEO:
                if (resultCode == RESULT_OK) {
                    String videoFilePath = data.getStringExtra("videoFilePath");
                    if (!TextUtils.isEmpty(videoFilePath)) {
                        File file = new File(videoFilePath);
                        if(file.length() > 0) {
                            Intent intent = new Intent(AttachMediaActivity.this, VideoViewerActivity.class);
                            intent.putExtra("videoFilePath", videoFilePath);
                            intent.putExtra("deleteVideo", true);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivityForResult(intent, RequestCodes.VIDEO_VIEWER_CONFIRMATION);
                        }
                    }

                } else if (resultCode == RESULT_CANCELED) {
                    Toast.makeText(this, getResources().getString(R.string.video_not_recorded), Toast.LENGTH_LONG).show();
                }
                break;
            case RequestCodes.VIDEO_VIEWER_CONFIRMATION:
                // Only the custom KEY_MEDIA_ADDED result saves; keepOriginal false moves the
                // recorded file into the file store instead of copying it.
                if (resultCode == Constants.KEY_MEDIA_ADDED) {
                    saveVideo(data.getStringExtra("videoFilePath"), false);
                }
                break;
            case RequestCodes.VIDEO_FROM_GALLERY:

                if (resultCode == RESULT_OK && data != null) {

                    Uri videoUri = data.getData();
                    try {
                        // The limit is 35 * 1024 * 1024 = 36,700,160 bytes; a larger file is
                        // refused, while one of exactly that size passes because compare must
                        // return greater than zero.
                        if (Long.compare(MediaHelper.getFileSize(videoUri), 35 * 1024 * 1024) > 0) {
                            Toast.makeText(this, getResources().getString(R.string.video_not_saved), Toast.LENGTH_LONG).show();
                            return;
                        }
                    } catch (SecurityException e) {
                        Timber.e(e);
                        Toast.makeText(this, R.string.no_permission_to_file, Toast.LENGTH_LONG).show();
                        return;
                    }

                    // keepOriginal true copies the file, leaving the user's gallery video in
                    // place.
                    saveVideo(MediaHelper.getPath(videoUri), true);
                }
                break;
            // Answer to the location-settings resolution request; updates start only when the user
            // accepted the change.
            case REQUEST_CHECK_SETTINGS:
                // result of the location settings resolution request
                switch (resultCode) {
                    case RESULT_OK:
                        Log.i("Scoop", "User agreed to make required location settings changes.");
                        startLocationUpdates(this);
                        break;
                    case RESULT_CANCELED:
                        Log.i("Scoop", "User chose not to make required location settings changes.");
                        break;
                }
                break;
            case RequestCodes.TAKE_PHOTO:

                // Trace: a successful save deletes the camera's file at path and offers another
                // shot with the same geotag flag. Any false result, including a rejection for
                // missing GPS, which has already shown its own dialog, logs an error and shows the
                // picture-not-saved toast.
                if (resultCode == RESULT_OK && mediaUri != null) {
                    if (processAndSaveImage(mediaUri, RequestCodes.TAKE_PHOTO)) {
                        // Only delete the file if the media file save was successful
                        File file = new File(path);
                        if (file.exists()) {
                            file.delete();
                        }
                        showCustomDialog(dialogBuilder -> dialogBuilder.setTitle(R.string.take_more_pictures)
                                .setMessage(R.string.take_more_picture)
                                .setPositiveButton("Yes", (dialogInterface, i) -> attachCameraImage(requiresGeoTagging))
                                .setNegativeButton(R.string.no, null));
                    } else {
                        Timber.e(new IllegalStateException(), "Saving photo from camera error (no succes)");
                        Toast.makeText(this, getResources().getString(R.string.picture_not_saved), Toast.LENGTH_LONG).show();
                    }

                }
                break;
            case RequestCodes.PHOTO_FROM_GALLERY:
                if (resultCode == RESULT_OK && data != null) {

                        // Each image in a multiple selection is saved without the size check and
                        // with its result ignored, so one failing image does not stop the rest.
                        if(data.getClipData() != null) {
                            //Multiple selections
                            ClipData clipData = data.getClipData();
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                Uri imagePath = clipData.getItemAt(i).getUri();
                                if(imagePath != null) {
                                    processAndSaveImage(imagePath, RequestCodes.PHOTO_FROM_GALLERY);
                                }
                            }
                        } else {
                            if(data.getData() != null) {
                                //Single selection
                                Uri imagePath = data.getData();

                                try {
                                    // The single selection gets the same 36,700,160-byte limit as
                                    // gallery videos, with its own large-file message.
                                    if(Long.compare(MediaHelper.getFileSize(imagePath), 35 * 1024 * 1024) > 0) {
                                        Toast.makeText(this, getResources().getString(R.string.picture_not_saved_large_file), Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                } catch (SecurityException e) {
                                    Timber.e(e);
                                    Toast.makeText(this, R.string.no_permission_to_file, Toast.LENGTH_LONG).show();
                                    return;
                                }

                                processAndSaveImage(imagePath, RequestCodes.PHOTO_FROM_GALLERY);
                            }
                        }

                }
                break;
            case RequestCodes.FILE_FROM_STORAGE:
                // The MIME type comes from the resolver and the display name from a query on the
                // URI; both feed MediaHelper.docType.
                if (resultCode == RESULT_OK && data != null) {
                    Uri uri = data.getData();
                    String mime = getContentResolver().getType(uri);

                    Cursor returnCursor;
                    try {
                        returnCursor = getContentResolver().query(uri, null, null, null, null);
                    } catch (SecurityException e) {
                        Timber.e(e);
                        Toast.makeText(this, R.string.no_permission_to_file, Toast.LENGTH_LONG).show();
                        return;
                    }
                    int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);

                    // Only the first row is read; the display-name column is taken from that row.
                    returnCursor.moveToFirst();

                    String name = returnCursor.getString(nameIndex);
                    returnCursor.close();

                    if (name == null) {
                        Timber.e(new IllegalStateException("Cant find file in attach media"), "Null file name for Uri: " + uri.toString());
                    }

                    // For a display name "report.pdf" the extension is "pdf"; a null name yields
                    // "" so docType still runs.
                    String ext = name == null ? "" : FilesKt.getExtension(new File(name));

                    MediaHelper.MediaType type = MediaHelper.docType(mime, ext);

                    if (type == null) {
                        Toast.makeText(this, getResources().getString(R.string.invalid_file_type), Toast.LENGTH_LONG).show();
                        return;
                    }

                    // The display name becomes both the document file name and the caption.
                    saveFile(type, name, uri);

                }

            // The FILE_FROM_STORAGE branch ends without break and falls through here, where
            // default only breaks.
            default:
                break;
        }
    }

    /**
     * Returns true only when the image was decoded, a row was inserted and the files written; EXIF
     * problems after that still return true. Each read opens a new descriptor, because each
     * decoder consumes its stream, and try-with-resources closes every one.
     */
    private boolean processAndSaveImage(Uri imagePath, int requestCode) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the dimensions, which calculateInSampleSize needs before the
        // real decode.
        options.inJustDecodeBounds = true;

        Bitmap bitmap = null;

        int orientation;
        try {
            try (ParcelFileDescriptor pfd = this.getContentResolver().openFileDescriptor(imagePath, "r")) {
                orientation = DataUtil.getImageOrientation(pfd);
            }
            try (ParcelFileDescriptor pfd = this.getContentResolver().openFileDescriptor(imagePath, "r")) {
                BitmapFactory.decodeFileDescriptor(pfd.getFileDescriptor(), null, options);
            }
        } catch (IOException e) {
            Timber.e(e, "Decoding bitmap error");

            if (ExceptionExtensionsKt.isNoSpaceLeftException(e)) {
                Toast.makeText(this, R.string.no_space_on_device_error, Toast.LENGTH_SHORT).show();
            }
            return false;
        }

        Matrix matrix = new Matrix();

        // The EXIF orientation in degrees, for example 90, becomes a rotation applied when the
        // bitmap is copied below, so the stored pixels are upright.
        if (orientation > 0) {
            // if we have a orientation, we should rotate the image to be displayes correct
            matrix.postRotate(orientation);
        }

        // calculateInSampleSize derives the sample size from the bounds read above and 1050 by
        // 1050; the second decode then loads the reduced bitmap.
        options.inSampleSize = DataUtil.calculateInSampleSize(options, 1050, 1050);
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;

        String exifDate = null;
        try {
            try (ParcelFileDescriptor pfd = this.getContentResolver().openFileDescriptor(imagePath, "r")) {
                bitmap = BitmapFactory.decodeFileDescriptor(pfd.getFileDescriptor(), null, options);
            }

            ExifInterface ei;
            try (ParcelFileDescriptor pfd = this.getContentResolver().openFileDescriptor(imagePath, "r")) {
                ei = new ExifInterface(pfd.getFileDescriptor());
            }
            // On Android N and later the original capture time is read; earlier versions fall back
            // to the plain DATETIME tag.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                exifDate = ei.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL);
            } else {
                exifDate = ei.getAttribute(ExifInterface.TAG_DATETIME);
            }

            String lattitude = ei.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
            String longitude = ei.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);

            // A gallery image is rejected only when both coordinates are empty, so one present
            // coordinate is enough to pass.
            if (requestCode == RequestCodes.PHOTO_FROM_GALLERY && requiresGeoTagging && DataUtil.isStringEmpty(lattitude) && DataUtil.isStringEmpty(longitude)) {
                showMissingGPSInformation();
                return false;
            }

            // Camera photos are checked against the live fix rather than EXIF, since the camera
            // file may carry no coordinates.
            if (requestCode == RequestCodes.TAKE_PHOTO && requiresGeoTagging && (mLatitude == null || mLongitude == null)) {
                // GPS information needed
                showMissingGPSInformation();
                return false;
            }

        } catch (IOException e) {
            Timber.e(e, "Decoding exif error");

            if (ExceptionExtensionsKt.isNoSpaceLeftException(e)) {
                Toast.makeText(this, R.string.no_space_on_device_error, Toast.LENGTH_SHORT).show();
            }
            e.printStackTrace();
            // A gallery image whose EXIF cannot be read counts as having no GPS when geotagging is
            // required.
            if (requestCode == RequestCodes.PHOTO_FROM_GALLERY && requiresGeoTagging) {
                showMissingGPSInformation();
                return false;
            }

        }

        // Reached even when the EXIF block above threw IOException, as long as the bitmap was
        // decoded, unless a gallery image requires geotagging. Otherwise the image is then saved
        // without the geotag checks having finished.
        if (bitmap != null) {
            // The copy applies the rotation with filtering; the rotated bitmap is the one saved as
            // both image and thumbnail.
            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

            // get the media file object
            MediaFileObject mediaFile = insertMediaFile(MediaHelper.MediaType.IMAGE);

            // The directory sits under the app's external files dir; mkdirs is a no-op when it
            // already exists.
            File fileStoreDir = new File(this.getExternalFilesDir(null) + "/" + mediaFile.fileStoreDirectory());
            fileStoreDir.mkdirs();
            saveImage(rotatedBitmap, fileStoreDir);
            saveThumbnail(rotatedBitmap, fileStoreDir);

            try {
                // Cleared first so that coordinates from a previous image cannot carry over into
                // this one.
                this.mLattitudeStr = this.mLongitudeStr = this.mLattitudeRefStr = this.mLongitudeRefStr = null;
                if (requestCode == RequestCodes.TAKE_PHOTO) {
                    // Camera photos take their coordinates from the live fix, converted by the GPS
                    // helpers into EXIF strings and hemisphere refs.
                    if (mLatitude != null && mLongitude != null) {
                        this.mLattitudeStr = GPS.convert(mLatitude);
                        this.mLongitudeStr = GPS.convert(mLongitude);
                        this.mLattitudeRefStr = GPS.latitudeRef(mLatitude);
                        this.mLongitudeRefStr = GPS.longitudeRef(mLongitude);
                    }
                } else if (requestCode == RequestCodes.PHOTO_FROM_GALLERY) {
                    // The JPEG written by saveImage is encoded from the bitmap alone and carries
                    // no EXIF, so the source's GPS tags are read again and copied across.
                    ExifInterface ei;
                    try (ParcelFileDescriptor pfd = this.getContentResolver().openFileDescriptor(imagePath, "r")) {
                        ei = new ExifInterface(pfd.getFileDescriptor());
                    }
                    this.mLattitudeStr = ei.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
                    this.mLongitudeStr = ei.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
                    this.mLattitudeRefStr = ei.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
                    this.mLongitudeRefStr = ei.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);
                }

                // Reopens the file saveImage just wrote so that its tags can be added in place.
                File file = new File(fileStoreDir, MediaHelper.MediaType.IMAGE.getFileName());
                ExifInterface exifInterface = new ExifInterface(file.getAbsolutePath());

                // The date is always written as DATETIME_ORIGINAL, even when it was read from
                // DATETIME.
                if (exifDate != null) {
                    exifInterface.setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, exifDate);
                }
                if (mLattitudeStr != null && mLongitudeStr != null) {
                    exifInterface.setAttribute(ExifInterface.TAG_GPS_LATITUDE, mLattitudeStr);
                    exifInterface.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, mLongitudeStr);
                    exifInterface.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, mLattitudeRefStr);
                    exifInterface.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, mLongitudeRefStr);
                }

                // For a camera photo this runs after the string tags, so whenever a location fix
                // exists it replaces the coordinates just written. A gallery image keeps its own if it has them.
                if (mCurrentLocation != null && (requestCode == RequestCodes.TAKE_PHOTO || mLattitudeStr == null || mLongitudeStr == null)) {
                    exifInterface.setGpsInfo(mCurrentLocation);
                }
                // Rewrites the saved file with the new tags.
                exifInterface.saveAttributes();
            } catch (IOException e) {
                Timber.e(e);
                if (ExceptionExtensionsKt.isNoSpaceLeftException(e)) {
                    Toast.makeText(this, R.string.no_space_on_device_error, Toast.LENGTH_SHORT).show();
                }
                e.printStackTrace();
            }

            // Both bitmaps are recycled only after every save is done; notifyChange then signals
            // the data source that a new media file exists.
            bitmap.recycle();
            rotatedBitmap.recycle();
            localMediaFileDataSource.notifyChange();
            return true;
        } else {
            Timber.e(new IllegalStateException(), "Bitmap was null in attaching media");
            return false;
        }
    }

    /**
     * Overwrites the target with a JPEG at the given quality. IO errors are logged, with a toast
     * when the disk is full, and not rethrown, so callers cannot tell that the write failed.
     */
    private void saveBitmap(Bitmap bitmap, File file, int quality) {
        if (file.exists()) {
            file.delete();
        }

        try {
            FileOutputStream stream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
            stream.flush();
            stream.close();
        } catch (IOException e) {
            Timber.e(e, "saving image error on attach media activity");
            if (ExceptionExtensionsKt.isNoSpaceLeftException(e)) {
                Toast.makeText(this, R.string.no_space_on_device_error, Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Writes at quality 100 under the IMAGE file name, the same name processAndSaveImage reopens
     * to add EXIF.
     */
    protected void saveImage(Bitmap bitmap, File fileDir) {
        File file = new File(fileDir, MediaHelper.MediaType.IMAGE.getFileName());
        saveBitmap(bitmap, file, 100);
    }

    /**
     * extractThumbnail center-crops and scales the bitmap to 180 by 180 before it is saved under
     * the thumbnail name.
     */
    protected void saveThumbnail(Bitmap bitmap, File fileStoreDir) {
        Bitmap thumbBitmap = ThumbnailUtils.extractThumbnail(bitmap,
                180, 180);
        File file = new File(fileStoreDir, MediaHelper.MediaType.IMAGE.getThumbName());
        saveBitmap(thumbBitmap, file, 100);
    }

    /**
     * Creates the row first, then its directory, then moves or copies the video into place, and
     * finally writes a thumbnail if one can be made.
     */
    protected void saveVideo(@NonNull String videoPath, boolean keepOriginal) {
        MediaFileObject mediaFile = insertMediaFile(MediaHelper.MediaType.VIDEO);
        FileHelper.createFileStoreDirectory(this, mediaFile.getFileStore());

        File f = new File(videoPath);
        String filename = FileHelper.fullPathForFileStore(this, mediaFile.getFileStore(), FileType.MediaVideo);
        File file = new File(filename);
        if (keepOriginal) {
            DataUtil.copyFile(f, file);
        } else {
            // Renaming moves the recorded file; its boolean result is not checked.
            f.renameTo(file);
        }


        // When no thumbnail can be made the method returns with the row and video kept but no
        // thumbnail file written.
        Bitmap thumb = ThumbnailUtils.createVideoThumbnail(filename, MediaStore.Video.Thumbnails.MICRO_KIND);
        if (thumb == null) {
            return;
        }
        // We create a thumb
        FileHelper.deleteFileIfExists(this, mediaFile.getFileStore(), FileType.MediaThumb);
        // Any old thumbnail is deleted first so that the new one is written to a fresh file.
        String filenameThumb = FileHelper.fullPathForFileStore(this, mediaFile.getFileStore(), FileType.MediaThumb);
        File thumbnail = new File(filenameThumb);

        try {
            FileOutputStream out = new FileOutputStream(thumbnail);
            thumb.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            if(ExceptionExtensionsKt.isNoSpaceLeftException(e)) {
                Toast.makeText(this, R.string.no_space_on_device_error, Toast.LENGTH_SHORT).show();
            }
            Timber.e(e, "Saving video thumb error");
            System.out.println("logcat: Error with creating file from bitmap");
        }

        // Recycled after the write whether or not compression succeeded.
        thumb.recycle();
    }

    /**
     * fileLocation is the picked file's display name; the row is updated after the copy so the
     * name and caption are stored.
     */
    protected void saveFile(MediaHelper.MediaType type, String fileLocation, Uri uri) {
        MediaFileObject mediaFile = insertMediaFile(type);
        mediaFile.setDocumentFileName(fileLocation);
        mediaFile.setCaption(fileLocation);
        String filename = FileHelper.fullPathForFileStore(this, mediaFile.getFileStore(), FileType.MediaDocument);
        File file = new File(filename);

        // The directory must exist before copyFileStream writes the file inside it.
        File fileStoreDir = new File(this.getExternalFilesDir(null) + "/" + mediaFile.fileStoreDirectory());
        fileStoreDir.mkdirs();


        try {
            // Any exception, from the copy or the update, is caught below, leaving the inserted
            // row with its original values.
            FileHelper.copyFileStream(file, uri, this);

            DBHelper.getDaoSession().update(mediaFile);
        } catch (Exception e) {
            Timber.e(e, "Saving file error");
            e.printStackTrace();
            if (ExceptionExtensionsKt.isNoSpaceLeftException(e)) {
                Toast.makeText(this, R.string.no_space_on_device_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The allow button requests location permission; close just dismisses the dialog.
     */
    private void showLocationServicePermissionAlert() {
        showCustomDialog(dialogBuilder -> {

            dialogBuilder
                    .setTitle(R.string.required_location_service_alert_title)
                    .setMessage(R.string.required_location_service_alert_body)
                    .setPositiveButton(R.string.required_location_service_alert_allow, (dialogInterface, i) -> {
                        requestLocationPermissions();
                    }).setNegativeButton(R.string.close, null);

        });
    }

    /**
     * The settings screen pauses this activity, so on return onResume restarts updates once
     * location is on.
     */
    private void showLocationServiceOffAlert() {
        showCustomDialog(dialogBuilder -> {
            dialogBuilder
                    .setTitle(R.string.required_location_service_alert_title_off)
                    .setMessage(R.string.required_location_service_alert_body_off)
                    .setPositiveButton(R.string.required_location_service_alert_turnon, (dialogInterface, i) -> {
                        // Open the location source settings screen
                        Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, RequestCodes.LOCATION_SETTINGS);
                    }).setNegativeButton(R.string.close, null);
        });
    }

    /**
     * Shown whenever a geotag requirement rejects an image; it offers only a close button.
     */
    private void showMissingGPSInformation() {
        showCustomDialog(dialogBuilder -> {
            dialogBuilder
                    .setTitle(R.string.required_location_service_alert_title_missing_gps)
                    .setMessage(R.string.required_location_service_alert_body_missing_GPS)
                    .setNegativeButton(R.string.close, null);
        });
    }

    /**
     * Each code is distinct so onActivityResult can tell which launch a result belongs to;
     * REQUEST_CHECK_SETTINGS is handled there alongside them.
     */
    public interface RequestCodes {
        int TAKE_PHOTO = 77;
        int TAKE_VIDEO = 88;
        int VIDEO_VIEWER_CONFIRMATION = 121;
        int VIDEO_FROM_GALLERY = 110;
        int PHOTO_FROM_GALLERY = 99;
        int FILE_FROM_STORAGE = 132;
        int LOCATION_SETTINGS = 142;
    }


}
