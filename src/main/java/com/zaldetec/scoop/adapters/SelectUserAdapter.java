/*
 * Displays a list of users, marking each user whose id is in the checked set with an indicator
 * icon. The icon is teal when the id is also in the id list and grey when it is not, and isEnabled
 * makes those grey rows unclickable. The adapter shares the caller's user list with ArrayAdapter,
 * so filter rebuilds that list in place from a snapshot taken at construction and then refreshes
 * the rows.
 */
package com.zaldetec.scoop.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.IconTextView;
import android.widget.TextView;

import com.zaldetec.scoop.R;
import com.zaldetec.scoop.models.User;
import com.zaldetec.scoop.util.NameFinder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public class SelectUserAdapter extends ArrayAdapter<User> {

    private final Activity context;
    private final List<User> users;
    /**
     * Snapshot of the users at construction time. filter reads from it because it clears the
     * shared list first; users added to the list later are never seen by filter.
     */
    private final List<User> usersCopy;
    /**
     * Ids of users shown with the indicator icon; together with userIds it decides both the icon
     * colour and whether the row is enabled.
     */
    private final HashSet<String> usersCheckedSet;
    private final ArrayList<String> userIds;
    public int searchLength = 0;

    public SelectUserAdapter(Activity context, List<User> users, ArrayList<String> userIds, HashSet<String> usersCheckedSet) {
        super(context, R.layout.select_user_list_single, users);
        this.context = context;
        this.users = users;
        this.userIds = userIds;
        this.usersCheckedSet = usersCheckedSet;
        this.usersCopy = new ArrayList<>();
        usersCopy.addAll(users);
    }

    @Override
    public boolean isEnabled(int position) {
        /* Checked users that are not in the id list can't be clicked */
        User user = users.get(position);

            // A row is disabled only when the id is checked but absent from userIds; for example,
            // a checked id that is missing from the list returns false, while an unchecked id is
            // always enabled.
            if (usersCheckedSet.contains(user.getUuid()) && !userIds.contains(user.getUuid())) {
                return false;
            }
            return true;

    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

            User user = users.get(position);
            // Both branches set the name label, so a recycled row never keeps the previous user's
            // name.
            if (view == null) {
                LayoutInflater inflater = context.getLayoutInflater();
                view = inflater.inflate(R.layout.select_user_list_single, parent, false);

                /* Set the view holder with the names variables */
                UserListViewHolder vh = new UserListViewHolder();
                vh.nameLabel = (TextView) view.findViewById(R.id.username);

                /* Set the text to the label given the name list */
                vh.nameLabel.setText(user.getFullName());
                vh.currUserCheck = (IconTextView) view.findViewById(R.id.current_user_indicator);

                /* set the tag of the view to be the view holder */
                view.setTag(vh);
            } else {
                /* view has been re-cycled */
                UserListViewHolder vh = (UserListViewHolder) view.getTag();
                vh.nameLabel.setText(user.getFullName());
            }

            final UserListViewHolder vh = (UserListViewHolder) view.getTag();

            // The else branch hides the icon again, which a recycled row that last showed a
            // checked user needs.
            if (usersCheckedSet.contains(user.getUuid())) {
                vh.currUserCheck.setVisibility(View.VISIBLE);

                if (!userIds.contains(user.getUuid())) {
                    vh.currUserCheck.setTextColor(context.getResources().getColor(R.color.grey));
                    isEnabled(position);
                } else {
                    vh.currUserCheck.setTextColor(context.getResources().getColor(R.color.teal));
                    isEnabled(position);
                }
            } else {
                vh.currUserCheck.setVisibility(View.GONE);
            }
        return view;
    }



    /* for filter box */
    public void filter(String newText) {
        // Matching is a case-insensitive substring test on the name that NameFinder returns for
        // the uuid. An empty query matches every user and restores the full snapshot.
        newText = newText.toLowerCase(Locale.getDefault());
        users.clear();
        for (User user : usersCopy) {
            String userFullName = NameFinder.getUserFullName(user.getUuid());
            if (userFullName.toLowerCase(Locale.getDefault()).contains(newText)) {
                users.add(user);
            }
        }
        // Needed because the list was changed directly rather than through the adapter's add and
        // clear methods.
        notifyDataSetChanged();
    }

    static class UserListViewHolder {
        TextView nameLabel;
        IconTextView currUserCheck;
    }

    /**
     * With a single view type, any row view can be recycled for any position.
     */
    @Override
    public int getItemViewType(int i) {
        return 0;
    }

}
