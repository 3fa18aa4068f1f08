/*
 * Fills the navigation drawer with one row per given name and gives the first two rows fixed
 * icons: row 0 the scoops glyph from the bundled icon font, row 1 a Font Awesome comments glyph.
 * Rows are inflated once and then reused through a view holder kept in the view's tag.
 */
package com.zaldetec.scoop.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.IconTextView;
import android.widget.TextView;

import com.zaldetec.scoop.R;
import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.models.DaoSession;
import com.zaldetec.scoop.util.ScoopIcon;

/**
 * An ArrayAdapter class for a list of elements of the navigation drawer
 */
public class DrawerListAdapter extends ArrayAdapter<String> {

    private final Activity context;
    private final String[] itemNames;

    private DaoSession session;

    /**
     * The array is handed to ArrayAdapter, so its length sets the row count.
     */
    public DrawerListAdapter(Activity context, String[] itemNames) {
        super(context, R.layout.drawer_list_single, itemNames);
        this.context = context;
        this.itemNames = itemNames;

        // Create session
        session = DBHelper.getInstance().getSession();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        if (view == null) {
            LayoutInflater inflater = context.getLayoutInflater();
            view = inflater.inflate(R.layout.drawer_list_single, parent, false);

            ScoopListViewHolder viewHolder = new ScoopListViewHolder();
            viewHolder.itemName = (TextView) view.findViewById(R.id.drawer_list_item_name);
            viewHolder.listIcon = (IconTextView) view.findViewById(R.id.drawer_list_icon);


            view.setTag(viewHolder);
        }

        ScoopListViewHolder viewHolder = (ScoopListViewHolder) view.getTag();

        viewHolder.itemName.setText(itemNames[position]);

        // Rows from index 2 on set no icon, so their icon view keeps the text it was inflated with
        // or was last given.
        if (position == 0) {

            // The font is loaded from assets each time row 0 is bound. ScoopIcon turns the name
            // into the glyph that this font draws.
            Typeface TypefaceIcons = Typeface.createFromAsset(context.getAssets(), "scoop-icon-set.ttf");
            viewHolder.listIcon.setTypeface(TypefaceIcons);
            viewHolder.listIcon.setText(ScoopIcon.getIconString("scoops"));
        }
        else if (position == 1) {
            // Iconify's IconTextView turns the braced name into the matching Font Awesome glyph.
            viewHolder.listIcon.setText("{fa-comments-o}");
        }


        return view;
    }

    static class ScoopListViewHolder {
        TextView itemName;
        IconTextView listIcon;
    }


}
