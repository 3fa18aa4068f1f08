/*
 * Shows the media files of one scoop, or of one field of a scoop, as a list that can be filtered
 * by tabs, refreshed by a pull-to-refresh sync, and opened or downloaded on tap. It also acts on
 * single files: comments, voice comments, tasks, deletion and caption edits, each handled by a
 * public method that starts another screen or shows a dialog. Two lists hold the shared state.
 * mediaFilesHolder keeps the full loaded set and mediaFiles is the list handed to the adapter;
 * loadData refills both, and setupMediaByType rebuilds the adapter contents from the holder.
 * onCreate reads the intent ids and loads the data, and onResume builds a fresh adapter and tap
 * handler each time. An export-selection flag changes the menu and the back button while files are
 * picked for sharing.
 */
package com.zaldetec.scoop.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.joanzapata.android.iconify.IconDrawable;
import com.joanzapata.android.iconify.Iconify;
import com.zaldetec.scoop.R;
import com.zaldetec.scoop.ScoopApp;
import com.zaldetec.scoop.adapters.MediaListAdapter;
import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.domain.scoop_sections.LoadScoopFormSectionListUseCase;
import com.zaldetec.scoop.domain.scoop_sections.ScoopSectionListResult;
import com.zaldetec.scoop.domain.sync.SyncEventSuccess;
import com.zaldetec.scoop.infrastructure.mediafiles.LocalMediaFileDataSource;
import com.zaldetec.scoop.infrastructure.mediafiles.MediaMapper;
import com.zaldetec.scoop.models.Comment;
import com.zaldetec.scoop.models.CommentDao;
import com.zaldetec.scoop.models.DaoSession;
import com.zaldetec.scoop.models.GroupEntity;
import com.zaldetec.scoop.models.MediaFile;
import com.zaldetec.scoop.models.MediaFileAbstract;
import com.zaldetec.scoop.models.MediaFileObject;
import com.zaldetec.scoop.models.Scoop;
import com.zaldetec.scoop.models.ScoopFieldEntity;
import com.zaldetec.scoop.models.WorkflowStage;
import com.zaldetec.scoop.network.DownloadCoordinator;
import com.zaldetec.scoop.network.FileType;
import com.zaldetec.scoop.presentation.filters.DialogManager;
import com.zaldetec.scoop.presentation.scooplist.ScoopsActivity;
import com.zaldetec.scoop.presentation.sync.SyncViewModel;
import com.zaldetec.scoop.util.ChangeEventHelper;
import com.zaldetec.scoop.util.DataUtil;
import com.zaldetec.scoop.util.FileHelper;
import com.zaldetec.scoop.util.MediaHelper;

import dagger.android.AndroidInjection;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import kotlin.collections.CollectionsKt;

import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds on AttachMediaActivity, using its insertMediaFile, addMediaFile, runWithPermissions and
 * showNoInternetAlert. The overrides of getScoopId and getScoopFieldId let that parent act on the
 * ids read from this activity's launching intent.
 */
public class MediaActivity extends AttachMediaActivity {

    /**
     * Used by loadData to find which scoop fields the form currently makes available, so that
     * media tied to any other field is hidden.
     */
    @Inject
    LoadScoopFormSectionListUseCase loadFormSections;

    /**
     * Passed, together with mediaMapper, into every MediaListAdapter built in this class.
     */
    @Inject
    LocalMediaFileDataSource localMediaFileDataSource;

    @Inject
    MediaMapper mediaMapper;

    /**
     * Set in onCreate from the DBHelper singleton; the delete and caption code instead calls
     * DBHelper.getDaoSession() directly.
     */
    private DaoSession session;
    /**
     * Stays null when the intent has no scoop_id extra; loadData then skips the form-section
     * filter and onResume skips the existence check.
     */
    private String scoopId;
    /**
     * Null when the activity is not opened for a single field; it is passed as is to
     * mediaFilesForScoop and to opened files.
     */
    private String scoopFieldId;
    private Scoop scoop;

    private boolean isGlobal;
    /**
     * Defaults to true; when false the add-media icon stays hidden whatever the scoop permissions
     * say.
     */
    private boolean isEditable;

    /**
     * Replaced with a new instance on every onResume, so any state it holds lasts only until the
     * activity resumes again.
     */
    public MediaListAdapter adapter;
    ListView listView;
    private RelativeLayout allButton;
    private RelativeLayout picturesButton;
    private RelativeLayout videosButton;
    private RelativeLayout docsButton;

    private TextView allText;
    private TextView picturesText;
    private TextView videosText;
    private TextView docsText;

    private View allLine;
    private View picturesLine;
    private View videosLine;
    private View docsLine;

    /**
     * Null means the "all" tab; reloadData reapplies this value so a sync does not reset the tab
     * the user picked.
     */
    private String selectedType;

    private DialogManager dialogManager = new DialogManager();

    /**
     * The unfiltered result of the last loadData; tab filtering always starts from this list
     * rather than from the one shown.
     */
    private List<MediaFileObject> mediaFilesHolder = new LinkedList<>();

    private Context context = this;
    /**
     * The list given to the adapter; item taps look files up in it by their list position.
     */
    private List<MediaFileObject> mediaFiles = new LinkedList<>();
    /**
     * Ids of the scoop's group and all its parent groups, so group-level media is loaded too; it
     * stays empty while the scoop cannot be found.
     */
    private List<String> groupIds = new ArrayList<>();
    private ScoopFieldEntity scoopField = null;
    private Activity activity = this;
    /**
     * True while the user is picking files to share; it is read by the menu and the back button
     * and passed to each new adapter.
     */
    private boolean exportSelection = false;

    private AlertDialog progressDialog;

    /**
     * Request code that onActivityResult checks before it handles a result as a picked directory.
     */
    private static final int SELECT_DIRECTORY_TO_SAVE_CODE = 581;

    @Override
    public String getScoopId() {
        return scoopId;
    }

    @Override
    public String getScoopFieldId() {
        return scoopFieldId;
    }

    public MediaFileObject fileToCopy;

    @Override
    protected MediaFileObject insertMediaFile(MediaHelper.MediaType mediaType) {
        // The parent creates and returns the record; it is added to both lists so it shows now and
        // also survives later tab switches.
        MediaFileObject mf = super.insertMediaFile(mediaType);
        mediaFiles.add(mf);
        mediaFilesHolder.add(mf);

        // Builds the adapter if a file is inserted before the first onResume has created one.
        if (adapter == null){
            adapter = new MediaListAdapter(this, mediaFiles, localMediaFileDataSource, scoopId, mediaFilesHolder, exportSelection, this::invalidateOptionsMenu, mediaMapper);
            listView.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
        return mf;
    }

    /**
     * Disposed in onActivityResult before a new directory result is handled.
     */
    private Disposable copyDisposable;

    private SyncViewModel syncViewModel;

    @Inject
    ViewModelProvider.Factory vmFactory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the ViewModel lookup below, because vmFactory is only set by injection.
        AndroidInjection.inject(this);

        syncViewModel = ViewModelProviders.of(this, vmFactory).get(SyncViewModel.class);

        setDisplayHomeAsUp();

        // The layout must be set before any findViewById call that follows.
        setContentView(R.layout.activity_media);
        session = DBHelper.getInstance().getSession();

        Intent intent = getIntent();
        // The extras are read as Serializable and turned into strings, so any serializable id type
        // is accepted.
        if (intent.getSerializableExtra("scoop_id") != null) {
            scoopId = intent.getSerializableExtra("scoop_id").toString();
        }


        if (intent.getSerializableExtra("scoop_field_id") != null) {
            scoopFieldId = intent.getSerializableExtra("scoop_field_id").toString();
            // Kept so that onOptionsItemSelected can pass the field's form type to addMediaFile.
            scoopField = ScoopFieldEntity.scoopFieldById(scoopFieldId);
        }

        isGlobal = intent.getBooleanExtra("is_global", false);
        isEditable = intent.getBooleanExtra("is_editable", true);

        allButton = findViewById(R.id.all_button);
        picturesButton= findViewById(R.id.pictures_button);
        videosButton= findViewById(R.id.videos_button);
        docsButton = findViewById(R.id.docs_button);
        allText = findViewById(R.id.all_text);
        picturesText = findViewById(R.id.pictures_text);
        videosText = findViewById(R.id.videos_text);
        docsText = findViewById(R.id.docs_text);
        allLine = findViewById(R.id.all_line);
        picturesLine = findViewById(R.id.pictures_line);
        videosLine = findViewById(R.id.videos_line);
        docsLine = findViewById(R.id.docs_line);

        // highlight the "all" tab by default
        allLine.setVisibility(View.VISIBLE);

        allText.setTextColor(getResources().getColor(R.color.white));

        // Needs the tab views bound above; each listener dereferences them.
        setTopBarListeners();

        listView = findViewById(R.id.media_list);

        // On this first call the adapter does not exist yet, so only the two lists are filled;
        // onResume attaches them to a new adapter.
        loadData();

        SwipeRefreshLayout refreshLayout = findViewById(2131296875);

        // A successful sync reloads only if the spinner shows that the user pulled to refresh;
        // every sync event, success or not, stops the spinner.
        syncViewModel.getSyncEvent().observe(this, syncEvent -> {
            if(syncEvent instanceof SyncEventSuccess && refreshLayout.isRefreshing()) {
                reloadData();
            }
            refreshLayout.setRefreshing(false);
        });

        // Pulling starts a sync; its result comes back through the observer above.
        refreshLayout.setOnRefreshListener(() -> syncViewModel.sync());

        refreshLayout.setColorSchemeResources(R.color.theme_blue);
    }

    /**
     * Refills the lists and then reapplies the current tab. The adapter is built first when
     * missing, because setupMediaByType dereferences it.
     */
    private void reloadData() {
        loadData();
        if (adapter == null) {
            adapter = new MediaListAdapter(this, mediaFiles, localMediaFileDataSource, scoopId, mediaFilesHolder, exportSelection, this::invalidateOptionsMenu, mediaMapper);
            listView.setAdapter(adapter);
        }
        setupMediaByType(selectedType);
    }

    /**
     * Loads the media for the scoop or field plus its group hierarchy, copies it to the holder,
     * then drops files whose field the form no longer offers.
     */
    private void loadData() {
        // load the scoop and its group hierarchy
        scoop = Scoop.getScoopbyId(scoopId);
        if (scoop != null) {
            groupIds = GroupEntity.groupAndAllParentsIds(scoop.getGroupId());
        }

        mediaFiles.clear();
        // The query receives the field id, the scoop id and the group ids. With a null scoop,
        // groupIds keeps its earlier value, which starts out empty.
        mediaFiles.addAll(MediaFileAbstract.mediaFilesForScoop(scoopFieldId, scoopId, groupIds));

        mediaFilesHolder.clear();
        mediaFilesHolder.addAll(mediaFiles);

        if(scoopId != null){
            // blockingFirst waits on the calling thread, here the main thread, until the use case
            // emits its first section list.
            ScoopSectionListResult result = loadFormSections.invoke(scoopId, null, null).blockingFirst();
            List<String> availableScoopFieldIds = result.getAvailableFieldIds();

            // Iterates over a copy because removing from mediaFiles while iterating it directly
            // would throw ConcurrentModificationException. For example, with available ids [A, B],
            // a file tied to field C is removed from both lists, while a file with no field id is
            // kept.
            for (MediaFileObject mf : new ArrayList<>(mediaFiles)) {
                if(mf.getScoopFieldId() != null && !availableScoopFieldIds.contains(mf.getScoopFieldId())){
                    mediaFiles.remove(mf);
                    mediaFilesHolder.remove(mf);
                }
            }
        }

        // Null on the first call from onCreate; later calls refresh whatever adapter is attached.
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // If the scoop id no longer resolves to a scoop, the user is sent back to the scoop list.
        if (scoopId != null) {
            scoop = Scoop.getScoopbyId(scoopId);
            if (scoop == null) {
                GoToScoopList();
            }
        }

        // A fresh adapter on each resume picks up the current exportSelection value and the latest
        // lists.
        adapter = new MediaListAdapter(this, mediaFiles, localMediaFileDataSource, scoopId, mediaFilesHolder, exportSelection, this::invalidateOptionsMenu, mediaMapper);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position indexes mediaFiles directly, so that list must match what the
                // adapter shows.
                MediaFileObject mf = mediaFiles.get(i);
                // Four outcomes: a downloaded file opens at once; when online, a non-image is
                // queued for download and opened once it finishes; an image opens directly even
                // when not yet downloaded; when offline, an alert is shown instead.
                if (mf.mediaDownloaded(context)) {
                    mf.open(MediaActivity.this, i, scoopId, scoopFieldId);
                } else if (ScoopApp.isOnline()) {
                    String mediaType = mf.getMediaType();
                    if (!mediaType.equals("image")) {
                        DownloadCoordinator.addDownloadOperation(
                                mf.getFileStore(),
                                MediaHelper.mediaFileType(mf.getMediaType()),
                                mf.getRemoteDownloadUrl()
                        );
                        // The callback hides the progress dialog before opening, so the dialog
                        // shown just below is dismissed when the download completes.
                        new DownloadCoordinator(context).begin().done(results -> {
                            hideProgress();
                            mf.open(MediaActivity.this, i, scoopId, scoopFieldId);
                        });
                        showProgress(null);
                    } else {
                        mf.open(MediaActivity.this, i, scoopId, scoopFieldId);
                    }
                } else {
                    showNoInternetAlert(activity, false);
                }
            }
        });

        adapter.notifyDataSetChanged();
    }

    private void hideProgress() {
        // Safe to call when no dialog was ever shown.
        if (progressDialog != null){
            progressDialog.dismiss();
        }
    }

    private void showProgress(@StringRes Integer textRes) {
        // A new dialog is only created when none is showing, so repeated taps during a download do
        // not stack dialogs; a null textRes falls back to downloading_file.
        if(progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = dialogManager.showDownloadingDialog(
                    this,
                    textRes == null ? R.string.downloading_file : textRes
            );
            progressDialog.show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is only inflated once a scoop has loaded; with no scoop, only the parent's
        // items remain.
        if (scoop != null) {
            JSONObject scoopPermissions = scoop.getPermissions();
            // check for media permissions
            boolean canCreateMedia = scoopPermissions.optBoolean("media_create");

            getMenuInflater().inflate(R.menu.media_list_action_menu, menu);

            // Adding is offered only when all three conditions hold, so it is hidden in export
            // mode even for editors.
            if (canCreateMedia && isEditable && !exportSelection) {
                menu.findItem(R.id.add_media_icon).setVisible(true);
                Drawable addDrawable = new IconDrawable(this, Iconify.IconValue.fa_plus)
                        .colorRes(R.color.holo_grey)
                        .sizeDp(22);
                menu.findItem(R.id.add_media_icon).setIcon(addDrawable);
            } else {
                menu.findItem(R.id.add_media_icon).setVisible(false);
            }

            MenuItem exportButton = menu.findItem(R.id.action_export);
            if(exportSelection) {
                // The export action uses a custom action view, so its click is wired on that view
                // rather than handled in onOptionsItemSelected.
                exportButton.getActionView().setOnClickListener((View) -> {
                    shareFiles(this);
                });
                TextView textView = exportButton.getActionView().findViewById(R.id.buttonText);
                // The label shows the selection count; with 3 files selected, export_items is
                // formatted with 3. The adapter is given invalidateOptionsMenu as a callback,
                // which rebuilds this label.
                textView.setText(getString(R.string.export_items, adapter.selectedMedia.size()));
                exportButton.setVisible(true);
            } else {
                exportButton.setVisible(false);
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Empty unless the activity was opened for a field with a form field; then the field type
        // decides what kind of media addMediaFile offers.
        String mediaType = "";
        if (scoopField != null && scoopField.getFormField() != null) {
            mediaType = scoopField.getFormField().getFieldType();
        }
        switch (item.getItemId()) {
                // add media was selected
            case R.id.add_media_icon:
                addMediaFile(mediaType);
                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // In export mode, back only leaves the selection; a second press closes the activity.
        if (exportSelection) {
            finishSelection();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Every tab clears all highlighting, highlights itself, then filters by a media type string:
     * "image", "video", "document", or null for all.
     */
    private void setTopBarListeners() {
        allButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                turnOffAllTopBarHighlighting();
                allLine.setVisibility(View.VISIBLE);
                allText.setTextColor(getResources().getColor(R.color.white));
                setupMediaByType(null);
            }
        });

        picturesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                turnOffAllTopBarHighlighting();
                picturesLine.setVisibility(View.VISIBLE);
                picturesText.setTextColor(getResources().getColor(R.color.white));
                setupMediaByType("image");
            }
        });

        videosButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                turnOffAllTopBarHighlighting();
                videosLine.setVisibility(View.VISIBLE);
                videosText.setTextColor(getResources().getColor(R.color.white));
                setupMediaByType("video");
            }
        });

        docsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                turnOffAllTopBarHighlighting();
                docsLine.setVisibility(View.VISIBLE);
                docsText.setTextColor(getResources().getColor(R.color.white));
                setupMediaByType("document");
            }
        });
    }

    /**
     * Rebuilds the adapter contents from mediaFilesHolder by exact match on getMediaType and
     * remembers the type for reloadData; the adapter must already exist. Example: a holder of
     * [image, video, image] filtered by "image" leaves two items.
     */
    private void setupMediaByType(String type) {
        if (type == null) {
            adapter.clear();
            adapter.addAll(mediaFilesHolder);
        } else {
            List<MediaFileObject> filteredMediaFiles = new ArrayList<>();

            for (MediaFileObject mf : mediaFilesHolder) {
                if (mf.getMediaType().equals(type)) {
                    filteredMediaFiles.add(mf);
                }
            }

            adapter.clear();
            adapter.addAll(filteredMediaFiles);
        }

        selectedType = type;

        adapter.notifyDataSetChanged();
    }

    private void turnOffAllTopBarHighlighting() {
        // unhighlight the whole topbar
        allLine.setVisibility(View.INVISIBLE);
        picturesLine.setVisibility(View.INVISIBLE);
        videosLine.setVisibility(View.INVISIBLE);
        docsLine.setVisibility(View.INVISIBLE);

        allText.setTextColor(getResources().getColor(R.color.theme_blue));
        picturesText.setTextColor(getResources().getColor(R.color.theme_blue));
        videosText.setTextColor(getResources().getColor(R.color.theme_blue));
        docsText.setTextColor(getResources().getColor(R.color.theme_blue));
    }

    private void GoToScoopList() {
        // Warns the user, opens the scoop list and finishes this activity.
        Toast.makeText(this, R.string.scoop_no_longer_exists, Toast.LENGTH_LONG).show();
        Intent i = new Intent(MediaActivity.this, ScoopsActivity.class);
        startActivity(i);
        finish();
    }

    //MARK: EXPORT SELECTION

    public void showSelectionMode() {
        // Sets only the activity's flag and rebuilds the menu so the export button and its count
        // appear.
        exportSelection = true;
        invalidateOptionsMenu();
    }

    public void finishSelection() {
        // Resets both the activity's flag and the adapter's flag, then rebuilds the menu to hide
        // the export button.
        exportSelection = false;
        adapter.setExportSelection(false);
        invalidateOptionsMenu();
    }



    public void shareFiles(Context context) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);

        // The content Uris are built from the adapter's selection before finishSelection leaves
        // selection mode.
        List<Uri> imageUris = CollectionsKt.map(adapter.selectedMedia, MediaActivity.this::copySingle);

        finishSelection();
        adapter.setExportSelection(false);

        // Grants read access so the receiving app can open the FileProvider Uris.
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A wildcard type is used because the selection may mix images, videos and documents.
        shareIntent.setType("*/*");
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(imageUris));

        // The chooser only opens when the given context is a MediaActivity and some installed
        // activity can handle the intent; otherwise nothing is shown.
        if (context instanceof MediaActivity) {
            if (shareIntent.resolveActivity(context.getPackageManager()) != null) {
                MediaActivity activity = (MediaActivity) context;
                activity.startActivity(Intent.createChooser(shareIntent, getString(R.string.export_items, imageUris.size())));
            }
        }
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        // Only an OK result with data for the directory-pick request is handled here; every other
        // result goes straight to the parent.
        if (i != SELECT_DIRECTORY_TO_SAVE_CODE || i2 != RESULT_OK || intent == null  || intent.getData() == null) {
            super.onActivityResult(i, i2, intent);
            return;
        }

        if (copyDisposable != null) {
            copyDisposable.dispose();
        }

        DocumentFile directory = DocumentFile.fromTreeUri(this, intent.getData());

        List<MediaFileObject> files = adapter.selectedMedia;

        super.onActivityResult(i, i2, intent);
    }

    /**
     * Resolves the file under the app's external files directory by its relative path and returns
     * a content Uri for it. The authority, package name plus ".fileprovider", must match the
     * provider declared in the manifest or getUriForFile throws.
     */
    private Uri copySingle(MediaFileObject m) {

        FileType type = null;
        String mt = m.getMediaType();
        switch (mt) {
            case "video":
                type = FileType.MediaVideo;
                break;
            case "document":
                type = FileType.MediaDocument;
                break;
        }

        File file = new File(getExternalFilesDir(null), m.filePath());

        Uri uri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".fileprovider", file);

        return uri;
    }

    /////////////////////////////////////////////////////
    // Media (photo and video) related functions
    /////////////////////////////////////////////////////
    public void ViewComments(Context context, MediaFileObject mediaFile, String scoopId) {
        Intent i = new Intent(context, CommentListActivity.class);
        i.putExtra("scoop_id", scoopId);
        if (mediaFile.isGlobal()) {
            i.putExtra("global_media_file_id", mediaFile.getUuid());
        } else {
            i.putExtra("media_file_id", mediaFile.getUuid());
        }
        if (mediaFile.getScoopFieldId() != null) {
            i.putExtra("scoop_field_id", mediaFile.getScoopFieldId());
        }
        i.putExtra("filter_by", "comments");
        context.startActivity(i);
    }



    /**
     * Asks for the record-audio and write-storage permissions first. On grant, images go to voice
     * markup and other files to the voice intro screen flagged as a voice comment; on denial only
     * a toast is shown.
     */
    public void RecordVoiceComment(Context context, MediaFileObject mediaFile, String scoopId) {
        Runnable onDenied = () -> Toast.makeText(this, R.string.media_permission_never_ask, Toast.LENGTH_LONG).show();
        Runnable onGranted = new Runnable() {
            @Override
            public void run() {
                Intent i;
                if (mediaFile.getMediaType().equals("image")) {
                    // if it is an image mark it up
                    i = new Intent(context, VoiceMarkupActivity.class);
                } else {
                    // record comments
                    i = new Intent(context, VoiceIntroActivity.class);
                    i.putExtra("is_voice_comment", true);
                }
                i.putExtra("scoop_id", scoopId);
                if (mediaFile.isGlobal()) {
                    i.putExtra("global_media_file_id", mediaFile.getUuid());
                } else {
                    i.putExtra("media_file_id", mediaFile.getUuid());
                }
                if (mediaFile.getScoopFieldId() != null) {
                    i.putExtra("scoop_field_id", mediaFile.getScoopFieldId());
                }
                context.startActivity(i);
            }
        };

        String[] permissionList = {Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};

        runWithPermissions(onGranted, onDenied, permissionList, context);
    }

    /**
     * Images open the text markup screen and other files the plain comment editor, with the same
     * id extras as ViewComments.
     */
    public void WriteComment(Context context, MediaFileObject mediaFile, String scoopId) {
        Intent i;
        if (mediaFile.getMediaType().equals("image")) {
            // if it is an image mark it up
            i = new Intent(context, TextMarkupActivity.class);
        } else {
            i = new Intent(context, CommentEditorActivity.class);
        }

        i.putExtra("scoop_id", scoopId);
        if (mediaFile.isGlobal()) {
            i.putExtra("global_media_file_id", mediaFile.getUuid());
        } else {
            i.putExtra("media_file_id", mediaFile.getUuid());
        }
        if (mediaFile.getScoopFieldId() != null) {
            i.putExtra("scoop_field_id", mediaFile.getScoopFieldId());
        }
        context.startActivity(i);
    }

    /* Create a task */
    public void createTask(Context context, MediaFileObject mediaFile, String scoopId) {
        Intent i;
        i = new Intent(context, TextMarkupActivity.class);

        i.putExtra("scoop_id", scoopId);
        if (mediaFile != null && !mediaFile.isGlobal()) {
            i.putExtra("media_file_id", mediaFile.getUuid());
        }
        if (mediaFile != null && mediaFile.isGlobal()) {
            i.putExtra("global_media_file_id", mediaFile.getUuid());
        }
        i.putExtra("is_task", true);
        context.startActivity(i);
    }

    // View Tasks
    public void openTasks(Context context, MediaFileObject mediaFile, String scoopId) {
        Intent i = new Intent(context, CommentListActivity.class);
        i.putExtra("scoop_id", scoopId);
        if (mediaFile != null && !mediaFile.isGlobal()) {
            i.putExtra("media_file_id", mediaFile.getUuid());
        }
        if (mediaFile != null && mediaFile.isGlobal()) {
            i.putExtra("global_media_file_id", mediaFile.getUuid());
        }
        i.putExtra("filter_by", "tasks");
        context.startActivity(i);
    }

    /**
     * Asks for confirmation, then deletes the file and resolves the promise. The promise is never
     * rejected, so a cancel, a refused deletion or the last-file rule leaves it pending.
     */
    public Promise<Void, Error, Void> DeleteImage(Context context, MediaFileObject mediaFile, String scoopId) {
        ContextThemeWrapper darkContext = new ContextThemeWrapper(context, R.style.CustomDialogTheme);

        Deferred<Void, Error, Void> deferred = new DeferredObject<>();

        AlertDialog.Builder builder = new AlertDialog.Builder(darkContext);
        builder.setTitle(context.getResources().getString(R.string.delete_string));

        if (mediaFile.isGlobal()) {
            builder.setMessage(context.getResources().getString(R.string.delete_global_file_warning));
        } else {
            builder.setMessage(context.getResources().getString(R.string.delete_file_confirm));
        }

        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                Scoop scoop = Scoop.getScoopbyId(scoopId);

                if (mediaFile.canDelete(scoopId)) {


                    // Once the scoop's workflow stage validates its form, the last picture of the
                    // scoop cannot be deleted.
                    if (scoopHasbeenValidated(scoop) && mediaFile.isLastPicture(scoopId)) {
                        Toast.makeText(context, context.getResources().getString(R.string.cannot_delete_the_last_file), Toast.LENGTH_LONG).show();
                        return;
                    }

                    // The linked comments are detached by clearing their file id rather than
                    // deleted, so they remain in the database.
                    List<Comment> comments = new ArrayList<>();

                    if (mediaFile.isGlobal()) {
                        comments = DBHelper.getDaoSession().getCommentDao().queryBuilder().where(CommentDao.Properties.GlobalMediaFileId.eq(mediaFile.getUuid())).list();
                    } else {
                        comments = DBHelper.getDaoSession().getCommentDao().queryBuilder().where(CommentDao.Properties.MediaFileId.eq(mediaFile.getUuid())).list();
                    }

                    for (Comment c : comments) {
                        if(mediaFile.isGlobal()) {
                            c.setGlobalMediaFileId(null);
                        } else {
                            c.setMediaFileId(null);
                        }
                    }
                    DBHelper.getDaoSession().getCommentDao().updateInTx(comments);

                    // The delete is recorded as a change event with the parent scoop id, so the
                    // removal can be synced.
                    DBHelper.getDaoSession().delete(mediaFile.getEntity());


                    JSONObject parentIds = new JSONObject();
                    try {
                        parentIds.put("scoop_id", scoopId);
                    } catch (JSONException e) {}
                    ChangeEventHelper.createAndSaveChangeEvent(mediaFile.getEntity(), ChangeEventHelper.ChangeType.DELETE, parentIds, null, scoopId);

                    // Removes the local copy as well as the database record.
                    FileHelper.deleteFileStore(context, mediaFile.getFileStore());

                    // If the deleted file was the scoop thumbnail, the first remaining media file
                    // becomes the thumbnail, or none if nothing is left. The change event lists
                    // only thumbMediaId as changed.
                    if (mediaFile.getUuid().equals(scoop.getThumbMediaId())) {
                        MediaFile newThumb = MediaFile.getFirstMediaFile(scoop.getUuid());
                        scoop.setThumbMediaId(null);
                        if (newThumb != null) {
                            scoop.setThumbMediaId(newThumb.getUuid());
                        }
                        ChangeEventHelper.createAndSaveChangeEvent(scoop, ChangeEventHelper.ChangeType.UPDATE, null, DataUtil.createHashSetWithSingleString("thumbMediaId"), scoop.getUuid());
                        DBHelper.getDaoSession().getScoopDao().update(scoop);
                    }
                    Toast.makeText(context, context.getResources().getString(R.string.image_deleted), Toast.LENGTH_LONG).show();
                    deferred.resolve(null);
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.cannot_delete_media), Toast.LENGTH_LONG).show();
                }
            }
        });

        builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();

        return deferred.promise();
    }

    /**
     * Shows an editable caption dialog; OK saves the caption, records a change event and resolves
     * the promise, while cancel leaves the promise pending.
     */
    public Promise<Void, Error, Void> EditCaption(Context context, MediaFileObject mediaFile, String scoopId) {

        ContextThemeWrapper darkContext = new ContextThemeWrapper(context, R.style.CustomDialogTheme);

        Deferred<Void, Error, Void> deferred = new DeferredObject<>();

        AlertDialog.Builder builder = new AlertDialog.Builder(darkContext);

        builder.setTitle(context.getResources().getString(R.string.edit_caption));

        String caption = mediaFile.getCaption();
        if (caption == null) {
            caption = "";
        }

        final EditText input = new EditText(context);
        // Two blank lines are appended to give the multi-line field room to type, and the cursor
        // is placed at the end of the existing caption.
        input.setText(caption + "\n\n");
        input.setSelection(caption.length());

        input.setInputType(InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_FLAG_CAP_SENTENCES |
                InputType.TYPE_TEXT_FLAG_MULTI_LINE);

        final ScrollView scrollView = new ScrollView(context);
        scrollView.setPadding(10,10,10,0);
        scrollView.addView(input);
        builder.setView(scrollView);

        builder.setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Strips trailing whitespace, including the padding added above; for example
                // "Roof\n\n" is saved as "Roof".
                String caption = input.getText().toString().replaceFirst("\\s+$", "");
                mediaFile.setCaption(caption);
                // The update time is stored as an ISO 8601 string, and the change event names only
                // the caption field.
                mediaFile.setUpdatedAt(DataUtil.iso8601StringFromDate(new Date()));
                DBHelper.getDaoSession().update(mediaFile.getEntity());

                JSONObject parentIds = new JSONObject();
                try {
                    parentIds.put("scoop_id", scoopId);
                } catch (JSONException e) {}
                ChangeEventHelper.createAndSaveChangeEvent(mediaFile.getEntity(), ChangeEventHelper.ChangeType.UPDATE, parentIds, DataUtil.createHashSetWithSingleString("caption"), scoopId);

                // resolve only once
                if (!deferred.isResolved() && !deferred.isRejected()) {
                    deferred.resolve(null);
                }
            }
        });
        builder.setNegativeButton(context.getResources().getString(R.string.cancel_string), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        AlertDialog alertDialog = builder.create();
        // Forces the keyboard open as the dialog appears so the user can type at once.
        alertDialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();

        return deferred.promise();
    }

    /**
     * True only when the scoop's stage is found and that stage validates the form; an unknown
     * stage counts as not validated.
     */
    private boolean scoopHasbeenValidated(Scoop scoop){
        WorkflowStage scoopStage = WorkflowStage.workFlowStageById(scoop.getStageId());
        if(scoopStage != null){
            return scoopStage.getValidatesForm();
        }

        return false;
    }

}
