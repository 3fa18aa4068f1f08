/*
 * Shows one comment or task at a time from a list loaded out of the local greenDAO database, and
 * lets the user step to older or newer entries, reply, delete, edit, close or reopen tasks, and
 * play an attached voice recording. onResume picks the query from intent extras, narrows it by
 * tab, reads permission flags from the scoop or from the user's role, binds the views and calls
 * fillCommentDetails for the current index. fillCommentDetails rebuilds the screen for that index:
 * navigation state, reply-to and thread links, the attachment preview (downloaded first when the
 * file is missing and the device is online), a fresh MediaPlayer for audio, and the related scoop
 * and field rows. The comments list and the position index are shared by every click listener and
 * by the options menu. While audio plays, mPlayer and durationHandler move the seek bar and markup
 * time forward every 100 ms.
 */
package com.zaldetec.scoop.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.IconTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.joanzapata.android.iconify.IconDrawable;
import com.joanzapata.android.iconify.Iconify;
import com.zaldetec.scoop.R;
import com.zaldetec.scoop.ScoopApp;
import com.zaldetec.scoop.adapters.DialogListAdapter;
import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.models.App;
import com.zaldetec.scoop.models.AppDao;
import com.zaldetec.scoop.models.Comment;
import com.zaldetec.scoop.models.CommentDao;
import com.zaldetec.scoop.models.CompanyMembership;
import com.zaldetec.scoop.models.CompanyMembershipDao;
import com.zaldetec.scoop.models.DaoSession;
import com.zaldetec.scoop.models.FormFieldEntity;
import com.zaldetec.scoop.models.FormFieldEntityDao;
import com.zaldetec.scoop.models.FormSectionEntity;
import com.zaldetec.scoop.models.FormSectionEntityDao;
import com.zaldetec.scoop.models.GlobalMediaFile;
import com.zaldetec.scoop.models.MediaFile;
import com.zaldetec.scoop.models.MediaFileObject;
import com.zaldetec.scoop.models.Role;
import com.zaldetec.scoop.models.RoleDao;
import com.zaldetec.scoop.models.Scoop;
import com.zaldetec.scoop.models.ScoopDao;
import com.zaldetec.scoop.models.ScoopFieldEntity;
import com.zaldetec.scoop.models.ScoopFieldEntityDao;
import com.zaldetec.scoop.models.ScoopSectionEntity;
import com.zaldetec.scoop.models.ScoopSectionEntityDao;
import com.zaldetec.scoop.models.User;
import com.zaldetec.scoop.models.UserDao;
import com.zaldetec.scoop.network.DownloadCoordinator;
import com.zaldetec.scoop.network.FileType;
import com.zaldetec.scoop.presentation.scoop_fields.ScoopFormSectionAndFieldsActivity;
import com.zaldetec.scoop.util.ChangeEventHelper;
import com.zaldetec.scoop.util.DataUtil;
import com.zaldetec.scoop.util.DialogListAction;
import com.zaldetec.scoop.util.FileHelper;
import com.zaldetec.scoop.util.ImageHelper;
import com.zaldetec.scoop.util.MarkupView;
import com.zaldetec.scoop.util.MediaHelper;
import com.zaldetec.scoop.util.NameFinder;
import com.zaldetec.scoop.util.Preferences;
import com.zaldetec.scoop.util.Size;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on BaseActivity for setDisplayHomeAsUp, showCustomDialog and the onUpButtonClicked hook.
 * All data loading happens in onResume rather than onCreate, so the screen reloads after returning
 * from the editors it launches.
 */
public class CommentDetailsActivity extends BaseActivity {

    /**
     * Kept as a field so anonymous listeners can build intents and dialogs. Inside those
     * listeners, `this` would refer to the listener rather than the activity.
     */
    private Context context = this;

    private View previousCommentWrapper;
    private View wholeThreadWrapper;
    private View documentWrapper;
    private IconTextView documentIcon;
    private TextView documentTitle;
    private ProgressBar downloadProgress;
    private IconTextView olderIcon;
    private TextView olderText;
    private IconTextView newerIcon;
    private TextView newerText;
    private IconTextView playIcon;
    private TextView playText;
    private RelativeLayout playNav;
    private RelativeLayout stopNav;
    private RelativeLayout toggleNav;
    private RelativeLayout seekBar;
    private RelativeLayout older;
    private RelativeLayout newer;
    private RelativeLayout delete;
    private RelativeLayout reply;
    private ImageView mAvatar;
    private MarkupView frame;
    private TextView mAssigneeName;
    private TextView mAuthorName;
    private TextView mCommentContent;
    private TextView mRelatedGroup;
    private TextView mRelatedScoop;
    private TextView mRelatedField;
    private TextView mCreatedAt;
    private TextView repliedToText;
    private TextView previousCommentText;
    private ImageView mCommentImage;
    private AudioManager am;
    /**
     * Taken from the DBHelper singleton when the activity is constructed. Every query and update
     * in this activity goes through this one session.
     */
    private DaoSession session = DBHelper.getInstance().getSession();
    /**
     * The working list that is displayed and navigated. onResume replaces it, filterByTab and
     * filter() rebuild it in place, and the previous-comment link can append a parent to it.
     */
    private List<Comment> comments = new ArrayList<>();
    /**
     * Holds the unfiltered query result, so filter() can rebuild comments from it. filterByTab
     * narrows only comments and leaves this copy as it was.
     */
    private List<Comment> commentsCopy = new ArrayList<>();
    /**
     * Index into comments. It is read from the "position" extra in onCreate and clamped in
     * onResume. When the list is empty it becomes -1, and the methods that read it guard against
     * that value. "Older" raises it and "newer" lowers it.
     */
    private int position;
    private String mediaFileId;
    private String globalMediaFileId;
    /**
     * Empty by default, and overwritten by the "filter_text" extra on each reload. filter()
     * lowercases it before matching.
     */
    private String filterText = "";
    private String commentId;
    private String topParentId;
    private String scoopId;
    /**
     * When present and non-empty, this list takes precedence over every other query source in
     * onResume, and the query is still limited to the current company.
     */
    private ArrayList<String> commentIds; // A list of comment IDs to use in lieu of the default comment query.
    /**
     * When true, the older and newer buttons are greyed and disabled instead of receiving click
     * listeners.
     */
    private Boolean launched_from_notifications = false;
    private String scoopFieldId;
    private MediaPlayer mPlayer;
    /**
     * Playback position in milliseconds, read from MediaPlayer.getCurrentPosition. It is stored as
     * a double, so dividing it by 1000 gives fractional seconds for the markup frame.
     */
    private double timeElapsed = 0;
    private TextView progressTime;
    private TextView maxTime;
    private SeekBar mSeekBar;
    /**
     * Created when the activity is constructed, so it posts to the main thread's looper. It only
     * carries the updateSeekBarTime runnable.
     */
    private Handler durationHandler = new Handler();
    private RelativeLayout groupRow;
    private RelativeLayout assigneeRow;
    private IconTextView replyIcon;
    private TextView replyText;
    private IconTextView deleteIcon;
    private TextView deleteText;

    /**
     * Request code for the edit screen started from onOptionsItemSelected. onActivityResult
     * matches it before it looks at the sort order.
     */
    private static final int updateRequestCode = 55;

    /**
     * The three comment flags come from the loaded scoop's permissions JSON. They stay false when
     * no scoop is found for scoopId, which disables reply in setupBottomBarListeners.
     */
    private boolean canCreateComment = false;
    private boolean canEditComment = false;
    private boolean canDeleteComment = false;

    /**
     * Task flags taken from the scoop's permissions JSON, in the same way as the comment flags.
     */
    private boolean canCreateTask = false;
    private boolean canEditTask = false;
    private boolean canDeleteTask = false;
    /**
     * Fallback task flags parsed from the "task" object of the user's company role. They are
     * filled only when no scoop was found. The delete and edit checks combine them with the scoop
     * flags using OR.
     */
    private boolean roleCanCreateTask = false;
    private boolean roleCanEditTask = false;
    private boolean roleCanDeleteTask = false;

    /**
     * Works through the play button's click handler rather than the player itself. A transient
     * loss and a later gain both click playNav, which toggles, so the first click pauses and the
     * second resumes. A permanent loss gives up focus and clicks stop, which rewinds to the start.
     */
    AudioManager.OnAudioFocusChangeListener afChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                playNav.performClick();
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                playNav.performClick();
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                am.abandonAudioFocus(afChangeListener);
                stopNav.performClick();
            }
        }
    };
    /**
     * Set once playback starts and cleared by stop, completion and resetPlayback. onResume skips
     * the whole reload while it is true and a player exists, so leaving and returning during
     * playback keeps the current comment and position.
     */
    private boolean playBackBegun = false;
    /**
     * Read from the "hide_scoop_row" extra. When true, relatedToInfo hides the scoop row, and the
     * scoop it would have loaded stays null.
     */
    private boolean hideScoopRow = false;

    /**
     * Wraps a single id in a one-element "comment_ids" list, so onResume takes the explicit-id
     * branch and shows just that comment within the current company.
     */
    public static Intent getIntent(final android.content.Context context, final String commentId) {
        ArrayList<String> commentIds = new ArrayList<>();
        commentIds.add(commentId);
        Intent intent = new Intent(context, CommentDetailsActivity.class);
        intent.putStringArrayListExtra("comment_ids", commentIds);
        return intent;
    }

    /**
     * Sets only the layout, the audio manager and the starting index. Queries and view binding are
     * left to onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_details);
        setDisplayHomeAsUp();

        am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        Intent intent = this.getIntent();
        // The index arrives as a Serializable and is cast to Integer. Without the extra, position
        // keeps its default of 0.
        if (intent.getSerializableExtra("position") != null) {
            position = (Integer) intent.getSerializableExtra("position");
        }

    }

    /**
     * Pauses playback when the activity leaves the foreground. Because the player is still
     * playing, the playNav click takes its pause branch. playBackBegun stays true, so the
     * following onResume does not reload and the paused position is kept.
     */
    @Override
    protected void onPause() {

        super.onPause();

        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                am.abandonAudioFocus(afChangeListener);
                playNav.performClick();
            }
        }

    }

    /**
     * Removes the pending seek-bar runnable before releasing the player, so it cannot query a
     * released MediaPlayer. Setting the field to null also turns any later run of the runnable
     * into a no-op.
     */
    @Override
    public void onDestroy() {
        durationHandler.removeCallbacks(updateSeekBarTime);
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {

        // Reloads only when there is no player or playback has not started. This stops a resume in
        // the middle of a recording from rebuilding the screen and discarding the player.
        if (mPlayer == null || !playBackBegun) {

            // The media ids are cleared on every reload so they reflect only the current intent.
            // The other id fields keep values from earlier reloads when their extra is absent.
            mediaFileId = null;
            globalMediaFileId = null;
            Scoop scoop = null;
            Intent intent = this.getIntent();

            if (intent.getSerializableExtra("scoop_id") != null) {
                scoopId = intent.getSerializableExtra("scoop_id").toString();
            }

            // Defaults to "activities". filterByTab leaves that value, like any value other than
            // "comments" or "tasks", unfiltered.
            String currentTab = (intent.getSerializableExtra("current_tab") != null) ? intent.getSerializableExtra("current_tab").toString() : "activities";

            if (intent.getSerializableExtra("top_parent_id") != null) {
                topParentId = intent.getSerializableExtra("top_parent_id").toString();
            }

            if (intent.getSerializableExtra("media_file_id") != null) {
                mediaFileId = intent.getSerializableExtra("media_file_id").toString();
            }

            if (intent.getSerializableExtra("scoop_field_id") != null) {
                scoopFieldId = intent.getSerializableExtra("scoop_field_id").toString();
            }

            if (intent.getSerializableExtra("filter_text") != null) {
                filterText = intent.getSerializableExtra("filter_text").toString();
            }

            if (intent.hasExtra("hide_scoop_row")) {
                hideScoopRow = intent.getBooleanExtra("hide_scoop_row", false);
            }

            if (intent.hasExtra("comment_ids")) {
                commentIds = intent.getStringArrayListExtra("comment_ids");
            }

            if (intent.hasExtra("launched_from_notifications")) {
                launched_from_notifications = intent.getBooleanExtra("launched_from_notifications", false);
            }

            if (intent.getSerializableExtra("global_media_file_id") != null) {
                globalMediaFileId = intent.getSerializableExtra("global_media_file_id").toString();
            }

            // The query source is chosen in priority order: explicit id list, media file, scoop
            // field, global media file, thread root, scoop, then the whole company. For example,
            // an intent carrying both scoop_id and media_file_id lists only that media file's
            // comments, newest first.
            if (commentIds != null && commentIds.size() > 0) {

                QueryBuilder queryBuilder = session.getCommentDao().queryBuilder()
                        .where(CommentDao.Properties.CompanyId.eq(Preferences.getCompanyId()))
                        .where(CommentDao.Properties.Uuid.in(commentIds));

                // A missing or null sort gives created_at descending. "updated_at" and
                // "created_at" sort descending, and "due_date" sorts ascending. Any other value
                // adds no ordering to the query.
                if (intent.hasExtra("sort")) {
                    String sort = intent.getStringExtra("sort");

                    if (sort == null) {
                        queryBuilder = queryBuilder.orderDesc(CommentDao.Properties.CreatedAt); // default sort is created_at desc
                    } else if (sort.equals("updated_at")) {
                        queryBuilder = queryBuilder.orderDesc(CommentDao.Properties.UpdatedAt);
                    } else if (sort.equals("created_at")) {
                        queryBuilder = queryBuilder.orderDesc(CommentDao.Properties.CreatedAt);
                    } else if (sort.equals("due_date")) {
                        queryBuilder = queryBuilder.orderAsc(CommentDao.Properties.DueDate);
                    }

                }

                // The result is copied into commentsCopy so a later filter() can start again from
                // the full set.
                comments = queryBuilder.list();
                commentsCopy.clear();
                commentsCopy.addAll(comments);

            } else if (mediaFileId != null) {
                comments = session.getCommentDao().queryBuilder().where(CommentDao.Properties.MediaFileId.eq(mediaFileId)).orderDesc(CommentDao.Properties.CreatedAt).list();
                commentsCopy.clear();
                commentsCopy.addAll(comments);
            } else if (scoopFieldId != null) {
                comments = session.getCommentDao().queryBuilder().where(CommentDao.Properties.ScoopFieldId.eq(scoopFieldId)).orderDesc(CommentDao.Properties.CreatedAt).list();
                commentsCopy.clear();
                commentsCopy.addAll(comments);
            } else if (globalMediaFileId != null) {
                comments = session.getCommentDao().queryBuilder().where(CommentDao.Properties.GlobalMediaFileId.eq(globalMediaFileId)).orderDesc(CommentDao.Properties.CreatedAt).list();
                commentsCopy.clear();
                commentsCopy.addAll(comments);
            } else if (topParentId != null) {
                comments = new ArrayList<>();
                List<Comment> fullThreadList = session.getCommentDao().queryBuilder().where(CommentDao.Properties.Uuid.eq(topParentId)).list();

                if (fullThreadList.size() > 0) {
                    comments.add(fullThreadList.get(0));
                }

                comments.addAll(session.getCommentDao().queryBuilder().where(CommentDao.Properties.TopParentId.eq(topParentId)).orderAsc(CommentDao.Properties.CreatedAt).list());
                commentsCopy.clear();
                commentsCopy.addAll(comments);
            } else if (scoopId != null) {
                comments = session.getCommentDao().queryBuilder().where(CommentDao.Properties.ScoopId.eq(scoopId)).orderDesc(CommentDao.Properties.CreatedAt).list();
                commentsCopy.clear();
                commentsCopy.addAll(comments);
            } else {
                // With no narrowing extra, every comment of the current company is listed, newest
                // first.
                comments = session.getCommentDao().queryBuilder().where(CommentDao.Properties.CompanyId.eq(Preferences.getCompanyId())).orderDesc(CommentDao.Properties.CreatedAt).list();
                commentsCopy.clear();
                commentsCopy.addAll(comments);
            }

            // The scoop used for permissions comes only from the "scoop_id" extra, not from the
            // displayed comment's own scoop id.
            if (scoopId != null) {
                List<Scoop> scoopsList = session.getScoopDao().queryBuilder().where(ScoopDao.Properties.Uuid.eq(scoopId)).list();

                if (scoopsList.size() > 0) {
                    scoop = scoopsList.get(0);
                }
            }

            // optBoolean returns false for missing keys, so a permissions object without, for
            // example, "comment_delete" leaves deletion disallowed unless another flag or
            // authorship allows it.
            if (scoop != null) {
                canEditComment = scoop.getPermissions().optBoolean("comment_edit");
                canCreateComment = scoop.getPermissions().optBoolean("comment_create");
                canDeleteComment = scoop.getPermissions().optBoolean("comment_delete");
                canEditTask = scoop.getPermissions().optBoolean("task_edit");
                canCreateTask = scoop.getPermissions().optBoolean("task_create");
                canDeleteTask = scoop.getPermissions().optBoolean("task_delete");
            } else {
                // Role fallback: the first membership matching both the current company and the
                // current user is used, then its role's permissions JSON. If the JSON has no
                // "task" key or cannot be parsed, a JSONException is caught and printed, and the
                // role flags keep their earlier values.
                List<CompanyMembership> companyMembers = session.getCompanyMembershipDao()
                        .queryBuilder()
                        .where(CompanyMembershipDao.Properties.CompanyId.eq(Preferences.getCompanyId()), CompanyMembershipDao.Properties.UserId.eq(Preferences.getCurrentUserId()))
                        .list();

                if (companyMembers.size() > 0) {
                    CompanyMembership companyMember = companyMembers.get(0);
                    List<Role> rolesList = session.getRoleDao().queryBuilder().where(RoleDao.Properties.Uuid.eq(companyMember.getRoleId())).list();
                    if (rolesList.size() > 0) {
                        Role role = rolesList.get(0);
                        try {
                            JSONObject roleJSONOb = new JSONObject(role.getPermissions());
                            JSONObject taskJSONOb = new JSONObject(roleJSONOb.get("task").toString());

                            roleCanCreateTask = taskJSONOb.optBoolean("create");
                            roleCanEditTask = taskJSONOb.optBoolean("edit");
                            roleCanDeleteTask = taskJSONOb.optBoolean("delete");

                        } catch (JSONException e) {
                            System.out.println("logcat " + e);
                        }
                    }
                }
            }

            // Applied before binding, so the clamp below and the navigation limits work on the
            // tab-filtered list.
            filterByTab(currentTab);
            // Views are looked up again on each reload. Every later method expects these fields to
            // be bound before it runs.
            mAuthorName = (TextView) findViewById(R.id.comment_author_name);
            mAssigneeName = (TextView) findViewById(R.id.assignee_name);
            mCommentContent = (TextView) findViewById(R.id.comment_full_content);
            mCreatedAt = (TextView) findViewById(R.id.comment_created_at);
            mRelatedGroup = (TextView) findViewById(R.id.related_group);
            mRelatedScoop = (TextView) findViewById(R.id.related_scoop);
            mRelatedField = (TextView) findViewById(R.id.related_field);
            mCommentImage = (ImageView) findViewById(R.id.comment_image);
            mAvatar = (ImageView) findViewById(R.id.comment_avatar);
            playNav = (RelativeLayout) findViewById(R.id.play_nav);
            stopNav = (RelativeLayout) findViewById(R.id.stop_nav);
            toggleNav = (RelativeLayout) findViewById(R.id.toggle_nav);
            seekBar = (RelativeLayout) findViewById(R.id.voice_seekbar);
            groupRow = (RelativeLayout) findViewById(R.id.group_row);
            assigneeRow = (RelativeLayout) findViewById(R.id.assignee_row);
            replyIcon = (IconTextView) findViewById(R.id.reply_icon);
            replyText = (TextView) findViewById(R.id.reply_text);
            deleteIcon = (IconTextView) findViewById(R.id.delete_icon);
            deleteText = (TextView) findViewById(R.id.delete_text);
            olderIcon = (IconTextView) findViewById(R.id.older_icon);
            olderText = (TextView) findViewById(R.id.older_text);
            newerIcon = (IconTextView) findViewById(R.id.newer_icon);
            newerText = (TextView) findViewById(R.id.newer_text);
            playIcon = (IconTextView) findViewById(R.id.play_icon);
            playText = (TextView) findViewById(R.id.play_text);
            older = (RelativeLayout) findViewById(R.id.older_nav);
            newer = (RelativeLayout) findViewById(R.id.newer_nav);
            delete = (RelativeLayout) findViewById(R.id.delete_nav);
            reply = (RelativeLayout) findViewById(R.id.reply_nav);
            repliedToText = (TextView) findViewById(R.id.replied_to_text);
            previousCommentWrapper = findViewById(R.id.previous_comment_wrapper);
            previousCommentText = (TextView) previousCommentWrapper.findViewById(R.id.previous_comment_text);
            wholeThreadWrapper = findViewById(R.id.to_whole_thread_wrapper);
            documentWrapper = findViewById(R.id.document_wrapper);
            documentIcon = (IconTextView) documentWrapper.findViewById(R.id.document_icon);
            documentTitle = (TextView) documentWrapper.findViewById(R.id.document_title);
            downloadProgress = (ProgressBar) findViewById(R.id.download_progress);

            // Clamps an index that is past the end of a shrunken list, for example after a delete
            // or a tab filter. An index of 5 with 3 comments becomes 2, and an empty list gives
            // -1, which makes fillCommentDetails return early.
            if (position >= comments.size()) {
                position = comments.size() - 1;
            }

            // The first fill must come before setupBottomBarListeners, because updateDeleteIcon
            // reads the comment at position.
            fillCommentDetails(position);
            setupBottomBarListeners();

        }

        // The base onResume runs after the reload, whether or not the reload branch was taken.
        super.onResume();

    }

    /**
     * Rebuilds comments from commentsCopy, keeping messages that contain filterText when both are
     * lowercased with the default locale. An empty filter matches every message. The result starts
     * again from the full copy, so any tab filter applied earlier is not kept.
     */
    public void filter() {

        filterText = filterText.toLowerCase(Locale.getDefault());
        comments.clear();
        for (Comment comment : commentsCopy) {
            String message = comment.getMessage().toLowerCase(Locale.getDefault());
            if (message.contains(filterText)) {
                comments.add(comment);
            }
        }

    }

    /**
     * "comments" keeps comment type 0 and "tasks" keeps type 1. Any other tab leaves the list
     * unchanged. The list is replaced in place, so other references to comments see the narrowed
     * contents.
     */
    private void filterByTab(String currentTab) {
        List<Comment> filteredComments = new ArrayList<Comment>();

        if (currentTab.equals("comments")) {
            for (Comment comment : comments) {
                if (comment.getCommentType() == 0) {
                    filteredComments.add(comment);
                }
            }
            comments.clear();
            comments.addAll(filteredComments);
        } else if (currentTab.equals("tasks")) {
            for (Comment comment : comments) {
                if (comment.getCommentType() == 1) {
                    filteredComments.add(comment);
                }
            }
            comments.clear();
            comments.addAll(filteredComments);
        }

    }

    /**
     * Enables delete when any delete flag is set or the current user created the comment, and only
     * if the comment has no replies. For example, the creator of a comment that already has a
     * reply sees the button greyed out.
     */
    private void updateDeleteIcon() {
        if (position != -1) {

            if (!comments.isEmpty()) {
                Comment comment = comments.get(position);

                if ((canDeleteComment || canDeleteTask || roleCanDeleteTask || isCreator(comment.getCreatedByUserId())) && !comment.getHasReplies()) {
                    delete.setEnabled(true);
                    deleteIcon.setTextColor(getResources().getColor(R.color.teal));
                    deleteText.setTextColor(getResources().getColor(R.color.teal));
                } else {
                    delete.setEnabled(false);
                    deleteIcon.setTextColor(getResources().getColor(R.color.grey));
                    deleteText.setTextColor(getResources().getColor(R.color.grey));
                }
            }
        }

    }

    /**
     * Reply depends on canCreateComment alone. This flag is false whenever no scoop was loaded,
     * even if the role allows task actions.
     */
    private void setupBottomBarListeners() {
        if (!canCreateComment) {
            reply.setEnabled(false);
            replyIcon.setTextColor(getResources().getColor(R.color.grey));
            replyText.setTextColor(getResources().getColor(R.color.grey));
        } else {
            reply.setEnabled(true);
            replyIcon.setTextColor(getResources().getColor(R.color.teal));
            replyText.setTextColor(getResources().getColor(R.color.teal));
        }

        updateDeleteIcon();

        // Older moves toward the end of the list and newer toward the start, and neither moves
        // past the ends. Both reset playback first so the previous comment's audio stops and gives
        // up focus before fillCommentDetails replaces the player.
        if (!launched_from_notifications) {
            older.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (position != comments.size() - 1) {
                        position++;
                    }
                    resetPlayback();
                    fillCommentDetails(position);
                    updateDeleteIcon();
                }

            });

            newer.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (position != 0) {
                        position--;
                    }
                    resetPlayback();
                    fillCommentDetails(position);
                    updateDeleteIcon();
                }

            });
        } else {
            newerIcon.setTextColor(getResources().getColor(R.color.grey));
            newerText.setTextColor(getResources().getColor(R.color.grey));
            newer.setEnabled(false);

            olderIcon.setTextColor(getResources().getColor(R.color.grey));
            olderText.setTextColor(getResources().getColor(R.color.grey));
            older.setEnabled(false);
        }

        // Deletion asks for confirmation first. It then clears hasReplies on ancestors left
        // without replies, deletes the row, records a DELETE change event for the comment's scoop,
        // and closes the screen.
        delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                showCustomDialog(new BaseActivity.OnCreateDialogListener() {

                    @Override
                    public void onCreateDialog(AlertDialog.Builder builder) {
                        builder.setTitle(getResources().getString(R.string.delete_string));
                        builder.setMessage(R.string.delete_comment_confirm).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Comment selectedComment = comments.get(position);
                                String topParentId = selectedComment.getTopParentId();
                                String parentId = selectedComment.getParentId();

                                // The reply count is queried before the delete, so the selected
                                // comment is still included. A count of 1 means it is the last
                                // reply. For example, with root R and a single reply C, deleting C
                                // finds [C] under R and sets R.hasReplies to false.
                                if (topParentId != null) {
                                    List<Comment> listOfTopParentReplies = session.getCommentDao().queryBuilder().where(CommentDao.Properties.TopParentId.eq(topParentId)).list();
                                    if (listOfTopParentReplies.size() == 1) {
                                        Comment topParentComment = Comment.commentByUUId(topParentId);
                                        if (topParentComment != null) {
                                            topParentComment.setHasReplies(false);
                                            session.getCommentDao().update(topParentComment);
                                        }
                                    }
                                }

                                // The same last-reply rule is applied to the direct parent,
                                // counting comments whose ParentId matches it.
                                if (parentId != null && parentId != topParentId) {
                                    List<Comment> listOfParentReplies = session.getCommentDao().queryBuilder().where(CommentDao.Properties.ParentId.eq(parentId)).list();
                                    if (listOfParentReplies.size() == 1) {
                                        List<Comment> listOfParentCommentId = session.getCommentDao().queryBuilder().where(CommentDao.Properties.Uuid.eq(parentId)).list();
                                        if (!listOfParentCommentId.isEmpty()) {
                                            Comment parentComment = listOfParentCommentId.get(0);
                                            parentComment.setHasReplies(false);
                                            session.getCommentDao().update(parentComment);
                                        }
                                    }
                                }

                                session.getCommentDao().delete(selectedComment);
                                ChangeEventHelper.createAndSaveChangeEvent(selectedComment, ChangeEventHelper.ChangeType.DELETE, null, null, selectedComment.getScoopId());
                                finish();
                            }
                        }).setNegativeButton(R.string.no, null);
                    }

                });

            }

        });

        // Offers a text or voice reply to the displayed comment. When the comment's attachment is
        // an image, the markup variants of the editors open. Otherwise the plain comment editor or
        // the voice intro screen opens. The new comment's parent_id is this comment's uuid, and
        // its media ids are passed through.
        reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (position < 0 || position >= comments.size()) {
                    return;
                }
                final Comment comment = comments.get(position);
                final String mediaId = comment.getMediaFileId();
                final String globalMediaId = comment.getGlobalMediaFileId();

                List<DialogListAction> replyActions = new ArrayList<>();
                replyActions.add(new DialogListAction(getResources().getString(R.string.write_text_reply), Iconify.IconValue.fa_comment_o.formattedName()));
                replyActions.add(new DialogListAction(getResources().getString(R.string.record_voice_reply), Iconify.IconValue.fa_microphone.formattedName()));
                final DialogListAdapter actionsAdapter = new DialogListAdapter(context, replyActions);

                showCustomDialog(new BaseActivity.OnCreateDialogListener() {

                    @Override
                    public void onCreateDialog(AlertDialog.Builder builder) {
                        builder.setTitle(R.string.add_comment).setAdapter(actionsAdapter, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                MediaFileObject mediaObject = null;

                                if (which == 0) {
                                    Intent intent;

                                    // A MediaFile id takes precedence over a GlobalMediaFile id.
                                    // With neither id, mediaObject stays null and the non-image
                                    // editor is chosen.
                                    if (mediaId != null) {
                                        mediaObject = MediaFile.mediaFileByUUId(mediaId);
                                    } else if (globalMediaId != null) {
                                        mediaObject = GlobalMediaFile.globalMediaFileById(globalMediaId);
                                    }

                                    if (mediaObject != null && mediaObject.getMediaType().equals("image")) {
                                        intent = new Intent(context, TextMarkupActivity.class);
                                    } else {
                                        intent = new Intent(context, CommentEditorActivity.class);
                                    }

                                    intent.putExtra("scoop_id", scoopId);
                                    intent.putExtra("parent_id", comment.getUuid());
                                    intent.putExtra("new_comment", "");

                                    if (mediaId != null) {
                                        intent.putExtra("media_file_id", mediaId);
                                    }

                                    if (globalMediaId != null) {
                                        intent.putExtra("global_media_file_id", globalMediaId);
                                    }

                                    context.startActivity(intent);
                                } else if (which == 1) {
                                    Intent intent;

                                    if (mediaId != null) {
                                        mediaObject = MediaFile.mediaFileByUUId(mediaId);
                                    } else if (globalMediaId != null) {
                                        mediaObject = GlobalMediaFile.globalMediaFileById(globalMediaId);
                                    }

                                    if (mediaObject != null && mediaObject.getMediaType().equals("image")) {
                                        intent = new Intent(context, VoiceMarkupActivity.class);
                                        intent.putExtra("scoop_id", scoopId);
                                        intent.putExtra("parent_id", comment.getUuid());
                                    } else {
                                        intent = new Intent(context, VoiceIntroActivity.class);
                                        intent.putExtra("scoop_id", scoopId);
                                        intent.putExtra("is_voice_comment", "");
                                        intent.putExtra("parent_id", comment.getUuid());
                                    }

                                    if (mediaId != null) {
                                        intent.putExtra("media_file_id", mediaId);
                                    }

                                    if (globalMediaId != null) {
                                        intent.putExtra("global_media_file_id", globalMediaId);
                                    }

                                    context.startActivity(intent);
                                }
                            }
                        });

                    }

                });
            }
        });

    }

    /**
     * Needs a prepared player, because getDuration supplies the seek bar maximum in milliseconds
     * and the total-time label.
     */
    private void setupSeekBarAndProgressLabels() {
        mSeekBar = (SeekBar) findViewById(R.id.seekbar);
        mSeekBar.setMax(mPlayer.getDuration());
        maxTime = (TextView) findViewById(R.id.max_time);
        maxTime.setText(DataUtil.MSToMin(mPlayer.getDuration()));
        progressTime = (TextView) findViewById(R.id.progress_time);


        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Only user drags seek the player. The runnable's own setProgress calls arrive
                // with fromUser false, so they do not feed back into seekTo. The integer division
                // gives whole seconds, so 2500 ms sets the frame time to 2.
                if (fromUser) {
                    mPlayer.seekTo(progress);
                    frame.setCurrentTime(mPlayer.getCurrentPosition() / 1000);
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
     * Stops and rewinds the current recording and removes its completion listener. It also cancels
     * the seek-bar updates and gives up audio focus. When no player exists it does nothing.
     */
    private void resetPlayback() {

        if (mPlayer != null) {
            mPlayer.pause();
            mPlayer.seekTo(0);
            timeElapsed = 0;
            playIcon.setText(getResources().getString(R.string.play_icon));
            playText.setText(getResources().getString(R.string.play_string));
            stopNav.setVisibility(View.GONE);
            durationHandler.removeCallbacks(updateSeekBarTime);
            mPlayer.setOnCompletionListener(null);
            playBackBegun = false;
            am.abandonAudioFocus(afChangeListener);
        }

    }

    /**
     * Must run after mPlayer has been replaced, because the completion listener is attached to the
     * current instance. fillCommentDetails calls it right after creating a new player.
     */
    private void setUpPlaybackListeners() {
        playNav.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (mPlayer.isPlaying()) {
                    mPlayer.pause();
                    durationHandler.removeCallbacks(updateSeekBarTime);
                    playIcon.setText(getResources().getString(R.string.play_icon));
                    playText.setText(getResources().getString(R.string.play_string));
                } else {

                    // Playback starts only when transient focus is granted. If the request is
                    // refused, the click changes nothing. Removing pending callbacks before
                    // posting keeps a single 100 ms update chain running.
                    int result = am.requestAudioFocus(afChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                    if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                        mPlayer.start();
                        playBackBegun = true;
                        timeElapsed = mPlayer.getCurrentPosition();
                        mSeekBar.setProgress((int) timeElapsed);
                        durationHandler.removeCallbacks(updateSeekBarTime);
                        durationHandler.postDelayed(updateSeekBarTime, 100);
                        playIcon.setText(getResources().getString(R.string.pause_icon));
                        playText.setText(getResources().getString(R.string.pause_string));
                        stopNav.setVisibility(View.VISIBLE);
                    }

                }

            }

        });

        // Stop rewinds to the start and hides itself. It is shown again only when play succeeds.
        stopNav.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                mPlayer.pause();
                mPlayer.seekTo(0);
                durationHandler.removeCallbacks(updateSeekBarTime);
                am.abandonAudioFocus(afChangeListener);
                playBackBegun = false;
                playIcon.setText(getResources().getString(R.string.play_icon));
                playText.setText(getResources().getString(R.string.play_string));
                stopNav.setVisibility(View.GONE);

            }

        });

        // At the end of the recording the player is rewound and paused, the controls return to the
        // play state, and focus is released, so the next play starts from the beginning.
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {

                am.abandonAudioFocus(afChangeListener);
                playBackBegun = false;
                playIcon.setText(getResources().getString(R.string.play_icon));
                playText.setText(getResources().getString(R.string.play_string));
                stopNav.setVisibility(View.GONE);
                mPlayer.seekTo(0);
                mPlayer.pause();
                durationHandler.removeCallbacks(updateSeekBarTime);

            }

        });

    }

    /**
     * Rebuilds the screen for one index. The markup frame and image are cleared and the options
     * menu is invalidated before the range check, so an empty list still leaves a blank screen and
     * re-evaluates the menu. The range check reads the position field, and every caller passes
     * that same value.
     */
    private void fillCommentDetails(final int position) {
        frame = (MarkupView) findViewById(R.id.comment_image_frame);
        frame.isTouchEnabled = false;
        ImageHelper.clearOverLays(frame);
        mCommentImage.setImageURI(null);
        mCommentImage.setImageDrawable(null);
        // update options menu
        invalidateOptionsMenu();

        if (this.position < 0 || this.position >= comments.size()) {
            return;
        }

        final Comment comment = comments.get(position);
        commentId = comment.getUuid();
        olderIcon.setTextColor(getResources().getColor(R.color.teal));
        olderText.setTextColor(getResources().getColor(R.color.teal));

        // The first entry has nothing newer and the last has nothing older. With a single comment,
        // both buttons are disabled.
        if (position == 0) {
            newerIcon.setTextColor(getResources().getColor(R.color.grey));
            newerText.setTextColor(getResources().getColor(R.color.grey));
            newer.setEnabled(false);
        } else {
            newerIcon.setTextColor(getResources().getColor(R.color.teal));
            newerText.setTextColor(getResources().getColor(R.color.teal));
            newer.setEnabled(true);
        }

        if (position == comments.size() - 1) {
            olderIcon.setTextColor(getResources().getColor(R.color.grey));
            olderText.setTextColor(getResources().getColor(R.color.grey));
            older.setEnabled(false);
        } else {
            olderIcon.setTextColor(getResources().getColor(R.color.teal));
            olderText.setTextColor(getResources().getColor(R.color.teal));
            older.setEnabled(true);
        }

        // A reply shows who it answered and links to the parent. Tapping the link moves to the
        // parent's index. If the parent is not in the list, it is appended and shown from the end.
        if (comment.getParentId() != null) {
            final Comment parentComment = Comment.commentByUUId(comment.getParentId());

            if (parentComment != null) {
                String parentUserName = NameFinder.getUserFullName(parentComment.getCreatedByUserId());
                repliedToText.setText(getResources().getString(R.string.replied_to) + " " + parentUserName);
                repliedToText.setVisibility(View.VISIBLE);
                previousCommentText.setText(getString(R.string.earlier) + " " + parentUserName + " " + getString(R.string.said));
                previousCommentText.setVisibility(View.VISIBLE);
                previousCommentWrapper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommentDetailsActivity.this.position = comments.indexOf(parentComment);
                        if (CommentDetailsActivity.this.position < 0) {
                            comments.add(parentComment);
                            CommentDetailsActivity.this.position = comments.indexOf(parentComment);
                        }
                        resetPlayback();
                        updateDeleteIcon();
                        fillCommentDetails(CommentDetailsActivity.this.position);
                    }
                });
            } else {
                repliedToText.setVisibility(View.GONE);
                previousCommentWrapper.setVisibility(View.GONE);
            }
        } else {
            repliedToText.setVisibility(View.GONE);
            previousCommentWrapper.setVisibility(View.GONE);
        }

        // The thread link appears when the comment has replies or is itself a reply. It opens the
        // list for the thread root, which is the comment's own uuid when it has no top parent.
        if (!comment.getHasReplies() && comment.getTopParentId() == null) {
            wholeThreadWrapper.setVisibility(View.GONE);
        } else {
            wholeThreadWrapper.setVisibility(View.VISIBLE);
            wholeThreadWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CommentListActivity.class);
                    String threadId = comment.getTopParentId() == null ? comment.getUuid() : comment.getTopParentId();
                    intent.putExtra("scoop_id", scoopId);
                    intent.putExtra("top_parent_id", threadId);

                    context.startActivity(intent);
                }
            });
        }

        if (!TextUtils.isEmpty(comment.getTopParentId())) {
            Comment.commentByUUId(comment.getParentId());
        }

        // Attachments of types other than image and video get a document row showing the file name
        // and icon. Images and videos are previewed further down instead.
        if (!TextUtils.isEmpty(comment.getMediaFileId())
                || !TextUtils.isEmpty(comment.getGlobalMediaFileId())) {
            // Prioritize MediaFile, then GlobalMediaFile as fallback
            MediaFileObject mediaObject = null;

            if (comment.getMediaFileId() != null) {
                mediaObject = MediaFile.mediaFileByUUId(comment.getMediaFileId());
            } else if (comment.getGlobalMediaFileId() != null) {
                mediaObject = GlobalMediaFile.globalMediaFileById(comment.getGlobalMediaFileId());
            }

            final MediaFileObject finalMediaObject = mediaObject;
            mCommentImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalMediaObject.open(CommentDetailsActivity.this, 0, scoopId);
                }
            });

            if (mediaObject != null) {
                if (mediaObject.getMediaType().equals("image") || mediaObject.getMediaType().equals("video")) {
                    documentWrapper.setVisibility(View.GONE);
                } else {
                    documentWrapper.setVisibility(View.VISIBLE);
                    documentWrapper.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finalMediaObject.open(CommentDetailsActivity.this, 0, scoopId);
                        }
                    });

                    documentTitle.setText(mediaObject.getDocumentFileName());
                    documentIcon.setText(mediaObject.getFAIcon());
                }
            } else {
                documentWrapper.setVisibility(View.GONE);
            }
        } else {
            documentWrapper.setVisibility(View.GONE);
        }

        // A new player is created on every fill, even for comments without audio, and the previous
        // one is released. As a result, mPlayer is not null once a comment has been shown.
        if (mPlayer != null) {
            mPlayer.release();
        }
        mPlayer = new MediaPlayer();

        if (comment.getAudioFileName() != null) {
            setUpPlaybackListeners();
            seekBar.setVisibility(View.VISIBLE);
            playNav.setVisibility(View.VISIBLE);

            // The audio path is derived from the comment's file store entry for the comment-audio
            // file type.
            String filePath = FileHelper.fullPathForFileStore(context,
                    comment,
                    FileType.CommentAudio);

            boolean prepared = false;
            try {
                // prepare() is synchronous and reads the local audio file on the UI thread.
                // Failures are printed, and the seek bar and play button are then hidden.
                mPlayer.setDataSource(filePath);
                mPlayer.prepare();
                prepared = true;
            } catch (IllegalArgumentException ex) {
                System.out.println("logcat " + ex);
            } catch (SecurityException ex) {
                System.out.println("logcat " + ex);
            } catch (IllegalStateException ex) {
                System.out.println("logcat " + ex);
            } catch (IOException ex) {
                System.out.println("logcat " + ex);
            }

            // The seek bar is set up only after a successful prepare, because it reads the
            // duration.
            if (prepared) {
                setupSeekBarAndProgressLabels();
            } else {
                seekBar.setVisibility(View.GONE);
                playNav.setVisibility(View.GONE);
            }
        } else {
            seekBar.setVisibility(View.GONE);
            playNav.setVisibility(View.GONE);
        }

        List<User> userList;
        IconTextView taskInfo = (IconTextView) findViewById(R.id.task_info);
        // Type 0 is a plain comment: it shows its author and can be replied to. Type 1 is a task:
        // it shows its assignee, a task-info button and a close or reopen toggle, and reply is
        // hidden. Other types leave userList null.
        if (comment.getCommentType() == 0) {

            taskInfo.setVisibility(View.GONE);
            toggleNav.setVisibility(View.GONE);
            reply.setVisibility(View.VISIBLE);

            userList = session.getUserDao().queryBuilder().where(UserDao.Properties.Uuid.eq(comment.getCreatedByUserId())).list();
            mAuthorName.setText(NameFinder.getUserFullName(comment.getCreatedByUserId()));
            setTitle(getResources().getString(R.string.comment));

        } else if (comment.getCommentType() == 1) {

            taskInfo.setVisibility(View.VISIBLE);
            taskInfo.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    taskInfoDialog(comment);
                }

            });

            final IconTextView toggleIcon = (IconTextView) findViewById(R.id.toggle_icon);
            final TextView toggleText = (TextView) findViewById(R.id.toggle_text);

            toggleNav.setVisibility(View.VISIBLE);

            if (comment.getIsClosed()) {
                toggleIcon.setText("{fa-level-up}");
                toggleText.setText(getResources().getString(R.string.reopen));
            } else {
                toggleIcon.setText("{fa-check}");
                toggleText.setText(getResources().getString(R.string.close));
            }

            // The toggle flips isClosed and appends an audit entry built from the assignee id and
            // the new state as "true" or "false". It saves the row and records an UPDATE change
            // event naming both changed fields. The icons update in place without a reload.
            toggleNav.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (comment.getIsClosed()) {
                        comment.setIsClosed(false);
                        comment.setAuditTrail(DataUtil.newAuditTrail(comment.getAuditTrail(), comment.getAssigneeUserId(),
                                "false"));
                        toggleIcon.setText("{fa-check}");
                        toggleText.setText(getResources().getString(R.string.close));
                    } else {
                        comment.setIsClosed(true);
                        comment.setAuditTrail(DataUtil.newAuditTrail(comment.getAuditTrail(), comment.getAssigneeUserId(),
                                "true"));
                        toggleIcon.setText("{fa-level-up}");
                        toggleText.setText(getResources().getString(R.string.reopen));
                    }

                    session.getCommentDao().update(comment);

                    // Create the change event
                    HashSet<String> changedFields = new HashSet<>();
                    changedFields.add("isClosed");
                    changedFields.add("auditTrail");
                    ChangeEventHelper.createAndSaveChangeEvent(comment, ChangeEventHelper.ChangeType.UPDATE, null, changedFields, comment.getScoopId());

                }

            });

            reply.setVisibility(View.GONE);

            userList = session.getUserDao().queryBuilder().where(UserDao.Properties.Uuid.eq(comment.getAssigneeUserId())).list();
            mAuthorName.setText(NameFinder.getUserFullName(comment.getAssigneeUserId()));
            setTitle(getResources().getString(R.string.task));

        } else {
            userList = null;
        }

        // The first user matching the chosen id supplies the avatar. If there is none, or the user
        // has no avatar file, the default user icon in light teal is shown.
        User user = (userList.size() > 0) ? userList.get(0) : null;

        if (user != null && user.getAvatarFileName() != null) {
            String filePathAvatar = FileHelper.fullPathForFileStore(context,
                    user,
                    FileType.UserAvatar);

            Glide.with(this)
                    .load(filePathAvatar)
                    .into(mAvatar);
        } else {
            mAvatar.setImageDrawable(new IconDrawable(context, Iconify.IconValue.fa_user).colorRes(R.color.light_teal));
        }

        mCommentContent.setText(comment.getMessage());

        // The timestamp shown here is the comment's updatedAt, formatted as a long date with a
        // short time in the default locale.
        Date date = DataUtil.iso8601DateFromString(comment.getUpdatedAt());
        String formattedDate = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT, Locale.getDefault()).format(date);
        mCreatedAt.setText(formattedDate);

        mRelatedGroup.setText(DataUtil.getRelatedGroup(comment));

        // The group row appears only for comments attached to a scoop.
        if (DataUtil.isStringEmpty(comment.getScoopId())) {
            groupRow.setVisibility(View.GONE);
        } else {
            groupRow.setVisibility(View.VISIBLE);
        }

        // The video play icon is hidden for every comment, and showVideo turns it back on.
        IconTextView videoPlayIcon = (IconTextView) findViewById(R.id.video_play_icon);
        videoPlayIcon.setVisibility(View.GONE);

        if (comment.getCommentType() == 1 && comment.getAssigneeUserId() != null) {
            assigneeRow.setVisibility(View.VISIBLE);
            mAssigneeName.setText(NameFinder.getUserFullName(comment.getAssigneeUserId()));
        } else {
            assigneeRow.setVisibility(View.GONE);
        }

        relatedToInfo(comment);

        if (comment.getMediaFileId() != null || comment.getGlobalMediaFileId() != null) {
            // Prioritize MediaFile, then GlobalMediaFile as fallback

            MediaFileObject mediaObject = null;
            if (comment.getMediaFileId() != null) {
                mediaObject = MediaFile.mediaFileByUUId(comment.getMediaFileId());
            } else if (comment.getGlobalMediaFileId() != null) {
                mediaObject = GlobalMediaFile.globalMediaFileById(comment.getGlobalMediaFileId());
            }

            if (mediaObject != null) {
                // An external thumbnail URL takes precedence and is loaded by Glide at 600 px with
                // a centre crop. Otherwise the local file is used. If it is missing and the device
                // is online, a download is queued and started, and the progress bar is shown until
                // done calls showCommentDetails. If it is missing and the device is offline, a
                // dialog explains why there is no preview.
                if (!DataUtil.isStringEmpty(mediaObject.getVideoExternalThumbUrl())) {
                    Glide
                            .with(context)
                            .asBitmap()
                            .load(mediaObject.getVideoExternalThumbUrl())
                            .apply(new RequestOptions().override(600))
                            .apply(new RequestOptions().centerCrop())
                            .into(mCommentImage);
                } else {
                    String filePath = FileHelper.fullPathForFileStore(this,
                            mediaObject.getFileStore(),
                            MediaHelper.mediaFileType(mediaObject.getMediaType()));

                    if (filePath != null) {
                        File file = new File(filePath);
                        if (!file.exists()) {
                            if (ScoopApp.isOnline()) {
                                DownloadCoordinator
                                        .addDownloadOperation(mediaObject.getFileStore(),
                                                MediaHelper.mediaFileType(mediaObject.getMediaType()),
                                                mediaObject.getRemoteDownloadUrl());
                                final MediaFileObject finalMediaObject1 = mediaObject;
                                new DownloadCoordinator(context).begin()
                                        .done(downloadCoordinator -> {
                                            downloadProgress.setVisibility(View.GONE);
                                            // The callback shows the index and comment captured
                                            // when the download began.
                                            showCommentDetails(position, finalMediaObject1, comment);
                                        })
                                        .progress(DownloadCoordinator -> {
                                            downloadProgress.setVisibility(View.VISIBLE);
                                        });
                            } else {
                                final android.view.ContextThemeWrapper themedContext = new android.view.ContextThemeWrapper(context, R.style.CustomDialogTheme);
                                android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(themedContext);
                                alert.setTitle(context.getString(R.string.no_internet_title));
                                String noInternetDialogMessage = context.getResources().getString(R.string.no_internet_to_download_media);
                                alert.setMessage(noInternetDialogMessage);
                                alert.setPositiveButton(android.R.string.yes, new android.content.DialogInterface.OnClickListener() {
                                    public void onClick(android.content.DialogInterface dialog, int whichButton) {
                                        dialog.dismiss();
                                    }
                                });

                                android.app.AlertDialog alertDialog = alert.create();
                                alertDialog.setCanceledOnTouchOutside(true);
                                alertDialog.show();
                            }
                        } else {
                            showCommentDetails(position, mediaObject, comment);
                        }
                    }

                }
            } else {
                mCommentImage.setImageURI(null);
                mCommentImage.setVisibility(View.GONE);
            }

        } else {
            mCommentImage.setImageURI(null);
            mCommentImage.setVisibility(View.GONE);
        }
    }

    /**
     * Image attachments go to showImage and video attachments to showVideo. Other types get no
     * preview here. The navigation buttons are then reset for the given index with the same
     * first-and-last rules that fillCommentDetails uses.
     */
    private void showCommentDetails(int position, MediaFileObject mediaObject, Comment comment) {
        boolean isImage = mediaObject.getMediaType().equals("image");
        boolean isVideo = mediaObject.getMediaType().equals("video");
        if (isImage) {
            showImage(comment, mediaObject);
        } else if (isVideo) {
            showVideo(mediaObject, position);
        }

        olderIcon.setTextColor(getResources().getColor(R.color.teal));
        olderText.setTextColor(getResources().getColor(R.color.teal));
        newerIcon.setTextColor(getResources().getColor(R.color.teal));
        newerText.setTextColor(getResources().getColor(R.color.teal));

        if (position == 0) {
            newerIcon.setTextColor(getResources().getColor(R.color.grey));
            newerText.setTextColor(getResources().getColor(R.color.grey));
            newer.setEnabled(false);
        } else {
            newer.setEnabled(true);
        }

        if (position == comments.size() - 1) {
            olderIcon.setTextColor(getResources().getColor(R.color.grey));
            olderText.setTextColor(getResources().getColor(R.color.grey));
            older.setEnabled(false);
        } else {
            older.setEnabled(true);
        }
    }

    /**
     * Glide loads the image for display asynchronously. The file is also decoded synchronously to
     * find its pixel size, which is scaled against a bound where only the screen width limits. The
     * view is resized to match, and markups are drawn at that scaled size. If decoding returns
     * null, sizing and markup are skipped.
     */
    private void showImage(Comment comment, MediaFileObject mediaObject) {
        String filePath = FileHelper.fullPathForFileStore(this,
                mediaObject.getFileStore(),
                FileType.MediaImage);

        Glide.with(this).load(filePath).into(mCommentImage);
        mCommentImage.setVisibility(View.VISIBLE);

        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        Size maximumSize = new Size(screenWidth, Integer.MAX_VALUE);

        if (bitmap != null) {
            Size imageSize = new Size(bitmap.getWidth(), bitmap.getHeight());
            Size scaledImageSize = ImageHelper.scaledImageSize(imageSize, maximumSize);
            mCommentImage.getLayoutParams().width = scaledImageSize.width;
            mCommentImage.getLayoutParams().height = scaledImageSize.height;

            if (comment.getMarkup() != null) {
                frame.drawAllMarkups(comment.getMarkup(), scaledImageSize.width, scaledImageSize.height);

                // For a voice markup, the frame time is set to zero so the overlays follow
                // playback from the start.
                if (!DataUtil.isStringEmpty(comment.getAudioFileName())) {
                    frame.setCurrentTime(0);
                }
            }
        }
    }

    /**
     * The video's thumbnail is sized in the same way as an image. Tapping the play icon opens the
     * media at the comment's list index. If no thumbnail can be made, the view keeps its earlier
     * state but the play icon still works.
     */
    private void showVideo(MediaFileObject mediaObject, int position) {
        IconTextView videoPlayIcon = (IconTextView) findViewById(R.id.video_play_icon);
        videoPlayIcon.setVisibility(View.VISIBLE);
        String filePath = FileHelper.fullPathForFileStore(this, mediaObject.getFileStore(), FileType.MediaVideo);

        if (filePath != null) {
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(filePath, 1); // MINI_KIND thumbnail
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int screenWidth = metrics.widthPixels;
            Size maximumSize = new Size(screenWidth, Integer.MAX_VALUE);

            if (bitmap != null) {
                Size imageSize = new Size(bitmap.getWidth(), bitmap.getHeight());
                Size scaledImageSize = ImageHelper.scaledImageSize(imageSize, maximumSize);
                mCommentImage.getLayoutParams().width = scaledImageSize.width;
                mCommentImage.getLayoutParams().height = scaledImageSize.height;

                mCommentImage.setImageBitmap(bitmap);
                mCommentImage.setVisibility(View.VISIBLE);
            }

            videoPlayIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mediaObject.open(CommentDetailsActivity.this, position, scoopId);
                }

            });
        }
    }

    /**
     * The task-info dialog uses createdAt, unlike the main screen, which shows updatedAt. The
     * related group row is hidden when the group text is null or empty. Reassignment and reopen
     * counts are parsed from the audit trail and shown through a plurals resource.
     */
    private void taskInfoDialog(Comment comment) {
        View taskInfoView = getLayoutInflater().inflate(R.layout.task_info, null);
        TextView creator = (TextView) taskInfoView.findViewById(R.id.creator);
        TextView createdDate = (TextView) taskInfoView.findViewById(R.id.created_date);
        TextView infoRelatedGroup = (TextView) taskInfoView.findViewById(R.id.info_related_group);
        TextView infoAssignee = (TextView) taskInfoView.findViewById(R.id.info_assignee);
        LinearLayout relatedGroupRow = (LinearLayout) taskInfoView.findViewById(R.id.related_group_row);
        View relatedGroupLine = taskInfoView.findViewById(R.id.related_group_line);
        TextView taskStatus = (TextView) taskInfoView.findViewById(R.id.task_status);
        TextView numReassignedTimes = (TextView) taskInfoView.findViewById(R.id.num_resassigned);
        TextView numReopenedTimes = (TextView) taskInfoView.findViewById(R.id.num_reopened);
        TextView taskDueDate = (TextView) taskInfoView.findViewById(R.id.task_due_date);

        creator.setText(NameFinder.getUserFullName(comment.getCreatedByUserId()));
        infoAssignee.setText(NameFinder.getUserFullName(comment.getAssigneeUserId()));

        Date date = DataUtil.iso8601DateFromString(comment.getCreatedAt());
        String formattedDate = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT, Locale.getDefault()).format(date);
        createdDate.setText(formattedDate);

        String relatedGroup = DataUtil.getRelatedGroup(comment);
        if (relatedGroup != null && !relatedGroup.equals("")) {
            relatedGroupRow.setVisibility(View.VISIBLE);
            relatedGroupLine.setVisibility(View.VISIBLE);
            infoRelatedGroup.setText(relatedGroup);
        } else {
            relatedGroupRow.setVisibility(View.GONE);
            relatedGroupLine.setVisibility(View.GONE);
        }

        if (comment.getIsClosed()) {
            taskStatus.setText(getResources().getString(R.string.closed));
        } else {
            taskStatus.setText(getResources().getString(R.string.open));
        }

        int reassignedCount = DataUtil.getNumReassigned(comment.getAuditTrail());
        int reopenedCount = DataUtil.getNumReopened(comment.getAuditTrail());
        numReassignedTimes.setText(getResources().getQuantityString(R.plurals.num_times, reassignedCount, reassignedCount));
        numReopenedTimes.setText(getResources().getQuantityString(R.plurals.num_times, reopenedCount, reopenedCount));

        // A due date that is null or the literal string "null" shows the no-due-date text.
        // Otherwise the full ISO-8601 parser is tried first, and the short form is used when it
        // returns null.
        if (comment.getDueDate() != null && !comment.getDueDate().equals("null")) {
            Date dueDate = DataUtil.iso8601DateFromString(comment.getDueDate());

            if (dueDate == null) {
                dueDate = DataUtil.iso8601DateFromStringShort(comment.getDueDate());
            }

            taskDueDate.setText(DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault()).format(dueDate));
        } else {
            taskDueDate.setText(getResources().getString(R.string.scoop_no_due_date));
        }

        showCustomDialog(new BaseActivity.OnCreateDialogListener() {

            @Override
            public void onCreateDialog(AlertDialog.Builder builder) {
                builder.setTitle(R.string.task_info).setView(taskInfoView).setPositiveButton(R.string.close, null);
            }

        });
    }

    /**
     * The scoop row appears only when the comment has a scoop id, hideScoopRow is false and the
     * scoop exists locally. Tapping it opens that scoop. The field row shows the scoop field's
     * name. Its click opens the form only if the scoop row loaded a scoop, so with hideScoopRow
     * set the click does nothing.
     */
    private void relatedToInfo(Comment comment) {
        LinearLayout scoopWrapper = (LinearLayout) findViewById(R.id.related_scoop_row);
        LinearLayout fieldWrapper = (LinearLayout) findViewById(R.id.related_field_row);
        Scoop scoop = null;

        if (comment.getScoopId() != null && !hideScoopRow) {
            List<Scoop> scoopList = session.getScoopDao().queryBuilder().where(ScoopDao.Properties.Uuid.eq(comment.getScoopId())).list();

            if (scoopList.size() > 0) {
                scoopWrapper.setVisibility(View.VISIBLE);
                scoop = scoopList.get(0);
                mRelatedScoop.setText(scoop.getTitle());
                scoopWrapper.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        startActivity(ScoopDetailsActivity.getIntent(context, comment.getScoopId()));
                    }

                });
            } else {
                scoopWrapper.setVisibility(View.GONE);
            }
        } else {
            scoopWrapper.setVisibility(View.GONE);
        }

        if (comment.getScoopFieldId() != null) {
            List<ScoopFieldEntity> scoopFieldList = session.getScoopFieldEntityDao().queryBuilder().where(ScoopFieldEntityDao.Properties.Uuid.eq(comment.getScoopFieldId())).list();

            if (scoopFieldList.size() > 0) {
                fieldWrapper.setVisibility(View.VISIBLE);
                ScoopFieldEntity scoopField = scoopFieldList.get(0);
                List<FormFieldEntity> fieldList = session.getFormFieldEntityDao().queryBuilder().where(FormFieldEntityDao.Properties.Uuid.eq(scoopField.getFormFieldId())).list();

                if (fieldList.size() > 0) {
                    final FormFieldEntity formField = fieldList.get(0);
                    mRelatedField.setText(scoopField.fieldName());
                    final Scoop finalScoop = scoop;

                    fieldWrapper.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (finalScoop != null) {
                                goToForm(finalScoop, formField);
                            }
                        }

                    });
                }
            } else {
                fieldWrapper.setVisibility(View.GONE);
            }
        } else {
            fieldWrapper.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the form at the given field. If the field's form section cannot be found, the scoop's
     * section list opens instead. Otherwise the scoop section matching both the scoop and that
     * form section is opened, scrolled to twice the field order. For example, field order 3 gives
     * scroll_to 6, and section order 2 gives the prefix "2.". The "scoop_id" extra comes from the
     * activity's scoopId field, not from the scoop argument.
     */
    private void goToForm(Scoop scoop, FormFieldEntity formField) {
        FormSectionEntity section = null;
        List<App> appsList = session.getAppDao().queryBuilder().where(AppDao.Properties.Uuid.eq(scoop.getAppId())).list();
        App app = (appsList.size() > 0) ? appsList.get(0) : null;

        if (scoop != null) {
            if (formField != null) {
                List<FormSectionEntity> formSections = DBHelper.getDaoSession().getFormSectionEntityDao().queryBuilder()
                        .where(FormSectionEntityDao.Properties.Uuid.eq(formField.getFormSectionId())).limit(1).list();

                if (formSections.size() > 0) {
                    section = formSections.get(0);
                }
            }

            if (section == null) {
                Intent intent = new Intent(context, FormSectionActivity.class);
                intent.putExtra("scoop_id", scoopId);
                intent.putExtra("app_id", scoop.getAppId());
                context.startActivity(intent);
            } else {
                List<ScoopSectionEntity> scoopSections = session.getScoopSectionEntityDao().queryBuilder()
                        .where(ScoopSectionEntityDao.Properties.ScoopId.eq(scoop.getUuid()), ScoopSectionEntityDao.Properties.FormSectionId.eq(section.getUuid()))
                        .list();

                if (scoopSections.size() > 0) {
                    ScoopSectionEntity scoopSection = scoopSections.get(0);
                    scoopSection.setFormSection(section);

                    if (scoopSection != null) {
                        Intent intent = new Intent(context, ScoopFormSectionAndFieldsActivity.class);
                        intent.putExtra("scoop_id", scoopId);
                        intent.putExtra("app_id", section.getAppId());
                        intent.putExtra("scroll_to", formField.getFieldOrder() * 2);
                        intent.putExtra("scoop_section_id", scoopSection.getUuid());
                        intent.putExtra("prefix", section.getSectionOrder() + ".");

                        // Numbering and progress-indicator settings are passed only when the
                        // scoop's app exists locally.
                        if (app != null) {
                            intent.putExtra("auto_field_numbering", app.getAutoFieldNumbering());
                            intent.putExtra("progress_indicators", app.getProgressIndicators());
                        }

                        startActivity(intent);
                    }

                }
            }
        }
    }

    /**
     * Compares the current user id with the comment's creator. A null creator returns false.
     */
    private boolean isCreator(String commentCreator) {
        return Preferences.getCurrentUserId().equals(commentCreator);
    }

    /**
     * Shows the edit menu only for comments without audio, and only with an edit flag or
     * authorship. It returns true whenever the index is valid, even if nothing was inflated.
     * invalidateOptionsMenu in fillCommentDetails makes this run again for each comment shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        if (position >= 0 && position < comments.size()) {
            Comment comment = comments.get(position);

            if (comment.getAudioFileName() == null) {
                if (canEditComment || canEditTask || roleCanEditTask || isCreator(comment.getCreatedByUserId())) {
                    getMenuInflater().inflate(R.menu.comment_details_action_menu, menu);
                }
            }
            return true;
        }

        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        switch (menuItem.getItemId()) {

            // Uses the markup editor by default and marks tasks with is_task. Non-task replies use
            // the plain comment editor. The task check comes first, so a task that has a parent
            // still opens the markup editor. The editor is started for a result under
            // updateRequestCode.
            case R.id.edit_comment:
                Comment comment = comments.get(position);
                Intent intent = new Intent(context, TextMarkupActivity.class);

                if (comment.getCommentType() == 1) {
                    intent.putExtra("is_task", true);
                } else if (comment.getParentId() != null) {
                    intent = new Intent(context, CommentEditorActivity.class);
                }

                if (comment.getMediaFileId() != null) {
                    intent.putExtra("media_file_id", comment.getMediaFileId());
                }

                if (comment.getGlobalMediaFileId() != null) {
                    intent.putExtra("global_media_file_id", comment.getGlobalMediaFileId());
                }

                intent.putExtra("scoop_id", scoopId);
                intent.putExtra("comment_id", commentId);
                intent.putExtra("scoop_field_id", scoopFieldId);
                intent.putExtra("has_result", true);
                startActivityForResult(intent, updateRequestCode);
                return true;

            default:
                return super.onOptionsItemSelected(menuItem);

        }

    }

    /**
     * Stops audio and releases focus before the base class handles up navigation.
     */
    @Override
    protected void onUpButtonClicked() {
        resetPlayback();
        super.onUpButtonClicked();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent returnIntent) {

        super.onActivityResult(requestCode, resultCode, returnIntent);

        // After a successful edit in a list sorted by updated_at, the index is set to 0.
        // onActivityResult runs before onResume, so the reload then opens at the head of the
        // updated_at-descending list.
        if (requestCode == updateRequestCode) {
            Intent currentIntent = getIntent();

            if (getIntent().hasExtra("sort")) {
                String sort = currentIntent.getStringExtra("sort");
                if (sort != null && resultCode == RESULT_OK && sort.equals("updated_at")) {
                    position = 0;
                }
            }
        }

    }

    /**
     * Repeats every 100 ms until removeCallbacks or a null player stops it. Each run copies the
     * playback position into the seek bar, the elapsed label and the markup frame. The frame
     * receives fractional seconds here: 2500 ms gives 2.5, while a user drag sends whole seconds.
     */
    private Runnable updateSeekBarTime = new Runnable() {

        public void run() {
            if (mPlayer != null) {
                //get current position
                timeElapsed = mPlayer.getCurrentPosition();
                //set seekbar progress
                mSeekBar.setProgress((int) timeElapsed);
                //set elapsed time
                String time = DataUtil.MSToMin(timeElapsed);
                progressTime.setText(time);
                frame.setCurrentTime(timeElapsed / 1000);
                //repeat again in 100 milliseconds
                durationHandler.postDelayed(this, 100);
            }
        }

    };

}
