/*
 * Combines an icon with a small numeric badge that is inflated from a layout into this
 * RelativeLayout. The badge starts hidden and appears only when setCounter receives a positive
 * value, and the icon is tinted according to the count.
 */
package com.zaldetec.scoop.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.IconTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.joanzapata.android.iconify.Iconify;
import com.zaldetec.scoop.R;

public class BadgeIconView extends RelativeLayout {
    private TextView badge;
    private IconTextView icon;

    public BadgeIconView(Context context) {
        super(context);
        init();
    }

    public BadgeIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeIconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Inflates with this view as parent, so the badge and icon become its children and
        // findViewById can reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.menu_badge_icon, this);

        badge = (TextView) findViewById(R.id.badge);
        icon = (IconTextView) findViewById(R.id.icon);

        badge.setVisibility(View.GONE);
    }

    /**
     * Changes the number displayed on the notification badge (shown only if greater than zero).
     *
     * @param val Counter number.
     */
    public void setCounter(int val) {
        badge.setText(String.valueOf(val));
        // setCounter(3) shows "3" with a grey icon, while setCounter(0) or a negative value hides
        // the badge and uses the inactive icon colour. The text is updated even while the badge is
        // hidden.
        badge.setVisibility(val > 0 ? View.VISIBLE : View.GONE);
        icon.setTextColor(getResources().getColor(val > 0 ? R.color.holo_grey : R.color.menu_icon_inactive));
    }

    public void setIcon(Iconify.IconValue iconValue) {
        // formattedName yields the Iconify token that the IconTextView renders as a glyph.
        icon.setText(iconValue.formattedName());
    }
}
