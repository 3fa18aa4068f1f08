/*
 * Builds and binds one field row of a sectioned form list, shaping a recycled row layout to the
 * field's kind: a signature image, a strip of media tiles, an instructional picture or video with
 * a viewed check, or a text value with phone, map and scanner shortcuts. getView reads the field
 * and its comment, task and media counts from the local database, then resets every optional
 * sub-view, because a recycled row still carries the last field's state. It then wires listeners
 * that open editor, picker, comment, media, scanner or dialer screens, passing the field's uuid
 * and editable flag as extras. The insert* helpers each return a fixed-size tile for the media
 * strip, and the add tiles write scoopFieldId and showPreview onto the shared hosting activity
 * before asking it to attach media. hasSignature, isGlobal and mediaCount are set inside getView
 * and read later by listeners, so getView must have run for a row before its listeners fire.
 */
package com.zaldetec.scoop.ui.form;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.IconTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.zaldetec.scoop.R;
import com.zaldetec.scoop.ScoopApp;
import com.zaldetec.scoop.activities.BarcodeCaptureActivity;
import com.zaldetec.scoop.activities.CommentListActivity;
import com.zaldetec.scoop.activities.DateTimePickerActivity;
import com.zaldetec.scoop.activities.FormFieldAddressActivity;
import com.zaldetec.scoop.activities.FormFieldSelectionActivity;
import com.zaldetec.scoop.activities.FormFieldSignatureActivity;
import com.zaldetec.scoop.activities.MediaActivity;
import com.zaldetec.scoop.activities.TextEditorActivity;
import com.zaldetec.scoop.adapters.ScoopFormSectionFieldAdapter;
import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.models.CommentDao;
import com.zaldetec.scoop.models.DaoSession;
import com.zaldetec.scoop.models.GlobalMediaFile;
import com.zaldetec.scoop.models.GroupEntity;
import com.zaldetec.scoop.models.InstructionViewingStatus;
import com.zaldetec.scoop.models.MediaFile;
import com.zaldetec.scoop.models.MediaFileAbstract;
import com.zaldetec.scoop.models.MediaFileDao;
import com.zaldetec.scoop.models.MediaFileObject;
import com.zaldetec.scoop.models.ScoopFieldAddress;
import com.zaldetec.scoop.models.ScoopFieldEntity;
import com.zaldetec.scoop.network.DownloadCoordinator;
import com.zaldetec.scoop.network.FileStore;
import com.zaldetec.scoop.network.FileType;
import com.zaldetec.scoop.presentation.scoop_fields.ScoopFormSectionAndFieldsActivity;
import com.zaldetec.scoop.util.ChangeEventHelper;
import com.zaldetec.scoop.util.DataUtil;
import com.zaldetec.scoop.util.FileHelper;
import com.zaldetec.scoop.util.MediaHelper;
import com.zaldetec.scoop.util.PhoneNumberFinder;
import com.zaldetec.scoop.util.Preferences;
import com.zaldetec.scoop.util.ScoopIcon;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One row of the form-field list; the adapter asks it for its row type and then for a bound view,
 * and all behaviour hangs off the single ScoopFieldEntity it wraps.
 */
public class ScoopFormFieldItem implements ScoopFormSectionAndFieldInterface {

    private ScoopFormSectionFieldAdapter adapter;
    private ScoopFormSectionAndFieldsActivity activity;
    private String groupId;
    private String stageId;
    /**
     * Source of every value, flag and id used below; it is never reassigned after construction.
     */
    private ScoopFieldEntity scoopField;
    /**
     * isEditable comes from the constructor and gates the add tiles, scanner buttons, the
     * signature editor and the editable extra; isGlobal is only filled in by getView, from the
     * form field's global flag.
     */
    private boolean isEditable, isGlobal;
    /**
     * Set on each getView of a signature field and read by the row click, so a row that already
     * shows a signature does not reopen the signature screen.
     */
    private boolean hasSignature;
    /**
     * Refreshed on every getView and shown in the media count label; it stays 0 until the first
     * bind.
     */
    long mediaCount;
    public boolean showDeleteView = true;
    /**
     * Injected helpers: the finder pulls a dialable number out of text values, and the request
     * manager loads the signature and instructional images.
     */
    private final PhoneNumberFinder phoneNumberFinder;
    private final RequestManager glide;

    /**
     * Only stores its arguments; no database or file work happens until getView.
     */
    public ScoopFormFieldItem(ScoopFieldEntity scoopField, String stageId, boolean isEditable, String groupId, ScoopFormSectionAndFieldsActivity activity, PhoneNumberFinder phoneNumberFinder, RequestManager glide) {
        super();
        this.scoopField = scoopField;
        this.stageId = stageId;
        this.isEditable = isEditable;
        this.activity = activity;
        this.groupId = groupId;
        this.phoneNumberFinder = phoneNumberFinder;
        this.glide = glide;
    }

    @Override
    public int getViewType() {
        // The adapter keys recycling on this ordinal, so every item returning the same RowType
        // must be able to rebind a scoop_field_item layout.
        return ScoopFormSectionFieldAdapter.RowType.SCOOP_FIELD_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, int position) {
        // A recycled convertView keeps whatever visibility, text, listeners and tiles the previous
        // field left on it, which is why the code below sets every optional view explicitly on
        // each call.
        View view;
        if (convertView == null) {
            view = inflater.inflate(R.layout.scoop_field_item, null);
        }
        else {
            view = convertView;
        }

        final TextView fieldValue = (TextView) view.findViewById(R.id.field_value);
        final ImageView signatureImage = view.findViewById(R.id.signature_image);
        final TextView mediaCountView = (TextView) view.findViewById(R.id.media_count);
        final TextView commentsCount = (TextView) view.findViewById(R.id.comments_count);
        final TextView tasksCount = (TextView) view.findViewById(R.id.tasks_count);
        final View barcode = view.findViewById(R.id.barcode);
        final View qrcode = view.findViewById(R.id.qrcode);
        final View address = view.findViewById(R.id.address);
        HorizontalScrollView scrollView = (HorizontalScrollView) view.findViewById(R.id.scrollview);
        LinearLayout thumbnailGallery = (LinearLayout) view.findViewById(R.id.thumbail_gallery);
        RelativeLayout instructionalField = view.findViewById(R.id.instructional_field);
        // Passed to the picture capture and gallery tiles, which hand it on to the activity's
        // attach methods.
        boolean requireGPS = scoopField.getFormField().getRequireGeoTaggedPictures();
        DaoSession daoSession = DBHelper.getInstance().getSession();

        // For a signature field the stored file decides what shows: an image when a path resolves,
        // otherwise the plain value text.
        if (scoopField.getFormField().getFieldType().equals("signature")) {
            FileStore drawable = this.scoopField;
            FileType fileType = FileType.ScoopFieldSignature;
            // A global field keeps its signature on the group's global value, so the file store
            // and the file type both switch to the group-level ones.
            if (this.scoopField.isGlobalField()) {
                drawable = this.scoopField.getGlobalField().getGlobalFieldValue(groupId, false);
                fileType = FileType.GroupGlobalFieldSignature;
            }
            String signaturePath = FileHelper.fullPathForFileStore(activity, drawable, fileType);
            // A null path from FileHelper means no signature file is known for this field.
            hasSignature = signaturePath != null;
            if (signaturePath != null) {
                Uri signatureImageUri = Uri.parse(signaturePath);
                signatureImage.setImageDrawable(null);
                // Clearing first stops a load still pending for the row's previous field from
                // landing in this recycled image view.
                this.glide.clear(signatureImage);
                this.glide.load(signaturePath).into(signatureImage);
                signatureImage.setVisibility(View.VISIBLE);
                fieldValue.setVisibility(View.GONE);
            } else {
                signatureImage.setVisibility(View.GONE);
                fieldValue.setVisibility(View.VISIBLE);
            }
        } else {
            // Non-signature rows must hide the image here, or a recycled signature row would keep
            // showing the previous picture.
            signatureImage.setVisibility(View.GONE);
            fieldValue.setVisibility(View.VISIBLE);
        }

        View phone = view.findViewById(R.id.phone);
        boolean isFieldAvailableForPhoneCall = isFieldTypeAvailableForPhoneCall();
        // The dial shortcut is offered only for text, integer and float fields, and never when the
        // field also carries a barcode or QR code scanner.
        if (!isFieldAvailableForPhoneCall || scoopField.getFormField().getBarcode() || scoopField.getFormField().getQrcode()) {
            phone.setVisibility(View.GONE);
        } else {
            setupPhoneOption(view);
        }
        // Resets the optional blocks and empties the tile strip so tiles from a recycled row are
        // not stacked under this field's tiles.
        instructionalField.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        thumbnailGallery.removeAllViews();
        address.setVisibility(View.GONE);

        // Read later by the media intents, which pass it on as is_global.
        isGlobal = scoopField.getFormField().getFieldIsGlobal();
        final String fieldType = scoopField.getFormField().getFieldType();
        List<MediaFileObject> mediaFiles = new ArrayList<>();
        // One media file is looked up for the field's uuid across the row's group and all its
        // parent groups; when none is found the instructional block stays hidden and the value
        // text is hidden too.
        if (scoopField.isInstructionalField()) { // Only taking one instructional media field per field
            fieldValue.setVisibility(View.GONE);
            List<GroupEntity> groupAndParents = GroupEntity.groupAndAllParents(groupId);
            GlobalMediaFile mediaFile = GlobalMediaFile.singleMediaFileForField(scoopField.getUuid(), groupAndParents);
            if (mediaFile != null) {
                instructionalField.setVisibility(View.VISIBLE);
                setupInstructionalFieldDisplay(view, mediaFile);
            }
        } else if (scoopField.isMediaField()) {
            // Global media files are gathered for the group and every parent group id, local ones
            // by the field's uuid; a null result from either query just leaves the list empty.
            if (scoopField.isGlobalField()) {
                ArrayList<String> groupsAndParentsIds = GroupEntity.groupAndAllParentsIds(groupId);
                List<GlobalMediaFile> globalMediaFiles = GlobalMediaFile.globalMediaFilesByScoopFieldId(scoopField.getUuid(),groupsAndParentsIds, null);
                if (globalMediaFiles != null) {
                    mediaFiles.addAll(globalMediaFiles);
                }
            } else {
                List<MediaFile> localMediaFiles = MediaFile.mediaFilesByScoopFieldId(this.scoopField.getUuid());
                if (localMediaFiles != null) {
                    mediaFiles.addAll(localMediaFiles);
                }
            }

            fieldValue.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);

            // Tile order in the strip is fixed: the add tile first, then the gallery tile, then
            // either the empty-state text or one tile per file.
            if (isEditable) {
                View cameraIcon = this.insertCameraIcon(requireGPS);
                thumbnailGallery.addView(cameraIcon);
            }

            // The gallery tile is skipped for document and media fields, whose add tile already
            // covers picking a file.
            if (!fieldType.equals("document") && !fieldType.equals("media") && isEditable) {
                View galleryIcon = this.insertGalleryIcon(requireGPS);
                thumbnailGallery.addView(galleryIcon);
            }

            // The empty-state text goes after the add tiles, so an editable empty field shows e.g.
            // camera, gallery, then a hint.
            if (mediaFiles.isEmpty()) {
                View text = this.insertInstructionText();
                thumbnailGallery.addView(text);
            }
            for (MediaFileObject mediaFile : mediaFiles) {
                // A video with an external thumbnail URL loads that URL; every other file looks
                // for a local thumbnail file first, then falls back to a drawing icon or a font
                // icon.
                if (!DataUtil.isStringEmpty(mediaFile.getVideoExternalThumbUrl()) && mediaFile.getMediaType().equals(MediaHelper.MediaType.VIDEO.getType())) {
                    String url = mediaFile.getVideoExternalThumbUrl();
                    View image = insertImageFromUrl(url);
                    thumbnailGallery.addView(image);
                } else {
                    // The thumbnail sits under the app's external files directory, in the file's
                    // store directory and under its thumb file name.
                    String mediaFilePath = ScoopApp.context.getExternalFilesDir(null) + "/" + mediaFile.fileStoreDirectory() + "/" + mediaFile.getThumbFileName();
                    File file = new File(mediaFilePath);
                    // A document never gets a photo tile even when a thumbnail file exists; it
                    // drops to the icon cases.
                    if (file.exists() && ! mediaFile.getMediaType().equals("document")) {
                        View image = insertPhoto(file);
                        thumbnailGallery.addView(image);
                    } else if (mediaFile instanceof MediaFileAbstract && ((MediaFileAbstract) mediaFile).fileExtension(mediaFile.getDocumentFileName()).equals("dwg")) {
                        View dwgView = insertDwgFileIcon();
                        thumbnailGallery.addView(dwgView);
                    } else {
                        String faIcon = mediaFile.getFAIcon();
                        View icon = insertFileIcon(faIcon);
                        thumbnailGallery.addView(icon);
                    }

                }
            }

        } else {
            // The display string for all remaining types, formatted for this field type and group;
            // null here means no value could be produced.
            final String fieldValue1 = scoopField.getFieldValue(activity, fieldType, true, groupId);
            address.setVisibility(View.GONE);
            // A global field with no value yet shows a downloading message instead of the tap
            // hint.
            if (fieldValue1 == null && scoopField.isGlobalField()) {
                fieldValue.setVisibility(View.VISIBLE);
                fieldValue.setText(R.string.global_value_still_downloading);
            } else {
                // Both null and the localized blank string count as empty and get a coloured hint
                // instead of a value.
                if (fieldValue1 == null || fieldValue1.equals(activity.getResources().getString(R.string.blank))) {
                    fieldValue.setVisibility(View.VISIBLE);
                    String htmlString;
                    // Editable geolocation fields ask to pick an address, other editable fields
                    // say tap here, and read-only ones show the read-only text.
                    if (isEditable) {
                        if (scoopField.getFormField().getFieldType().equals("geolocation")) {
                            htmlString = "<" + "font color=#dde6ef>" + activity.getResources().getString(R.string.tap_to_select_address) + "</font>";
                        } else {
                            htmlString = "<" + "font color=#dde6ef>" + activity.getResources().getString(R.string.tap_here) + "</font>";
                        }
                    } else {
                        htmlString = "<font color=#dde6ef>" + activity.getResources().getString(R.string.readonly_media_field) + "</font>";
                    }
                    fieldValue.setText(Html.fromHtml(htmlString));
                } else {
                    if (fieldType.equals("geolocation")) {
                        // For geolocation the raw value is read as a ScoopFieldAddress; the map
                        // button only appears when that address has coordinates.
                        ScoopFieldAddress scoopFieldAddress = (ScoopFieldAddress) this.scoopField.getRawValue(fieldType, groupId);
                        boolean addressHasCoordinates = scoopFieldAddress.hasCoordinates();
                        address.setVisibility(addressHasCoordinates ? View.VISIBLE : View.GONE);
                        address.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The displayed address text becomes a geo query, e.g. "10 Main
                                // St" gives geo:0,0?q=10%20Main%20St, handed to the maps app
                                // package.
                                Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(fieldValue1));
                                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                                mapIntent.setPackage("com.google.android.apps.maps");
                                activity.startActivity(mapIntent);
                            }
                        });
                    }
                    fieldValue.setText(fieldValue1 + " ");
                    final View finalView = view;
                    // The value view consumes its own clicks, so this listener forwards them to
                    // the row's click handler unless the user is selecting text.
                    fieldValue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int selectionStart = fieldValue.getSelectionStart();
                            int selectionEnd = fieldValue.getSelectionEnd();
                            // Both offsets are -1 only when there is no selection position at all;
                            // any other pair keeps the tap on the text.
                            boolean anyTextSelected = selectionStart != -1 || selectionEnd != -1;
                            if (!anyTextSelected) {
                                finalView.callOnClick();
                            }
                        }
                    });
                }
            }
        }

        // Comment rows for this field with type 0 feed the comments label, and those with type 1
        // feed the tasks label below.
        long comments = daoSession.getCommentDao().queryBuilder().where(CommentDao.Properties.ScoopFieldId.eq(scoopField.getUuid()), CommentDao.Properties.CommentType.eq(0)).count();
        // Global media fields count the list gathered above; all others count local MediaFile rows
        // by field uuid straight from the database.
        if (scoopField.isGlobalMediaField()) {
            mediaCount = mediaFiles.size();
        } else {
            mediaCount = daoSession.getMediaFileDao().queryBuilder().where(MediaFileDao.Properties.ScoopFieldId.eq(scoopField.getUuid())).count();
        }
        long tasks = daoSession.getCommentDao().queryBuilder().where(CommentDao.Properties.ScoopFieldId.eq(scoopField.getUuid()), CommentDao.Properties.CommentType.eq(1)).count();

        Resources resources = activity.getResources();
        // The long counts are cast to int for the plural lookup; a count of 0 hides the label.
        if (tasks > 0) {
            tasksCount.setText(resources.getQuantityString(R.plurals.field_tasks, (int) tasks, (int) tasks));
            tasksCount.setVisibility(View.VISIBLE);
        } else {
            tasksCount.setVisibility(View.GONE);
        }

        if (comments > 0) {
            String quantityString = resources.getQuantityString(R.plurals.field_comments, (int) comments, (int) comments);
            // A trailing comma is added only when the tasks label is visible, so the labels read
            // as a list.
            commentsCount.setText(tasksCount.getVisibility() == View.VISIBLE ? quantityString + "," : quantityString);
            commentsCount.setVisibility(View.VISIBLE);
        } else {
            commentsCount.setVisibility(View.GONE);
        }

        if (mediaCount > 0) {
            String quantityString1 = resources.getQuantityString(R.plurals.field_media_files, (int) mediaCount, (int) mediaCount);
            // The media label gets a comma when either earlier label is visible, e.g. 2 tasks, 0
            // comments, 3 files gives a comma after the media text.
            mediaCountView.setText(tasksCount.getVisibility() == View.VISIBLE || commentsCount.getVisibility() == View.VISIBLE ? quantityString1 + "," : quantityString1);
            mediaCountView.setVisibility(View.VISIBLE);

        } else {
            mediaCountView.setVisibility(View.GONE);
        }

        // The scanner button shows when the form field or its global field asks for a barcode, and
        // only on editable rows.
        boolean barcodePresent = scoopField.getFormField().getBarcode() || (scoopField.isGlobalField() && scoopField.getGlobalField().getBarcode());
        if (!barcodePresent || !isEditable) {
            barcode.setVisibility(View.GONE);
        } else {
            barcode.setVisibility(View.VISIBLE);
            barcode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openBarcodeScanner();
                }
            });
        }

        // QR codes use the same scanner screen as barcodes; only the flag that reveals the button
        // differs.
        boolean qrcodePresent = scoopField.getFormField().getQrcode() || (scoopField.isGlobalField() && scoopField.getGlobalField().getQrcode());
        if (!qrcodePresent || !isEditable) {
            qrcode.setVisibility(View.GONE);
        } else {
            qrcode.setVisibility(View.VISIBLE);
            qrcode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openBarcodeScanner();
                }
            });
        }

        // Comments and tasks open the same list screen, told apart only by the filter_by extra.
        commentsCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent commentListIntent = new Intent(activity, CommentListActivity.class);
                commentListIntent.putExtra("scoop_id", scoopField.getScoopId());
                commentListIntent.putExtra("scoop_field_id", scoopField.getUuid());
                commentListIntent.putExtra("filter_by", "comments");
                activity.startActivity(commentListIntent);
            }
        });

        // Opens the media screen for this field with its global and editable flags.
        mediaCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mediaIntent = new Intent(activity, MediaActivity.class);
                mediaIntent.putExtra("scoop_id", scoopField.getScoopId());
                mediaIntent.putExtra("scoop_field_id", scoopField.getUuid());
                mediaIntent.putExtra("is_global", isGlobal);
                mediaIntent.putExtra("is_editable", isEditable);
                activity.startActivity(mediaIntent);
            }
        });

        tasksCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent commentListIntent = new Intent(activity, CommentListActivity.class);
                commentListIntent.putExtra("scoop_id", scoopField.getScoopId());
                commentListIntent.putExtra("scoop_field_id", scoopField.getUuid());
                commentListIntent.putExtra("filter_by", "tasks");
                activity.startActivity(commentListIntent);
            }
        });

        // Row taps open the screen matching the field type; media and instructional types match no
        // branch, so tapping those rows does nothing here.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String fieldType = scoopField.getFormField().getFieldType();
                String fieldName = scoopField.fieldName();
                // Numeric and text fields share one text editor, which receives the field type to
                // tell them apart.
                if (fieldType.equals("integer") || fieldType.equals("float") || fieldType.equals("text")) {
                    Intent intent = new Intent(activity, TextEditorActivity.class);
                    intent.putExtra("scoop_field_id", scoopField.getUuid());
                    intent.putExtra("field_type", fieldType);
                    intent.putExtra("title", fieldName);
                    intent.putExtra("editable", isEditable);
                    activity.startActivity(intent);
                } else if (fieldType.equals("date") || fieldType.equals("datetime") || fieldType.equals("time")) {
                    Intent intent = new Intent(activity, DateTimePickerActivity.class);
                    intent.putExtra("scoop_field_id", scoopField.getUuid());
                    intent.putExtra("field_type", fieldType);
                    intent.putExtra("title", fieldName);
                    intent.putExtra("editable", isEditable);
                    activity.startActivity(intent);
                } else if (fieldType.equals("single_select") || fieldType.equals("multi_select")) {
                    Intent intent = new Intent(activity, FormFieldSelectionActivity.class);
                    intent.putExtra("scoop_field_id", scoopField.getUuid());
                    intent.putExtra("title", fieldName);
                    intent.putExtra("editable", isEditable);
                    intent.putExtra("group_id", groupId);
                    if (stageId != null) {
                        intent.putExtra("stage_id", stageId);
                    }
                    activity.startActivity(intent);
                } else if (fieldType.equals("yes_no")) {
                    Intent intent = new Intent(activity, FormFieldSelectionActivity.class);
                    intent.putExtra("scoop_field_id", scoopField.getUuid());
                    intent.putExtra("title", fieldName);
                    intent.putExtra("editable", isEditable);
                    intent.putExtra("group_id", groupId);
                    activity.startActivity(intent);
                } else if (fieldType.equals("signature")) {
                    if (isEditable && !hasSignature) {
                        Intent intent = new Intent(activity, FormFieldSignatureActivity.class);
                        intent.putExtra("scoop_field_id", scoopField.getUuid());
                        intent.putExtra("group_id", groupId);
                        intent.putExtra("title", fieldName);
                        activity.startActivity(intent);
                    }
                } else if (fieldType.equals("geolocation")) {
                    Intent intent = new Intent(activity, FormFieldAddressActivity.class);
                    intent.putExtra("scoop_field_id", scoopField.getUuid());
                    intent.putExtra("field_type", fieldType);
                    intent.putExtra("title", fieldName);
                    intent.putExtra("editable", isEditable);
                    activity.startActivity(intent);
                }
            }
        });
        return view;
    }

    /**
     * Uses the field's database id rather than its uuid, and starts for a result, so the scanned
     * value comes back to the hosting activity under REQUEST_CODE.
     */
    void openBarcodeScanner() {
        Intent intent = new Intent(activity, BarcodeCaptureActivity.class);
        intent.putExtra("ExtraScoopFieldId", scoopField.getId());
        intent.putExtra("AutoFocus", true);
        intent.putExtra("UseFlash", true);
        activity.startActivityForResult(intent, BarcodeCaptureActivity.REQUEST_CODE);
    }

    private void setupPhoneOption(View view) {
        View phone = view.findViewById(R.id.phone);

        // A global field reads the text of its group value when that value exists; otherwise the
        // field's own text is searched.
        String value = scoopField.isGlobalField() && scoopField.getGlobalField().getGlobalFieldValue(groupId, false) != null
                ? scoopField.getGlobalField().getGlobalFieldValue(groupId, false).getTextValue()
                : scoopField.getTextValue();
        // No number found, as null or empty, hides the phone button for this row.
        String number = phoneNumberFinder.findPhoneNumber(value);
        if (number == null || number.isEmpty()) {
            phone.setVisibility(View.GONE);
        } else {
            phone.setVisibility(View.VISIBLE);
            Context context = view.getContext();
            // ACTION_DIAL with a tel URI opens the dialer prefilled with the number and does not
            // place the call.
            phone.setOnClickListener(view1 -> {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.fromParts("tel", number, null));
                context.startActivity(intent);
            });
        }
    }

    /**
     * Decodes the whole thumbnail file into a bitmap and shows it centre-cropped at 220x220 pixels
     * inside a 250x250 pixel tile; tapping opens the media screen.
     */
    View insertPhoto(File imgFile) {
        Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
        LinearLayout linearLayout = new LinearLayout(ScoopApp.context);
        ViewGroup.LayoutParams linearLayoutParams = new ViewGroup.LayoutParams(250, 250);
        linearLayout.setLayoutParams(linearLayoutParams);
        linearLayout.setGravity(Gravity.CENTER);
        ImageView photo = new ImageView(ScoopApp.context);
        ViewGroup.LayoutParams imageParams = new ViewGroup.LayoutParams(220, 220);
        photo.setLayoutParams(imageParams);
        photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        photo.setImageBitmap(myBitmap);
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mediaIntent = new Intent(activity, MediaActivity.class);
                mediaIntent.putExtra("scoop_id", scoopField.getScoopId());
                mediaIntent.putExtra("scoop_field_id", scoopField.getUuid());
                mediaIntent.putExtra("is_global", isGlobal);
                mediaIntent.putExtra("is_editable", isEditable);
                activity.startActivity(mediaIntent);
            }
        });
        linearLayout.addView(photo);

        return linearLayout;
    }

    /**
     * Same tile size as a photo, but shows the file's font icon text at size 60 instead of an
     * image.
     */
    View insertFileIcon(String iconString) {
        LinearLayout linearLayout = new LinearLayout(ScoopApp.context);
        ViewGroup.LayoutParams linearLayoutParams = new ViewGroup.LayoutParams(250, 250);
        linearLayout.setLayoutParams(linearLayoutParams);
        linearLayout.setGravity(Gravity.CENTER);
        IconTextView icon = new IconTextView(ScoopApp.context);
        ViewGroup.LayoutParams imageParams = new ViewGroup.LayoutParams(220, 220);
        icon.setLayoutParams(imageParams);
        icon.setGravity(Gravity.CENTER);
        icon.setText(iconString);
        icon.setTextSize(60);
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mediaIntent = new Intent(activity, MediaActivity.class);
                mediaIntent.putExtra("scoop_id", scoopField.getScoopId());
                mediaIntent.putExtra("scoop_field_id", scoopField.getUuid());
                mediaIntent.putExtra("is_global", isGlobal);
                mediaIntent.putExtra("is_editable", isEditable);
                activity.startActivity(mediaIntent);
            }
        });
        linearLayout.addView(icon);
        return linearLayout;
    }

    /**
     * Shows the drawing-file drawable tinted grey with small padding, in a 200-pixel-wide tile.
     */
    View insertDwgFileIcon() {
        LinearLayout linearLayout = new LinearLayout(ScoopApp.context);
        ViewGroup.LayoutParams linearLayoutParams = new ViewGroup.LayoutParams(200, 250);
        linearLayout.setLayoutParams(linearLayoutParams);
        linearLayout.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(ScoopApp.context);
        ViewGroup.LayoutParams imageParams = new ViewGroup.LayoutParams(220, 220);
        icon.setLayoutParams(imageParams);
        int padding = activity.getResources().getDimensionPixelSize(R.dimen.spacing_sm);
        icon.setPadding(padding, padding, padding, padding);
        icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        icon.setColorFilter(Color.GRAY);
        icon.setImageResource(R.drawable.ic_dwg_file);
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mediaIntent = new Intent(activity, MediaActivity.class);
                mediaIntent.putExtra("scoop_id", scoopField.getScoopId());
                mediaIntent.putExtra("scoop_field_id", scoopField.getUuid());
                mediaIntent.putExtra("is_global", isGlobal);
                mediaIntent.putExtra("is_editable", isEditable);
                activity.startActivity(mediaIntent);
            }
        });
        linearLayout.addView(icon);
        return linearLayout;
    }

    /**
     * Builds the leading add tile; its glyph and its tap action both follow the field type.
     */
    View insertCameraIcon(final boolean requireGPS) {
        LinearLayout linearLayout = new LinearLayout(ScoopApp.context);
        ViewGroup.LayoutParams linearLayoutParams = new ViewGroup.LayoutParams(250, 250);
        linearLayout.setLayoutParams(linearLayoutParams);
        linearLayout.setGravity(Gravity.CENTER);
        IconTextView cameraIcon = new IconTextView(ScoopApp.context);
        RelativeLayout.LayoutParams cameraIconParams = new RelativeLayout.LayoutParams(220, 220);
        cameraIcon.setBackgroundColor(ContextCompat.getColor(activity, R.color.form_background));
        cameraIcon.setLayoutParams(cameraIconParams);
        // Video uses a glyph from the app's own icon font asset, which needs that typeface set
        // before the text.
        if (scoopField.getFormField().getFieldType().equals("video")) {
            cameraIcon.setTypeface(Typeface.createFromAsset(activity.getAssets(), "scoop-icon-set.ttf"));
            cameraIcon.setText(ScoopIcon.getIconString("scoop-reserved-video-camera"));
        } else if (scoopField.getFormField().getFieldType().equals("picture")) {
            cameraIcon.setText("{fa-camera-retro}");
        } else if (scoopField.getFormField().getFieldType().equals("document") || scoopField.getFormField().getFieldType().equals("media")) {
            cameraIcon.setText("{fa-plus}");
        }
        // A field type outside video, picture, document and media leaves the tile with no glyph
        // and a tap that does nothing.
        cameraIcon.setTextSize(50);
        cameraIcon.setTextColor(Color.WHITE);
        cameraIcon.setGravity(Gravity.CENTER);
        cameraIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These activity fields are shared by all rows, so the last tapped tile decides
                // which field the attach call that follows works on.
                activity.scoopFieldId = scoopField.getUuid();
                activity.showPreview = scoopField.getFormField().getShowPreview();
                if (scoopField.getFormField().getFieldType().equals("picture")) {
                    activity.attachCameraImage(requireGPS);
                } else if (scoopField.getFormField().getFieldType().equals("video")) {
                    activity.attachCameraVideo();
                } else if (scoopField.getFormField().getFieldType().equals("document")) {
                    activity.attachFile();
                } else if (scoopField.getFormField().getFieldType().equals("media")) {
                    activity.showMediaDialog(scoopField.getFormField().getFieldType());
                }
            }
        });
        linearLayout.addView(cameraIcon);
        return linearLayout;
    }


    /**
     * Builds the gallery tile that picks an existing picture or video instead of capturing one.
     */
    View insertGalleryIcon(final boolean requireGPS) {
        LinearLayout linearLayout = new LinearLayout(ScoopApp.context);
        ViewGroup.LayoutParams linearLayoutParams = new ViewGroup.LayoutParams(250, 250);
        linearLayout.setLayoutParams(linearLayoutParams);
        linearLayout.setGravity(Gravity.CENTER);
        IconTextView cameraIcon = new IconTextView(ScoopApp.context);
        RelativeLayout.LayoutParams cameraIconParams = new RelativeLayout.LayoutParams(220, 220);
        cameraIcon.setBackgroundColor(ContextCompat.getColor(activity, R.color.form_background));
        cameraIcon.setLayoutParams(cameraIconParams);
        cameraIcon.setText("{fa-picture-o}");
        cameraIcon.setTextSize(50);
        cameraIcon.setTextColor(Color.WHITE);
        cameraIcon.setGravity(Gravity.CENTER);
        cameraIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.scoopFieldId = scoopField.getUuid();
                activity.showPreview = scoopField.getFormField().getShowPreview();
                // Only picture and video fields act on a tap; getView never adds this tile for
                // document or media fields.
                if (scoopField.getFormField().getFieldType().equals("picture")) {
                    activity.attachGalleryImage(requireGPS);
                } else if (scoopField.getFormField().getFieldType().equals("video")) {
                    activity.attachGalleryVideo();
                }
            }
        });
        linearLayout.addView(cameraIcon);
        return linearLayout;
    }

    /**
     * Builds the text shown in the strip when a media field has no files yet.
     */
    View insertInstructionText() {
        LinearLayout linearLayout = new LinearLayout(ScoopApp.context);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 250);
        linearLayoutParams.setMargins(10, 10, 10, 10);
        linearLayout.setLayoutParams(linearLayoutParams);
        linearLayout.setGravity(Gravity.CENTER);
        TextView instructionText = new TextView(ScoopApp.context);
        RelativeLayout.LayoutParams mediaTextParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        instructionText.setGravity(Gravity.CENTER_VERTICAL);
        instructionText.setLayoutParams(mediaTextParams);
        instructionText.setText(R.string.no_items);
        // The form field's own editable flag decides the wording, not the row's isEditable; e.g. a
        // mandatory editable picture field says a picture is required, while a mandatory editable
        // document field keeps the no-items text.
        if (scoopField.getFormField().getIsMandatory() && scoopField.getFormField().getEditable()) {
            if (scoopField.getFormField().getFieldType().equals("picture")) {
                instructionText.setText(R.string.picture_required);
            } else if (scoopField.getFormField().getFieldType().equals("video")) {
                instructionText.setText(R.string.video_required);
            }
        } else if (scoopField.getFormField().getEditable()) {
            if (scoopField.getFormField().getFieldType().equals("picture")) {
                instructionText.setText(R.string.add_picture);
            } else if (scoopField.getFormField().getFieldType().equals("video")) {
                instructionText.setText(R.string.add_video);
            }
        } else {
            instructionText.setText(R.string.readonly_media_field);
        }
        instructionText.setTextSize(15);
        instructionText.setSingleLine();
        instructionText.setTextColor(ContextCompat.getColor(activity, R.color.light_blue));
        linearLayout.addView(instructionText);
        return linearLayout;
    }


    /**
     * Used for video files that have an external thumbnail URL; the tap opens the same media
     * screen as a local photo.
     */
    View insertImageFromUrl(String url) {
        LinearLayout linearLayout = new LinearLayout(ScoopApp.context);
        ViewGroup.LayoutParams linearLayoutParams = new ViewGroup.LayoutParams(250, 250);
        linearLayout.setLayoutParams(linearLayoutParams);
        linearLayout.setGravity(Gravity.CENTER);
        ImageView photo = new ImageView(ScoopApp.context);
        ViewGroup.LayoutParams imageParams = new ViewGroup.LayoutParams(220, 220);
        photo.setLayoutParams(imageParams);
        photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // This load goes through a request manager tied to the app context rather than the
        // injected one.
        Glide.with(ScoopApp.context)
                .asBitmap()
                .load(url)
                .into((ImageView) photo);
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mediaIntent = new Intent(activity, MediaActivity.class);
                mediaIntent.putExtra("scoop_id", scoopField.getScoopId());
                mediaIntent.putExtra("scoop_field_id", scoopField.getUuid());
                mediaIntent.putExtra("is_global", isGlobal);
                mediaIntent.putExtra("is_editable", isEditable);
                activity.startActivity(mediaIntent);
            }
        });
        linearLayout.addView(photo);

        return linearLayout;
    }

    // Instructional fields

    void saveViewingStatus(final MediaFileObject mediaFile) {
        // Writes at most one status per media file and scoop: when a status already exists,
        // nothing is inserted or logged.
        InstructionViewingStatus instructionViewingStatus = InstructionViewingStatus.viewStatusByMediaFileId(mediaFile.getUuid(), scoopField.getScoopId());
        if (instructionViewingStatus == null) {
            // The current user fills the user, creator and updater columns, and the created and
            // updated times are both now in ISO 8601.
            instructionViewingStatus = new InstructionViewingStatus(null, DataUtil.createUUIDString(), scoopField.getScoopId(), mediaFile.getUuid(), Preferences.getCurrentUserId(), "watched", Preferences.getCurrentUserId(), Preferences.getCurrentUserId(), DataUtil.iso8601StringFromDate(new Date()), DataUtil.iso8601StringFromDate(new Date()));
            DaoSession daoSession = DBHelper.getDaoSession();
            daoSession.insert(instructionViewingStatus);
            // Each new status is also logged as an INSERT change event.
            ChangeEventHelper.createAndSaveChangeEvent(instructionViewingStatus, ChangeEventHelper.ChangeType.INSERT, null, null, null);
        }
    }

    /**
     * Opens the instruction image in an external viewer, from the local file when present or from
     * the remote URL otherwise.
     */
    void openInstructionPicture(MediaFileObject mediaFile) {
        String photoPath = ScoopApp.context.getExternalFilesDir(null) + "/" + mediaFile.filePath();
        File videoFile = new File(photoPath);
        Intent openDocument = new Intent();
        openDocument.setAction(Intent.ACTION_VIEW);

        Uri documentUri;
        // A local file is exposed through the app's file provider, whose authority is the package
        // name plus .fileprovider.
        if (videoFile.exists()) {
            documentUri = FileProvider.getUriForFile(ScoopApp.context, ScoopApp.context.getPackageName() + ".fileprovider", videoFile);
        } else {
            documentUri = Uri.parse(mediaFile.getRemoteDownloadUrl());
            // When only the remote copy exists, a download of it is queued and a coordinator is
            // started, so the file is saved locally for later opens.
            DownloadCoordinator.addDownloadOperation(mediaFile.getFileStore(), FileType.MediaImage, mediaFile.getRemoteDownloadUrl());
            DownloadCoordinator downloadCoordinator = new DownloadCoordinator(ScoopApp.context);
            downloadCoordinator.begin();
        }

        openDocument.setDataAndType(documentUri, "image/*");
        // Lets the receiving viewer read the content URI handed to it.
        openDocument.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(openDocument);
    }

    /**
     * True when no status exists for this file and scoop, or the stored status is anything other
     * than watched.
     */
    boolean notViewed(MediaFileObject mediaFile) {
        InstructionViewingStatus instructionViewingStatus = InstructionViewingStatus.viewStatusByMediaFileId(mediaFile.getUuid(), scoopField.getScoopId());
        return instructionViewingStatus == null || (instructionViewingStatus != null && !instructionViewingStatus.getStatus().equals("watched"));
    }

    /**
     * Binds the instructional block: the play badge for video, the viewed state and hint, the
     * media preview, and the tap that records viewing and opens the file.
     */
    void setupInstructionalFieldDisplay(View view, final MediaFileObject mediaFile) {
        final TextView instructionalHint = (TextView) view.findViewById(R.id.instructional_hint);
        final TextView viewedText = (TextView) view.findViewById(R.id.viewed_text);
        final IconTextView checkmark = (IconTextView) view.findViewById(R.id.checkmark);
        final IconTextView checkbox = (IconTextView) view.findViewById(R.id.checkbox);
        final ImageView instructionalMedia = (ImageView) view.findViewById(R.id.instructional_media);
        final ImageView videoPlayIcon = (ImageView) view.findViewById(R.id.video_play_icon);
        final LinearLayout checkMarkwrapper = view.findViewById(R.id.checkMarkwrapper);

        instructionalMedia.setVisibility(View.VISIBLE);
        if (scoopField.getFormField().getFieldType().equals("instructional_video")) {
            videoPlayIcon.setVisibility(View.VISIBLE);
        } else {
            videoPlayIcon.setVisibility(View.GONE);
        }

        instructionalHint.setVisibility(View.GONE);
        // Unviewed items get a grey wrapper; mandatory ones also show a hint matching their media
        // kind.
        if (notViewed(mediaFile)) {
            checkMarkwrapper.setBackground(ContextCompat.getDrawable(ScoopApp.context, R.drawable.rounded_corner_grey));
            if (scoopField.getFormField().getFieldType().equals("instructional_video")) {
                if (scoopField.getFormField().getIsMandatory()) {
                    instructionalHint.setVisibility(View.VISIBLE);
                    instructionalHint.setText(R.string.instructional_hint_video);
                }
                // An unviewed video has no manual confirm: the wrapper and viewed text become
                // invisible but keep their space, so it is marked viewed by opening the media.
                checkMarkwrapper.setVisibility(View.INVISIBLE);
                checkmark.setVisibility(View.GONE);
                viewedText.setVisibility(View.INVISIBLE);
            } else {
                if (scoopField.getFormField().getIsMandatory()) {
                    instructionalHint.setVisibility(View.VISIBLE);
                    instructionalHint.setText(R.string.instructional_hint_picture);
                }
                checkMarkwrapper.setVisibility(View.VISIBLE);
                checkbox.setVisibility(View.VISIBLE);
                viewedText.setText(R.string.confirm_viewing);
                viewedText.setVisibility(View.VISIBLE);
                checkmark.setVisibility(View.GONE);
            }
            // Confirming a picture records the status, swaps the checkbox for a green checkmark at
            // once, and refreshes the hosting activity.
            checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveViewingStatus(mediaFile);
                    checkbox.setVisibility(View.GONE);
                    checkmark.setVisibility(View.VISIBLE);
                    checkMarkwrapper.setBackground(ContextCompat.getDrawable(ScoopApp.context, R.drawable.rounded_corner_green));
                    viewedText.setText(R.string.viewed);
                    // Calls the activity's onResume directly so the screen can re-read data after
                    // the new status.
                    activity.onResume();
                }
            });
        } else {
            // Already viewed: green wrapper, checkmark and viewed text, with no hint.
            checkMarkwrapper.setVisibility(View.VISIBLE);
            checkMarkwrapper.setBackground(ContextCompat.getDrawable(ScoopApp.context, R.drawable.rounded_corner_green));
            checkbox.setVisibility(View.GONE);
            checkmark.setVisibility(View.VISIBLE);
            viewedText.setText(R.string.viewed);
            viewedText.setVisibility(View.VISIBLE);
            instructionalHint.setVisibility(View.GONE);
        }
        instructionalMedia.setVisibility(View.VISIBLE);
        // Clears any pending load from a recycled row before choosing a source.
        glide.clear(instructionalMedia);
        // Source order: an external video thumbnail while online, else the local image file, else
        // a local file named null, else the remote URL; with no image file name nothing is loaded.
        if (!DataUtil.isStringEmpty(mediaFile.getVideoExternalThumbUrl()) && mediaFile.getMediaType().equals(MediaHelper.MediaType.VIDEO.getType()) && ScoopApp.isOnline()) {
            glide.load(mediaFile.getVideoExternalThumbUrl())
                    .optionalFitCenter()
                    .into((ImageView) instructionalMedia);
        } else if (!DataUtil.isStringEmpty(mediaFile.getImageFileName())) {
            String photoPath = ScoopApp.context.getExternalFilesDir(null) + "/" + mediaFile.fileStoreDirectory() + "/" + mediaFile.getImageFileName();
            File documentFile = new File(photoPath);
            // If the image file is missing, the same directory is tried next with the literal name
            // null.
            if (!documentFile.exists()) {
                photoPath = ScoopApp.context.getExternalFilesDir(null) + "/" + mediaFile.fileStoreDirectory() + "/" + "null";
                documentFile = new File(photoPath);
            }
            // With no local file, the remote copy is loaded, using the decoded local thumbnail as
            // its placeholder.
            if (!documentFile.exists()) {
                String thumbFile = ScoopApp.context.getExternalFilesDir(null) + "/" + mediaFile.fileStoreDirectory() + "/" + mediaFile.getThumbFileName();
                Bitmap myBitmap = BitmapFactory.decodeFile(thumbFile);
                BitmapDrawable placeholder = new BitmapDrawable(instructionalMedia.getResources(), myBitmap);
                glide.load(mediaFile.getRemoteDownloadUrl())
                        .placeholder(placeholder)
                        .centerCrop()
                        .into((ImageView) instructionalMedia);
            } else {
                Uri documentUri = Uri.fromFile(documentFile);
                glide.load(documentUri).into((ImageView) instructionalMedia);
            }
        }
        // Any tap on the media counts as viewing it; images open in an external viewer and all
        // other types go through the file's own open method.
        instructionalMedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveViewingStatus(mediaFile);
                if (mediaFile.getMediaType().equals("image")) {
                    openInstructionPicture(mediaFile);
                } else {
                    mediaFile.open(activity, 0, scoopField.getScoopId());
                }
            }
        });
    }

    /**
     * Phone shortcuts only apply to text, integer and float fields; a null field counts as
     * unavailable.
     */
    private boolean isFieldTypeAvailableForPhoneCall() {
        if (scoopField == null) {
            return false;
        } else {
            return scoopField.getFormField().getFieldType().equals("text") || scoopField.getFormField().getFieldType().equals("integer") || scoopField.getFormField().getFieldType().equals("float");
        }
    }
}
