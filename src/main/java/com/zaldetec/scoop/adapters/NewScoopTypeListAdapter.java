/*
 * Shows a two-section app picker: a "recent and new apps" header followed by matching app rows,
 * then an "all apps" header followed by matching rows. Each SelectAppListItem reports its own row
 * kind and builds its own view, so the adapter only delegates those calls. filter rebuilds the
 * shared items list in place from the two app sets and then notifies the list.
 */
package com.zaldetec.scoop.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.zaldetec.scoop.R;
import com.zaldetec.scoop.models.App;
import com.zaldetec.scoop.ui.SelectAppHeader;
import com.zaldetec.scoop.ui.SelectAppItem;
import com.zaldetec.scoop.ui.SelectAppListItem;
import com.zaldetec.scoop.util.NameFinder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class NewScoopTypeListAdapter extends ArrayAdapter<SelectAppListItem> {

    /**
     * Source sets that filter scans on every call; the adapter itself never changes them.
     */
    private final Set<App> recentAndNewApps;
    private final Set<App> allApps;
    /**
     * Same list handed to the superclass, so clearing and refilling it in filter changes what
     * getItem and the row count return.
     */
    private final List<SelectAppListItem> items;
    private final Activity activity;
    /**
     * Passed unchanged to every SelectAppItem that filter creates.
     */
    private final int groupCode;
    private LayoutInflater mInflater;

    public NewScoopTypeListAdapter(Activity context, List<SelectAppListItem> items,
                                   Set<App> recentAndNewApps, Set<App> allApps, int groupCode) {
        super(context, 0, items);
        this.activity = context;
        this.items = items;
        this.recentAndNewApps = recentAndNewApps;
        this.allApps = allApps;
        this.groupCode = groupCode;
        mInflater = LayoutInflater.from(context);
    }

    public enum RowType {
        SELECT_APP_ITEM, SELECT_APP_HEADER
    }

    @Override
    public int getViewTypeCount() {
        // Two view types, one per RowType, so each item's getViewType must return 0 or 1 for row
        // recycling to work.
        return RowType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getViewType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItem(position).getView(mInflater, convertView, position);
    }

    /**
     * An empty text matches every name, because contains("") is true, so both sections then list
     * every app. For example, "Mail" lowercases to "mail", which contains "ma", so the app is
     * kept.
     */
    public void filter(String text) {
        // Both the query and each name are lowercased with the default locale, which makes the
        // match case-insensitive.
        text = text.toLowerCase(Locale.getDefault());
        items.clear();
        List<App> recentAppsList = new ArrayList<>();
        List<App> allAppsList = new ArrayList<>();
        for (App recentApp : recentAndNewApps) {
            String appName = NameFinder.getAppName(recentApp.getUuid());
            if (appName.toLowerCase(Locale.getDefault()).contains(text)) {
                recentAppsList.add(recentApp);
            }
        }
        for (App app : allApps) {
            String appName = NameFinder.getAppName(app.getUuid());
            if (appName.toLowerCase(Locale.getDefault()).contains(text)) {
                allAppsList.add(app);
            }
        }

        // Both headers are added even when their section has no matching apps.
        SelectAppHeader selectAppHeader =
                new SelectAppHeader(activity.getResources().getString(R.string.recent_and_new_apps));
        items.add(selectAppHeader);
        for (App recentApp : recentAppsList) {
            SelectAppItem selectAppItem = new SelectAppItem(recentApp, groupCode, activity);
            items.add(selectAppItem);
        }
        SelectAppHeader selectAppHeader2 =
                new SelectAppHeader(activity.getResources().getString(R.string.all_apps));
        items.add(selectAppHeader2);
        for (App app : allAppsList) {
            SelectAppItem selectAppItem = new SelectAppItem(app, groupCode, activity);
            items.add(selectAppItem);
        }
        notifyDataSetChanged();
    }

    @Override
    public boolean isEnabled(int position) {
        // Reports every row, header or app, as disabled, so the list view treats none of them as
        // selectable.
        return false;
    }
}
