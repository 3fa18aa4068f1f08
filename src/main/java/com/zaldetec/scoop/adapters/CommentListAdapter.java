/*
 * Binds a list of comments and tasks to list rows and offers each row's actions through a dialog.
 * getView looks up each comment's scoop in the shared DAO session to read permission flags. It
 * then fills a view holder with the author or assignee name, the message or a voice placeholder,
 * the date, the group, a type tag and a closed label, and shows an avatar through Glide or a
 * fallback icon. The row's action button reads permissions again for the clicked comment and
 * builds the permitted actions. It then either shows a no-actions dialog or starts an activity, or
 * runs a confirmed delete that fixes parent reply flags, records a change event and notifies
 * fragments and data sources. `comments` is what is displayed, while `commentsCopy` keeps the
 * wider set that filter rebuilds from.
 */
package com.zaldetec.scoop.adapters;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.joanzapata.android.iconify.IconDrawable;
import com.joanzapata.android.iconify.Iconify;
import com.zaldetec.scoop.R;
import com.zaldetec.scoop.activities.BaseActivity;
import com.zaldetec.scoop.activities.CommentDetailsActivity;
import com.zaldetec.scoop.activities.CommentEditorActivity;
import com.zaldetec.scoop.activities.CommentListActivity;
import com.zaldetec.scoop.activities.ScoopDetailsActivity;
import com.zaldetec.scoop.activities.TextMarkupActivity;
import com.zaldetec.scoop.activities.VoiceIntroActivity;
import com.zaldetec.scoop.activities.VoiceMarkupActivity;
import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.fragments.CommentFeedFragment;
import com.zaldetec.scoop.fragments.CommentListFragment;
import com.zaldetec.scoop.infrastructure.comments.CommentsLocalDataSource;
import com.zaldetec.scoop.infrastructure.tasks.TasksLocalDataSource;
import com.zaldetec.scoop.models.Comment;
import com.zaldetec.scoop.models.CommentDao;
import com.zaldetec.scoop.models.DaoSession;
import com.zaldetec.scoop.models.MediaFile;
import com.zaldetec.scoop.models.Scoop;
import com.zaldetec.scoop.models.ScoopDao;
import com.zaldetec.scoop.models.User;
import com.zaldetec.scoop.models.UserDao;
import com.zaldetec.scoop.network.FileType;
import com.zaldetec.scoop.util.ChangeEventHelper;
import com.zaldetec.scoop.util.DataUtil;
import com.zaldetec.scoop.util.DialogListAction;
import com.zaldetec.scoop.util.FileHelper;
import com.zaldetec.scoop.util.NameFinder;
import com.zaldetec.scoop.util.Preferences;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CommentListAdapter extends ArrayAdapter<Comment> {
  private final BaseActivity context;
  /**
   * The same list object is handed to the ArrayAdapter superclass, so clearing, adding or removing
   * here changes what the adapter counts and draws; filter and removeItems mutate it in place
   * rather than replacing it.
   */
  public ArrayList<Comment> comments;
  /**
   * Filled once from the constructor's list, so filter can rebuild `comments` after clearing it;
   * delete removes from it too, so a later filter does not bring a deleted comment back.
   */
  public ArrayList<Comment> commentsCopy;
  /**
   * Taken once when the adapter is created; every scoop, user and comment lookup and the delete go
   * through this one session.
   */
  private DaoSession session = DBHelper.getInstance().getSession();
  private MediaFile commentMedia;
  /**
   * Overwritten on each action click with the clicked comment's media file id, then read by the
   * dialog handler that runs for that click.
   */
  private String mediaFileId = null;
  /**
   * Starts as the constructor's value, then is overwritten whenever a bound or clicked comment's
   * scoop is found, so it reflects the last row touched, not a fixed scoop.
   */
  private String scoopId;
  private final RequestManager glide;
  private final TasksLocalDataSource tasksLocalDataSource;
  private final CommentsLocalDataSource commentsLocalDataSource;
  /**
   * All six flags start false and are shared by every row; getView only overwrites them when the
   * bound comment's scoop is found, otherwise the previous row's values remain.
   */
  private boolean canCreateComment = false;
  private boolean canEditComment = false;
  private boolean canDeleteComment = false;
  private boolean canCreateTask = false;
  private boolean canEditTask = false;
  private boolean canDeleteTask = false;
  /**
   * Either fragment may be null; after a delete, whichever is non-null is told to show or hide its
   * empty text, and a non-null feed fragment also enables the open-scoop action.
   */
  private CommentListFragment clFrag;
  private CommentFeedFragment cfFrag;

  public CommentListAdapter(BaseActivity context, RequestManager glide, TasksLocalDataSource tasksLocalDataSource, CommentsLocalDataSource commentsLocalDataSource, ArrayList<Comment> comments, String scoopId, String mediaId, CommentListFragment clFrag, CommentFeedFragment cfFrag) {
    super(context, R.layout.comment_list_single, comments);
    this.context = context;
    this.glide = glide;
    this.tasksLocalDataSource = tasksLocalDataSource;
    this.commentsLocalDataSource = commentsLocalDataSource;
    this.comments = comments;
    this.scoopId = scoopId;
    this.mediaFileId = mediaId;
    // A separate list rather than a reference, so later clears of `comments` by filter leave this
    // full set intact.
    this.commentsCopy = new ArrayList<>();
    this.commentsCopy.addAll(comments);
    this.clFrag = clFrag;
    this.cfFrag = cfFrag;
  }

  @Override
  public View getView(final int position, View rowView, ViewGroup parent) {
    // Read before any view work so every later step binds this row's comment.
    final Comment comment = comments.get(position);
    // reuse views
    if (rowView == null) {
      LayoutInflater inflater = context.getLayoutInflater();
      rowView = inflater.inflate(R.layout.comment_list_single, parent, false);
      // configure view holder
      CommentListViewHolder viewHolder = new CommentListViewHolder();
      viewHolder.nameLabel = (TextView) rowView.findViewById(R.id.author_name);
      viewHolder.commentContent = (TextView) rowView.findViewById(R.id.comment_content);
      viewHolder.commentImageView = (ImageView) rowView.findViewById(R.id.comment_image);
      viewHolder.commentDate = (TextView) rowView.findViewById(R.id.comment_created_at);
      viewHolder.relatedGroup = (TextView) rowView.findViewById(R.id.related_group);
      viewHolder.tag = (TextView) rowView.findViewById(R.id.tag);
      viewHolder.actionMenu = rowView.findViewById(R.id.comment_action);
      viewHolder.commentIconView = (ImageView) rowView.findViewById(R.id.comment_icon);
      viewHolder.statusLabel = (TextView) rowView.findViewById(R.id.status_label);
      rowView.setTag(viewHolder);
    }

    // Safe to cast because every row reaching here was either inflated above with this holder as
    // its tag or recycled from such a row.
    final CommentListViewHolder viewHolder = (CommentListViewHolder) rowView.getTag();
    List<Scoop> relatedScoops;
    Scoop relatedScoop = null;
    if (comment.getScoopId() != null) {
      // Matches by uuid and takes the first result; with no match relatedScoop stays null and the
      // flags keep their earlier values.
      relatedScoops = session.getScoopDao().queryBuilder().where(ScoopDao.Properties.Uuid.eq(comment.getScoopId())).list();
      if (relatedScoops.size() > 0) {
        relatedScoop = relatedScoops.get(0);
        // Stores the bound row's scoop uuid in the shared field, so after a full bind it holds the
        // scoop of whichever row was bound last.
        scoopId = relatedScoop.getUuid();
      }
    }

    if (relatedScoop != null) {
      this.canEditComment = relatedScoop.getPermissions().optBoolean("comment_edit");
      this.canCreateComment = relatedScoop.getPermissions().optBoolean("comment_create");
      this.canDeleteComment = relatedScoop.getPermissions().optBoolean("comment_delete");
      this.canEditTask = relatedScoop.getPermissions().optBoolean("task_edit");
      this.canCreateTask = relatedScoop.getPermissions().optBoolean("task_create");
      this.canDeleteTask = relatedScoop.getPermissions().optBoolean("task_delete");
    }

    // set name of comment author or of assigned worker for task
    if (comment.getCommentType() == 0) {
      viewHolder.nameLabel.setText(NameFinder.getUserFullName(comment.getCreatedByUserId()));
    } else if (comment.getCommentType() == 1) {
      viewHolder.nameLabel.setText(NameFinder.getUserFullName(comment.getAssigneeUserId()));
    }

    // set text of comment to either comment message or if voice comment, "voice comment"
    if (comment.getAudioFileName() != null) {
      viewHolder.commentContent.setText(this.context.getResources().getString(R.string.voice_comment_s));
      viewHolder.commentContent.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
    } else {
      String commentText = comment.getMessage();
      viewHolder.commentContent.setText(commentText);
      viewHolder.commentContent.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
    }

    // format date
    Date cDate = DataUtil.iso8601DateFromString(comment.getCreatedAt());
    DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, Locale.getDefault());
    String dateStr = df.format(cDate);
    // add date to text view
    viewHolder.commentDate.setText(dateStr);
    // add related group to text view
    viewHolder.relatedGroup.setText(DataUtil.getRelatedGroup(comment));

    // add "task" or "comment" tag to comment item
    String clTag = "";
    // The status label is cleared for comments and open tasks so a recycled row that showed a
    // closed task does not keep that label.
    if (comment.getCommentType() == 0) {
      clTag = this.context.getResources().getString(R.string.comment);
      viewHolder.statusLabel.setText("");
    } else if (comment.getCommentType() == 1) {
      clTag = this.context.getResources().getString(R.string.task);
      // Only closed tasks get the highlighted closed label built by createStatusLabel.
      if (comment.getIsClosed()) {
        viewHolder.statusLabel.setText(createStatusLabel(comment));
      } else {
        viewHolder.statusLabel.setText("");
      }
    }
    // add tag to view
    viewHolder.tag.setText(clTag);

    // Runs after the text fields so the row is fully bound before the avatar request starts.
    this.setUserAvatar(viewHolder, comment);

    // A new listener is set on every bind so the captured position and comment belong to the row
    // now shown, not to the row this view was recycled from.
    viewHolder.actionMenu.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        // The comment is fetched again by the captured position when clicked, so it reflects the
        // list's contents at click time.
        final Comment comment = comments.get(position);
        List<DialogListAction> permittedActions = new ArrayList<DialogListAction>();

        List<Scoop> relatedScoops;
        Scoop relatedScoop = null;
        if (comment.getScoopId() != null) {
          // Set from the comment first, so scoopId holds the raw id even when the scoop is not
          // found locally.
          scoopId = comment.getScoopId();
          relatedScoops = session.getScoopDao().queryBuilder().where(ScoopDao.Properties.Uuid.eq(comment.getScoopId())).list();
          if (relatedScoops.size() > 0) {
            relatedScoop = relatedScoops.get(0);
            // scoopId is shared across rows, so it is reset to the clicked comment's scoop before
            // any action uses it.
            scoopId = relatedScoop.getUuid();
          }
        }

        // The permission flags are fields shared by every row and were overwritten by whichever
        // row was bound last, so they are read again for the clicked comment. If its scoop is not
        // found, no permission is granted.
        if (relatedScoop != null) {
          canEditComment = relatedScoop.getPermissions().optBoolean("comment_edit");
          canCreateComment = relatedScoop.getPermissions().optBoolean("comment_create");
          canDeleteComment = relatedScoop.getPermissions().optBoolean("comment_delete");
          canEditTask = relatedScoop.getPermissions().optBoolean("task_edit");
          canCreateTask = relatedScoop.getPermissions().optBoolean("task_create");
          canDeleteTask = relatedScoop.getPermissions().optBoolean("task_delete");
        } else {
          canEditComment = false;
          canCreateComment = false;
          canDeleteComment = false;
          canEditTask = false;
          canCreateTask = false;
          canDeleteTask = false;
        }

        String openRelatedScoop = context.getResources().getString(R.string.open_related_scoop);
        String writeTextReply = context.getResources().getString(R.string.write_text_reply);
        String recordVoiceReply = context.getResources().getString(R.string.record_voice_reply);
        String editString = context.getResources().getString(R.string.edit_string);
        String viewThread = context.getResources().getString(R.string.view_thread);
        String delete = context.getResources().getString(R.string.delete_string);

        // Stored in the shared field so the dialog handler below can read it when an action is
        // picked.
        mediaFileId = comment.getMediaFileId();

        // in the comment feed, comments with a scoop can "open related scoop"
        if (cfFrag != null && comment.getScoopId() != null && !comment.getScoopId().equals("null")) {
          permittedActions.add(new DialogListAction(openRelatedScoop, Iconify.IconValue.fa_folder_open_o.formattedName()));
        }

        // Replies are offered only on plain comments, never on tasks, and only when the scoop
        // allows comment creation.
        if (canCreateComment && comment.getCommentType() == 0) {
          permittedActions.add(new DialogListAction(writeTextReply, Iconify.IconValue.fa_comment_o.formattedName()));
          permittedActions.add(new DialogListAction(recordVoiceReply, Iconify.IconValue.fa_microphone.formattedName()));
        }
        // Edit uses the task or comment permission by type, or is always allowed for the creator;
        // for example, a task with task_edit false still gets Edit when the current user created
        // it.
        if ((comment.getCommentType() == 1 ? canEditTask : canEditComment) || isCreator(comment)) {
          permittedActions.add(new DialogListAction(editString, Iconify.IconValue.fa_edit.formattedName()));
        }
        // Thread view is offered when the comment has replies or is itself a reply inside a
        // thread.
        if (comment.getHasReplies() || comment.getTopParentId() != null) {
          permittedActions.add(new DialogListAction(viewThread, Iconify.IconValue.fa_comments_o.formattedName()));
        }
        // Delete is never offered while a comment has replies, even to its creator, so a thread
        // root cannot be removed from under its replies here.
        if (!comment.getHasReplies() && ((comment.getCommentType() == 1 ? canDeleteTask : canDeleteComment) || isCreator(comment))) {
          permittedActions.add(new DialogListAction(delete, Iconify.IconValue.fa_trash_o.formattedName()));
        }

        // With nothing permitted, an information dialog is shown whose OK button only dismisses
        // it.
        if (permittedActions.isEmpty()) {
          ContextThemeWrapper cw = new ContextThemeWrapper(context, R.style.CustomDialogTheme);
          AlertDialog.Builder builder = new AlertDialog.Builder(cw);
          builder
              .setMessage(context.getResources().getString(R.string.no_actions_available))
              .setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                }
              });

          AlertDialog alert = builder.create();
          alert.setCanceledOnTouchOutside(true);
          alert.show();
        } else {
          // Type 0 uses the comment title; every other type uses the task title.
          int title;
          if (comment.getCommentType() == 0) {
            title = R.string.comment_actions;
          } else {
            title = R.string.task_actions;
          }
          // `which` is an index into permittedActions, and the branch is chosen by comparing that
          // entry's label to the same resource strings used when building the list.
          context.showCustomActionsDialog(title, permittedActions, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int which) {
              // The media file is looked up only when an id is set; it is used to tell image media
              // from other media.
              MediaFile mediaFile = null;
              if (mediaFileId != null) {
                mediaFile = MediaFile.mediaFileByUUId(mediaFileId);
              }

              if (permittedActions.get(which).getLabel().equals(openRelatedScoop)) {
                context.startActivity(ScoopDetailsActivity.getIntent(context, scoopId));

              } else if (permittedActions.get(which).getLabel().equals(writeTextReply)) {
                Intent intent;
                // both image and non-image media reply in the text markup activity
                if (mediaFileId != null && mediaFile != null && mediaFile.getMediaType().equals("image")) {
                  intent = new Intent(context, TextMarkupActivity.class);
                } else {
                  intent = new Intent(context, TextMarkupActivity.class);
                }
                // The new reply gets the scoop, the clicked comment as its parent, an empty
                // new_comment marker and, if present, the media file.
                intent.putExtra("scoop_id", scoopId);
                intent.putExtra("parent_id", comment.getUuid());
                intent.putExtra("new_comment", "");
                if (mediaFileId != null) {
                  intent.putExtra("media_file_id", mediaFileId);
                }
                context.startActivity(intent);

              } else if (permittedActions.get(which).getLabel().equals(recordVoiceReply)) {
                Intent intent;
                // Image media goes to voice markup with the media id; anything else goes to the
                // voice intro without a media id.
                if (mediaFileId != null && mediaFile != null && mediaFile.getMediaType().equals("image")) {
                  intent = new Intent(context, VoiceMarkupActivity.class);
                  intent.putExtra("scoop_id", scoopId);
                  intent.putExtra("media_file_id", mediaFileId);
                  intent.putExtra("parent_id", comment.getUuid());
                } else {
                  intent = new Intent(context, VoiceIntroActivity.class);
                  intent.putExtra("scoop_id", scoopId);
                  intent.putExtra("is_voice_comment", "");
                  intent.putExtra("parent_id", comment.getUuid());
                }
                context.startActivity(intent);

              } else if (permittedActions.get(which).getLabel().equals(viewThread)) {
                Intent intent = new Intent(context, CommentListActivity.class);
                // A thread is opened at its root, so for a top-level comment with uuid A the
                // thread id is A, and for a reply whose top parent is B it is B.
                String topParentId = comment.getTopParentId() == null ? comment.getUuid() : comment.getTopParentId();
                intent.putExtra("scoop_id", scoopId);
                intent.putExtra("top_parent_id", topParentId);
                context.startActivity(intent);

              } else if (permittedActions.get(which).getLabel().equals(editString)) {
                Intent intent;

                // if is voice recording, go to comment details page
                if (comment.getAudioFileName() != null) {
                  intent = new Intent(context, CommentDetailsActivity.class);
                  intent.putExtra("scoop_id", comment.getScoopId());
                  // include position in comment feed array of comments
                  intent.putExtra("position", position);
                  intent.putExtra("scoop_field_id", comment.getScoopFieldId());
                  // if comment has mediaFileId, pass this in
                  if (comment.getMediaFileId() != null) {
                    intent.putExtra("media_file_id", comment.getMediaFileId());
                  }
                  // if comment has globalMediaFileId, pass this in
                  if (comment.getGlobalMediaFileId() != null) {
                    intent.putExtra("global_media_file_id", comment.getGlobalMediaFileId());
                  }
                  context.startActivity(intent);

                } else {
                  // if comment is a task, need to include boolean is_task=true as intent extra
                  if (comment.getCommentType() == 1) {
                    intent = new Intent(context, TextMarkupActivity.class);
                    intent.putExtra("is_task", true);
                    intent.putExtra("scoop_field_id", comment.getScoopFieldId());
                  } else {
                    // if comment doesn't have parent id, comment is a top-level comment. continue editing in text markup activity
                    if (comment.getParentId() == null) {
                      intent = new Intent(context, TextMarkupActivity.class);
                    } else {
                      // parent id, comment is a reply. continue editing in comment editor activity
                      intent = new Intent(context, CommentEditorActivity.class);
                    }
                  }
                  // pass the comment to the chosen editor
                  intent.putExtra("scoop_id", comment.getScoopId());
                  intent.putExtra("comment_id", comment.getUuid());
                  if (comment.getMediaFileId() != null) {
                    intent.putExtra("media_file_id", comment.getMediaFileId());
                  }
                  if (comment.getGlobalMediaFileId() != null) {
                    intent.putExtra("global_media_file_id", comment.getGlobalMediaFileId());
                  }
                  context.startActivity(intent);
                }

              } else if (permittedActions.get(which).getLabel().equals(delete)) {
                ContextThemeWrapper cw = new ContextThemeWrapper(context, R.style.CustomDialogTheme);
                AlertDialog.Builder builder = new AlertDialog.Builder(cw);
                builder.setTitle(context.getResources().getString(R.string.delete_string));
                builder.setMessage(context.getResources().getString(R.string.delete_comment_confirm));
                builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    // get top parent id and parent of comment
                    String topParentId = comment.getTopParentId();
                    String parentId = comment.getParentId();

                    // if list of comments with the same top parent id is 1, you are deleting the last reply in this thread
                    if (topParentId != null) {
                      // The comment being deleted is still stored, so it is counted; a size of 1
                      // means it is the thread's only reply, and the top comment then loses its
                      // has-replies flag.
                      List<Comment> replies = session.getCommentDao().queryBuilder().where(CommentDao.Properties.TopParentId.eq(topParentId)).list();
                      if (replies.size() == 1) {
                        // Expects the top comment to be stored locally; get(0) on an empty result
                        // throws.
                        Comment top = session.getCommentDao().queryBuilder().where(CommentDao.Properties.Uuid.eq(topParentId)).list().get(0);
                        top.setHasReplies(false);
                        session.getCommentDao().update(top);
                      }
                    }

                    // do the same thing (set parent.has_replies to false if there aren't any more replies) if parent is not top parent
                    if (parentId != null && parentId != topParentId) {
                      // Same count rule for the direct parent: if this comment is its parent's
                      // only child, the parent's has-replies flag is cleared.
                      List<Comment> replies = session.getCommentDao().queryBuilder().where(CommentDao.Properties.ParentId.eq(parentId)).list();
                      if (replies.size() == 1) {
                        Comment parent = session.getCommentDao().queryBuilder().where(CommentDao.Properties.Uuid.eq(parentId)).list().get(0);
                        parent.setHasReplies(false);
                        session.getCommentDao().update(parent);
                      }
                    }

                    // delete the comment
                    session.getCommentDao().delete(comment);

                    // create and save a DELETE change event
                    ChangeEventHelper.createAndSaveChangeEvent(comment, ChangeEventHelper.ChangeType.DELETE,
                        null, null, comment.getScoopId());

                    // update list view
                    removeItems(position);
                    commentsCopy.remove(comment);
                    // This local shadows the field, so fragments receive the remaining full set
                    // rather than the filtered list on screen.
                    List<Comment> comments = commentsCopy;

                    if (clFrag != null) {
                      clFrag.showHideNoCommentsString(comments);
                    }
                    if (cfFrag != null) {
                      cfFrag.showHideNoCommentsString(comments);
                    }

                    // Only the data source for the deleted item's type is notified: tasks for type
                    // 1, comments otherwise.
                    if (comment.getCommentType() == 1) {
                      tasksLocalDataSource.notifyChange();
                    } else {
                      commentsLocalDataSource.notifyChange();
                    }
                    // Called after both lists change so the view redraws with the row gone.
                    notifyDataSetChanged();
                  }
                });
                // No only closes the dialog, leaving the comment untouched.
                builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                  public void onClick(DialogInterface dialog, int which) {
                  }
                });
                AlertDialog alert = builder.create();
                alert.setCanceledOnTouchOutside(true);
                alert.show();
              }
            }
          });
        }
      }
    });

    return rowView;
  }

  private boolean noActionsAvaliable(Comment comment) {
    return !canEditComment && !canCreateComment && !canDeleteComment && !canEditTask && !canCreateTask && !canDeleteTask && !isCreator(comment) && !comment.getHasReplies() && comment.getTopParentId() == null;
  }

  // get user (creator of comment, or assigned user for task) avatar, if there is one
  // if there is not a stored avatar, pull icon into avatar icon view
  private void setUserAvatar(final CommentListViewHolder viewHolder, final Comment comment) {
    // Users is looked up by creator for comments and by assignee for tasks; other types leave it
    // null, which falls through to the icon.
    List<User> users = null;
    if (comment.getCommentType() == 0) {
      users = session.getUserDao()
          .queryBuilder()
          .where(UserDao.Properties.Uuid.eq(comment.getCreatedByUserId()))
          .list();
    } else if (comment.getCommentType() == 1) {
      users = session.getUserDao()
          .queryBuilder()
          .where(UserDao.Properties.Uuid.eq(comment.getAssigneeUserId()))
          .list();
    }
    User u = null;
    if (users != null && users.size() > 0) {
      u = users.get(0);
    }
    if (u != null && u.getAvatarFileName() != null) {
      String imagePath = FileHelper.fullPathForFileStore(this.context, u, FileType.UserAvatar);
      // Clears any earlier Glide request on this recycled view before loading, so an older avatar
      // cannot land on this row.
      glide.clear(viewHolder.commentImageView);
      glide.load(imagePath).into(viewHolder.commentImageView);
      viewHolder.commentImageView.setVisibility(View.VISIBLE);
      viewHolder.commentIconView.setVisibility(View.GONE);
    } else {
      // Without a stored avatar, a teal user icon on white is shown and the image view is hidden.
      viewHolder.commentIconView.setImageDrawable(new IconDrawable(this.context, Iconify.IconValue.fa_user).colorRes(R.color.light_teal));
      viewHolder.commentIconView.setBackgroundColor(this.context.getResources().getColor(R.color.white));
      viewHolder.commentImageView.setVisibility(View.GONE);
      viewHolder.commentIconView.setVisibility(View.VISIBLE);
    }
  }

  // Provide a reference to the views for each data item
  // Complex data items may need more than one view per item, and
  // you provide access to all the views for a data item in a view holder
  class CommentListViewHolder {
    TextView nameLabel;
    TextView commentContent;
    ImageView commentImageView;
    TextView commentDate;
    TextView relatedGroup;
    TextView tag;
    View actionMenu;
    ImageView commentIconView;
    TextView statusLabel;
  }

  /**
   * A comment with no creator id is never counted as the current user's.
   */
  private boolean isCreator(Comment comment) {
    return comment.getCreatedByUserId() != null && comment.getCreatedByUserId().equals(Preferences.getCurrentUserId());
  }

  // remove the item at the given position if it is still in the list
  private void removeItems(int position) {
    // Positions at or past the end are ignored instead of throwing.
    if (position >= comments.size()) {
      return;
    }
    comments.remove(position);
  }

  /**
   * Case-insensitive substring match on the message or the type's user name; an empty filter keeps
   * every comment, and "ann" would keep a comment by "Anna".
   */
  public void filter(String filter) {
    filter = filter.toLowerCase(Locale.getDefault());
    comments.clear();
    for (Comment c : commentsCopy) {
      String message = c.getMessage().toLowerCase(Locale.getDefault());
      // Stays empty for types other than 0 and 1, so those comments match only on their message.
      String userFullName = "";
      if (c.getCommentType() == 0) {
        userFullName = NameFinder.getUserFullName(c.getCreatedByUserId()).toLowerCase(Locale.getDefault());
      } else if (c.getCommentType() == 1) {
        userFullName = NameFinder.getUserFullName(c.getAssigneeUserId()).toLowerCase(Locale.getDefault());
      }
      if (message.contains(filter) || userFullName.contains(filter)) {
        comments.add(c);
      }
    }

    notifyDataSetChanged();
  }

  /**
   * Builds the closed label as a single highlighted span.
   */
  private SpannableStringBuilder createStatusLabel(Comment comment) {
    SpannableStringBuilder statusLabel = new SpannableStringBuilder();

    int backgroundColor = this.context.getResources().getColor(R.color.label_grey);
    // Padded with one leading and two trailing spaces around the closed text.
    String label = " " + this.context.getResources().getString(R.string.closed) + "  ";

    Spannable spanText = new SpannableString(label);
    // The span ends one character early, so only the last trailing space is left unshaded; with a
    // six-letter word the label is 9 characters and characters 0 to 8 are shaded.
    spanText.setSpan(new BackgroundColorSpan(backgroundColor), 0, label.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    statusLabel.append(spanText);

    return statusLabel;
  }
}
