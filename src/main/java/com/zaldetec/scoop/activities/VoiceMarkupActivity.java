/*
 * Lets the user record a voice comment while placing timed markers over an image, then stores the
 * result as a Comment with its audio file. onResume reads the scoop, parent, comment and media ids
 * from the Intent and, if needed, downloads the media first. It then fits the image into the space
 * between the action bar and the bottom bar and prepares a MediaRecorder once the bottom bar has
 * been laid out. The record button switches between starting a take and stopping it; after a stop,
 * a MediaPlayer plays the temp file and mPlayerPositionHandler re-adds each marker as playback
 * passes its timestamp. The chronometer's enabled flag marks a take in progress and is read by the
 * record button, the audio focus listener and the unsaved-changes dialog. Saving inserts the
 * comment, logs a change event and moves the temp file into the comment's own file store
 * directory.
 */
package com.zaldetec.scoop.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Chronometer;
import android.widget.IconTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.joanzapata.android.iconify.IconDrawable;
import com.joanzapata.android.iconify.Iconify;
import com.zaldetec.scoop.R;
import com.zaldetec.scoop.ScoopApp;
import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.models.Comment;
import com.zaldetec.scoop.models.DaoSession;
import com.zaldetec.scoop.models.GlobalMediaFile;
import com.zaldetec.scoop.models.MediaFile;
import com.zaldetec.scoop.models.MediaFileObject;
import com.zaldetec.scoop.models.Scoop;
import com.zaldetec.scoop.models.ScoopDao;
import com.zaldetec.scoop.models.ScoopFieldEntity;
import com.zaldetec.scoop.network.DownloadCoordinator;
import com.zaldetec.scoop.network.FileType;
import com.zaldetec.scoop.util.ChangeEventHelper;
import com.zaldetec.scoop.util.DataUtil;
import com.zaldetec.scoop.util.FileHelper;
import com.zaldetec.scoop.util.ImageHelper;
import com.zaldetec.scoop.util.MarkupView;
import com.zaldetec.scoop.util.MediaHelper;
import com.zaldetec.scoop.util.Preferences;
import com.zaldetec.scoop.util.Size;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import org.jdeferred.Deferred;
import org.jdeferred.DoneCallback;
import org.jdeferred.ProgressCallback;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;
import org.json.JSONException;

/**
 * Nearly all state sits in fields shared by the anonymous listeners built in
 * setupBottomBarListeners, so every listener sees the same player, recorder, chronometer and
 * marker index.
 */
public class VoiceMarkupActivity extends BaseActivity {

    private RelativeLayout record;
    private RelativeLayout play;
    private RelativeLayout stop;

    private LinearLayout bottomBar;


    public RelativeLayout removeLast;
    public RelativeLayout removeSelected;
    public RelativeLayout clearAll;

    public IconTextView removeLastIcon;
    public IconTextView removeSelectedIcon;
    public IconTextView clearAllIcon;

    public TextView removeLastText;
    public TextView removeSelectedText;
    public TextView clearAllText;

    /**
     * Set from resources in onCreate and read by the setRemove* methods: teal marks an enabled
     * bottom-bar button, grey a disabled one.
     */
    public static int grey;
    public static int teal;



    /**
     * Taken when the field is initialised, before onCreate, and used for the scoop lookup in
     * onResume and the comment insert and update in saveVoice.
     */
    private DaoSession session = DBHelper.getInstance().getSession();
    private Context context = this;
    private Activity activity = this;

    /**
     * Becomes true once a take has begun. While it is true, onResume skips its whole setup, and a
     * later record click asks before discarding the existing take. A failed recorder start sets it
     * back to false.
     */
    private boolean recordingStarted = false;


    private MediaRecorder myAudioRecorder;
    /**
     * Holds the scoop's file store directory while recording; saveVoice reassigns it to the new
     * comment's directory just before moving the audio there.
     */
    private String outputFileDir;


    private MarkupView imageFrame;


    private Chronometer chronometer;
    /**
     * Created when a take is stopped and kept until a discard or killPlayer releases it and sets
     * it to null; the play and stop buttons do nothing while it is null.
     */
    private MediaPlayer mPlayer;

    /**
     * Runs mPlayerPositionHandler on the main thread every 100 ms during playback, so the runnable
     * may touch views directly.
     */
    private Handler durationHandler = new Handler();
    private TextView playBackTime;
    /**
     * Total length of the take, formatted by DataUtil.MSToMin; used as the right half of the
     * "position/duration" text.
     */
    private String duration;
    /**
     * One-based key of the next marker to show in dataMap and pointersLayoutMap. The stop button
     * and the completion listener reset it to 1, so the next playback shows the markers again from
     * the first.
     */
    private int markerIndex = 1;
    /**
     * True only while onConfigurationChanged runs setMarkupView, which tells that method to redraw
     * the existing markups at the new image size.
     */
    private boolean rotated = false;
    /**
     * Path of the take on disk: the recorder writes it, the player reads it and saveVoice renames
     * it to audio.mp3.
     */
    private String tempFile;
    /**
     * Outside a take, transient focus loss and regain both go through the play button's toggle. It pauses if the
     * player is running and resumes if it is paused. Permanent loss gives up focus and rewinds
     * through the stop button.
     */
    AudioManager.OnAudioFocusChangeListener afChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT && !chronometer.isEnabled()) {
                play.performClick();
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN && !chronometer.isEnabled()) {
                play.performClick();
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                // The stop click below also abandons focus and rewinds, but only when a player
                // exists; with no player, this abandon is the only effect.
                am.abandonAudioFocus(afChangeListener);
                stop.performClick();
            }
        }
    };

    /**
     * Assigned in onResume, so the focus listener and every button handler depend on onResume
     * having run at least once.
     */
    private AudioManager am;


    private ProgressBar progressBar;

    private String scoopId;
    private String parentId;
    private String scoopFieldId;

    private Comment comment;
    /**
     * The media the comment is attached to, either a MediaFile or a GlobalMediaFile. When it is
     * null, setMarkupView leaves the frame empty and the screen records voice alone.
     */
    private MediaFileObject mediaFile;
    private Scoop scoop;

    /**
     * These two ids are passed unchanged into the new Comment in saveVoice; onResume can fill them
     * from the comment or from their own extras.
     */
    private String mediaFileId;
    private String globalMediaFileId;
    private String commentId;
    /**
     * Hidden when the menu is created, shown once a take is stopped and hidden again when a take
     * is discarded, so saving is only offered after at least one finished take.
     */
    private MenuItem saveButton;
    private MenuItem helpButton;

    /**
     * Both heights are subtracted from the screen height in setMarkupView. bottomBarHeight stays 0
     * until the layout listener from readyBottomBar first fires.
     */
    private int actionBarHeight;
    private int bottomBarHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_markup);
        setDisplayHomeAsUp();
        // The ids are cleared before onResume reads the Intent, so values only come from extras or
        // from the looked-up comment.
        commentId = null;
        parentId = null;
        mediaFileId = null;
        globalMediaFileId = null;
        grey = getResources().getColor(R.color.grey);
        teal = getResources().getColor(R.color.teal);
        // The Runnable passed second shows the never-ask message and closes the screen; nothing
        // else here needs the permission result, because setup waits for onResume.
        runWithPermissions(null, new Runnable() {
            @Override
            public void run() {
                Toast.makeText(VoiceMarkupActivity.this, R.string.media_permission_never_ask, Toast.LENGTH_SHORT).show();
                finish();
            }
        },
                new String[]{"android.permission.RECORD_AUDIO"}, context
        );
    }





    @Override
    protected void onPause() {
        super.onPause();
        // Only playback is interrupted here. A take in progress is not stopped, and the stop click
        // rewinds the player and resets the play button.
        if (mPlayer != null && mPlayer.isPlaying()) {
            am.abandonAudioFocus(afChangeListener);
            stop.performClick();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before the first take, this block runs on every resume. It adds another layout listener
        // and builds a new recorder each time; setupAudioRecorder releases the old recorder first.
        if (!recordingStarted) {
            am = (AudioManager) getSystemService(AUDIO_SERVICE);
            Intent i = getIntent();
            actionBarHeight = DataUtil.getActionBarHeight(this);
            if (i.getSerializableExtra("scoop_id") != null) {
                scoopId = i.getSerializableExtra("scoop_id").toString();
                // list().get(0) takes the first scoop with this uuid and needs at least one to
                // exist.
                scoop = session.getScoopDao().queryBuilder().where(ScoopDao.Properties.Uuid.eq(scoopId)).list().get(0);
            }
            if (i.getSerializableExtra("parent_id") != null) {
                parentId = i.getSerializableExtra("parent_id").toString();
            }
            if (i.getSerializableExtra("comment_id") != null) {
                commentId = i.getSerializableExtra("comment_id").toString();
                comment = Comment.commentByUUId(commentId);
                // The comment's own MediaFile takes precedence over its GlobalMediaFile. The
                // media_file_id and global_media_file_id extras below are read afterwards and
                // replace mediaFile, with the global id winning when both are present.
                if (comment.getMediaFileId() != null) {
                    mediaFile = MediaFile.mediaFileByUUId(comment.getMediaFileId());
                    mediaFileId = comment.getMediaFileId();
                }else if(comment.getGlobalMediaFileId() != null) {
                    mediaFile = GlobalMediaFile.globalMediaFileById(comment.getGlobalMediaFileId());
                   globalMediaFileId = comment.getGlobalMediaFileId();
                }
            }
            if (i.getSerializableExtra("media_file_id") != null) {
                mediaFileId = i.getSerializableExtra("media_file_id").toString();
                mediaFile = MediaFile.mediaFileByUUId(mediaFileId);
            }
            if (i.getSerializableExtra("global_media_file_id") != null) {
                globalMediaFileId = i.getSerializableExtra("global_media_file_id").toString();
                mediaFile = GlobalMediaFile.globalMediaFileById(globalMediaFileId);
            }
            if (i.getSerializableExtra("scoop_field_id") != null) {
                scoopFieldId = i.getSerializableExtra("scoop_field_id").toString();
            }


            progressBar = (ProgressBar) findViewById(R.id.progress_bar);
            bottomBar = (LinearLayout) findViewById(R.id.bottom_bar);
            imageFrame = (MarkupView) findViewById(R.id.comment_image_frame);
            removeLast = (RelativeLayout) findViewById(R.id.remove_last_nav);
            removeSelected = (RelativeLayout) findViewById(R.id.remove_selected_nav);
            clearAll = (RelativeLayout) findViewById(R.id.clear_all_nav);
            removeLastIcon = (IconTextView)findViewById(R.id.remove_last_icon);
            removeSelectedIcon = (IconTextView)findViewById(R.id.remove_selected_nav_icon);
            clearAllIcon = (IconTextView)findViewById(R.id.clear_all_icon);
            removeLastText = (TextView)findViewById(R.id.remove_last_text);
            removeSelectedText = (TextView)findViewById(R.id.remove_selected_nav_text);
            clearAllText = (TextView)findViewById(R.id.clear_all_text);

            // Media that is absent or already on disk can be shown at once; otherwise the file is
            // downloaded first and the markup view is built only after the download is done.
            if (mediaFile == null || mediaFile.mediaDownloaded(context)) {
                setupBottomBarListeners();
                setMarkupView();
                // The chronometer, output directory and recorder are only set up after the bottom
                // bar's first layout, so chronometer stays null until then.
                readyBottomBar().done(new DoneCallback<Void>() {
                    @Override
                    public void onDone(Void result) {
                        chronometer = (Chronometer) findViewById(R.id.chronometer);
                        outputFileDir = FileHelper.fullPathForFileStoreDirectory(context, scoop);
                        tempFile = outputFileDir + "/temp.mp3";
                        setupAudioRecorder();
                    }
                });
            } else {
                // When offline, the download is not queued and neither the image nor the recorder
                // is set up.
                if (!ScoopApp.isOnline()) {
                    showNoInternetAlert(this, true);
                } else {

                    // The operation is queued in DownloadCoordinator before a coordinator is
                    // created and begun, so begin() includes this file.
                    DownloadCoordinator.addDownloadOperation(mediaFile.getFileStore(), MediaHelper.mediaFileType(mediaFile.getMediaType()), mediaFile.getRemoteDownloadUrl());
                    DownloadCoordinator downloadCoordinator = new DownloadCoordinator(context);

                    // Setup click listeners for items on the bottom bar
                    setupBottomBarListeners();

                    // begin() resolves with a success count, which is not used here. The image is
                    // laid out only after the file is on disk, and the progress bar appears on the
                    // first progress report.
                    downloadCoordinator.begin().done(new DoneCallback<Integer>() {
                        @Override
                        public void onDone(Integer success_count) {

                            // Hide the progress bar
                            progressBar.setVisibility(View.INVISIBLE);

                           setMarkupView();

                        }
                    }).progress(new ProgressCallback<Double>() {
                        @Override
                        public void onProgress(Double progress) {
                            // Show the progress bar
                            progressBar.setVisibility(View.VISIBLE);
                        }
                    });

                    // Runs alongside the download, so recording can start before the image
                    // arrives.
                    readyBottomBar().done(new DoneCallback<Void>() {
                        @Override
                        public void onDone(Void result) {
                            //voice variable setup
                            chronometer = (Chronometer) findViewById(R.id.chronometer);
                            outputFileDir = FileHelper.fullPathForFileStoreDirectory(context, scoop);
                            tempFile = outputFileDir + "/temp.mp3";
                            setupAudioRecorder();
                        }
                    });


                }
            }
        }
    }

    /**
     * Rebuilds the frame's image from scratch. For image media, it loads the file with Glide into
     * a new ImageView and sizes that view to fit the free screen area; for any other media type,
     * or no media, the frame is left empty.
     */
    private void setMarkupView()
    {
        Size size;
        final ImageView imageView = new ImageView(context);

        imageFrame.removeAllViews();
        if (mediaFile != null && mediaFile.getMediaType().equals("image")) {
            final String path = FileHelper.fullPathForFileStore(context, mediaFile.getFileStore(), FileType.MediaImage);
            Glide.with(this).load(path).into(imageView);
            // The bitmap is decoded here only to read the image's pixel dimensions for scaling;
            // display goes through Glide.
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            final int screenWidth = metrics.widthPixels;
            int totalemptyspace= actionBarHeight + bottomBarHeight;
            // Free height is the screen height minus the action bar, bottom bar and status bar.
            // For example, 1920 px with a 168 px action bar, a 150 px bottom bar and a 72 px
            // status bar leaves 1530 px for the image.
            int screenHeight = metrics.heightPixels - totalemptyspace - DataUtil.getStatusBarHeight(activity);
            Size screenSize = new Size(screenWidth, screenHeight);
            Size imageSize = new Size(bitmap.getWidth(), bitmap.getHeight());
            // ImageHelper.scaledImageSize computes the displayed size from the image's dimensions
            // and this free area.
            size = ImageHelper.scaledImageSize(imageSize, screenSize);
            imageFrame.addView(imageView);
            // The layout params are read only after addView, because addView without params gives
            // the child the frame's default params; before that, getLayoutParams would return
            // null.
            imageView.getLayoutParams().width = size.width;
            imageView.getLayoutParams().height = size.height;
            // The frame keeps the displayed size of the image.
            imageFrame.imageFrameWidth = size.width;
            imageFrame.imageFrameHeight = size.height;
            // On rotation, the current markups in dataMap are serialised to a JSON array string
            // and drawn again at the new width and height.
            if (rotated && mediaFile != null && mediaFile.getMediaType().equals("image")) {
                String json = DataUtil.hashMapToJSONArrayString(imageFrame.dataMap);
                imageFrame.drawAllMarkups(json, size.width, size.height);
            }
        }
    }

    /**
     * Returns a promise resolved on the bottom bar's first layout pass. The listener stays
     * attached and updates bottomBarHeight on every later layout, and each call to this method
     * adds one more listener that is never removed.
     */
    private Promise<Void, Error, Void> readyBottomBar() {
        final Deferred<Void, Error, Void> deferred = new DeferredObject<>();
        bottomBar.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                bottomBarHeight = bottomBar.getMeasuredHeight();
                // A Deferred can only be resolved once, so later layout passes only refresh the
                // height.
                if (deferred.isPending()) {
                    deferred.resolve(null);
                }


            }
        });
        return deferred.promise();
    }



    /**
     * Sets the enabled state and both colours together, so a button never looks active while
     * ignoring clicks.
     */
    public void setRemoveSelected(boolean set) {
        if (set) {
            removeSelected.setEnabled(true);
            removeSelectedIcon.setTextColor(teal);
            removeSelectedText.setTextColor(teal);

        } else {
            removeSelected.setEnabled(false);
            removeSelectedIcon.setTextColor(grey);
            removeSelectedText.setTextColor(grey);
        }
    }

    public void setRemoveLast(boolean set) {
        if (set) {
            removeLast.setEnabled(true);
            removeLastIcon.setTextColor(teal);
            removeLastText.setTextColor(teal);
        } else {
            removeLast.setEnabled(false);
            removeLastIcon.setTextColor(grey);
            removeLastText.setTextColor(grey);
        }
    }

    public void setClearAll(boolean set) {
        if (set) {
            clearAll.setEnabled(true);
            clearAllIcon.setTextColor(teal);
            clearAllText.setTextColor(teal);
        } else {
            clearAll.setEnabled(false);
            clearAllIcon.setTextColor(grey);
            clearAllText.setTextColor(grey);
        }
    }

    /**
     * Called when the listeners are set up and after Clear all, when there is no markup left for
     * these buttons to act on.
     */
    public void disableAllBottomBarButtons() {
        setRemoveLast(false);
        setRemoveSelected(false);
        setClearAll(false);
    }

    public void enableAllBottomBarButtons() {
        setRemoveLast(true);
        setRemoveSelected(true);
        setClearAll(true);
    }


    /**
     * Android calls this instead of recreating the activity only for configuration changes the
     * activity declares it handles. Because the activity is kept, the player, recorder and current
     * take survive the rotation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        rotated = true;
        setRemoveSelected(false);
        setMarkupView();
        // Reset right after the redraw so later calls to setMarkupView, such as after a download,
        // do not redraw markups.
        rotated = false;
    }

    /**
     * Wires every button on the bottom bar. The icon and text views are final locals so the
     * listeners can update them; all three edit buttons start disabled until markups exist.
     */
    private void setupBottomBarListeners() {
        disableAllBottomBarButtons();
        record = (RelativeLayout) findViewById(R.id.record_nav);
        play = (RelativeLayout) findViewById(R.id.play_nav);
        stop = (RelativeLayout) findViewById(R.id.stop_nav);

        final IconTextView recordStopButton = (IconTextView) findViewById(R.id.record_icon);
        final TextView recordStopText = (TextView) findViewById(R.id.record_text);
        final IconTextView playPauseButton = (IconTextView) findViewById(R.id.play_icon);
        final TextView playPauseText = (TextView) findViewById(R.id.play_text);
        playBackTime = (TextView) findViewById(R.id.playBack_time);

        record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An enabled chronometer means a take is running, so this click stops it;
                // otherwise the click starts a new take.
                if (chronometer.isEnabled()) {
                    am.abandonAudioFocus(afChangeListener);
                    imageFrame.resetPointerColors();

                    chronometer.stop();
                    chronometer.setEnabled(false);
                    imageFrame.stopRecording();
                    ImageHelper.clearOverLays(imageFrame);

                    recordStopButton.setText("{fa-microphone}");
                    recordStopText.setText(getResources().getString(R.string.record_string));

                    removeLast.setVisibility(View.GONE);
                    removeSelected.setVisibility(View.GONE);
                    clearAll.setVisibility(View.GONE);
                    play.setVisibility(View.VISIBLE);
                    chronometer.setVisibility(View.GONE);

                    // stop() throws IllegalStateException when the recorder was never started; the
                    // exception is caught and printed so the screen still changes to playback
                    // mode.
                    if (myAudioRecorder != null) {
                        try {
                            myAudioRecorder.stop();
                        } catch (IllegalStateException e) {
                            System.out.println("logcat clearPlayer " + e);
                        }
                    }


                    saveButton.setVisible(true);
                    // A player is only built when none exists; discarding a take sets mPlayer to
                    // null, so the next stop reads the new temp file.
                    if (mPlayer == null) {
                        mPlayer = new MediaPlayer();
                        try {
                            mPlayer.setDataSource(tempFile);
                            // prepare() is synchronous, so getDuration is valid on the next line.
                            // If any step fails, the player is released and set to null, and the
                            // play and stop buttons then do nothing.
                            mPlayer.prepare();
                            duration = DataUtil.MSToMin(mPlayer.getDuration());
                            // Mirrors the stop button but skips seekTo, since a completed player
                            // restarts from the beginning when start() is called again.
                            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer arg0) {
                                    record.setVisibility(View.VISIBLE);
                                    am.abandonAudioFocus(afChangeListener);
                                    ImageHelper.clearOverLays(imageFrame);
                                    durationHandler.removeCallbacks(mPlayerPositionHandler);
                                    markerIndex = 1;
                                    playPauseButton.setText("{fa-play}");
                                    playPauseText.setText(getResources().getString(R.string.play_string));
                                    stop.setVisibility(View.GONE);
                                    duration = DataUtil.MSToMin(mPlayer.getDuration());
                                    playBackTime.setText("00:00" + "/" + duration);
                                    playBackTime.setVisibility(View.VISIBLE);
                                }
                            });
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                            mPlayer.release();
                            mPlayer = null;
                        } catch (SecurityException e) {
                            e.printStackTrace();
                            mPlayer.release();
                            mPlayer = null;
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                            mPlayer.release();
                            mPlayer = null;
                        } catch (IOException e) {
                            e.printStackTrace();
                            mPlayer.release();
                            mPlayer = null;
                        }
                    }
                } else {
                    // A previous take exists, so the user must confirm before it is overwritten.
                    if (recordingStarted) {
                        showCustomDialog(new OnCreateDialogListener() {
                            @Override
                            public void onCreateDialog(AlertDialog.Builder builder) {
                                builder.setMessage(R.string.delete_voice_record_confirm)
                                        .setPositiveButton(R.string.discard, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int id) {

                                                // Transient focus on STREAM_MUSIC is requested
                                                // before recording; if it is refused, nothing
                                                // changes and no take starts.
                                                int result = am.requestAudioFocus(afChangeListener,
                                                        AudioManager.STREAM_MUSIC,
                                                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

                                                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                                                    // The old player is released and a new recorder is
                                                    // built, because a MediaRecorder that has been
                                                    // stopped must be configured again before it can
                                                    // record.
                                                    saveButton.setVisible(false);
                                                    if (mPlayer != null) {
                                                        mPlayer.release();
                                                    }
                                                    mPlayer = null;
                                                    ImageHelper.clearOverLays(imageFrame);
                                                    setupAudioRecorder();
                                                    playBackTime.setVisibility(View.GONE);
                                                    chronometer.setVisibility(View.VISIBLE);
                                                    play.setVisibility(View.GONE);
                                                    removeLast.setVisibility(View.VISIBLE);
                                                    removeSelected.setVisibility(View.VISIBLE);
                                                    clearAll.setVisibility(View.VISIBLE);
                                                    // Markers from the previous take are removed so the
                                                    // new take starts with an empty frame.
                                                    imageFrame.clearAll(context);
                                                    recordingStarted = true;
                                                    chronometer.setEnabled(true);
                                                    // A base of the current elapsed time makes the
                                                    // chronometer count from 00:00, and the frame
                                                    // receives the wall-clock start of the take.
                                                    chronometer.setBase(SystemClock.elapsedRealtime());
                                                    chronometer.start();
                                                    imageFrame.setStartTime(System.currentTimeMillis());
                                                    recordStopButton.setText("{fa-stop}");
                                                    recordStopText.setText(getResources().getString(R.string.stop_string));
                                                    // prepare must come before start. On a failure the
                                                    // screen goes back to its state before any take.
                                                    try {
                                                        myAudioRecorder.prepare();
                                                        myAudioRecorder.start();
                                                    } catch (IllegalStateException e) {
                                                        e.printStackTrace();
                                                        recordingStarted = false;
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                        recordingStarted = false;
                                                    }
                                                    if (!recordingStarted) {
                                                        resetAfterFailedRecordingStart(recordStopButton, recordStopText);
                                                        return;
                                                    }
                                                    Toast.makeText(context, getResources().getString(R.string.recording_started), Toast.LENGTH_SHORT).show();

                                                }
                                            }
                                        })
                                        .setNegativeButton(R.string.cancel_string, null);
                            }
                        });
                    } else {
                        // First take: the recorder built in onResume is used as is and no
                        // confirmation is shown.
                        int result = am.requestAudioFocus(afChangeListener,
                                AudioManager.STREAM_MUSIC,
                                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

                        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                            recordingStarted = true;
                            chronometer.setEnabled(true);
                            chronometer.setBase(SystemClock.elapsedRealtime());
                            chronometer.start();
                            imageFrame.setStartTime(System.currentTimeMillis());
                            recordStopButton.setText("{fa-stop}");
                            recordStopText.setText(getResources().getString(R.string.stop_string));
                            try {
                                myAudioRecorder.prepare();
                                myAudioRecorder.start();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                                recordingStarted = false;
                            } catch (IOException e) {
                                e.printStackTrace();
                                recordingStarted = false;
                            }
                            if (!recordingStarted) {
                                resetAfterFailedRecordingStart(recordStopButton, recordStopText);
                                return;
                            }
                            Toast.makeText(context, getResources().getString(R.string.recording_started), Toast.LENGTH_SHORT).show();

                        }

                    }
                }
            }


        });


        // Each removal leaves nothing selected, so Remove selected is disabled. When pointersMap
        // becomes empty, Remove last and Clear all are disabled too.
        removeLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomDialog(new OnCreateDialogListener() {
                    @Override
                    public void onCreateDialog(AlertDialog.Builder builder) {
                        builder.setMessage(R.string.remove_last_markup_confirm)
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        imageFrame.removeLast();
                                        setRemoveSelected(false);
                                        if (imageFrame.pointersMap.isEmpty()) {
                                            setRemoveLast(false);
                                            setClearAll(false);
                                        }
                                    }
                                })
                                .setNegativeButton(android.R.string.no, null)
                                .setIcon(android.R.drawable.ic_dialog_alert);
                    }
                });
            }
        });

        removeSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomDialog(new OnCreateDialogListener() {
                    @Override
                    public void onCreateDialog(AlertDialog.Builder builder) {
                        builder.setMessage(R.string.remove_selected_markup_confirm)
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        imageFrame.removeSelected();
                                        // Remove selected follows the same enable rules as Remove
                                        // last.
                                        System.out.println("logcat elo");
                                        setRemoveSelected(false);
                                        if (imageFrame.pointersMap.isEmpty()) {
                                            setRemoveLast(false);
                                            setClearAll(false);
                                        }
                                    }
                                })
                                .setNegativeButton(android.R.string.no, null)
                                .setIcon(android.R.drawable.ic_dialog_alert);
                    }
                });
            }
        });

        // Clearing removes every marker and overlay, so all three edit buttons are disabled.
        clearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                showCustomDialog(new OnCreateDialogListener() {
                    @Override
                    public void onCreateDialog(AlertDialog.Builder builder) {
                        builder.setMessage(R.string.clear_markups_confirm)
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        imageFrame.clearAll(context);
                                        setRemoveSelected(false);
                                        disableAllBottomBarButtons();
                                        ImageHelper.clearOverLays(imageFrame);
                                    }
                                })
                                .setNegativeButton(android.R.string.no, null)
                                .setIcon(android.R.drawable.ic_dialog_alert);
                    }
                });
            }
        });

        // Toggles between pause and resume on the same player. The record button stays hidden from
        // the first press until stop or completion brings it back.
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                record.setVisibility(View.GONE);
                if (mPlayer != null) {
                    if (mPlayer.isPlaying()) {
                        playPauseButton.setText("{fa-play}");
                        playPauseText.setText(getResources().getString(R.string.play_string));


                        mPlayer.pause();
                    } else {
                        playPauseButton.setText("{fa-pause}");
                        playPauseText.setText(getResources().getString(R.string.pause_string));
                        stop.setVisibility(View.VISIBLE);
                        int result = am.requestAudioFocus(afChangeListener,
                                AudioManager.STREAM_MUSIC,
                                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

                        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                            mPlayer.start();
                            // Starts polling the playback position 100 ms later; the runnable
                            // keeps reposting itself from then on.
                            durationHandler.postDelayed(mPlayerPositionHandler, 100);
                        }
                    }
                }
            }
        });

        // Uses pause plus seekTo(0) instead of stop(), so the player stays prepared and the next
        // play click can start it without calling prepare again.
        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                record.setVisibility(View.VISIBLE);
                if (mPlayer != null) {
                    mPlayer.pause();

                    mPlayer.seekTo(0);

                    playBackTime.setText("00:00" + "/" + duration);
                    am.abandonAudioFocus(afChangeListener);
                    ImageHelper.clearOverLays(imageFrame);
                    durationHandler.removeCallbacks(mPlayerPositionHandler);
                    markerIndex = 1;
                    playPauseButton.setText("{fa-play}");
                    playPauseText.setText(getResources().getString(R.string.play_string));
                    stop.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Save stays hidden until a take is stopped; the help icon is drawn from an icon font in light
     * teal at action bar size.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.voice_markup_action_menu, menu);
        saveButton = menu.findItem(R.id.save_voice);
        saveButton.setVisible(false);

        helpButton = menu.findItem(R.id.help);
        helpButton.setIcon(new IconDrawable(this, Iconify.IconValue.fa_question_circle).color(getResources().getColor(R.color.light_teal)).actionBarSize());
        return true;
    }


    /**
     * Creates a Comment for the recorded audio and its markups, then moves the temp file into the
     * new comment's file store. A reply inherits its parent's scoop, field and media file ids; a
     * top-level comment uses the ids this screen received.
     */
    private void saveVoice() {
        Comment newComment;
        // This local shadows the field. The field's id is stored only when that scoop field is not
        // a media field; otherwise the comment gets no field id.
        String scoopFieldId = null;
        String json = DataUtil.hashMapToJSONArrayString(imageFrame.dataMap);
        if (this.scoopFieldId != null) {
            ScoopFieldEntity scoopFieldEntity = ScoopFieldEntity.scoopFieldById(this.scoopFieldId);
            boolean isMedia = scoopFieldEntity.isMediaField();
            if (!isMedia) {
                scoopFieldId = this.scoopFieldId;
            }
        }
        if (parentId != null) {
            Comment parentComment = Comment.commentByUUId(parentId);
            if (parentComment != null) {
                String topParentId = parentComment.getTopParentId();
                // A reply to a top-level comment has no top parent of its own, so the parent's
                // uuid becomes the thread root.
                if (topParentId == null) {
                    topParentId = parentComment.getUuid();
                }
                // An empty marker list serialises to "[]" and is saved as null, so a comment
                // without markers stores no markup data.
                json = json.equals("[]") ? null : json;
                newComment = new Comment(null, DataUtil.createUUIDString(), parentComment.getScoopId(),
                        parentComment.getScoopFieldId(), parentComment.getMediaFileId(), parentId, topParentId,
                        false, Preferences.getCurrentUserId(), Preferences.getCurrentUserId(), "",
                        json, "audio.mp3", DataUtil.iso8601StringFromDate(new Date()),
                        DataUtil.iso8601StringFromDate(new Date()),
                        Preferences.getCompanyId(), 0, null, null, false, null,globalMediaFileId);
                // The parent is written back only when its hasReplies flag actually changes.
                if (!parentComment.getHasReplies()) {
                    parentComment.setHasReplies(true);
                    session.getCommentDao().update(parentComment);
                }
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.reply_created), Toast.LENGTH_SHORT).show();
            } else {
                // When the parent comment no longer exists, only a dialog is shown. Nothing is
                // saved, the temp file stays in place and the screen remains open.
                newComment = null;
                showCustomDialog(new OnCreateDialogListener() {
                    @Override
                    public void onCreateDialog(AlertDialog.Builder builder) {
                        builder.setMessage(R.string.comment_no_longer_exists)
                                .setPositiveButton(R.string.ok, null);
                    }
                });
                return;
            }
        } else {
            json = json.equals("[]") ? null : json;
            newComment = new Comment(null, DataUtil.createUUIDString(), scoopId,
                    scoopFieldId, mediaFileId, null, null, false, Preferences.getCurrentUserId(),
                    Preferences.getCurrentUserId(), "", json,
                    "audio.mp3", DataUtil.iso8601StringFromDate(new Date()),
                    DataUtil.iso8601StringFromDate(new Date()), Preferences.getCompanyId(),
                    0, null, null, false, null,globalMediaFileId);
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.comment_created), Toast.LENGTH_SHORT).show();
        }
        // The insert comes before the change event, which records the comment's scoop id.
        session.getCommentDao().insert(newComment);
        ChangeEventHelper.createAndSaveChangeEvent(newComment, ChangeEventHelper.ChangeType.INSERT, null, null, newComment.getScoopId());

        File file = new File(tempFile);
        // The directory now belongs to the new comment. It is created before the rename, and the
        // file name matches the "audio.mp3" stored in the Comment.
        outputFileDir = FileHelper.fullPathForFileStoreDirectory(context, newComment);
        FileHelper.createFileStoreDirectory(context, newComment);
        file.renameTo(new File(outputFileDir, "audio.mp3"));
        // The recorder and player are released before the activity finishes.
        killPlayer();
        finish();
    }

    @Override
    protected void onUpButtonClicked() {
        // Without markup changes in the frame, the screen closes at once. With changes, the user
        // chooses between discarding them and saving them.
        if (imageFrame.hasChanges) {
            showCustomDialog(new OnCreateDialogListener() {
                @Override
                public void onCreateDialog(AlertDialog.Builder builder) {
                    builder.setTitle(R.string.save_changes)
                            .setMessage(R.string.you_have_unsaved_changes)
                            .setPositiveButton(R.string.discard, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    killPlayer();
                                   VoiceMarkupActivity.super.onUpButtonClicked();
                                }
                            })
                            .setNegativeButton(R.string.save_string, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // A running take is stopped first so the recorder finishes
                                    // writing the temp file before saveVoice moves it.
                                    if (chronometer != null && chronometer.isEnabled()) {
                                        record.performClick();
                                    }
                                    saveVoice();
                                }
                            });
                }
            });
        } else {
            killPlayer();
            super.onUpButtonClicked();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.save_voice:
                saveVoice();
                return true;
            case R.id.help:
                showCustomDialog(new OnCreateDialogListener() {
                    @Override
                    public void onCreateDialog(AlertDialog.Builder builder) {
                        builder.setMessage(R.string.markup_instruction)
                                .setPositiveButton(android.R.string.yes, null);
                    }
                });
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Releases the recorder in the finally block whatever prepare or stop throw, then sets it to
     * null. A player that is playing is only rewound here; killPlayer releases it.
     */
    private void clearPlayer() {

        if (myAudioRecorder != null) {
            try {
                myAudioRecorder.prepare();
                myAudioRecorder.stop();
            } catch (IllegalStateException e) {
                System.out.println("logcat clearPlayer " + e);
            } catch (IOException e) {
                System.out.println("logcat clearPlayer " + e);
            } finally {
                myAudioRecorder.release();
                myAudioRecorder = null;
            }


        }


        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();

            mPlayer.seekTo(0);
        }

    }

    /**
     * Replaces any existing recorder with a new one. MediaRecorder needs the source, then the
     * output format, then the encoder, in that order; prepare and start wait for the record click.
     */
    private void setupAudioRecorder() {
        if (myAudioRecorder != null) {
            myAudioRecorder.release();
        }
        myAudioRecorder = new MediaRecorder();
        myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        myAudioRecorder.setOutputFile(tempFile);
    }

    /**
     * Puts the screen back to its state before the take when the recorder could not start, with
     * a fresh recorder for the next try.
     */
    private void resetAfterFailedRecordingStart(IconTextView recordStopButton, TextView recordStopText) {
        am.abandonAudioFocus(afChangeListener);
        chronometer.stop();
        chronometer.setEnabled(false);
        imageFrame.stopRecording();
        recordStopButton.setText("{fa-microphone}");
        recordStopText.setText(getResources().getString(R.string.record_string));
        // A new recorder replaces the one whose prepare or start threw, so the next record click
        // begins from a freshly configured recorder.
        setupAudioRecorder();
    }

    /**
     * Stops the position polling as well, so the runnable never runs after the player is released
     * and set to null.
     */
    private void killPlayer() {
        clearPlayer();
        durationHandler.removeCallbacks(mPlayerPositionHandler);
        if (mPlayer != null) {
            mPlayer.release();
        }
        mPlayer = null;
    }

    /**
     * While mPlayer is not null, it reposts itself every 100 ms and updates the
     * "position/duration" text, then reveals at most one marker per tick. stop, completion and
     * killPlayer remove it from the handler.
     */
    private Runnable mPlayerPositionHandler = new Runnable() {

        public void run() {
            if (mPlayer != null) {
                int currentPosition = mPlayer.getCurrentPosition();
                // The repost happens before the dataMap check, so polling continues even when the
                // frame has no marker data.
                durationHandler.postDelayed(this, 100);
                playBackTime.setText(DataUtil.MSToMin(currentPosition) + "/" + duration);
                if (imageFrame.dataMap == null) {
                    return;
                }
                // Show each recorded marker once playback passes its timestamp
                if (markerIndex <= imageFrame.dataMap.size()) {
                    RelativeLayout pointers = imageFrame.pointersLayoutMap.get(markerIndex);
                    int startTime = 0;
                    try {
                        startTime = (int) (imageFrame.dataMap.get(markerIndex).getDouble("show_at") * 1000);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (currentPosition > startTime) {
                        // addView throws if the child already has a parent, so a marker that is
                        // still attached is not added again; the index still advances.
                        if (pointers.getParent() == null) {
                            imageFrame.addView(pointers);
                        }
                        markerIndex++;

                    }
                }
            }
        }
    };

}
