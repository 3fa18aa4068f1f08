/*
 * Renders the saved filters for one filter category, chosen by typeOfFilter as "scoop",
 * "activity", "comment" or "task", and handles the actions on each row. Each row shows the filter
 * name, a "mine" or "system" label, a check tinted teal when its uuid equals selectedFilterId, and
 * a heart that is filled for the category's default filter as stored in Preferences. Tapping the
 * heart, or the matching menu option, stores that filter as the default and asks the owning
 * ScoopFilterActivity to apply the row's filter by position. The action menu can also open the
 * editor, or delete the filter from the database and from the shared list.
 */
package com.zaldetec.scoop.adapters;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.IconTextView;
import android.widget.TextView;

import com.joanzapata.android.iconify.Iconify;
import com.zaldetec.scoop.R;
import com.zaldetec.scoop.activities.ScoopFilterActivity;
import com.zaldetec.scoop.activities.ScoopFilterEditorActivity;
import com.zaldetec.scoop.activities.ScoopFilterFieldActivity;
import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.models.ScoopFilter;
import com.zaldetec.scoop.util.ChangeEventHelper;
import com.zaldetec.scoop.util.DialogListAction;
import com.zaldetec.scoop.util.Preferences;

import java.util.ArrayList;
import java.util.List;

public class ScoopFilterAdapter extends ArrayAdapter<ScoopFilter> {

    /**
     * Caches the row's subviews in the view's tag so a recycled row skips the findViewById
     * lookups; the action button is not cached and is looked up on each bind.
     */
    private class ViewHolder {
        TextView filterName;
        TextView filterKind;
        IconTextView check;
        IconTextView heart;
    }

    private final ScoopFilterActivity context;
    /**
     * This is the same list handed to ArrayAdapter, so removing an element here and then calling
     * notifyDataSetChanged drops the row from the ListView.
     */
    private final List<ScoopFilter> filters;
    /**
     * Uuid of the filter currently applied; each row's uuid is compared with it to choose teal or
     * grey colouring. It is set only in the constructor.
     */
    private String selectedFilterId;
    /**
     * Only "scoop", "activity", "comment" and "task" map to a Preferences default; any other value
     * leaves both the stored default and the heart text untouched.
     */
    private String typeOfFilter;

    public ScoopFilterAdapter(ScoopFilterActivity context, List<ScoopFilter> filters, String selectedId, String typeOfFilter) {
        super(context, R.layout.scoop_filter_list_single, filters);
        this.context = context;
        this.filters = filters;
        this.selectedFilterId = selectedId;
        this.typeOfFilter = typeOfFilter;
    }

    @Override
    public View getView(final int viewPosition, View view, ViewGroup parent) {

        final ScoopFilter scoopFilter = filters.get(viewPosition);
        ViewHolder holder;

        // A null view means there is no row to recycle, so one is inflated using the parent for
        // layout params but not attached, because the ListView attaches it itself.
        if (view == null) {
            LayoutInflater mInflater = context.getLayoutInflater();
            view = mInflater.inflate(R.layout.scoop_filter_list_single, parent, false);
            holder = new ViewHolder();
            holder.filterName = (TextView) view.findViewById(R.id.filter_name);
            holder.filterKind = (TextView) view.findViewById(R.id.filter_kind);
            holder.check = (IconTextView) view.findViewById(R.id.current_filter_indicator);
            holder.heart = (IconTextView) view.findViewById(R.id.filter_heart);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.filterName.setText(scoopFilter.getName());
        // A new listener is set on every bind because a recycled row may now show a different
        // filter at a different position.
        holder.heart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (typeOfFilter.equals("scoop")) {
                    Preferences.setDefaultScoopFilterId(scoopFilter.getUuid());
                } else if (typeOfFilter.equals("activity")) {
                    Preferences.setDefaultActivityFilterId(scoopFilter.getUuid());
                } else if (typeOfFilter.equals("comment")) {
                    Preferences.setDefaultCommentFilterId(scoopFilter.getUuid());
                } else if (typeOfFilter.equals("task")) {
                    Preferences.setDefaultTaskFilterId(scoopFilter.getUuid());
                }
                // Redraws every row so the previous default's heart switches to outline and this
                // one to filled, then passes the position to the activity to run the filter.
                notifyDataSetChanged();
                context.applyFilter(viewPosition);
            }
        });

        // The heart is filled when this filter's uuid equals the stored default for the category
        // and outlined otherwise; a null uuid always gets the outline.
        if (typeOfFilter.equals("scoop")) {
            if (scoopFilter.getUuid() != null && scoopFilter.getUuid().equals(Preferences.getDefaultScoopFilterId())) {
                holder.heart.setText("{fa-heart}");
            } else {
                holder.heart.setText("{fa-heart-o}");
            }
        } else if (typeOfFilter.equals("activity")) {
            if (scoopFilter.getUuid() != null && scoopFilter.getUuid().equals(Preferences.getDefaultActivityFilterId())) {
                holder.heart.setText("{fa-heart}");
            } else {
                holder.heart.setText("{fa-heart-o}");
            }
        } else if (typeOfFilter.equals("comment")) {
            if (scoopFilter.getUuid() != null && scoopFilter.getUuid().equals(Preferences.getDefaultCommentFilterId())) {
                holder.heart.setText("{fa-heart}");
            } else {
                holder.heart.setText("{fa-heart-o}");
            }
        } else if (typeOfFilter.equals("task")) {
            if (scoopFilter.getUuid() != null && scoopFilter.getUuid().equals(Preferences.getDefaultTaskFilterId())) {
                holder.heart.setText("{fa-heart}");
            } else {
                holder.heart.setText("{fa-heart-o}");
            }
        }

        // Rows without a uuid skip the highlight, the kind label and the action button, and only
        // have their name reset to black.
        if (scoopFilter.getUuid() != null) {

            // highlight current filter
            if (scoopFilter.getUuid().equals(selectedFilterId)) {
                holder.filterName.setTextColor(context.getResources().getColor(R.color.teal));
                holder.check.setTextColor(context.getResources().getColor(R.color.teal));
            } else {
                holder.filterName.setTextColor(context.getResources().getColor(R.color.black_solid));
                holder.check.setTextColor(context.getResources().getColor(R.color.holo_grey));
            }

            // Because this button is not held in the ViewHolder, it is found again on every bind.
            IconTextView filterAction = (IconTextView) view.findViewById(R.id.filter_action);

            // custom filters have a "-" in their uuid
            if (scoopFilter.getUuid().contains("-")) {
                // Only uuids containing "-" show the action button. For the rest it is INVISIBLE
                // rather than GONE, so the layout keeps its space.
                filterAction.setVisibility(View.VISIBLE);
                holder.filterKind.setText(context.getResources().getString(R.string.mine));
            } else {
                filterAction.setVisibility(View.INVISIBLE);
                holder.filterKind.setText(context.getResources().getString(R.string.system));
            }

            filterAction.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    // The row at position 0 never opens the menu, even when its button is visible.
                    if (viewPosition != 0) {

                        List<DialogListAction> fActions = new ArrayList<>();

                        // The order in which these entries are added fixes the which index handled
                        // below: 0 view, 1 edit, 2 set default, 3 delete.
                        fActions.add(new DialogListAction(context.getString(R.string.view_results),  Iconify.IconValue.fa_eye.formattedName()));
                        fActions.add(new DialogListAction(context.getString(R.string.edit_string),  Iconify.IconValue.fa_pencil.formattedName()));
                        fActions.add(new DialogListAction(context.getString(R.string.set_as_default_filter),  Iconify.IconValue.fa_heart.formattedName()));
                        fActions.add(new DialogListAction(context.getString(R.string.delete_this_filter),  Iconify.IconValue.fa_trash_o.formattedName()));

                        // One themed context is shared by the menu and the delete confirmation, so
                        // both dialogs use CustomDialogTheme.
                        final ContextThemeWrapper ctw = new ContextThemeWrapper(context, R.style.CustomDialogTheme);
                        AlertDialog.Builder builder = new AlertDialog.Builder(ctw);
                        builder.setTitle(context.getResources().getString(R.string.select_an_option));
                        builder.setAdapter(new DialogListAdapter(context, fActions), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == 0) {
                                    // view results
                                    context.applyFilter(viewPosition);
                                } else if (which == 1) {
                                    // clear variables used by form flow
                                    ScoopFilterFieldActivity.formFieldMap.clear();
                                    // These are static members of ScoopFilterFieldActivity, so
                                    // values from an earlier form flow stay in them until they are
                                    // cleared here.
                                    ScoopFilterFieldActivity.formFieldSet.clear();

                                    // edit filter
                                    Intent fedIntent = new Intent(context, ScoopFilterEditorActivity.class);
                                    // The editor receives the filter's uuid and its type as the
                                    // extras "scoop_filter_id" and "filter_type".
                                    fedIntent.putExtra("scoop_filter_id", scoopFilter.getUuid());
                                    fedIntent.putExtra("filter_type", scoopFilter.getFilterType());
                                    context.startActivity(fedIntent);
                                } else if (which == 2) {
                                    // set as default
                                    if (typeOfFilter.equals("scoop")) {
                                        // Same steps as the heart tap: store the default for the
                                        // category, redraw the hearts, then apply the filter.
                                        Preferences.setDefaultScoopFilterId(scoopFilter.getUuid());
                                    } else if (typeOfFilter.equals("activity")) {
                                        Preferences.setDefaultActivityFilterId(scoopFilter.getUuid());
                                    } else if (typeOfFilter.equals("comment")) {
                                        Preferences.setDefaultCommentFilterId(scoopFilter.getUuid());
                                    } else if (typeOfFilter.equals("task")) {
                                        Preferences.setDefaultTaskFilterId(scoopFilter.getUuid());
                                    }
                                    notifyDataSetChanged();
                                    context.applyFilter(viewPosition);
                                } else if (which == 3) {
                                    // confirm deletion of this filter
                                    AlertDialog.Builder builder = new AlertDialog.Builder(ctw);
                                    builder.setTitle(context.getResources().getString(R.string.delete_string));
                                    builder.setMessage(context.getResources().getString(R.string.delete_filter_confirmation));
                                    builder.setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The filter is deleted through the DAO first, then a
                                            // DELETE change event is recorded, and only then is it
                                            // removed from the list. Both earlier steps read the
                                            // filter at viewPosition, so removing it first would
                                            // make them act on the next filter instead.
                                            DBHelper.getDaoSession().getScoopFilterDao().delete(filters.get(viewPosition));
                                            ChangeEventHelper.createAndSaveChangeEvent(filters.get(viewPosition), ChangeEventHelper.ChangeType.DELETE, null, null, null);
                                            filters.remove(viewPosition);
                                            notifyDataSetChanged();
                                        }
                                    });
                                    builder.setNegativeButton(context.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // canceled
                                        }
                                    });
                                    AlertDialog alertDialog = builder.create();
                                    // Tapping outside the dialog dismisses it without deleting,
                                    // the same as Cancel.
                                    alertDialog.setCanceledOnTouchOutside(true);
                                    alertDialog.show();
                                }
                            }
                        });

                        AlertDialog alertDialog = builder.create();
                        alertDialog.setCanceledOnTouchOutside(true);
                        alertDialog.show();
                    }
                }
            });

        } else {
            holder.filterName.setTextColor(context.getResources().getColor(R.color.black_solid));
        }

        return view;
    }
}
