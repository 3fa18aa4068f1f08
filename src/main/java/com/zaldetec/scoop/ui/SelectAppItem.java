/*
 * Binds one app row in the app-selection list and starts group selection when the row is tapped.
 * Each bind sets the title and a created-by line with the author name looked up by the app's uuid.
 * It then shows a coloured tile with the app's acronym and an icon glyph in place of the logo
 * image. A tap opens the group list for that app through startActivityForResult with the request
 * code given at construction, so the result returns to the hosting activity.
 */
package com.zaldetec.scoop.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldetec.scoop.R;
import com.zaldetec.scoop.activities.GroupListActivity;
import com.zaldetec.scoop.adapters.SelectAppAdapter;
import com.zaldetec.scoop.models.App;
import com.zaldetec.scoop.util.NameFinder;
import com.zaldetec.scoop.util.ScoopIcon;

public class SelectAppItem implements SelectAppListItem {

    private App app;
    private Activity activity;
    /**
     * Request code under which the group-list result comes back to the activity.
     */
    private int groupSelectCode;

    public SelectAppItem(App app, int groupSelectCode, Activity activity) {
        this.app = app;
        this.activity = activity;
        this.groupSelectCode = groupSelectCode;
    }

    @Override
    public int getViewType() {
        return SelectAppAdapter.RowType.SELECT_APP_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, int position) {
        View view;
        if (convertView == null) {
            view = (View) inflater.inflate(R.layout.select_app_item, null);
        } else {
            view = convertView;
        }


        // The author is looked up by the app's uuid on every bind.
        String authorName = NameFinder.getAppAuthorName(app.getUuid());


        final ImageView appLogo = (ImageView) view.findViewById(R.id.image_app);
        final RelativeLayout appLogoContainer = (RelativeLayout) view.findViewById(R.id.image_app_container);
        final TextView appInitials = (TextView) view.findViewById(R.id.app_initials_select_app);
        final TextView appIcon = (TextView) view.findViewById(R.id.icon);
        final TextView title = (TextView) view.findViewById(R.id.app_title);
        final TextView headerText = (TextView) view.findViewById(R.id.created_by);

        title.setText(app.getName());
        headerText.setText(activity.getResources().getString(R.string.created_by) + " " + authorName);
        // Colour falls back to the layout's blue and initials and icon are cleared when the matching
        // field here is null, so recycled rows do not keep earlier values.
        if (app != null) {
            // The image view is always hidden here and the coloured tile is shown instead.
            appLogo.setVisibility(View.GONE);
            appLogoContainer.setVisibility(View.VISIBLE);

            // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException
            // for a code it cannot parse.
            if (app.getIconColorCode() != null) {
                appLogoContainer.setBackgroundColor(Color.parseColor(app.getIconColorCode()));
            } else {
                appLogoContainer.setBackgroundResource(R.color.theme_blue);
            }
            if (app.getAcronym() != null) {
                appInitials.setText(app.getAcronym());
            } else {
                appInitials.setText(null);
            }
            if (app.getIconImage() != null) {
                // The icon font is loaded from assets on each bind, and the text from
                // ScoopIcon.getIconString is drawn with it.
                Typeface iconTextTF = Typeface.createFromAsset(activity.getAssets(), "scoop-icon-set.ttf");
                appIcon.setTypeface(iconTextTF);
                appIcon.setText(ScoopIcon.getIconString(app.getIconImage()));
            } else {
                appIcon.setText(null);
            }
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the group-list intent for this app's uuid; the request code lets the
                // activity tell this result apart from others.
                Intent i = GroupListActivity.createIntent(activity, app.getUuid(), null, false, null, true);
                activity.startActivityForResult(i, groupSelectCode);
            }
        });

        return view;
    }
}
