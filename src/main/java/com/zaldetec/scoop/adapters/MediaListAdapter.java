/*
 * Shows one scoop's media files as rows with a caption, author, creation date and thumbnail, plus
 * an action menu whose entries depend on the scoop's permissions and on whether the current user
 * created the file. In export-selection mode, tapping a row or its checkbox toggles the file in
 * selectedMedia and runs selectionChangeListener, and the action menu is hidden.
 * notifyDataSetChanged is overridden to sort newest first, so every refresh, including a selection
 * tap, re-sorts the list. Deleting a file removes it from both the shown and the full lists and
 * then tells the data source.
 */
package com.zaldetec.scoop.adapters;

import static com.joanzapata.android.iconify.Iconify.IconValue.fa_comment_o;
import static com.joanzapata.android.iconify.Iconify.IconValue.fa_comments_o;
import static com.joanzapata.android.iconify.Iconify.IconValue.fa_copy;
import static com.joanzapata.android.iconify.Iconify.IconValue.fa_edit;
import static com.joanzapata.android.iconify.Iconify.IconValue.fa_microphone;
import static com.joanzapata.android.iconify.Iconify.IconValue.fa_trash_o;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldetec.scoop.R;
import com.zaldetec.scoop.activities.MediaActivity;
import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.domain.media.models.Media;
import com.zaldetec.scoop.infrastructure.mediafiles.LocalMediaFileDataSource;
import com.zaldetec.scoop.infrastructure.mediafiles.MediaMapper;
import com.zaldetec.scoop.models.DaoSession;
import com.zaldetec.scoop.models.MediaFileAbstract;
import com.zaldetec.scoop.models.MediaFileObject;
import com.zaldetec.scoop.models.Scoop;
import com.zaldetec.scoop.presentation.imageloading.GlideApp;
import com.zaldetec.scoop.presentation.imageloading.MediaGlideThumbnail;
import com.zaldetec.scoop.util.DataUtil;
import com.zaldetec.scoop.util.DialogListAction;
import com.zaldetec.scoop.util.NameFinder;
import com.zaldetec.scoop.util.Preferences;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.jdeferred.DoneCallback;

public class MediaListAdapter extends ArrayAdapter<MediaFileObject> {

	private final MediaActivity context;
	/**
	 * The same list object handed to the superclass, so removing from it changes what the adapter
	 * shows.
	 */
	public List<MediaFileObject> mediaFiles;
	private String scoopId;
	/**
	 * These permission flags are overwritten on each getView from the scoop and read later when a
	 * menu is opened, so they reflect the most recently bound row.
	 */
	private boolean canEditMedia = false;
	private boolean canCreateComment = false;
	private boolean canViewComment = false;
	private boolean canDeleteMedia = false;
	private boolean isCreator = false;
	private boolean exportSelection = false;
	/**
	 * Membership is checked with contains, so it follows MediaFileObject's equals.
	 */
	public List<MediaFileObject> selectedMedia = new ArrayList<>();
	private final LocalMediaFileDataSource dataSource;
	/**
	 * Separate full list, kept in step with mediaFiles when a file is deleted.
	 */
	private List<MediaFileObject> allMedia;
	private boolean isGlobal = false;
	public Runnable selectionChangeListener;
	private final MediaMapper mediaMapper;
	private DaoSession session;

	public MediaListAdapter(
			MediaActivity context,
			List<MediaFileObject> mediaFiles,
			LocalMediaFileDataSource dataSource,
			String scoopId,
			List<MediaFileObject> allMedia,
			boolean exportSelection,
			Runnable selectionChangeListener,
			MediaMapper mediaMapper
	) {
		super(context, R.layout.media_list_single, mediaFiles);
		this.context = context;
		this.mediaFiles = mediaFiles;
		this.dataSource = dataSource;
		this.scoopId = scoopId;
		this.allMedia = allMedia;
		this.exportSelection = exportSelection;
		this.selectionChangeListener = selectionChangeListener;
		this.mediaMapper = mediaMapper;
		session = DBHelper.getInstance().getSession();
	}

    public View getView(int position, View view, ViewGroup parent) {
		View rowView = view;

		// reuse views
		if (rowView == null) {
			LayoutInflater inflater = context.getLayoutInflater();

			rowView = inflater.inflate(R.layout.media_list_single, parent, false);
			// configure view holder
			ViewHolder viewHolder = new ViewHolder();

			viewHolder.mediaTitle = (TextView) rowView.findViewById(R.id.media_title);
			viewHolder.checkbox = (CheckBox) rowView.findViewById(R.id.selection);
			viewHolder.author = (TextView) rowView.findViewById(R.id.media_author);
			viewHolder.updatedAt = (TextView) rowView.findViewById(R.id.media_updated_at);
			viewHolder.thumbnailIcon = (TextView) rowView.findViewById(R.id.thumbnail_icon);
			viewHolder.thumbnailImage = (ImageView) rowView.findViewById(R.id.thumbnail_image);
			viewHolder.actionMenu = rowView.findViewById(R.id.media_action);

			rowView.setTag(viewHolder);
		}

		// fill data
		MediaFileObject mediaFileObj = mediaFiles.get(position);
		ViewHolder holder = (ViewHolder) rowView.getTag();

		// The old listener is removed before setChecked, so a recycled row's listener from another
		// file cannot toggle that file's selection when this row's state is set.
		holder.checkbox.setOnCheckedChangeListener(null);

		boolean selected = selectedMedia.contains(mediaFileObj);

		rowView.setSelected(selected);
		holder.checkbox.setChecked(selected);
		holder.checkbox.setVisibility(exportSelection ? View.VISIBLE : View.GONE);
		holder.actionMenu.setVisibility(exportSelection ? View.GONE : View.VISIBLE);

		// An unparsable or missing date shows as empty text; otherwise it uses a long date and
		// short time in the device locale.
		Date date = DataUtil.iso8601DateFromString(mediaFileObj.getCreatedAt());
		String updatedAt = date == null ? ""
				: DateFormat.getDateTimeInstance(
						DateFormat.LONG,
						DateFormat.SHORT,
						Locale.getDefault()
				).format(date);


		// Typeface and colour are set in both branches because a recycled row may still carry the
		// other style.
		if (mediaFileObj.getCaption() == null || mediaFileObj.getCaption().length() == 0) {
			holder.mediaTitle.setText(context.getResources().getString(R.string.no_caption));
			holder.mediaTitle.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
			holder.mediaTitle.setTextColor(context.getResources().getColor(R.color.grey));

		} else {
			holder.mediaTitle.setText(mediaFileObj.getCaption());
			holder.mediaTitle.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
			holder.mediaTitle.setTextColor(context.getResources().getColor(R.color.black_solid));
		}


		holder.author.setText(
				NameFinder.getUserFullName(mediaFileObj.getCreatedByUserId())
		);
		holder.updatedAt.setText(updatedAt);

		holder.thumbnailIcon.setText(mediaFileObj.getFAIcon() );
		setThumbnailImage(mediaFileObj, holder);

		// optBoolean gives false when a permission key is absent; if the scoop is not found, the
		// flags keep their previous values.
		Scoop scoop = Scoop.getScoopbyId(scoopId);
		if (scoop != null) {
			canEditMedia = scoop.getPermissions().optBoolean("media_edit");
			canCreateComment = scoop.getPermissions().optBoolean("comment_create");
			canViewComment = scoop.getPermissions().optBoolean("comment_view");
			canDeleteMedia = scoop.getPermissions().optBoolean("media_delete");
		}

		// This overrides the visibility set above, so in export mode the menu ends up INVISIBLE
		// (keeping its space) rather than GONE, and it is also disabled.
		if (exportSelection) {
			holder.actionMenu.setVisibility(View.INVISIBLE);
			holder.actionMenu.setEnabled(false);
		}
		else {
			holder.actionMenu.setVisibility(View.VISIBLE);
			holder.actionMenu.setEnabled(true);
		}

		// Export media selection
		if (exportSelection) {
			// A row tap toggles selection and then re-sorts and rebinds the list, so the checkbox
			// is redrawn from selectedMedia.
			rowView.setOnClickListener(view1 -> {
				if (selectedMedia.contains(mediaFileObj)) {
					selectedMedia.remove(mediaFileObj);
				}
				else {
					selectedMedia.add(mediaFileObj);
				}

				this.notifyDataSetChanged();

				if (selectionChangeListener != null)
					selectionChangeListener.run();
			});

			// A checkbox tap already shows its new state, so it only updates the set and the
			// listener, without a refresh.
			holder.checkbox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
				if (selectedMedia.contains(mediaFileObj))
					selectedMedia.remove(mediaFileObj);
				else
					selectedMedia.add(mediaFileObj);

				if (selectionChangeListener != null)
					selectionChangeListener.run();
			});
		} else {
			// Outside export mode, any click handler left from selection mode is removed.
			rowView.setOnClickListener(null);
			rowView.setClickable(false);
		}

		// add onClick to menu
		holder.actionMenu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

				final String editCaption = context.getResources().getString(R.string.edit_caption);
				final String writeTextComment = context.getResources().getString(R.string.write_text_comment);
				final String recordVoiceComment = context.getResources().getString(R.string.record_voice_comment);
				final String viewComments = context.getResources().getString(R.string.view_comments);
    			final String copyToDisk = context.getResources().getString(R.string.copy_media);
				final String delete = context.getResources().getString(R.string.delete_string);

				final String createTask = context.getString(R.string.add_new_task);
				final String viewRelatedTasks = context.getString(R.string.view_related_tasks);

				// Creator status is worked out when the menu opens and allows comment actions even
				// without the matching permission.
				isCreator = mediaFileObj.getCreatedByUserId().equals(Preferences.getCurrentUserId());
				isGlobal = mediaFileObj.isGlobal();

				// set permitted actions
				final List<DialogListAction> permittedActions = new ArrayList<DialogListAction>();

				// Editing a caption needs both canDelete for this scoop and the media_edit
				// permission.
				if (mediaFileObj.canDelete(scoopId) && canEditMedia) {
					permittedActions.add(new DialogListAction(editCaption, fa_edit.formattedName()));
				}

				if (canCreateComment || isCreator) {
					permittedActions.add(new DialogListAction(writeTextComment, fa_comment_o.formattedName()));
					permittedActions.add(new DialogListAction(recordVoiceComment, fa_microphone.formattedName()));
				}

				if (canViewComment || isCreator) {
					permittedActions.add(new DialogListAction(viewComments, fa_comments_o.formattedName()));
				}

				// Task actions are always offered and carry a reserved icon name instead of a font
				// icon.
				permittedActions.add(new DialogListAction(createTask, "scoop-reserved-tasks"));
				permittedActions.add(new DialogListAction(viewRelatedTasks, "scoop-reserved-tasks"));

				if (mediaFileObj.filePath() != null) {
					permittedActions.add(new DialogListAction(copyToDisk, fa_copy.formattedName()));
				}

				if (mediaFileObj.canDelete(scoopId) && canDeleteMedia) {
    				permittedActions.add(new DialogListAction(delete, fa_trash_o.formattedName()));
				}

				// The dialog index points back into permittedActions, and the branch is chosen by
				// comparing the label text, so every label must differ or the first matching
				// branch wins.
				context.showCustomActionsDialog(R.string.media_actions, permittedActions, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The handlers run on a new MediaActivity object, with the live activity
						// passed as their context.
						MediaActivity activity = new MediaActivity();

						// label of the chosen action
						String actionLabel = permittedActions.get(which).getLabel();
						if (actionLabel.equals(editCaption))
							activity.EditCaption(context, mediaFileObj, scoopId);
						else if (actionLabel.equals(delete)) {
							// The list is changed only after the delete promise succeeds; a failed
							// delete leaves the row in place.
							activity.DeleteImage(
									context,
									mediaFileObj,
									scoopId
							).done(new DoneCallback<Void>() {
								@Override
								public void onDone(Void result) {
									mediaFiles.remove(mediaFileObj);
									allMedia.remove(mediaFileObj);
									MediaListAdapter.this.notifyDataSetChanged();

									dataSource.notifyChange();
								}
							});
						}

						else if(actionLabel.equals(writeTextComment))
							activity.WriteComment(context, mediaFileObj, scoopId);
						else if(actionLabel.equals(recordVoiceComment))
							activity.RecordVoiceComment(context, mediaFileObj, scoopId);
						else if (actionLabel.equals(viewComments))
							activity.ViewComments(context, mediaFileObj, scoopId);
            			else if(actionLabel.equals(copyToDisk)) {
            				// Copying switches the list into selection mode with this file already
            				// selected, then asks the activity to show its selection UI.
            				dialog.dismiss();
            				setExportSelection(true);
            				selectItem(mediaFileObj);
            				
            				if (context instanceof MediaActivity) {
            					context.showSelectionMode();
            				}
            			}
						else if (actionLabel.equals(createTask))
							activity.createTask(context, mediaFileObj, scoopId);
						else if (actionLabel.equals(viewRelatedTasks))
							activity.openTasks(context, mediaFileObj, scoopId);
					}
				});
			}
		});

        return rowView;
    }

    /**
     * Turning selection off clears it, while turning it on keeps any files already selected.
     */
    public void setExportSelection(boolean value) {
    	exportSelection = value;
    	
    	if(!value) {
    		selectedMedia.clear();
    	}
    	
    	notifyDataSetChanged();
    }
    
    /**
     * Appends the file as is and refreshes, which also re-sorts the list.
     */
    public void selectItem(MediaFileObject file) {
    	selectedMedia.add(file);
    	notifyDataSetChanged();
    }
    
    @Override
    public void notifyDataSetChanged() {
    	// ArrayAdapter.sort notifies by itself when notify-on-change is on, so it is turned off
    	// during the sort to avoid a second, recursive refresh.
    	setNotifyOnChange(false);
    	sort(new Comparator<MediaFileObject>() {

			@Override
			public int compare(MediaFileObject lhs, MediaFileObject rhs) {
				// sort from newest to oldest
				return rhs.getCreatedAt().compareTo(lhs.getCreatedAt());
			}
    	});
    	
    	super.notifyDataSetChanged();
    	setNotifyOnChange(true);
    }

    private class ViewHolder {
		TextView mediaTitle;
		CheckBox checkbox;
		TextView author;
		TextView updatedAt;
		TextView thumbnailIcon;
		ImageView thumbnailImage;
		View actionMenu;
    }

	private void setThumbnailImage(MediaFileObject mediaFile, ViewHolder holder) {
    	// DWG documents get a bundled drawable tinted white with padding, skipping the mapper and
    	// network thumbnail.
    	if (mediaFile instanceof MediaFileAbstract
			&& mediaFile.getMediaType().equals("document")) {
    		MediaFileAbstract mediaFile2 = (MediaFileAbstract) mediaFile;

			String fileExtension = mediaFile2.fileExtension(
					mediaFile2.getDocumentFileName()
			);

			if (fileExtension.equals("dwg")) {
				// Any pending Glide load for this recycled ImageView is cancelled first, so it
				// cannot overwrite the image set next.
				GlideApp.with(context).clear(holder.thumbnailImage);
				holder.thumbnailImage.setImageResource(R.drawable.ic_dwg_file);
				holder.thumbnailImage.setVisibility(View.VISIBLE);
				holder.thumbnailImage.setColorFilter(Color.WHITE);
				holder.thumbnailIcon.setVisibility(View.GONE);

				int padding = context.getResources().getDimensionPixelSize(R.dimen.spacing_md);
				holder.thumbnailImage.setPadding(padding, padding, padding, padding);
				return;
			}
		}
		// Padding and tint left by a DWG row are reset before a normal thumbnail is shown.
		holder.thumbnailImage.setPadding(0, 0, 0, 0);
		holder.thumbnailImage.clearColorFilter();

		Media media = mediaMapper.mapMedia(mediaFile);

		GlideApp.with(context).clear(holder.thumbnailImage);

		// Without a thumb, the font-icon text set earlier in getView is shown in place of the
		// image.
		if (media.thumb() != null) {
			holder.thumbnailIcon.setVisibility(View.GONE);
			holder.thumbnailImage.setVisibility(View.VISIBLE);

			GlideApp.with(context)
					.load(new MediaGlideThumbnail(media))
					.centerCrop()
					.into(holder.thumbnailImage);
		} else {
			holder.thumbnailImage.setVisibility(View.GONE);
			holder.thumbnailIcon.setVisibility(View.VISIBLE);
		}
	}
}
