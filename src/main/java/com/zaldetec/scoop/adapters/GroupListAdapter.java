/*
 * Lists group entities in an Android list as an indented tree, using bullets and shrinking text
 * size by depth. When searchLength is above zero, it switches to a flat list that names each
 * group's parent instead. filter rebuilds the displayed list, which is the same list object handed
 * to the superclass, from a snapshot taken at construction. Rows are greyed out when they failed
 * the filter or, while assigning, cannot take scoops. Groups in groupsCheckedSet get a check mark,
 * which is teal when the group is also in groupIds and grey otherwise.
 */
package com.zaldetec.scoop.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.IconTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldetec.scoop.R;
import com.zaldetec.scoop.models.GroupEntity;
import com.zaldetec.scoop.util.NameFinder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public class GroupListAdapter extends ArrayAdapter<GroupEntity> {

	private final Activity context;
	private final List<GroupEntity> groups;
	/**
	 * Snapshot of the groups at construction, and the only source filter searches.
	 */
	private final List<GroupEntity> groupsCopy;
	private final ArrayList<String> groupIds;
	private final HashSet<String> groupsCheckedSet;
	/**
	 * Set by callers; any value above zero turns off tree indentation and shows the parent name.
	 */
	public int searchLength = 0;
	private final boolean isAssigning;

	/**
	 * Caches the row's child views and is stored as the row's tag, so a recycled row skips the
	 * findViewById lookups.
	 */
	static class GroupListViewHolder {
		TextView nameLabel;
    	View levelBlock;
    	RelativeLayout levelGroup;
    	RelativeLayout bullet1;
    	RelativeLayout bullet2;
    	RelativeLayout bullet3;
    	RelativeLayout bullet4;
    	RelativeLayout bullet5; 
    	IconTextView currGroupCheck;
	}

	public GroupListAdapter(Activity context, List<GroupEntity> groups, ArrayList<String> groupIds, HashSet<String> groupsCheckedSet, boolean isAssigning) {
		super(context, R.layout.group_list_single, groups);
		this.context = context;
		this.groups = groups;
		this.groupIds = groupIds;
		this.groupsCheckedSet = groupsCheckedSet;
		this.isAssigning = isAssigning;

		this.groupsCopy = new ArrayList<GroupEntity>();
		groupsCopy.addAll(groups);
	}

	@Override
	public boolean isEnabled(int pos) {
		GroupEntity group = groups.get(pos);
		// A row is disabled only when its group is checked but missing from groupIds; for example,
		// a checked group not in groupIds returns false, while an unchecked group always returns
		// true.
		if (!groupsCheckedSet.contains(group.getUuid()) || groupIds.contains(group.getUuid())) {
			return true;
		} else {
			return false;
		}
	}

    public View getView(int position, View view, ViewGroup parent) {
        View rowView = view;
		GroupEntity group = groups.get(position);
		GroupListViewHolder viewHolder;

        // reuse views
        if (rowView == null) {
            LayoutInflater inflater = context.getLayoutInflater();
            
            rowView = inflater.inflate(R.layout.group_list_single, parent, false);
			// configure view holder
			viewHolder = new GroupListViewHolder();
			viewHolder.nameLabel = (TextView) rowView.findViewById(R.id.group_name);
			viewHolder.levelGroup = (RelativeLayout) rowView.findViewById(R.id.level_group);
			viewHolder.bullet1 = (RelativeLayout) rowView.findViewById(R.id.bullet1);
			viewHolder.bullet2 = (RelativeLayout) rowView.findViewById(R.id.bullet2);
			viewHolder.bullet3 = (RelativeLayout) rowView.findViewById(R.id.bullet3);
			viewHolder.bullet4 = (RelativeLayout) rowView.findViewById(R.id.bullet4);
			viewHolder.bullet5 = (RelativeLayout) rowView.findViewById(R.id.bullet5); 
			viewHolder.currGroupCheck = (IconTextView) rowView.findViewById(R.id.current_group_indicator);
			rowView.setTag(viewHolder);
        } else {
			viewHolder = (GroupListViewHolder) rowView.getTag();
        }
        
        // Recycled rows keep the bullets and padding of whatever group they showed before, so both
        // are reset before styling this group.
        hideAllBullets(rowView);
        viewHolder.levelGroup.setPadding(0, 0, 0, 0);
       
        // Depth styling applies only outside search mode: depths 0 to 4 map to bullets 1 to 5 with
        // text sizes 22, 20, 18, 17 and 16.
        if (group.depth >= 0 && this.searchLength <= 0) {

        	if (group.depth == 0) {
        		viewHolder.levelGroup.setPadding(0, 0, 0, 0);
        		viewHolder.bullet1.setVisibility(View.VISIBLE);
        		viewHolder.nameLabel.setTextSize(22);
        	}
        	
        	if (group.depth == 1) {
				viewHolder.bullet2.setVisibility(View.VISIBLE);
				viewHolder.nameLabel.setTextSize(20);
        	} else if (group.depth == 2) {
				viewHolder.bullet3.setVisibility(View.VISIBLE);
				viewHolder.nameLabel.setTextSize(18);
        	} else if (group.depth == 3) {
				viewHolder.bullet4.setVisibility(View.VISIBLE);
				viewHolder.nameLabel.setTextSize(17);
        	} else if (group.depth == 4) {
				viewHolder.bullet5.setVisibility(View.VISIBLE);
				viewHolder.nameLabel.setTextSize(16);
        	} else if (group.depth > 4) {
					// Past depth 4, the bullet stays the fifth one and the indent grows by 17
					// pixels per extra level, so depth 6 gets 34 pixels of left padding.
					viewHolder.levelGroup.setPadding((group.depth - 4) * 17, 0, 0, 0);
            		viewHolder.bullet5.setVisibility(View.VISIBLE);
            		viewHolder.nameLabel.setTextSize(16);
        	}
        	
        } else {
        	// Search results and groups with a negative depth are shown flat at size 18.
        	viewHolder.nameLabel.setTextSize(18);
    		hideAllBullets(rowView);
        }

        // fill data
        GroupListViewHolder holder = (GroupListViewHolder) rowView.getTag();
        
        // In search mode, a child group shows its name in bold followed by a grey "(part of
        // parent)" note, built as HTML markup.
        if (this.searchLength > 0 && group.getParentId() != null) {
        	String partOf = context.getResources().getString(R.string.part_of);
        	holder.nameLabel.setText(
            		Html.fromHtml("<b>" + group.getName() + "</b>" + "<font color=" + "#aaaaaa" + "> (" + partOf + " " + NameFinder.getGroupName(group.getParentId()) + ") </font>") 
            );
        } else {
        	holder.nameLabel.setText(group.getName() + " ");	
        }
        
        // A group counts as a leaf when its children list is null or empty.
        boolean leaf = group.children == null || group.children.isEmpty();

		// Normal black text requires passing the filter, plus, while assigning, being a leaf that
		// can take scoops; so a parent group is greyed out in assign mode even if
		// getCanAssignScoops is true.
		if (group.passedFilter && ((group.getCanAssignScoops() && leaf) || !isAssigning)) {
			holder.nameLabel.setTextColor(context.getResources().getColor(R.color.black_aa));
			holder.nameLabel.setTypeface(null, Typeface.NORMAL);
		} else {
			holder.nameLabel.setTextColor(context.getResources().getColor(R.color.grey));
			holder.nameLabel.setTypeface(null, Typeface.ITALIC);
		}

        	// The grey check colour marks the same rows that isEnabled reports as disabled, and
        	// teal marks checked groups that are also in groupIds.
        	if (this.groupsCheckedSet.contains(group.getUuid())) {
				holder.currGroupCheck.setVisibility(View.VISIBLE);
				if (!this.groupIds.contains(group.getUuid())) {
					holder.currGroupCheck.setTextColor(context.getResources().getColor(R.color.grey));
					this.isEnabled(position);
				} else {
					holder.currGroupCheck.setTextColor(context.getResources().getColor(R.color.teal));
					this.isEnabled(position);
				}
        	} else {
        		holder.currGroupCheck.setVisibility(View.GONE);
        	}
         
        return rowView;
    }

    @Override
	public int getItemViewType(int pos) {
		return pos;
	}

    /**
     * Reads the holder from the view's tag, so it only works after getView has called setTag on
     * that row.
     */
    private void hideAllBullets(View view) {
			GroupListViewHolder holder = (GroupListViewHolder) view.getTag();

			holder.bullet1.setVisibility(View.GONE);
			holder.bullet2.setVisibility(View.GONE);
			holder.bullet3.setVisibility(View.GONE);
			holder.bullet4.setVisibility(View.GONE);
			holder.bullet5.setVisibility(View.GONE);
    }
    
    /**
     * Matches a case-insensitive substring of the name NameFinder returns for each group's uuid,
     * not of getName. An empty string keeps every group. Because groups is the list held by the
     * superclass and by the caller, that list itself is cleared and refilled.
     */
    public void filter(String charText) {
		charText = charText.toLowerCase(Locale.getDefault());
		groups.clear();
		for (GroupEntity group : groupsCopy) {
			if (NameFinder.getGroupName(group.getUuid()).toLowerCase(Locale.getDefault()).contains(charText)) {
				groups.add(group);
			}
		}
		notifyDataSetChanged();
	}

}
