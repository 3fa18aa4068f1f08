/*
 * Shows report templates as rows with a truncated name and a checkbox icon, drawing the first row
 * in bold. Selection state lives on each TemplateListItem. Touching a checkbox clears every item's
 * selection, marks the touched item, hands it to TemplateSelectorActivity as the chosen item after
 * making export visible, and redraws the list. The selected item's row is highlighted and its
 * checkbox is tinted teal.
 */
package com.zaldetec.scoop.adapters;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.IconTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldetec.scoop.R;
import com.zaldetec.scoop.activities.TemplateSelectorActivity;
import com.zaldetec.scoop.ui.TemplateListItem;

import java.util.List;

public class TemplateListAdapter extends ArrayAdapter<TemplateListItem> {

    private final TemplateSelectorActivity context;
    private LayoutInflater mInflater;
    private List<TemplateListItem> items;
    private Drawable originalBackground;
    private boolean initialSetUp = true;

    public TemplateListAdapter(TemplateSelectorActivity context, List<TemplateListItem> items) {
        super(context, 0, items);
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
    }

    private class ViewHolder {

        RelativeLayout templateRow;
        TextView templateName;
        IconTextView templateCheckBox;
    }


    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder = null;

        if (view == null) {
            LayoutInflater inflater = context.getLayoutInflater();
            view = inflater.inflate(R.layout.template_list_single, parent, false);

            holder = new ViewHolder();

            /* Set the view holder with the names variables */
            holder.templateRow = (RelativeLayout) view.findViewById(R.id.template_row);
            holder.templateCheckBox = (IconTextView) view.findViewById(R.id.template_checkbox);
            holder.templateName = (TextView) view.findViewById(R.id.template_name);

            /* set the tag of this view to be the viewholder */
            view.setTag(holder);
        }

        // The holder is read back from the tag in both cases, so new and recycled views share the
        // binding code below.
        holder = (ViewHolder) view.getTag();

        // The listener is replaced on every bind so that it captures the current position instead
        // of the one the recycled view last showed. It runs for each touch event the checkbox
        // receives, not only for a finished tap.
        holder.templateCheckBox.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                context.makeExportVisible();
                 /*
                    Clear all selections, then select this item
                */
                clearSelections();

                if (!items.get(position).isSelected()) {
                    items.get(position).setSelected(true);
                    TemplateListItem chosenItem = items.get(position);
                    context.setChosenItem(chosenItem);
                    notifyDataSetChanged();
                }
                // Returning true consumes the touch, so the checkbox does not handle it further.
                return true;
            }
        });

        String itemString = items.get(position).getName();

        // Names longer than 45 characters are cut; a 50-character name becomes its first 45
        // characters plus "...", 48 in all.
        if (itemString.length() > 45) {
            itemString = itemString.substring(0,45) + "...";
        }

        // The typeface is set in both branches because a recycled view may have been the bold
        // first row.
        if ( position == 0 ) {
            holder.templateName.setText(itemString);
            holder.templateName.setTextSize(19);
            holder.templateName.setTypeface(null, Typeface.BOLD);

        } else {
            holder.templateName.setText(itemString);
            holder.templateName.setTypeface(null, Typeface.NORMAL);
            holder.templateName.setTextSize(19);
        }

        holder.templateName.setText((itemString));

        // Background and checkbox colour are set in both branches so that a recycled row drops a
        // stale highlight.
        if (!items.get(position).isSelected()) {
            holder.templateRow.setBackground(context.getResources().getDrawable(R.color.white));
            holder.templateCheckBox.setTextColor(context.getResources().getColor(R.color.holo_grey));
        } else {
            holder.templateRow.setBackgroundColor(context.getResources().getColor(R.color.selected_option));
            holder.templateCheckBox.setTextColor(context.getResources().getColor(R.color.teal));
        }

        return view;
    }


    /**
     * Keeps at most one item selected; called before the touched item is marked.
     */
    private void clearSelections() {
        for (TemplateListItem item : items) {
            item.setSelected(false);
        }
    }
}
