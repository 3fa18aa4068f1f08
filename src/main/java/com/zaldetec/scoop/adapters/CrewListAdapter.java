/*
 * Shows the crew of one scoop as rows of name, role badge and avatar, built from three parallel
 * lists (names, roles, crews) that must stay index-aligned. Each row's action button opens a
 * dialog whose entries depend on the scoop's crew_edit and crew_delete permissions, which are read
 * from the database on every bind. Choosing an entry either rewrites the role strings in place and
 * then calls assignCrewAsLead, or, after a confirmation, calls deleteCrew. Both of these write
 * through the DAO session, record a change event and broadcast data.changed.
 */
package com.zaldetec.scoop.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.joanzapata.android.iconify.IconDrawable;
import com.joanzapata.android.iconify.Iconify;
import com.zaldetec.scoop.R;
import com.zaldetec.scoop.ScoopApp;
import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.models.App;
import com.zaldetec.scoop.models.CrewMember;
import com.zaldetec.scoop.models.CrewMemberDao;
import com.zaldetec.scoop.models.DaoSession;
import com.zaldetec.scoop.models.Scoop;
import com.zaldetec.scoop.models.ScoopDao;
import com.zaldetec.scoop.models.User;
import com.zaldetec.scoop.network.FileType;
import com.zaldetec.scoop.util.ChangeEventHelper;
import com.zaldetec.scoop.util.DialogListAction;
import com.zaldetec.scoop.util.FileHelper;
import com.zaldetec.scoop.util.ListViewHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class CrewListAdapter extends ArrayAdapter<String> {

	private final Activity context;
	private final ArrayList<String> names;
	private final ArrayList<String> roles;
	private final ArrayList<User> crews;
	private final String scoopId;
	private final App app;
    private final RequestManager glide;
    private int currLeadPos;

	/**
	 * names is the list given to ArrayAdapter, so it sets the row count. roles and crews are read
	 * at the same positions and must be at least as long.
	 */
	public CrewListAdapter(Activity context, ArrayList<String> names, ArrayList<String> roles, ArrayList<User> crews, String scoopId, App app, RequestManager glide) {
		super(context, R.layout.crew_list_single, names);
		this.context = context;
		this.names = names;
		this.roles = roles;
		this.crews = crews;
		this.scoopId = scoopId;
        this.app = app;
        this.glide = glide;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {

        final DaoSession session = DBHelper.getInstance().getSession();

        int BgColorLead = context.getResources().getColor(R.color.label_green);
        int BgColorCreator = context.getResources().getColor(R.color.label_cyan);

        // Get the current permissions for crew
        final Scoop scoop = session.getScoopDao().queryBuilder().where(ScoopDao.Properties.Uuid.eq(scoopId)).list().get(0);
        // A scoop with scoopId must exist, since get(0) on an empty result throws. The two flags
        // are captured by the click listener below, so they reflect the permissions at the time
        // the row was bound.
        final boolean canEditCrew = scoop.getPermissions().optBoolean("crew_edit");
        final boolean canDeleteCrew = scoop.getPermissions().optBoolean("crew_delete");

		if (view == null) {
			LayoutInflater inflater = context.getLayoutInflater();
			view = inflater.inflate(R.layout.crew_list_single, parent, false);

			CrewListViewHolder viewHolder = new CrewListViewHolder();
			viewHolder.nameLabel = (TextView) view.findViewById(R.id.crew_name);
			viewHolder.roleLabel = (TextView) view.findViewById(R.id.crew_role);
            viewHolder.thumbnailImageView = (ImageView) view.findViewById(R.id.thumbnailScoop);
            viewHolder.actionMenu = view.findViewById(R.id.crew_action);
			view.setTag(viewHolder);
		}

		CrewListViewHolder viewHolder = (CrewListViewHolder) view.getTag();

		viewHolder.nameLabel.setText(names.get(position));
		// The role is first set as plain text. Only the three known role texts are replaced by a
		// coloured badge below; any other value, such as the empty string, stays as plain text.
		viewHolder.roleLabel.setText(roles.get(position));

		String rolString = roles.get(position);
        String leadAndCreatorString = context.getResources().getString(R.string.creator_and_lead_string);
        String creatorString = context.getResources().getString(R.string.creator_string);
        String leadString = context.getResources().getString(R.string.lead_string);

        // The comparisons use the localized resource strings, so role values in the list must
        // match these resource texts exactly. The combined lead-and-creator case shows two badges
        // side by side.
        if (rolString.equals(leadAndCreatorString)) {
            currLeadPos = position;

			SpannableStringBuilder roleLabelText = new SpannableStringBuilder();

			// Create the lead portion of text
			String lederLabel = " " + leadString + "  ";
			Spannable bgLeder = new SpannableString(lederLabel);
			// Each label is padded with one space before and two after, and the span stops one
			// character short of the end, so the last space stays uncoloured as a gap. For a
			// four-letter word the label is 7 characters long and the colour covers indexes 0 to
			// 5.
			bgLeder.setSpan(new BackgroundColorSpan(BgColorLead), 0, lederLabel.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			roleLabelText.append(bgLeder);

			// Create the creator portion
			String creatorLabel = " " + creatorString + "  ";
			Spannable bgCreator = new SpannableString(creatorLabel);
			bgCreator.setSpan(new BackgroundColorSpan(BgColorCreator), 0, creatorLabel.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			roleLabelText.append(bgCreator);

			// Set the span as the label text
			viewHolder.roleLabel.setText(roleLabelText);
        }
        else if (rolString.equals(creatorString)) {
            String creatorLabel = " " + creatorString + "  ";
            Spannable bg = new SpannableString(creatorLabel);
            bg.setSpan(new BackgroundColorSpan(BgColorCreator), 0, creatorLabel.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            viewHolder.roleLabel.setText(bg);
        }
        else if (rolString.equals(leadString)) {

            currLeadPos = position;

            String leadLabel = " " + leadString + "  ";
            Spannable bg = new SpannableString(leadLabel);
            bg.setSpan(new BackgroundColorSpan(BgColorLead), 0, leadLabel.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            viewHolder.roleLabel.setText(bg);
        }

        User crew = crews.get(position);
        // A user with an avatar file name gets the stored file loaded through Glide; otherwise the
        // row shows the teal user icon. Glide is cleared in both branches so that a pending load
        // from the row's previous user cannot replace the result.
        if (crew.getAvatarFileName() != null) {
            String avatarString = FileHelper.fullPathForFileStore(context, crew, FileType.UserAvatar);
            Uri avatarImageUri = Uri.parse(avatarString);

            glide.clear(viewHolder.thumbnailImageView);
            glide
                    .load(avatarString)
                    .into(viewHolder.thumbnailImageView);
        }
        else {
            glide.clear(viewHolder.thumbnailImageView);
            viewHolder.thumbnailImageView.setImageDrawable(new IconDrawable(context, Iconify.IconValue.fa_user).colorRes(R.color.teal));
        }


        // The listener is reattached on every bind, so the captured position and permission flags
        // belong to the row currently shown.
        viewHolder.actionMenu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String turnOnNotAlert = context.getResources().getString(R.string.turn_on_notifications_from_this_scoop);
                String turnOffNotAlert = context.getResources().getString(R.string.turn_off_notifications_from_this_scoop);

                String remove_from_crew = context.getResources().getString(R.string.popup_menu_remove_from_crew);
                String assign_as_lead = context.getResources().getString(R.string.popup_menu_assign_as_lead);

                final List<DialogListAction> permittedActions = new ArrayList<>();


                // Removal is offered only with crew_delete, and never for a member whose role
                // contains the lead text or is exactly the creator text. Assigning lead needs
                // crew_edit and is hidden for anyone whose role already contains the lead text.
                if (canDeleteCrew && !roles.get(position).contains(leadString)  && !roles.get(position).equals(creatorString)) {
                    DialogListAction removeFromCrewAction = new DialogListAction(remove_from_crew, Iconify.IconValue.fa_sign_out.formattedName());
                    permittedActions.add(removeFromCrewAction);
                }

                if (canEditCrew && !roles.get(position).contains(leadString)) {
                    DialogListAction assignLeadAction = new DialogListAction(assign_as_lead, Iconify.IconValue.fa_briefcase.formattedName());
                    permittedActions.add(assignLeadAction);
                }

                // The dialog adapter is built over the same list whose indexes the click handler
                // reads back as which.
                DialogListAdapter dialogListAdapter = new DialogListAdapter(context, permittedActions);

                // When no entry is permitted, a plain message dialog with an OK button is shown
                // instead of an empty list.
                if (!permittedActions.isEmpty()) {

                    ContextThemeWrapper wrappedContext = new ContextThemeWrapper(context, R.style.CustomDialogTheme);

                    AlertDialog.Builder alert = new AlertDialog.Builder(wrappedContext);

                    alert.setTitle(context.getResources().getString(R.string.crew_list_actions));

                    alert.setAdapter(dialogListAdapter, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            // The 'which' argument contains the index position of the selected item

                            if (permittedActions.get(which).getLabel().equals(assign_as_lead)) {

                                // Turn off previous lead role
                                int prevLeadPos = roles.indexOf(leadAndCreatorString);
                                // The previous lead is found by looking for the combined role
                                // first and then the plain lead role. If both searches return -1
                                // there is no current lead and nothing is reset.
                                if (prevLeadPos < 0) {
                                    prevLeadPos = roles.indexOf(leadString);
                                }
                                // A lead who is also the creator drops back to creator; a plain
                                // lead has the role cleared to the empty string.
                                if (prevLeadPos >= 0 && roles.get(prevLeadPos).equals(leadAndCreatorString)) {
                                    roles.set(prevLeadPos, creatorString);
                                }
                                else if (prevLeadPos >= 0) {
                                    roles.set(prevLeadPos, "");
                                }


                                // Assign new lead
                                if (roles.get(position).equals(creatorString)) {
                                    // Roles are changed before assignCrewAsLead runs, so its
                                    // notifyDataSetChanged redraws the new badges. Example: roles
                                    // [lead, creator, empty] with position 1 chosen becomes
                                    // [empty, lead-and-creator, empty].
                                    roles.set(position, leadAndCreatorString);
                                    currLeadPos = position;
                                }
                                else {
                                    roles.set(position, leadString);
                                    currLeadPos = position;
                                }

                                assignCrewAsLead(position);

                            } else if (permittedActions.get(which).getLabel().equals(remove_from_crew)) {

                                // Removal needs a second confirmation. Only the positive button
                                // calls deleteCrew; cancel, back or an outside tap leave the crew
                                // unchanged.
                                ContextThemeWrapper wrappedContext = new ContextThemeWrapper(context, R.style.CustomDialogTheme);

                                AlertDialog.Builder alert = new AlertDialog.Builder(wrappedContext);
                                alert.setTitle(context.getResources().getString(R.string.confirmation));
                                alert.setMessage(context.getResources().getString(R.string.remove_crew));
                                alert.setCancelable(true);


                                alert.setPositiveButton(context.getResources().getString(R.string.remove), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                        deleteCrew(position);

                                    }
                                });

                                alert.setNegativeButton(context.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });

                                AlertDialog deleteDialog = alert.create();

                                deleteDialog.setCanceledOnTouchOutside(true);
                                deleteDialog.show();
                            }

                            // The action list closes after either choice, while the confirmation
                            // dialog, already shown, stays open on its own.
                            dialog.dismiss();
                        }
                    });

                    AlertDialog dialog = alert.create();

                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();

                    ListView lv = dialog.getListView();

                    ListViewHelper.setListViewHeightBasedOnChildren(context, lv);
                }
                else {

                    ContextThemeWrapper wrappedContext = new ContextThemeWrapper(context, R.style.CustomDialogTheme);

                    AlertDialog.Builder alert = new AlertDialog.Builder(wrappedContext);
                    alert.setMessage(context.getResources().getString(R.string.no_actions_available));

                    alert.setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();
                        }
                    });
                    AlertDialog noPermissionDialog = alert.create();
                    noPermissionDialog.setCanceledOnTouchOutside(true);
                    noPermissionDialog.show();
                }

            }
        });

		return view;
	}

	static class CrewListViewHolder {
		TextView nameLabel;
		TextView roleLabel;
        ImageView thumbnailImageView;
        /**
         * actionMenu is held as a plain View because only its click listener is used.
         */
        View actionMenu;
	}

    // Deletes the crew member
    public void deleteCrew(int position) {

        // Looks up the CrewMember row by user id and scoop id, deletes the first match, and
        // records a DELETE change event for the scoop. It then removes the same index from all
        // three parallel lists. When no row matches, the lists are left as they are, but
        // data.changed is still broadcast.
        String userId = crews.get(position).getUuid();

        // Get the user with that id and delete the crew member
        List<CrewMember> crewFound = DBHelper.getDaoSession().getCrewMemberDao().queryBuilder()
                .where(CrewMemberDao.Properties.UserId.eq(userId))
                .where(CrewMemberDao.Properties.ScoopId.eq(scoopId))
                .list();

        if (crewFound.size() > 0) {
            CrewMember crewMember = crewFound.get(0);

            DBHelper.getDaoSession().getCrewMemberDao().delete(crewMember);

            // Create a change event
            ChangeEventHelper.createAndSaveChangeEvent(crewMember, ChangeEventHelper.ChangeType.DELETE, null, null, scoopId);

            // All three removes must happen together. Removing from names alone would shift rows
            // against their roles and users.
            crews.remove(position);
            names.remove(position);
            roles.remove(position);

            notifyDataSetChanged();

        }

        Intent i = new Intent("data.changed");
        context.sendBroadcast(i);

    }

    public void assignCrewAsLead(int position) {

        // Stores the user at position as the scoop's lead, lets the scoop recompute its auto
        // title, saves it, and records an UPDATE change event that names only leadUserId.
        // Permissions are reset after the save and the event. The role strings are updated by the
        // caller, since this method only triggers the redraw.
        String userId = crews.get(position).getUuid();

        // Get the scoop, set the lead user id, create change event
        Scoop scoop = (Scoop) DBHelper.getDaoSession().getScoopDao().queryBuilder().where(ScoopDao.Properties.Uuid.eq(scoopId)).unique();
        // The query uses unique(), so scoopId is expected to match exactly one row.
        scoop.setLeadUserId(userId);
        scoop.setAutoTitle(ScoopApp.context);
        DBHelper.getDaoSession().getScoopDao().update(scoop);

        // Create a change event
        HashSet<String> changedValues = new HashSet<String>();
        changedValues.add("leadUserId");
        ChangeEventHelper.createAndSaveChangeEvent(scoop, ChangeEventHelper.ChangeType.UPDATE, null, changedValues, scoop.getUuid());

        // Reset permissions
        scoop.resetPermissions();

        notifyDataSetChanged();


        Intent i = new Intent("data.changed");
        context.sendBroadcast(i);

    }


}
