/*
 * Records, plays back, saves and deletes one audio clip, either as a scoop's voice intro or as a
 * voice comment (or reply) on a scoop, depending on intent extras read in onResume. Recording goes
 * to a temp file in the scoop's file store; stopping it prepares a MediaPlayer on that file, and
 * the Done menu item then moves the file to voice.mp3 and writes the scoop update or inserts a
 * Comment, each with a change event. Button visibility acts as the state machine: listeners show
 * and hide record, stop, play, pause and delete views, and the flags hasRecordingStarted,
 * isRecording and saveComment decide what leaving, the options menu and Done do. A Handler polls
 * the player every 100 ms to move the seek bar and time labels.
 */
package com.zaldetec.scoop.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.IconTextView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldetec.scoop.R;
import com.zaldetec.scoop.activities.BaseActivity;
import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.models.Comment;
import com.zaldetec.scoop.models.CommentDao;
import com.zaldetec.scoop.models.DaoSession;
import com.zaldetec.scoop.models.Scoop;
import com.zaldetec.scoop.models.ScoopFieldEntity;
import com.zaldetec.scoop.models.User;
import com.zaldetec.scoop.network.FileType;
import com.zaldetec.scoop.presentation.scooplist.ScoopsActivity;
import com.zaldetec.scoop.util.ChangeEventHelper;
import com.zaldetec.scoop.util.DataUtil;
import com.zaldetec.scoop.util.FileHelper;
import com.zaldetec.scoop.util.NameFinder;
import com.zaldetec.scoop.util.Preferences;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;

public class VoiceIntroFragment extends Fragment {

    /**
     * Tags passed to dialogAlert; both lead to delete(v), so they differ only in the dialog text
     * chosen by the caller.
     */
    private static final String RECORD_TAG = "record";
    private static final String DELETE_TAG = "delete";

    /**
     * Static, so the scoop and DAO session are shared by every instance of this fragment and
     * outlive any one of them; onResume reloads scoop when a scoop_id extra is present.
     */
    private static Scoop scoop;
    private static DaoSession session;

    private String outputFileDir;
    /**
     * Path of the clip being recorded, set in onResume to the scoop's file store directory plus
     * temp.mp3; the recorder writes here and Done renames it to voice.mp3.
     */
    private String tempFile = null;
    /**
     * Written by the play and stop-playback listeners and by the completion listener.
     */
    private boolean playReset = false;
    /**
     * True from a successful newRecord until Done saves a comment or delete runs; the home button
     * asks before discarding while it is set.
     */
    private boolean hasRecordingStarted = false;
    /**
     * True while the recorder is running; onCreateOptionsMenu leaves out the Done item while it is
     * set.
     */
    private boolean isRecording = false;

    private Activity context;
    private MediaRecorder myAudioRecorder;
    private MediaPlayer mPlayer;

    private Chronometer chronometer;
    private SeekBar mSeekBar;
    private double timeElapsed = 0;
    private Handler durationHandler = new Handler();
    private TextView progressTime;
    private TextView maxTime;

    private IconTextView recordIcon;
    private IconTextView stopIcon;
    private IconTextView stopIcon2;
    private IconTextView pauseIcon;
    private IconTextView playIcon;
    private IconTextView deleteIcon;

    private View record;
    private View stop;
    private View stopPlay;
    private View pause;
    private View play;
    private View delete;

    /**
     * Path of the stored clip shown for playback: the scoop's voice intro file, or after saving a
     * comment, the comment's audio file.
     */
    private String currentRecording;
    private String scoopId;
    private String mediaFileId;
    private String scoopFieldId;
    private String parentId;
    private String globalMediaFileId;

    private TextView author;
    private TextView info;

    private boolean canEditScoop;
    private boolean canAddComment;
    private boolean isVoiceComment = false;
    private Comment newComment = null;
    /**
     * Guards against inserting the same voice comment twice if Done is handled again on this
     * instance.
     */
    private boolean isSaved = false;
    /**
     * Set only when a recording is stopped and cleared by resetButtonsVisibility, so Done persists
     * something only when a fresh recording is ready.
     */
    private boolean saveComment = false;
    /**
     * Elapsed-realtime stamp of the last record start or stop, used to drop stop taps that come
     * within one second.
     */
    private long mLastClickTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A retained instance keeps fields such as mPlayer and the flags when the activity is
        // recreated on a configuration change.
        setRetainInstance(true);
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_voice_intro, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((BaseActivity) getActivity()).setDisplayHomeAsUp();

        // Cached activity reference used for resources in callbacks and listeners.
        context = getActivity();
        session = DBHelper.getInstance().getSession();
    }

    @Override
    public void onResume() {
        super.onResume();

        // These three ids are cleared on every resume so a stale value never outlives its extra;
        // scoopFieldId and isVoiceComment are not cleared here, so they keep earlier values when
        // their extras are absent.
        parentId = null;
        mediaFileId = null;
        globalMediaFileId = null;
        Intent intent = getActivity().getIntent();
        if (intent.getSerializableExtra("scoop_id") != null) {
            scoopId = intent.getSerializableExtra("scoop_id").toString();
            scoop = Scoop.getScoopbyId(scoopId);

            // When the scoop id no longer resolves, the user is sent back to the scoop list with
            // the back stack above it cleared, and none of the views below are wired up.
            if (scoop == null) {
                Toast.makeText(getActivity(), R.string.scoop_no_longer_exists, Toast.LENGTH_SHORT).show();
                Intent intent2 = new Intent(getActivity(), ScoopsActivity.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                getActivity().startActivity(intent2);
                return;
            }
        }

        // Only the presence of the extra matters; its value is not read.
        if (intent.getSerializableExtra("is_voice_comment") != null) {
            isVoiceComment = true;
        }

        if (intent.getSerializableExtra("parent_id") != null) {
            parentId = intent.getSerializableExtra("parent_id").toString();
        }

        if (intent.getSerializableExtra("media_file_id") != null) {
            mediaFileId = intent.getSerializableExtra("media_file_id").toString();
        }

        if (intent.getSerializableExtra("scoop_field_id") != null) {
            scoopFieldId = intent.getSerializableExtra("scoop_field_id").toString();
        }

        if (intent.getSerializableExtra("global_media_file_id") != null) {
            globalMediaFileId = intent.getSerializableExtra("global_media_file_id").toString();
        }

        // The directory is created before its path is used, so both the temp recording and the
        // saved voice.mp3 have a place to land.
        FileHelper.createFileStoreDirectory(getActivity(), scoop);
        outputFileDir = FileHelper.fullPathForFileStoreDirectory(getActivity(), scoop);
        tempFile = outputFileDir + "/temp.mp3";

        // Computed once per resume and captured by the stop listener to label a just-recorded,
        // unsaved clip.
        final String currUserFullName = NameFinder.getUserFullName(Preferences.getCurrentUserId());

        recordIcon = (IconTextView) getActivity().findViewById(R.id.record_icon);
        stopIcon = (IconTextView) getActivity().findViewById(R.id.stop_icon);
        stopIcon2 = (IconTextView) getActivity().findViewById(R.id.stop_icon2);
        pauseIcon = (IconTextView) getActivity().findViewById(R.id.pause_icon);
        playIcon = (IconTextView) getActivity().findViewById(R.id.play_icon);
        deleteIcon = (IconTextView) getActivity().findViewById(R.id.delete_icon);
        record = getActivity().findViewById(R.id.record_nav);
        stop = getActivity().findViewById(R.id.stop_nav);
        stopPlay = getActivity().findViewById(R.id.stop_nav2);
        pause = getActivity().findViewById(R.id.pause_nav);
        play = getActivity().findViewById(R.id.play_nav);
        delete = getActivity().findViewById(R.id.delete_nav);
        author = (TextView) getActivity().findViewById(R.id.voice_author);
        info = (TextView) getActivity().findViewById(R.id.voice_info);
        mSeekBar = (SeekBar) getActivity().findViewById(R.id.seekbar);
        progressTime = (TextView) getActivity().findViewById(R.id.progress_time);
        maxTime = (TextView) getActivity().findViewById(R.id.max_time);

        chronometer = (Chronometer) getActivity().findViewById(R.id.chronometer);

        // Permissions come from the scoop's permission object; a missing key reads as false
        // through optBoolean.
        if (scoop != null) {
            canEditScoop = scoop.getPermissions().optBoolean("scoop_edit");
            canAddComment = scoop.getPermissions().optBoolean("comment_create");
        }

        // toggle button display based on permissions
        if ((canEditScoop && !isVoiceComment) || (isVoiceComment && canAddComment)) {
            record.setVisibility(View.VISIBLE);
            delete.setVisibility(View.VISIBLE);
        } else {
            record.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
        }

        File recording = null;

        currentRecording = FileHelper.fullPathForFileStore(getActivity(), scoop, FileType.ScoopVoiceIntro);

        if (currentRecording != null) {
            recording = new File(currentRecording);
        }

        // Voice comments always start blank, since currentRecording points at the scoop's intro
        // file; an intro starts blank when its file path is missing or the file does not exist.
        if ((currentRecording == null || recording == null || !recording.exists()) || isVoiceComment) {

            resetButtonsVisibility();

        } else if (scoop.getVoiceIntroFileName() != null) {

            getReadyForPlayback();
        }

        recordIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A visible play button means a clip is loaded, so recording over it asks for
                // confirmation first; confirming only deletes the clip and resets the views, and
                // another tap then starts recording.
                if (!playIcon.isShown()) {
                    newRecord(view);
                } else {
                    dialogAlert(view, RECORD_TAG, getString(R.string.dialog_delete_voice_intro2), getString(R.string.yes), false);
                }
            }
        });

        stopIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // prevent multiple button click
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }

                record.setVisibility(View.VISIBLE);
                delete.setVisibility(View.VISIBLE);
                stop.setVisibility(View.GONE);

                mLastClickTime = SystemClock.elapsedRealtime();
                chronometer.stop();
                // Finishes the recorder and prepares the player on the temp file before the play
                // button is offered.
                stop(view);
                // Arms the Done handler to save this recording.
                saveComment = true;

                if (canEditScoop || canAddComment) {
                    record.setEnabled(true);
                    record.setVisibility(View.VISIBLE);
                }

                stop.setEnabled(false);
                stop.setVisibility(View.GONE);

                stopPlay.setEnabled(false);
                stopPlay.setVisibility(View.GONE);

                play.setEnabled(true);
                play.setVisibility(View.VISIBLE);

                if (canEditScoop || canAddComment) {
                    delete.setEnabled(true);
                    delete.setVisibility(View.VISIBLE);
                }

                author.setText(currUserFullName);
                // The clip exists only as the temp file until Done is chosen, so it is labeled as
                // not saved.
                info.setText(context.getResources().getString(R.string.not_saved));

                mSeekBar.setEnabled(true);
                mSeekBar.setVisibility(View.VISIBLE);
            }
        });

        stopIcon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stop.setVisibility(View.GONE);

                // Stop during playback pauses and rewinds instead of releasing the player, so play
                // can start the same clip again from the beginning.
                mPlayer.pause();
                playReset = false;

                stopPlay.setEnabled(false);
                stopPlay.setVisibility(View.GONE);

                pause.setEnabled(false);
                pause.setVisibility(View.GONE);

                play.setEnabled(true);
                play.setVisibility(View.VISIBLE);

                if (canEditScoop || canAddComment) {
                    record.setEnabled(true);
                    record.setVisibility(View.VISIBLE);

                    delete.setEnabled(true);
                    delete.setVisibility(View.VISIBLE);
                }

                // Rewinding last means the next seek bar tick shows the start position.
                mPlayer.seekTo(0);
            }
        });

        playIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                play(view);
                stopPlay.setEnabled(true);
                if (!playReset) playReset = true;
            }
        });

        pauseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pause(view);
            }
        });

        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogAlert(view, DELETE_TAG, getString(R.string.dialog_delete_voice_intro), getString(R.string.delete_string), true);
            }
        });
    }

    /**
     * Starts a fresh recording after wiping any previous clip through delete, which for a voice
     * intro also clears the scoop's intro fields in the database and saves a change event before
     * the new clip is recorded.
     */
    private void newRecord(View view) {
        // just in case without reset
        delete(view);
        resetButtonsVisibility();
        // Sets the stamp the stop listener debounces against, and restarts the on-screen timer
        // from zero before the recorder is configured.
        mLastClickTime = SystemClock.elapsedRealtime();
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
        setupAudioRecorder();

        record(view);
        // record releases and nulls the recorder on failure; then the record button stays
        // available and the stop button is not shown.
        if (myAudioRecorder == null) return;
        hasRecordingStarted = true;
        record.setEnabled(false);
        record.setVisibility(View.GONE);
        stop.setEnabled(true);
        stop.setVisibility(View.VISIBLE);
    }

    private void record(View view) {

        boolean started = false;
        try {
            // The flag and menu refresh come before prepare so the Done item is gone while
            // recording; on failure both are rolled back below.
            isRecording = true;
            getActivity().invalidateOptionsMenu();
            myAudioRecorder.prepare();
            myAudioRecorder.start();
            started = true;
        } catch (IllegalStateException ise) {
            ise.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        if (!started) {
            // A recorder that failed to prepare or start is released at once and nulled, which is
            // how newRecord learns of the failure; the timer started by newRecord is stopped too.
            myAudioRecorder.release();
            myAudioRecorder = null;
            isRecording = false;
            getActivity().invalidateOptionsMenu();
            chronometer.stop();
            return;
        }
        Toast.makeText(getActivity(), context.getResources().getString(R.string.recording_started), Toast.LENGTH_SHORT).show();
    }

    /**
     * Clears the recording flag and restores the Done item, then finalizes and releases the
     * recorder so the temp file is complete before prepareMediaPlayer opens it.
     */
    private void stop(View view) {
        isRecording = false;
        getActivity().invalidateOptionsMenu();
        myAudioRecorder.stop();
        myAudioRecorder.release();
        myAudioRecorder = null;

        prepareMediaPlayer(tempFile);
    }

    private void play(View view) {
        // No player exists when preparing the file failed or after delete or onStop released it;
        // the tap then does nothing.
        if (mPlayer == null) return;
        togglePlayPauseButton();
        stopPlay.setVisibility(View.VISIBLE);
        stopPlay.setEnabled(true);

        Toast.makeText(getActivity(), context.getResources().getString(R.string.playing_audio), Toast.LENGTH_SHORT).show();

        // Set on every play tap, replacing any earlier listener; at the end of the clip it
        // restores the idle playback buttons and, with either permission, record and delete.
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                playReset = false;
                pause.setEnabled(false);
                pause.setVisibility(View.GONE);

                play.setEnabled(true);
                play.setVisibility(View.VISIBLE);

                stopPlay.setEnabled(false);
                stopPlay.setVisibility(View.GONE);

                if (canEditScoop || canAddComment) {
                    // Enable Record
                    record.setEnabled(true);
                    record.setVisibility(View.VISIBLE);

                    delete.setEnabled(true);
                    delete.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void pause(View view) {
        togglePlayPauseButton();

        Toast.makeText(getActivity(), context.getResources().getString(R.string.paused), Toast.LENGTH_SHORT).show();
    }

    /**
     * Removes the temp clip and the stored clip, then clears the matching database state. For a
     * voice comment the stored file and row are removed only once a comment was saved on this
     * instance; for an intro the scoop's file name is nulled, the update time and user are
     * stamped, and a change event lists voiceIntro.
     */
    private void delete(View view) {
        new File(tempFile).delete();

        // For an unsaved voice comment, currentRecording still points at the scoop's intro file,
        // so it is left alone.
        if (currentRecording != null && (!isVoiceComment || newComment != null)) {
            new File(currentRecording).delete();
        }

        if (isVoiceComment) {
            if (newComment != null) {
                session.getCommentDao().delete(newComment);
                ChangeEventHelper.createAndSaveChangeEvent(newComment, ChangeEventHelper.ChangeType.DELETE, null, null, newComment.getScoopId());
            }
        } else {
            String filePath = FileHelper.fullPathForFileStore(context, scoop, FileType.ScoopVoiceIntro);
            File file = null;
            if (filePath != null) {
                file = new File(filePath);
            }
            if (file != null) {
                file.delete();
            }

            scoop.setVoiceIntroFileName(null);
            scoop.setVoiceIntroUpdatedAt(DataUtil.iso8601StringFromDate(new Date()));
            scoop.setVoiceIntroUpdatedByUserId(Preferences.getCurrentUserId());
            session.getScoopDao().update(scoop);

            HashSet<String> changedKeys = new HashSet<>();
            changedKeys.add("voiceIntro");

            ChangeEventHelper.createAndSaveChangeEvent(scoop, ChangeEventHelper.ChangeType.UPDATE, null, changedKeys, scoop.getUuid());
        }

        chronometer.setBase(SystemClock.elapsedRealtime());
        hasRecordingStarted = false;
        // The player is released and nulled so the next prepareMediaPlayer builds a new one; this
        // also ends the seek bar polling loop.
        if (mPlayer != null) mPlayer.release();
        mPlayer = null;

        resetButtonsVisibility();

        // Tags are compared by reference, so the toast is skipped when the passed view carries the
        // record icon's own tag object, as when the record icon itself is passed in.
        if (view.getTag() != recordIcon.getTag()) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.audio_deleted), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The recorder is configured in the order MediaRecorder requires: source, then output format,
     * then encoder, then output file; prepare is called later in record.
     */
    private void setupAudioRecorder() {
        myAudioRecorder = new MediaRecorder();
        myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        myAudioRecorder.setOutputFile(tempFile);
    }

    private void togglePlayPauseButton() {

        // Record and delete are hidden on every toggle, playing or paused; the completion and
        // stop-playback listeners bring them back.
        record.setVisibility(View.GONE);
        delete.setVisibility(View.GONE);

        // Pausing keeps the position; starting reads the current position into the seek bar and
        // begins the 100 ms polling loop.
        if (mPlayer.isPlaying()) mPlayer.pause();
        else {
            mPlayer.start();
            timeElapsed = mPlayer.getCurrentPosition();
            mSeekBar.setProgress((int) timeElapsed);
            durationHandler.postDelayed(updateSeekBarTime, 100);
        }

        // Which button shows is decided by the play view's visibility, not by the player's state,
        // so both stay in step only while every start and pause goes through here.
        if (play.getVisibility() == View.VISIBLE) {
            play.setClickable(false);
            play.setVisibility(View.GONE);
            pause.setClickable(true);
            pause.setVisibility(View.VISIBLE);
        } else {
            pause.setEnabled(false);
            pause.setVisibility(View.GONE);
            play.setEnabled(true);
            play.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the views to the no-clip state and clears saveComment so Done will not save; the
     * record button is not touched here, since permissions alone decide it.
     */
    private void resetButtonsVisibility() {

        info.setText("");
        chronometer.setVisibility(View.VISIBLE);
        saveComment = false;

        stop.setEnabled(false);
        stop.setVisibility(View.GONE);

        stopPlay.setEnabled(false);
        stopPlay.setVisibility(View.GONE);

        play.setEnabled(false);
        play.setVisibility(View.GONE);

        pause.setEnabled(false);
        pause.setVisibility(View.GONE);

        delete.setEnabled(false);
        delete.setVisibility(View.GONE);

        mSeekBar.setEnabled(false);
        mSeekBar.setVisibility(View.GONE);
        mSeekBar.setProgress(0);

        progressTime.setVisibility(View.GONE);
        maxTime.setVisibility(View.GONE);

        author.setText("");
    }

    private void getReadyForPlayback() {
        User user = User.userByUUId(scoop.getVoiceIntroUpdatedByUserId());
        // The stop button is hidden again a few lines below whatever this check decides.
        if (user != null && user.getUuid().equals(Preferences.getCurrentUserId())) { // can only stop recording if you were the last person to record it
            stop.setEnabled(true);
            stop.setVisibility(View.VISIBLE);
        } else {
            stop.setEnabled(false);
            stop.setVisibility(View.GONE);
        }

        // Scoop now has audio file available for playback
        // not record again but can play
        stop.setEnabled(false);
        stop.setVisibility(View.GONE);

        stopPlay.setEnabled(false);
        stopPlay.setVisibility(View.GONE);

        play.setEnabled(true);
        play.setVisibility(View.VISIBLE);

        pause.setEnabled(false);
        pause.setVisibility(View.GONE);

        // Either permission is enough to show delete here, unlike the stricter check in onResume
        // for record.
        if (canEditScoop || canAddComment) {
            delete.setEnabled(true);
            delete.setVisibility(View.VISIBLE);
        }

        mSeekBar.setEnabled(true);
        mSeekBar.setVisibility(View.VISIBLE);
        mSeekBar.setProgress(0);

        progressTime.setVisibility(View.VISIBLE);
        maxTime.setVisibility(View.VISIBLE);

        // Shows who last updated the intro, or nothing when that user is not found locally.
        author.setText(user != null ? user.getFullName() : "");

        Date createdAt = DataUtil.iso8601DateFromString(scoop.getVoiceIntroUpdatedAt());
        // Long date with short time in the device locale, prefixed by the recorded-on label.
        DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT, Locale.getDefault());

        String dateString = dateFormat.format(createdAt);

        info.setText(context.getResources().getString(R.string.recorded_on) + " " + dateString);

        prepareMediaPlayer(currentRecording);
    }

    /**
     * Builds a player only when none exists, so a caller that needs a different source must
     * release and null mPlayer first, as delete does. The chronometer is hidden before trying, and
     * on any failure the half-built player is released and left null.
     */
    private void prepareMediaPlayer(String recording) {

        chronometer.setVisibility(View.GONE);

        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
            boolean prepared = false;
            try {
                mPlayer.setDataSource(recording);
                mPlayer.prepare();
                prepared = true;
            } catch (IllegalArgumentException iae) {
                iae.printStackTrace();
            } catch (SecurityException se) {
                se.printStackTrace();
            } catch (IllegalStateException ise) {
                ise.printStackTrace();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
            if (!prepared) {
                mPlayer.release();
                mPlayer = null;
                return;
            }
            // Runs only after a successful prepare, because getDuration needs a prepared player.
            setupSeekBarAndProgressLabels();
        }
    }

    private void setupSeekBarAndProgressLabels() {

        // Seek bar units are milliseconds: a clip of 90500 ms gives a max of 90500, and the poller
        // writes positions in the same unit.
        mSeekBar.setMax(mPlayer.getDuration());
        progressTime.setVisibility(View.VISIBLE);
        progressTime.setText("00:00");
        maxTime.setVisibility(View.VISIBLE);
        maxTime.setText(DataUtil.MSToMin(mPlayer.getDuration()));

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek; the poller's own setProgress calls report fromUser
                // false, so they do not feed back into seekTo.
                if (fromUser) {
                    mPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Reschedules itself every 100 ms on durationHandler for as long as mPlayer is non-null,
     * writing the position to the seek bar, the progress label and the chronometer text; it stops
     * after mPlayer is nulled or when the callbacks are removed on leaving.
     */
    private Runnable updateSeekBarTime = new Runnable() {
        public void run() {
            if (mPlayer != null) {
                timeElapsed = mPlayer.getCurrentPosition();
                mSeekBar.setProgress((int) timeElapsed);
                String time = DataUtil.MSToMin(timeElapsed);
                progressTime.setText(time);
                chronometer.setText(time);
                durationHandler.postDelayed(this, 100);
            }
        }
    };

    /**
     * Confirmation dialog whose positive button deletes the clip for either tag; showDeleteMsg
     * picks the Delete title over the Warning title. Touching outside acts like cancel.
     */
    private void dialogAlert(final View v, final String tag, String message, String positiveButtonLabel, boolean showDeleteMsg) {

        ContextThemeWrapper newContext = new ContextThemeWrapper(getActivity(), R.style.CustomDialogTheme);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(newContext);

        alertDialogBuilder
                .setTitle(showDeleteMsg ? getResources().getString(R.string.delete_string) : getResources().getString(R.string.warning_string))
                .setMessage(message)
                .setPositiveButton(positiveButtonLabel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                switch (tag) {
                                    case "record":
                                        delete(v);
                                        break;

                                    case "delete":
                                        delete(v);
                                        break;
                                }
                            }
                        })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(true);

        alertDialog.show();

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (scoop == null) {
            super.onCreateOptionsMenu(menu, inflater);
            return;
        }
        // Reads permissions again from the scoop; these locals shadow the fields of the same
        // names.
        boolean canEditScoop = scoop.getPermissions().optBoolean("scoop_edit");
        boolean canAddComment = scoop.getPermissions().optBoolean("comment_create");

        // The Done item appears only with some permission and never while the recorder runs, so a
        // save cannot happen mid-recording.
        if ((canEditScoop || canAddComment) && !isRecording) {
            inflater.inflate(R.menu.done_action_menu, menu);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        switch (item.getItemId()) {
            case android.R.id.home:
                // Once a recording has started and not been saved or deleted, leaving needs
                // confirmation; the discard path stops the recorder, stops polling and finishes.
                if (hasRecordingStarted) {

                    ContextThemeWrapper newContext = new ContextThemeWrapper(getActivity(), R.style.CustomDialogTheme);
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(newContext);

                    alertDialogBuilder
                            .setTitle(getResources().getString(R.string.save_changes))
                            .setMessage(getResources().getString(R.string.leaving_voice_not_saved))
                            .setPositiveButton(getResources().getString(R.string.discard),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            // if this button is clicked, close
                                            // current activity
                                            clearPlayer();
                                            durationHandler.removeCallbacks(updateSeekBarTime);
                                            getActivity().finish();
                                        }
                                    })
                            .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                }
                            });

                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.setCanceledOnTouchOutside(true);
                    alertDialog.show();

                } else {
                    clearPlayer();
                    durationHandler.removeCallbacks(updateSeekBarTime);
                    getActivity().finish();
                }
                return true;

            case R.id.done: {
                // Without a stopped, unsaved recording, Done just closes the screen.
                if (saveComment) {
                    final File recordedFile = new File(tempFile);

                    String scoopFieldIdVal;
                    // Only a non-media scoop field id is attached to a new top-level comment; a
                    // media field id, or none, gives null.
                    if (scoopFieldId != null && !ScoopFieldEntity.scoopFieldById(scoopFieldId).isMediaField()) {
                        scoopFieldIdVal = scoopFieldId;
                    } else {
                        scoopFieldIdVal = null;
                    }

                    if (isVoiceComment) {
                        if (!isSaved) {
                            // A reply inherits scoop, field and media ids from its parent, and its
                            // top parent is the parent's top parent, or the parent itself when
                            // that is null: replying to top-level A gives A, and replying to B
                            // whose top is A gives A too.
                            if (parentId != null) {
                                Comment oldComment = DataUtil.firstResult(session.getCommentDao()
                                        .queryBuilder()
                                        .where(CommentDao.Properties.Uuid.eq(parentId)));

                                if (oldComment != null) {
                                    String topParentId = oldComment.getTopParentId() == null ? oldComment.getUuid() : oldComment.getTopParentId();
                                    newComment = new Comment(null, DataUtil.createUUIDString(), oldComment.getScoopId(), oldComment.getScoopFieldId(), oldComment.getMediaFileId(), parentId, topParentId, false, Preferences.getCurrentUserId(), Preferences.getCurrentUserId(), "", null, "voice.mp3", DataUtil.iso8601StringFromDate(new Date()), DataUtil.iso8601StringFromDate(new Date()), Preferences.getCompanyId(), 0, null, null, false, null, globalMediaFileId);

                                    session.getCommentDao().insert(newComment);
                                    ChangeEventHelper.createAndSaveChangeEvent(newComment, ChangeEventHelper.ChangeType.INSERT, null, null, newComment.getScoopId());

                                    // The parent is flagged as having replies only once; later
                                    // replies skip this update.
                                    if (oldComment.getHasReplies() == false) {
                                        oldComment.setHasReplies(true);
                                        session.getCommentDao().update(oldComment);
                                    }
                                }
                            } else {
                                newComment = new Comment(null, DataUtil.createUUIDString(), scoopId, scoopFieldIdVal, mediaFileId, null, null, false, Preferences.getCurrentUserId(), Preferences.getCurrentUserId(), "", null, "voice.mp3", DataUtil.iso8601StringFromDate(new Date()), DataUtil.iso8601StringFromDate(new Date()), Preferences.getCompanyId(), 0, null, null, false, null, globalMediaFileId);

                                session.getCommentDao().insert(newComment);
                                ChangeEventHelper.createAndSaveChangeEvent(newComment, ChangeEventHelper.ChangeType.INSERT, null, null, newComment.getScoopId());
                            }

                            isSaved = true;
                            // The comment's directory is derived from the new comment, created,
                            // and the temp clip is moved there as voice.mp3.
                            outputFileDir = FileHelper.fullPathForFileStoreDirectory(getActivity(), newComment);
                            FileHelper.createFileStoreDirectory(getActivity(), newComment);
                            recordedFile.renameTo(new File(outputFileDir, "voice.mp3"));

                            Date createdAt = DataUtil.iso8601DateFromString(newComment.getCreatedAt());
                            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT, Locale.getDefault());

                            String dateString = dateFormat.format(createdAt);

                            info.setText(context.getResources().getString(R.string.recorded_on) + " " + dateString);

                            hasRecordingStarted = false;

                            // Points currentRecording at the saved comment audio so a later delete
                            // removes that file along with the row.
                            currentRecording = FileHelper.fullPathForFileStore(getActivity(), newComment, FileType.CommentAudio);
                        }
                        Toast.makeText(getActivity(), context.getResources().getString(R.string.recording_saved), Toast.LENGTH_SHORT).show();

                    } else {
                        // outputFileDir still holds the scoop directory set in onResume, so the
                        // intro is stored as voice.mp3 beside the temp file.
                        recordedFile.renameTo(new File(outputFileDir, "voice.mp3"));

                        scoop.setVoiceIntroFileName("voice.mp3");
                        scoop.setVoiceIntroUpdatedAt(DataUtil.iso8601StringFromDate(new Date()));
                        scoop.setVoiceIntroUpdatedByUserId(Preferences.getCurrentUserId());
                        session.getScoopDao().update(scoop);

                        HashSet<String> changedKeys = new HashSet<>();
                        // The change event lists the three intro fields written just above.
                        changedKeys.add("voiceIntroFileName");
                        changedKeys.add("voiceIntroUpdatedAt");
                        changedKeys.add("voiceIntroUpdatedByUserId");

                        ChangeEventHelper.createAndSaveChangeEvent(scoop, ChangeEventHelper.ChangeType.UPDATE, null, changedKeys, scoop.getUuid());

                        Date createdAt = DataUtil.iso8601DateFromString(scoop.getVoiceIntroUpdatedAt());
                        DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT, Locale.getDefault());

                        String dateString = dateFormat.format(createdAt);

                        info.setText(context.getResources().getString(R.string.recorded_on) + " " + dateString);

                        hasRecordingStarted = false;

                        currentRecording = FileHelper.fullPathForFileStore(getActivity(), scoop, FileType.ScoopVoiceIntro);

                        Toast.makeText(getActivity(), context.getResources().getString(R.string.recording_saved), Toast.LENGTH_SHORT).show();
                    }
                }
                // Done always closes the screen, whether or not anything was saved.
                getActivity().finish();
            }

            return true;
        }

        // Every other menu item is also reported as handled.
        return true;
    }

    private void clearPlayer() {
        if (myAudioRecorder != null) {
            try {
                // Stopping a recorder that never started throws IllegalStateException; it is
                // caught so the recorder is still released and nulled.
                myAudioRecorder.stop();
            } catch (IllegalStateException ise) {
                System.out.println("logcat clearPlayer " + ise);
            }
            myAudioRecorder.release();
            myAudioRecorder = null;
        }

        if (mPlayer != null) {
            // The player is only paused and rewound here, not released; onStop releases it.
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
                mPlayer.seekTo(0);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releasing on every stop frees the audio resources; the next onResume rebuilds the player
        // through getReadyForPlayback when an intro file exists, and nulling mPlayer ends the seek
        // bar polling loop.
        if (mPlayer != null) mPlayer.release();
        mPlayer = null;
    }
}
