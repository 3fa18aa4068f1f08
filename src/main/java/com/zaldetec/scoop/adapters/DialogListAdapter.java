/*
 * Renders the entries of an action dialog. Each entry is a DialogListAction with a label, an
 * optional icon drawn from either the Iconify font or a bundled icon font, and an optional checked
 * state. Every bind resets text colour, icon visibility and icon background, because rows are
 * reused and would otherwise keep the styling of the previous action.
 */
package com.zaldetec.scoop.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.IconTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldetec.scoop.R;
import com.zaldetec.scoop.util.DialogListAction;
import com.zaldetec.scoop.util.ScoopIcon;

import java.util.List;

/**
 * Custom array adapter
 */
public class DialogListAdapter extends ArrayAdapter<DialogListAction> {


    /**
     * No context or list is stored here; getView reads items through getItem and takes the context
     * from the parent view.
     */
    public DialogListAdapter(Context context, List<DialogListAction> actions) {
        super(context, R.layout.dialog_list_single, actions);
    }

    static class DialogListViewHolder {
        TextView actionText;
        IconTextView actionLogo;
        TextView actionLogoCustom;
        RelativeLayout logoContainer;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DialogListAction action = getItem(position);

        Context context = parent.getContext();
        // A new row is inflated only when no convertView is passed in; text, colours and icons are
        // set on every row.
        if (convertView == null) {
            // Inflate the custom view
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.dialog_list_single, parent, false);

            // Create the view holder
            DialogListViewHolder viewHolder = new DialogListViewHolder();
            viewHolder.actionText = (TextView) convertView.findViewById(R.id.action_text);
            viewHolder.actionLogo = (IconTextView) convertView.findViewById(R.id.action_logo);
            viewHolder.actionLogoCustom = (TextView) convertView.findViewById(R.id.action_logo_custom);
            viewHolder.logoContainer = (RelativeLayout) convertView.findViewById(R.id.logo);

            convertView.setTag(viewHolder);
        }
        DialogListViewHolder viewHolder = (DialogListViewHolder) convertView.getTag();


        // Set the text
        viewHolder.actionText.setText(action.getLabel());



        // An entry is painted red when its label contains the localized delete word in any letter
        // case; both sides are lowercased with the default locale. All other entries use the black
        // colours.
        if (action.getLabel().toLowerCase().contains(context.getResources().getString(R.string.delete_string).toLowerCase())) {
            viewHolder.actionText.setTextColor(context.getResources().getColor(R.color.red));
            viewHolder.actionLogo.setTextColor(context.getResources().getColor(R.color.red));
            viewHolder.actionLogoCustom.setTextColor(context.getResources().getColor(R.color.red));
        }
        else {
            viewHolder.actionText.setTextColor(context.getResources().getColor(R.color.black_solid));
            viewHolder.actionLogo.setTextColor(context.getResources().getColor(R.color.black));
            viewHolder.actionLogoCustom.setTextColor(context.getResources().getColor(R.color.black));
        }

        // Set the icon if it exists
        if (action.hasIcon()) {
            // The container is shown only for entries with an icon. Exactly one of the two icon
            // views is then visible, chosen by isCustomIcon.
            viewHolder.logoContainer.setVisibility(View.VISIBLE);
            // Using the custom icon set
            if (action.isCustomIcon()) {
                viewHolder.actionLogo.setVisibility(View.GONE);
                viewHolder.actionLogoCustom.setVisibility(View.VISIBLE);
                // The custom icon font is loaded from assets each time such a row is bound.
                Typeface TypefaceIcons = Typeface.createFromAsset(context.getAssets(), "scoop-icon-set.ttf");
                viewHolder.actionLogoCustom.setTypeface(TypefaceIcons);
                // ScoopIcon maps the icon name to the glyph text that the custom font draws.
                viewHolder.actionLogoCustom.setText(ScoopIcon.getIconString(action.getIcon()));
            }
            else {
                viewHolder.actionLogo.setVisibility(View.VISIBLE);
                viewHolder.actionLogoCustom.setVisibility(View.GONE);
                viewHolder.actionLogo.setText(action.getIcon());
            }

            // It's checkbox action
            if (action.isCheckBoxAction()) {
                // For checkbox entries the Iconify icon colour overrides the red or black set
                // above. A checked entry shows teal on light grey; an unchecked one shows light
                // grey on light grey, which hides the glyph against its background.
                if (action.isChecked()) {
                    viewHolder.actionLogo.setTextColor(context.getResources().getColor(R.color.teal));
                    viewHolder.actionLogo.setBackgroundColor(context.getResources().getColor(R.color.light_grey));
                }
                else {
                    viewHolder.actionLogo.setTextColor(context.getResources().getColor(R.color.light_grey));
                    viewHolder.actionLogo.setBackgroundColor(context.getResources().getColor(R.color.light_grey));
                }
            }
            else {
                // Non-checkbox entries get a transparent background, so a reused row does not keep
                // a checkbox's grey.
                viewHolder.actionLogo.setBackgroundColor(Color.TRANSPARENT);
            }

        }
        else {
            // Without an icon, all three icon views are hidden and the label fills the row alone.
            viewHolder.actionLogo.setVisibility(View.GONE);
            viewHolder.actionLogoCustom.setVisibility(View.GONE);
            viewHolder.logoContainer.setVisibility(View.GONE);
        }

        return convertView;
    }



}
