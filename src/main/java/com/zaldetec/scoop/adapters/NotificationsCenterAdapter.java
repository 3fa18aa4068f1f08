/*
 * Lists notifications in a recycler view, filters them by text, and opens the related comment or
 * scoop on tap. The base adapter's items list is what is shown; itemsCopy is a snapshot taken at
 * construction and is the only source filter reads. ViewHolder.bind styles each row by read state
 * and kind, and loads the creator's avatar through Glide after a local database lookup. A tap
 * parses the JSON stored in the comment or scoop field, looks up that entity locally, marks the
 * notification read and starts the matching detail activity.
 */
package com.zaldetec.scoop.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.IconTextView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.RequestManager;
import com.joanzapata.android.iconify.Iconify;
import com.zaldetec.scoop.R;
import com.zaldetec.scoop.ScoopApp;
import com.zaldetec.scoop.activities.CommentDetailsActivity;
import com.zaldetec.scoop.activities.ScoopDetailsActivity;
import com.zaldetec.scoop.models.Comment;
import com.zaldetec.scoop.models.CommentDao;
import com.zaldetec.scoop.models.Notification;
import com.zaldetec.scoop.models.NotificationKind;
import com.zaldetec.scoop.models.Scoop;
import com.zaldetec.scoop.models.ScoopDao;
import com.zaldetec.scoop.models.User;
import com.zaldetec.scoop.models.UserDao;
import com.zaldetec.scoop.network.FileType;
import com.zaldetec.scoop.util.ChangeEventHelper;
import com.zaldetec.scoop.util.DataUtil;
import com.zaldetec.scoop.util.FileHelper;
import com.zaldetec.scoop.util.NameFinder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationsCenterAdapter extends BaseRecyclerAdapter<Notification, NotificationsCenterAdapter.ViewHolder> {

    /**
     * Snapshot of the constructor's list, so filter results reflect only the notifications present
     * at construction.
     */
    List<Notification> itemsCopy;
    private final RequestManager glide;

    public NotificationsCenterAdapter(List<Notification> items, RequestManager glide) {
        super(items);
        itemsCopy = new ArrayList<>(items);
        this.glide = glide;
    }

    @Override
    protected ViewHolder onCreateViewHolder(View view, int viewType) {
        return new ViewHolder(view, glide);
    }

    /**
     * Rebuilds items from itemsCopy, keeping a notification whose message or title, or whose
     * creator's full name, contains text. The fields are lowercased but text is not, so text
     * should be lowercase to match.
     */
    public void filter(String text) {
        items.clear();
        for (int i = 0; i < itemsCopy.size(); i++) {
            try {
                Notification notification = itemsCopy.get(i);
                // The value -1 means neither field is usable, and such notifications never pass
                // the filter. A comment wins over a scoop when both are present, and the literal
                // string "null" counts as absent.
                int notificationTypePosition = -1;
                if (!TextUtils.isEmpty(notification.getComment()) && !notification.getComment().equals("null")) {
                    notificationTypePosition = 0;
                } else if (!TextUtils.isEmpty(notification.getScoop()) && !notification.getScoop().equals("null")) {
                    notificationTypePosition = 1;
                }

                if (notificationTypePosition == 0) {
                    // optString yields "" for a missing key. For example, {"message":"Hello"} with
                    // text "ell" keeps the notification.
                    JSONObject commentJson = new JSONObject(notification.getComment());
                    String commentText = commentJson.optString("message").toLowerCase(Locale.getDefault());
                    String userName = NameFinder.getUserFullName(notification.getCreatedByUserId()).toLowerCase(Locale.getDefault());
                    if (commentText.contains(text) || userName.contains(text)) {
                        items.add(notification);
                    }
                } else if (notificationTypePosition == 1) {
                    JSONObject scoopJson = new JSONObject(notification.getScoop());
                    String scoopTitle = scoopJson.optString("title").toLowerCase(Locale.getDefault());
                    String userName = NameFinder.getUserFullName(notification.getCreatedByUserId()).toLowerCase(Locale.getDefault());
                    if (scoopTitle.contains(text) || userName.contains(text)) {
                        items.add(notification);
                    }
                }
            } catch (JSONException e) {
                // A malformed JSON field drops only that notification; the loop goes on.
                e.printStackTrace();
            }

        }
        notifyDataSetChanged();
    }


    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.notification_item;
    }

    protected class ViewHolder extends BaseRecyclerAdapter.ViewHolder<Notification> {

        private final RequestManager glide;
        private IconTextView icon;
        private TextView label;
        private TextView group;
        private TextView time;
        private ImageView avatar;
        private IconTextView dot;

        public ViewHolder(View itemView, RequestManager glide) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.avatar);
            dot = (IconTextView) itemView.findViewById(R.id.dot);
            group = (TextView) itemView.findViewById(R.id.group);
            icon = (IconTextView) itemView.findViewById(R.id.icon);
            label = (TextView) itemView.findViewById(R.id.label);
            time = (TextView) itemView.findViewById(R.id.time);
            this.glide = glide;
        }

        @Override
        public void bind(final Notification item) {
            final Context context = itemView.getContext();
            final Resources resources = context.getResources();

            NotificationKind kind = NotificationKind.fromId(item.getKind());
            // Gives a relative time down to the minute; anything older than a week falls back to a
            // date.
            CharSequence date = DateUtils.getRelativeDateTimeString(
                    context,
                    DataUtil.iso8601DateFromString(item.getCreatedAt()).getTime(),
                    DateUtils.MINUTE_IN_MILLIS,
                    DateUtils.WEEK_IN_MILLIS,
                    0);


            // Read state drives four styles: hollow versus filled dot, background, time color and
            // dot color.
            Iconify.IconValue dotIcon = item.getRead() ? Iconify.IconValue.fa_circle_o : Iconify.IconValue.fa_circle;
            Drawable background = resources.getDrawable(
                    item.getRead() ? R.drawable.list_item_selector : R.drawable.list_item_selector_unread);
            int timeColor = resources.getColor(item.getRead() ? android.R.color.black : R.color.blue);
            int dotColor = resources.getColor(item.getRead() ? R.color.notification_read_text : R.color.blue);

            int iconColor = item.getIconColor(context);
            String label = item.getLabel(context);
            itemView.setBackground(background);

            // Alert kinds show the kind's own icon and no avatar. Other kinds show a user icon,
            // plus the creator's avatar when one is stored.
            if (NotificationKind.ALERT_KINDS.contains(kind)) {
                icon.setText(kind.getIcon().formattedName());
                // Clearing before hiding stops a load started for a previous item from drawing
                // into this recycled row.
                glide.clear(avatar);
                avatar.setVisibility(View.GONE);
            } else {
                icon.setText(Iconify.IconValue.fa_user.formattedName());
                if (TextUtils.isEmpty(item.getCreatedByUserId())) {
                    avatar.setVisibility(View.GONE);
                } else {
                    // unique() yields null when no user matches, which falls to the hidden-avatar
                    // branch.
                    User createdByUser = ScoopApp.dbSession.getUserDao().queryBuilder()
                            .where(UserDao.Properties.Uuid.eq(item.getCreatedByUserId())).unique();
                    if (createdByUser != null && !TextUtils.isEmpty(createdByUser.getAvatarFileName())) {
                        String avatarFilePath = FileHelper.fullPathForFileStore(context, createdByUser, FileType.UserAvatar);
                        // Clearing cancels the recycled row's earlier request before the new path
                        // is loaded.
                        glide.clear(avatar);
                        glide.load(avatarFilePath).into(avatar);
                        avatar.setVisibility(View.VISIBLE);
                    } else {
                        avatar.setVisibility(View.GONE);
                    }
                }
            }

            this.icon.setTextColor(iconColor);
            // Labels carry HTML markup, so they are rendered rather than shown raw.
            this.label.setText(Html.fromHtml(label));
            this.time.setText(date);
            this.time.setTextColor(timeColor);
            // The literal string "null" is treated like an empty group.
            if (!TextUtils.isEmpty(item.getRelatedGroup()) && !item.getRelatedGroup().equals("null")) {
                group.setVisibility(View.VISIBLE);
                group.setText(item.getRelatedGroup());
            } else {
                group.setVisibility(View.GONE);
            }
            this.dot.setText(dotIcon.formattedName());
            this.dot.setTextColor(dotColor);

            // The listener is replaced on every bind so it always closes over the item now bound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent;
                    try {
                        // Uses the same precedence as filter: the comment JSON is checked before
                        // the scoop JSON.
                        if (!TextUtils.isEmpty(item.getComment()) && !item.getComment().equals("null")) {
                            JSONObject notificationJson = new JSONObject(item.getComment());
                            String commentUuid = notificationJson.optString("id");
                            Comment comment = ScoopApp.dbSession.getCommentDao().queryBuilder()
                                    .where(CommentDao.Properties.Uuid.eq(commentUuid)).unique();
                            if (comment != null) {
                                markAsRead(item, comment.getScoopId());
                                intent = CommentDetailsActivity.getIntent(context, comment.getUuid());
                                // The detail screen also receives the scoop id and a flag saying
                                // it was opened from notifications.
                                intent.putExtra("scoop_id", comment.getScoopId());
                                intent.putExtra("launched_from_notifications", true);
                                context.startActivity(intent);
                            } else {
                                // If the comment no longer exists locally, task-related kinds get
                                // a task message; every other kind gets a comment message.
                                NotificationKind notificationKind = NotificationKind.fromId(item.getKind());
                                if (NotificationKind.ALERT_TASK_KINDS.contains(notificationKind)
                                        || NotificationKind.TASK_DUE_DATE.equals(notificationKind)) {
                                    Toast.makeText(context, R.string.task_no_longer_exists, Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(context, R.string.comment_no_longer_exists, Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else if (!TextUtils.isEmpty(item.getScoop()) && !item.getScoop().equals("null")) {
                            JSONObject notificationJson = new JSONObject(item.getScoop());
                            String scoopUuid = notificationJson.optString("id");
                            Scoop relatedScoop = ScoopApp.dbSession.getScoopDao().queryBuilder()
                                    .where(ScoopDao.Properties.Uuid.eq(scoopUuid)).unique();
                            if (relatedScoop != null) {
                                // Marks read only when the scoop exists; a missing scoop just
                                // shows a message.
                                markAsRead(item, item.getUuid());
                                context.startActivity(ScoopDetailsActivity.getIntent(context, scoopUuid));
                            } else {
                                Toast.makeText(context, R.string.scoop_no_longer_exists, Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (JSONException e) {
                        // Any unparsable JSON field yields one generic error message.
                        Toast.makeText(context, R.string.an_error_has_occured, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        /**
         * Does nothing for an already-read item, so repeated taps record no extra change events.
         * Otherwise it sets the flag, saves it, records an UPDATE change event listing only the
         * "read" property, and refreshes that row by its position in items.
         */
        private void markAsRead(Notification item, String modelId) {
            if (!item.getRead()) {
                item.setRead(true);
                ScoopApp.dbSession.update(item);
                HashSet<String> modifiedProperties = DataUtil.createHashSetWithSingleString("read");
                ChangeEventHelper.createAndSaveChangeEvent(item, ChangeEventHelper.ChangeType.UPDATE, null, modifiedProperties, null);
                NotificationsCenterAdapter adapter = NotificationsCenterAdapter.this;
                adapter.notifyItemChanged(adapter.getItems().indexOf(item));
            }
        }

    }

}
