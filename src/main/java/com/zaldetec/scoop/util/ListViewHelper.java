/*
 * Sets a ListView's height to the summed height of all its rows.
 */
package com.zaldetec.scoop.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class ListViewHelper {
    /**
     * The adapter must be an ArrayAdapter, and with no adapter nothing changes. Each row is built
     * and measured unconstrained, and the total adds one divider per row plus a fixed 63.
     */
    public static void setListViewHeightBasedOnChildren(
            Context context, ListView listView) {
        ArrayAdapter adapter = (ArrayAdapter) listView.getAdapter();

        if (adapter == null)
            return;

        int totalHeight = 0;
        for (int a = 0; a < adapter.getCount(); a++) {
            View listItem = adapter.getView(a, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeightAndState();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * (adapter.getCount())) + 63;
        listView.setLayoutParams(params);
    }
}
