/*
 * Shows a scoop's images in a swipeable pager with a caption, previous/next controls, a back
 * button and a permission-filtered actions menu. onCreate reads the ids from the intent extras and
 * builds mediaFiles. With a scoop field id it holds that field's media; otherwise it holds the
 * scoop's images plus the global images for the scoop's group and its parent groups. It sorts them
 * newest first and opens the pager at the requested file. onResume wires the listeners and reads
 * the scoop's permission flags. Pager positions index straight into mediaFiles, so the list must
 * keep the order it had when it was given to the adapter.
 */
package com.zaldetec.scoop.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.IconTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.transition.AutoTransition;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.joanzapata.android.iconify.Iconify;
import com.zaldetec.scoop.R;
import com.zaldetec.scoop.ScoopApp;
import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.infrastructure.mediafiles.LocalMediaFileDataSource;
import com.zaldetec.scoop.models.DaoSession;
import com.zaldetec.scoop.models.GlobalMediaFile;
import com.zaldetec.scoop.models.GroupEntity;
import com.zaldetec.scoop.models.MediaFile;
import com.zaldetec.scoop.models.MediaFileAbstract;
import com.zaldetec.scoop.models.MediaFileObject;
import com.zaldetec.scoop.models.Scoop;
import com.zaldetec.scoop.models.ScoopFieldEntity;
import com.zaldetec.scoop.presentation.gallery.MediaFilesFragmentPagerAdapter;
import com.zaldetec.scoop.util.DialogListAction;
import com.zaldetec.scoop.util.Preferences;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import org.jdeferred.DoneCallback;

public class ImageGalleryActivity extends BaseActivity {
	private ViewPager viewPager;
	private PagerAdapter adapter;
	private RelativeLayout previousImage;
	private RelativeLayout nextImage;
	private IconTextView prevImageIcon;
	private IconTextView nextImageIcon;
	private RelativeLayout topBar;
	private LinearLayout bottomBar;
	private RelativeLayout imageCaption;
	private TextView imageCaptionText;
	private ScaleGestureDetector scaleGestureDetector;
	private Scoop scoop;
	private String scoopId;
	private String scoopFieldId;
	/**
	 * File the actions menu works on. onResume, the previous/next clicks and onPageSelected keep
	 * it set to the file on screen.
	 */
	private MediaFileObject mf;
	/**
	 * These four permission flags are set in onResume from the scoop's permissions and stay false
	 * when no scoop is found.
	 */
	private boolean canEditMedia = false;
	private boolean canCreateComment = false;
	private boolean canViewComment = false;
	private boolean canDeleteMedia = false;
	private boolean isCreator = false;
	private boolean isGlobal = false;
	private DaoSession session = DBHelper.getInstance().getSession();
	private ScoopFieldEntity scoopField = null;
	private int numMediaFiles;
	/**
	 * Ids of the scoop's group and all its parent groups, used to pick global media; stays empty
	 * when the scoop is not found.
	 */
	private List<String> groupIds = new ArrayList<>();
	private List<MediaFileObject> mediaFiles = new LinkedList<>();
	/**
	 * Whether the top bar, bottom bar and caption are showing; toggleNavBars flips it.
	 */
	private boolean isBottomBarVisible = true;
	private Activity activity = this;
	private Context context = ScoopApp.context;
	/**
	 * Kept so a later onResume can remove the old listener before adding a new one.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener;

	/**
	 * Set by the AndroidInjection.inject call in onCreate; the delete action uses it to report the
	 * change.
	 */
	@Inject
	LocalMediaFileDataSource localMediaFileDataSource;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidInjection.inject(this);
		getSupportActionBar().hide();
		// An optional scoop field id switches the gallery from whole-scoop mode to that field's
		// media.
		if (getIntent().getSerializableExtra("scoop_field_id") != null) {
			scoopFieldId = getIntent().getSerializableExtra("scoop_field_id").toString();
			scoopField = ScoopFieldEntity.scoopFieldById(scoopFieldId);
		}

		setContentView(R.layout.viewpager_main);
		Intent intent = getIntent();
		if (intent.getSerializableExtra("scoop_id") != null) {
			scoopId = intent.getSerializableExtra("scoop_id").toString();
		}
		String mediaFileId = null;
		String globalMediaFileId = null;
		if (intent.getSerializableExtra("media_file_id") != null) {
			mediaFileId = intent.getSerializableExtra("media_file_id").toString();
		}
		if (intent.getSerializableExtra("global_media_file_id") != null) {
			globalMediaFileId = intent.getSerializableExtra("global_media_file_id").toString();
		}
		// scoopId stays null when the extra is missing; a null scoop leaves groupIds empty.
		scoop = Scoop.getScoopbyId(scoopId);
		if (scoop != null) {
			groupIds = GroupEntity.groupAndAllParentsIds(scoop.getGroupId());
		}

		mediaFiles.clear();
		// Field mode and scoop mode fill the list from different queries, and only scoop mode adds
		// global images.
		if (scoopFieldId != null) {
			mediaFiles.clear();
			mediaFiles.addAll(MediaFileAbstract.mediaFilesForScoop(scoopFieldId, scoopId, groupIds));
		} else {
			List<MediaFile> scoopMedia = MediaFile.mediaFileByScoopIdAndMediaType(scoopId, "image");
			if (scoopMedia != null) {
				mediaFiles.addAll(scoopMedia);
			}
			ArrayList globalMediaFileList = new ArrayList<>(GlobalMediaFile.globalMediaFilesByScoop(scoop, groupIds, "image"));
			mediaFiles.addAll(globalMediaFileList);
		}

		// newest first
		Collections.sort(mediaFiles, new Comparator<MediaFileObject>() {
			@Override
			public int compare(MediaFileObject mediaFile1, MediaFileObject mediaFile2) {
				// The arguments are swapped to sort in descending order, so createdAt 20 comes
				// before createdAt 10.
				return mediaFile2.getCreatedAt().compareTo(mediaFile1.getCreatedAt());
			}
		});
		// Finds the first file whose uuid matches either requested id. For example, with the
		// sorted list [C, B, A] and media_file_id B, the position is 1. The position stays 0 when
		// nothing matches, including when both ids are null.
		int position = 0;
		for (int i = 0; i < mediaFiles.size(); i++) {
			MediaFileObject mediaFile = mediaFiles.get(i);
			if (mediaFile.getUuid().equals(mediaFileId) || mediaFile.getUuid().equals(globalMediaFileId)) {
				position = i;
				break;
			}
		}

		viewPager = findViewById(R.id.pager);
		adapter = new MediaFilesFragmentPagerAdapter(getSupportFragmentManager(), mediaFiles);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(position);

		prevImageIcon = findViewById(R.id.previous_image_icon);
		nextImageIcon = findViewById(R.id.next_image_icon);

		topBar = findViewById(R.id.image_top_bar);
		bottomBar = findViewById(R.id.image_bottom_bar);
		imageCaption = findViewById(R.id.image_caption);
		imageCaptionText = findViewById(R.id.image_caption_text);
		// The size check avoids get(0) on an empty list.
		String caption = mediaFiles.size() > 0 ? mediaFiles.get(position).getCaption() : "";
		imageCaptionText.setText(caption);
		previousImage = findViewById(R.id.previous_image);
		nextImage = findViewById(R.id.next_image);

		// Gives the arrow icons their colours for the starting position before any page change
		// fires.
		setUpPrevNextButtons();

	}



	@Override
	public void onResume() {
		super.onResume();

		// With no media, the method returns here, so no click or page listeners are set up, the
		// back button included.
		if (mediaFiles != null && !mediaFiles.isEmpty()) {
			mf = mediaFiles.get(viewPager.getCurrentItem());
		} else {
			// No media to show
			return;
		}

		previousImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// mf is set to the file shown before the move. onPageSelected then replaces it
				// once the new page is selected.
				int i = viewPager.getCurrentItem();
				mf = mediaFiles.get(i);
				if (i > 0) {
					viewPager.setCurrentItem(i - 1, true);
				}
				adapter.notifyDataSetChanged();
			}
		});

		nextImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int i = viewPager.getCurrentItem();
				mf = mediaFiles.get(i);
				// The bounds check makes the arrow do nothing on the last image; the one at 186
				// does the same on the first.
				if (i < mediaFiles.size() - 1) {
					viewPager.setCurrentItem(i + 1, true);
				}
				adapter.notifyDataSetChanged();
			}
		});

		RelativeLayout backButton = findViewById(R.id.image_back);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		RelativeLayout actionsButton = findViewById(R.id.image_actions);
		// The scoop is looked up again on each resume, so permission changes made while paused
		// take effect.
		Scoop scoop = null;
		if (scoopId != null) {
			scoop = Scoop.getScoopbyId(scoopId);
		}
		if (scoop != null) {
			canEditMedia = scoop.getPermissions().optBoolean("media_edit");
			canCreateComment = scoop.getPermissions().optBoolean("comment_create");
			canViewComment = scoop.getPermissions().optBoolean("comment_view");
			canDeleteMedia = scoop.getPermissions().optBoolean("media_delete");
		}

		// The button shows when any flag allows an action. INVISIBLE keeps its layout space, and
		// disabling it blocks clicks.
		if (canEditMedia || canCreateComment || canViewComment || canDeleteMedia) {
			actionsButton.setVisibility(View.VISIBLE);
			actionsButton.setEnabled(true);
		} else {
			actionsButton.setVisibility(View.INVISIBLE);
			actionsButton.setEnabled(false);
		}

		actionsButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				final String editCaption = getResources().getString(R.string.edit_caption);
				final String writeTextComment = getResources().getString(R.string.write_text_comment);
				final String recordVoiceComment = getResources().getString(R.string.record_voice_comment);
				final String viewComments = getResources().getString(R.string.view_comments);
				final String delete = getResources().getString(R.string.delete_string);
				final String createTask = context.getString(R.string.add_new_task);
				final String viewRelatedTasks = context.getString(R.string.view_related_tasks);

				// isCreator and isGlobal are worked out from mf on each click, so they follow the
				// current page.
				isCreator = mf.getCreatedByUserId().equals(Preferences.getCurrentUserId());
				isGlobal = mf.isGlobal();

				final List<DialogListAction> permittedActions = new ArrayList<>();

				// Editing the caption needs both mf.canDelete(scoopId) and the media_edit
				// permission.
				if (mf.canDelete(scoopId) && canEditMedia) {
					DialogListAction action = new DialogListAction(editCaption, Iconify.IconValue.fa_edit.formattedName());
					permittedActions.add(action);
				}

				// The creator of the file gets both comment actions even without comment_create.
				if (canCreateComment || isCreator) {
					DialogListAction action = new DialogListAction(writeTextComment, Iconify.IconValue.fa_comment_o.formattedName());
					permittedActions.add(action);

					DialogListAction voiceAction = new DialogListAction(recordVoiceComment, Iconify.IconValue.fa_microphone.formattedName());
					permittedActions.add(voiceAction);
				}

				// The two task actions are always offered, whatever the permissions.
				DialogListAction createTaskAction = new DialogListAction(createTask, "scoop-reserved-tasks");
				permittedActions.add(createTaskAction);

				DialogListAction viewTasksAction = new DialogListAction(viewRelatedTasks, "scoop-reserved-tasks");
				permittedActions.add(viewTasksAction);

				if (canViewComment || isCreator) {
					DialogListAction action = new DialogListAction(viewComments, Iconify.IconValue.fa_comments_o.formattedName());
					permittedActions.add(action);
				}

				if (mf.canDelete(scoopId) && canDeleteMedia) {
					DialogListAction action = new DialogListAction(delete, Iconify.IconValue.fa_trash_o.formattedName());
					permittedActions.add(action);
				}

				// The list order changes with permissions, so `which` is matched to an action by
				// its label rather than by a fixed index. For example, with no permissions and no
				// authorship, index 0 is create task.
				ImageGalleryActivity.this.showCustomActionsDialog(R.string.choose_an_action, permittedActions, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// A new MediaActivity is used only to call its action methods, and each
						// call is passed this activity.
						MediaActivity mediaActivity = new MediaActivity();

						if (permittedActions.get(which).getLabel().equals(editCaption)) {
							mediaActivity.EditCaption(ImageGalleryActivity.this, mf, scoopId).done(new DoneCallback<Void>() {
								@Override
								public void onDone(Void unused) {
									// The caption view is refreshed from mf once the edit
									// completes.
									imageCaptionText.setText(mf.getCaption());
									return;
								}
							});

						} else if (permittedActions.get(which).getLabel().equals(delete)) {
							mediaActivity.DeleteImage(ImageGalleryActivity.this, mf, scoopId).done(new DoneCallback<Void>() {
								@Override
								public void onDone(Void unused) {
									// After a delete, the data source is notified and the gallery
									// closes rather than updating its own list.
									localMediaFileDataSource.notifyChange();
									finish();
								}
							});
						} else if (permittedActions.get(which).getLabel().equals(writeTextComment)) {
							mediaActivity.WriteComment(ImageGalleryActivity.this, mf, scoopId);
						} else if (permittedActions.get(which).getLabel().equals(recordVoiceComment)) {
							mediaActivity.RecordVoiceComment(ImageGalleryActivity.this, mf, scoopId);
						} else if (permittedActions.get(which).getLabel().equals(viewComments)) {
							mediaActivity.ViewComments(ImageGalleryActivity.this, mf, scoopId);
						} else if (permittedActions.get(which).getLabel().equals(createTask)) {
							mediaActivity.createTask(ImageGalleryActivity.this, mf, scoopId);
						} else if (permittedActions.get(which).getLabel().equals(viewRelatedTasks)) {
							mediaActivity.openTasks(ImageGalleryActivity.this, mf, scoopId);
						}
					}

				});
			}

		});


		// onResume can run many times, so the old listener is removed to keep listeners from
		// stacking up.
		if (pageChangeListener != null) {
			viewPager.removeOnPageChangeListener(pageChangeListener);
		}
		pageChangeListener = new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Keeps the caption, mf and the arrow colours in step with the newly selected
				// page.
				adapter.notifyDataSetChanged();
				imageCaptionText.setText(mediaFiles.get(position).getCaption());
				mf = mediaFiles.get(position);
				setUpPrevNextButtons();
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		};
		viewPager.addOnPageChangeListener(pageChangeListener);
	}

	/**
	 * Hides or shows the top bar, bottom bar and caption together. The top bar slides up, the
	 * bottom bar slides down, and the other changes, such as the caption, animate with
	 * AutoTransition.
	 */
	public void toggleNavBars() {
		ViewGroup transitionContainer = findViewById(R.id.viewpager_main);
		// beginDelayedTransition must come before the visibility changes so it animates them.
		TransitionManager.beginDelayedTransition(transitionContainer,
				new TransitionSet()
						.addTransition(new Slide(Gravity.TOP)
								.addTarget(topBar))
						.addTransition(new Slide(Gravity.BOTTOM)
								.addTarget(bottomBar))
						.addTransition(new AutoTransition()
								.excludeTarget(topBar, true)
								.excludeTarget(bottomBar, true))
		);
		if (isBottomBarVisible) {
			topBar.setVisibility(View.GONE);
			bottomBar.setVisibility(View.GONE);
			imageCaption.setVisibility(View.GONE);
			isBottomBarVisible = false;
		} else {
			topBar.setVisibility(View.VISIBLE);
			bottomBar.setVisibility(View.VISIBLE);
			imageCaption.setVisibility(View.VISIBLE);
			isBottomBarVisible = true;
		}
	}

	/**
	 * Colours an arrow dark_grey when there is no page in that direction and holo_grey otherwise.
	 * For example, with 3 files at position 2, the previous arrow is holo_grey and the next arrow
	 * is dark_grey. With 1 file, both arrows are dark_grey.
	 */
	private void setUpPrevNextButtons() {
		if (viewPager.getCurrentItem() == 0) {
			prevImageIcon.setTextColor(getResources().getColor(R.color.dark_grey));
		} else {
			prevImageIcon.setTextColor(getResources().getColor(R.color.holo_grey));
		}
		if (viewPager.getCurrentItem() == mediaFiles.size() - 1) {
			nextImageIcon.setTextColor(getResources().getColor(R.color.dark_grey));
		} else {
			nextImageIcon.setTextColor(getResources().getColor(R.color.holo_grey));
		}
	}

}
