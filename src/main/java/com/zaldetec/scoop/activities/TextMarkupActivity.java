/*
 * Creates or edits a comment or task, with optional markers on a picture. onCreate reads the
 * target ids from the intent; when an existing comment is edited, it takes the text, type,
 * assignee, due date, markup and picture ids from that comment instead. setupTaskRows adds
 * assignee and due date pickers for a task, and setupMarkup shows the picture with its markers
 * only when the image file is on the device. save validates the input, then updates the edited
 * comment, inserts a reply or inserts a new comment, records a change event for that write,
 * notifies the tasks or comments data source and finishes.
 */
package com.zaldetec.scoop.activities;

import android.app.DatePickerDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldetec.scoop.R;
import com.zaldetec.scoop.infrastructure.comments.CommentsLocalDataSource;
import com.zaldetec.scoop.infrastructure.tasks.TasksLocalDataSource;
import com.zaldetec.scoop.models.Comment;
import com.zaldetec.scoop.models.GlobalMediaFile;
import com.zaldetec.scoop.models.MediaFile;
import com.zaldetec.scoop.models.MediaFileObject;
import com.zaldetec.scoop.models.ScoopFieldEntity;
import com.zaldetec.scoop.models.User;
import com.zaldetec.scoop.network.FileType;
import com.zaldetec.scoop.util.ChangeEventHelper;
import com.zaldetec.scoop.util.DataUtil;
import com.zaldetec.scoop.util.FileHelper;
import com.zaldetec.scoop.util.ImageHelper;
import com.zaldetec.scoop.util.MarkupView;
import com.zaldetec.scoop.util.NameFinder;
import com.zaldetec.scoop.util.Preferences;
import com.zaldetec.scoop.util.Size;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * Writes a text comment or, with is_task, a task with an assignee and a due date. It is on the
 * scoop (scoop_id), a field (scoop_field_id) or a picture (media_file_id, global_media_file_id); on
 * a picture the user can also point at spots of it, saved as the comment's markup. With parent_id
 * and new_comment it writes a reply; with comment_id alone it edits that comment. With has_result
 * the caller gets RESULT_OK after a save.
 */
public class TextMarkupActivity extends AttachMediaActivity {

    @Inject
    TasksLocalDataSource tasksLocalDataSource;

    @Inject
    CommentsLocalDataSource commentsLocalDataSource;

    /**
     * Returned to AttachMediaActivity through getScoopId and getScoopFieldId; when a comment is
     * edited they keep the intent's values, not the comment's.
     */
    private String scoopId;
    private String scoopFieldId;
    /**
     * Only read when no existing comment is being edited; then a non-null value makes save write a
     * reply instead of a new comment.
     */
    private String parentId;
    private String mediaFileId;
    private String globalMediaFileId;
    /**
     * Starts from is_task, but when a comment is edited it is replaced by that comment's type,
     * where 1 means a task.
     */
    private boolean isTask;
    /**
     * Only the presence of has_result counts, so has_result=false still makes save set RESULT_OK.
     */
    private boolean hasResult;
    /**
     * The comment being edited; null when a new comment or reply is written.
     */
    private Comment comment;
    /**
     * Null until chosen in the task rows or loaded from the edited comment; a due date picked here
     * is stored in the short ISO form.
     */
    private String assigneeUserId;
    private String dueDate;
    /**
     * The text shown when the screen opened; onUpButtonClicked compares against it to detect
     * unsaved edits.
     */
    private String oldText;

    private EditText editBox;
    /**
     * Stays null when there is no markable picture; save and onUpButtonClicked both check for
     * that.
     */
    private MarkupView markupView;

    @Override
    protected String getScoopId() {
        return scoopId;
    }

    @Override
    protected String getScoopFieldId() {
        return scoopFieldId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_markup);
        setDisplayHomeAsUp();
        scoopId = getIntent().getStringExtra("scoop_id");
        scoopFieldId = getIntent().getStringExtra("scoop_field_id");
        parentId = getIntent().getStringExtra("parent_id");
        mediaFileId = getIntent().getStringExtra("media_file_id");
        globalMediaFileId = getIntent().getStringExtra("global_media_file_id");
        isTask = getIntent().getBooleanExtra("is_task", false);
        hasResult = getIntent().hasExtra("has_result");
        editBox = findViewById(R.id.comment_edit_box);

        String commentId = getIntent().getStringExtra("comment_id");
        // With new_comment, comment_id is ignored and the screen writes a new comment or reply
        // rather than editing.
        if (commentId != null && !getIntent().hasExtra("new_comment")) {
            comment = Comment.commentByUUId(commentId);
        }
        String markup = null;
        if (comment != null) {
            editBox.setText(comment.getMessage());
            // The comment's own type wins over is_task, so editing a task shows its task rows and
            // saves its assignee and due date.
            isTask = comment.getCommentType() == 1;
            assigneeUserId = comment.getAssigneeUserId();
            dueDate = comment.getDueDate();
            markup = comment.getMarkup();
            // The picture ids come from the edited comment, replacing any from the intent, so its
            // markers are drawn on the picture they were placed on.
            mediaFileId = comment.getMediaFileId();
            globalMediaFileId = comment.getGlobalMediaFileId();
        }
        // Read after the edited text is filled in, so reopening a comment and leaving it unchanged
        // counts as no edit on Up.
        oldText = editBox.getText().toString();
        setTitle(isTask ? R.string.task : R.string.comment);
        if (isTask) {
            setupTaskRows();
        }
        // Runs for both comments and tasks; markup is null for a new comment or reply.
        setupMarkup(markup);
    }

    private void setupTaskRows() {
        findViewById(R.id.task_rows).setVisibility(View.VISIBLE);
        TextView assignee = findViewById(R.id.task_assignee);
        TextView due = findViewById(R.id.task_due);
        showTaskValues();
        assignee.setOnClickListener(view -> {
            // The user list is read again on each tap, and each index the dialog returns points
            // back into that same list.
            List<User> users = User.groupUsersList(null, null);
            String[] names = new String[users.size()];
            for (int i = 0; i < users.size(); i++) {
                names[i] = NameFinder.getUserFullName(users.get(i).getUuid());
            }
            showCustomDialog(builder -> builder.setTitle(R.string.task_assign_hint).setItems(names, (dialog, which) -> {
                assigneeUserId = users.get(which).getUuid();
                showTaskValues();
            }));
        });
        due.setOnClickListener(view -> {
            Calendar calendar = Calendar.getInstance();
            // The picker opens on the current due date, or on today when there is none.
            if (dueDateAsDate() != null) {
                calendar.setTime(dueDateAsDate());
            }
            new DatePickerDialog(this, (picker, year, month, day) -> {
                Calendar picked = Calendar.getInstance();
                // DatePickerDialog gives a 0-based month, which Calendar.set takes as is; only the
                // short ISO form is kept, which dueDateAsDate reads back.
                picked.set(year, month, day);
                dueDate = DataUtil.iso8601StringFromDateShort(picked.getTime());
                showTaskValues();
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        });
    }

    /**
     * Refreshes both task rows from the fields; a null assignee or due date empties its row.
     */
    private void showTaskValues() {
        ((TextView) findViewById(R.id.task_assignee)).setText(assigneeUserId == null ? null : NameFinder.getUserFullName(assigneeUserId));
        Date date = dueDateAsDate();
        ((TextView) findViewById(R.id.task_due)).setText(date == null ? null : DateFormat.getDateInstance(DateFormat.LONG).format(date));
    }

    /**
     * A due date is stored as a date or as a full timestamp.
     */
    private Date dueDateAsDate() {
        // The literal text "null" counts as no date, just as a null reference does.
        if (dueDate == null || dueDate.equals("null")) {
            return null;
        }
        Date date = DataUtil.iso8601DateFromString(dueDate);
        // The full timestamp form is tried first, and the short date form only when that gives
        // null.
        return date != null ? date : DataUtil.iso8601DateFromStringShort(dueDate);
    }

    /**
     * Only a picture already on the device can be marked up; otherwise the screen is text only.
     */
    private void setupMarkup(String markup) {
        MediaFileObject media = null;
        if (mediaFileId != null) {
            media = MediaFile.mediaFileByUUId(mediaFileId);
        } else if (globalMediaFileId != null) {
            media = GlobalMediaFile.globalMediaFileById(globalMediaFileId);
        }
        // A missing record, a media type other than image, or a file not yet on the device leaves
        // the markup area hidden and markupView null.
        if (media == null || !"image".equals(media.getMediaType()) || !media.mediaDownloaded(this)) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(FileHelper.fullPathForFileStore(this, media.getFileStore(), FileType.MediaImage));
        // BitmapFactory.decodeFile gives null for a file it cannot decode; the screen then stays
        // text only.
        if (bitmap == null) {
            return;
        }
        View area = findViewById(R.id.markup_area);
        area.setVisibility(View.VISIBLE);
        findViewById(R.id.markup_bar).setVisibility(View.VISIBLE);
        markupView = findViewById(R.id.comment_image_frame);
        ImageView image = new ImageView(this);
        image.setImageBitmap(bitmap);
        markupView.addView(image);
        setupMarkupBar();
        // The picture is fitted into the area once it is laid out; markers are kept as fractions
        // of the picture's size, so they are drawn at that size.
        area.post(() -> {
            Size size = ImageHelper.scaledImageSize(new Size(bitmap.getWidth(), bitmap.getHeight()),
                    new Size(area.getWidth(), area.getHeight()));
            image.setLayoutParams(new FrameLayout.LayoutParams(size.width, size.height));
            markupView.imageFrameWidth = size.width;
            markupView.imageFrameHeight = size.height;
            // The saved markup, or null, is drawn only here, once the fitted width and height are
            // known.
            markupView.drawAllMarkups(markup, size.width, size.height);
        });
    }

    /**
     * MarkupView enables the three edits once a marker is placed.
     */
    private void setupMarkupBar() {
        View removeLast = findViewById(R.id.remove_last_nav);
        View removeSelected = findViewById(R.id.remove_selected_nav);
        View clearAll = findViewById(R.id.clear_all_nav);
        removeLast.setEnabled(false);
        removeSelected.setEnabled(false);
        clearAll.setEnabled(false);
        removeLast.setOnClickListener(view -> {
            markupView.removeLast();
            // After a removal nothing is selected, so removeSelected is disabled; the other two
            // buttons keep their state while markers remain.
            removeSelected.setEnabled(false);
            disableMarkupEditsIfEmpty();
        });
        removeSelected.setOnClickListener(view -> {
            markupView.removeSelected();
            removeSelected.setEnabled(false);
            disableMarkupEditsIfEmpty();
        });
        clearAll.setOnClickListener(view -> showCustomDialog(builder -> builder.setMessage(R.string.clear_markups_confirm)
                .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                    // Runs only after the user confirms; the edit buttons are then disabled once
                    // no markers are left.
                    markupView.clearAll(this);
                    ImageHelper.clearOverLays(markupView);
                    disableMarkupEditsIfEmpty();
                })
                .setNegativeButton(android.R.string.no, null)));
    }

    private void disableMarkupEditsIfEmpty() {
        // Only an empty pointersMap disables all three buttons; otherwise each keeps its current
        // state.
        if (markupView.pointersMap.isEmpty()) {
            findViewById(R.id.remove_last_nav).setEnabled(false);
            findViewById(R.id.remove_selected_nav).setEnabled(false);
            findViewById(R.id.clear_all_nav).setEnabled(false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.comment_editor_action_menu, menu);
        menu.findItem(R.id.help).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The done item saves; any other item goes to the base class.
        if (item.getItemId() == R.id.done_comment) {
            save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onUpButtonClicked() {
        // With no markup view only the text can have changed.
        boolean markupChanged = markupView != null && markupView.hasChanges;
        if (!editBox.getText().toString().equals(oldText) || markupChanged) {
            // Discard finishes without saving. Save runs the same checks as the done item, so
            // invalid input shows its message and the screen stays open.
            showCustomDialog(builder -> builder.setTitle(R.string.save_changes)
                    .setMessage(R.string.you_have_unsaved_changes)
                    .setPositiveButton(R.string.discard, (dialog, which) -> finish())
                    .setNegativeButton(R.string.save_string, (dialog, which) -> save()));
        } else {
            super.onUpButtonClicked();
        }
    }

    private void save() {
        // Trailing whitespace is dropped; a message of only whitespace is empty.
        String message = editBox.getText().toString().replaceFirst("\\s+$", "");
        if (message.isEmpty()) {
            showCustomDialog(builder -> builder.setMessage(R.string.comment_cannot_empty).setPositiveButton(R.string.ok, null));
            return;
        }
        // A task must have an assignee; its due date may stay empty.
        if (isTask && assigneeUserId == null) {
            showCustomDialog(builder -> builder.setMessage(R.string.task_needs_assignee).setPositiveButton(R.string.ok, null));
            return;
        }
        // Without a markup view an edited comment keeps its stored markup and a new one gets null;
        // with a view, the current markers are serialized from dataMap.
        String markup = markupView == null ? (comment != null ? comment.getMarkup() : null)
                : DataUtil.hashMapToJSONArrayString(markupView.dataMap);
        // An empty marker list is stored as null, so clearing every marker removes the markup
        // altogether.
        if ("[]".equals(markup)) {
            markup = null;
        }
        // One timestamp is used as both created and updated time for a new row, and as updatedAt
        // for an edit.
        String now = DataUtil.iso8601StringFromDate(new Date());
        String userId = Preferences.getCurrentUserId();
        if (comment != null) {
            comment.setMessage(message);
            comment.setMarkup(markup);
            comment.setUpdatedAt(now);
            comment.setUpdatedByUserId(userId);
            // The change event lists the fields this edit set; a task adds its assignee and due
            // date.
            HashSet<String> changed = new HashSet<>(Arrays.asList("message", "markup", "updatedAt", "updatedByUserId"));
            if (isTask) {
                comment.setAssigneeUserId(assigneeUserId);
                comment.setDueDate(dueDate);
                changed.addAll(Arrays.asList("assigneeUserId", "dueDate"));
            }
            session.getCommentDao().update(comment);
            ChangeEventHelper.createAndSaveChangeEvent(comment, ChangeEventHelper.ChangeType.UPDATE, null, changed, comment.getScoopId());
            Toast.makeText(getApplicationContext(), R.string.comment_updated, Toast.LENGTH_SHORT).show();
        } else if (parentId != null) {
            Comment parent = Comment.commentByUUId(parentId);
            if (parent != null) {
                // A reply belongs to its parent's scoop, field and picture; its top parent is the
                // thread's first comment.
                String topParentId = parent.getTopParentId() != null ? parent.getTopParentId() : parent.getUuid();
                // Worked case: replying to the thread's first comment A gives A's uuid as the top
                // parent; replying to a reply under A copies that reply's top parent, A again. A
                // reply is always type 0, with no assignee or due date, whatever isTask says.
                Comment reply = new Comment(null, DataUtil.createUUIDString(), parent.getScoopId(), parent.getScoopFieldId(),
                        parent.getMediaFileId(), parentId, topParentId, false, userId, userId, message, markup, null, now, now,
                        Preferences.getCompanyId(), 0, null, null, false, null, parent.getGlobalMediaFileId());
                session.getCommentDao().insert(reply);
                ChangeEventHelper.createAndSaveChangeEvent(reply, ChangeEventHelper.ChangeType.INSERT, null, null, reply.getScoopId());
                // The parent row is written only when its flag turns from false to true; no change
                // event is recorded for it.
                if (!parent.getHasReplies()) {
                    parent.setHasReplies(true);
                    session.getCommentDao().update(parent);
                }
                Toast.makeText(getApplicationContext(), R.string.reply_created, Toast.LENGTH_SHORT).show();
            } else {
                // The parent cannot be loaded, so nothing is written, no data source is notified
                // and the screen stays open.
                showCustomDialog(builder -> builder.setMessage(R.string.comment_no_longer_exists)
                        .setPositiveButton(R.string.ok, null));
                return;
            }
        } else {
            // scoopId and the picture ids come from the intent or the edited comment's values;
            // nonMediaFieldId drops a media field's id.
            Comment newComment = new Comment(null, DataUtil.createUUIDString(), scoopId, nonMediaFieldId(), mediaFileId, null, null,
                    false, userId, userId, message, markup, null, now, now, Preferences.getCompanyId(), isTask ? 1 : 0,
                    assigneeUserId, dueDate, false, null, globalMediaFileId);
            session.getCommentDao().insert(newComment);
            ChangeEventHelper.createAndSaveChangeEvent(newComment, ChangeEventHelper.ChangeType.INSERT, null, null, newComment.getScoopId());
            Toast.makeText(getApplicationContext(), R.string.comment_created, Toast.LENGTH_SHORT).show();
        }
        // The field rows recount their comments or tasks.
        if (isTask) {
            tasksLocalDataSource.notifyChange();
        } else {
            commentsLocalDataSource.notifyChange();
        }
        // A caller that started without has_result gets no result set, which reads as
        // RESULT_CANCELED.
        if (hasResult) {
            setResult(RESULT_OK);
        }
        finish();
    }

    /**
     * A comment on a media field belongs to the picture, not to the field.
     */
    private String nonMediaFieldId() {
        if (scoopFieldId == null) {
            return null;
        }
        ScoopFieldEntity field = ScoopFieldEntity.scoopFieldById(scoopFieldId);
        // A field id with no matching field entity is dropped as well, so the comment is stored
        // without a field id.
        return field != null && !field.isMediaField() ? scoopFieldId : null;
    }
}
