/*
 * Lists users who can be invited. Each row shows the user's full name from NameFinder, an avatar
 * loaded through Glide or a teal user icon, and a check when the user is already in selectedUsers.
 * filter narrows the visible rows in place: it empties the users list the adapter draws from,
 * refills it from a snapshot taken at construction, and then asks the list to redraw.
 */
package com.zaldetec.scoop.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.IconTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.joanzapata.android.iconify.IconDrawable;
import com.joanzapata.android.iconify.Iconify;
import com.zaldetec.scoop.R;
import com.zaldetec.scoop.models.User;
import com.zaldetec.scoop.network.FileType;
import com.zaldetec.scoop.util.FileHelper;
import com.zaldetec.scoop.util.NameFinder;

import java.util.ArrayList;
import java.util.Locale;

public class CrewInviteListAdapter extends ArrayAdapter<User> {

	private final Activity context;
	private final ArrayList<User> users;
    private final ArrayList<User> usersCopy;
	private final RequestManager glide;
    public int searchLength = 0;
    private ArrayList<User> selectedUsers;

    /**
     * usersCopy is filled once here, so users added to the passed list later are never seen by
     * filter. The passed list itself is the one that filter empties and refills.
     */
    public CrewInviteListAdapter(Activity context, ArrayList<User> users, RequestManager glide, ArrayList<User> selectedUsers) {
        super(context, R.layout.user_list_single, users);
        this.context = context;
        this.users = users;
		this.glide = glide;
        this.usersCopy = new ArrayList<>();
        this.usersCopy.addAll(users);
        this.selectedUsers = selectedUsers;
    }

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		User user = users.get(position);

		if (view == null) {
			LayoutInflater inflater = context.getLayoutInflater();
			view = inflater.inflate(R.layout.user_list_single, parent, false);

			UserListViewHolder viewHolder = new UserListViewHolder();

			viewHolder.nameLabel = (TextView) view.findViewById(R.id.user_name);
            viewHolder.currUserCheck = (IconTextView) view.findViewById(R.id.current_user_indicator);
			viewHolder.userAvatar = (ImageView) view.findViewById(R.id.user_avatar);

			view.setTag(viewHolder);
		}

		UserListViewHolder viewHolder = (UserListViewHolder) view.getTag();

        String fullName = NameFinder.getUserFullName(user.getUuid());

		viewHolder.nameLabel.setText(fullName);

		if (user.getAvatarFileName() != null) {
			String avatarString = FileHelper.fullPathForFileStore(context, user, FileType.UserAvatar);

			// Clearing first cancels any load still pending for this recycled ImageView, so an
			// older user's avatar cannot land on it.
			glide.clear(viewHolder.userAvatar);
			glide
				.load(avatarString)
				.into(viewHolder.userAvatar);
			
		}
		else {
			glide.clear(viewHolder.userAvatar);
			viewHolder.userAvatar.setImageDrawable(new IconDrawable(context, Iconify.IconValue.fa_user).colorRes(R.color.teal));
		}

        // Check if the user is already invited
        if (selectedUsers.contains(user)) {
            viewHolder.currUserCheck.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.currUserCheck.setVisibility(View.GONE);
        }

		return view;
	}

	static class UserListViewHolder {
		TextView nameLabel;
		IconTextView currUserCheck;
        ImageView userAvatar;
	}

    /**
     * Matching is a case-insensitive substring test on the full name, using the default locale. An
     * empty string matches everyone and restores the full list. For example, "an" keeps a user
     * named "Ann Lee" but drops "Bo Kim".
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        users.clear();

        for (User user : usersCopy) {
            if (NameFinder.getUserFullName(user.getUuid()).toLowerCase(Locale.getDefault()).contains(charText)) {
                users.add(user);
            }
        }

        notifyDataSetChanged();
    }
}
