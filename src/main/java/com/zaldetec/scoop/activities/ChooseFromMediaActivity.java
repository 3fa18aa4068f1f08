/*
 * Lets the user pick a media file for a scoop and returns it to the caller as an activity result.
 * onCreate reads the scoop id, field id and comment text from the intent, then loads media for the
 * scoop, its group and the group's parents. A full copy is kept in mediaFilesHolder. Each of the
 * four tab clicks resets all highlighting, highlights its own tab and refills the static adapter
 * from that copy. A row tap returns the file's uuid under a global or local key, together with the
 * original comment text.
 */
package com.zaldetec.scoop.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldetec.scoop.R;
import com.zaldetec.scoop.adapters.ChooseMediaListAdapter;
import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.models.DaoSession;
import com.zaldetec.scoop.models.GroupEntity;
import com.zaldetec.scoop.models.MediaFileAbstract;
import com.zaldetec.scoop.models.MediaFileObject;
import com.zaldetec.scoop.models.Scoop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ChooseFromMediaActivity extends BaseActivity
{
	/**
	 * Static so other code can reach the live adapter; onDestroy clears it only if it still
	 * belongs to this activity's list, which leaves a newer instance's adapter in place.
	 */
	public static ChooseMediaListAdapter adapter;
	private final static String TYPE_ALL = "all";
	private final static String TYPE_DOCUMENT = "document";
	private final static String TYPE_IMAGE = "image";
	private final static String TYPE_VIDEO = "video";
	private static final String EXTRA_SCOOP_ID = "scoop_id";
	private static final String EXTRA_SCOOP_FIELD_ID = "scoop_field_id";
	private static final String EXTRA_EXISTING_COMMENT_TEXT = "existing_comment_text";
	private DaoSession session;
	/**
	 * Read by position in the row click handler; mediaFilesHolder is an unfiltered copy taken once
	 * at load time, and filterAdapter refills from it.
	 */
	private List<MediaFileObject> mediaFiles = new LinkedList<>();
	private List<MediaFileObject> mediaFilesHolder;
	private Map<String, View> lines = new HashMap<>();
	private Map<String, TextView> texts = new HashMap<>();
	private String scoopId;
	private String scoopFieldId;
	private String existingComment;
	private List<String> groupIds = new ArrayList<>();

	ListView listView;

	/**
	 * Any of the three values may be null, and onCreate then leaves the matching field null.
	 */
	public static Intent getIntent(final Context context, final String scoopId, final String scoopFieldId, final String existingComment)
	{
		final Intent intent = new Intent(context, ChooseFromMediaActivity.class);
		intent.putExtra(EXTRA_SCOOP_ID, scoopId);
		intent.putExtra(EXTRA_SCOOP_FIELD_ID, scoopFieldId);
		intent.putExtra(EXTRA_EXISTING_COMMENT_TEXT, existingComment);

		return intent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setDisplayHomeAsUp();
		setContentView(R.layout.activity_media);
		session = DBHelper.getInstance().getSession();

		final Intent intent = getIntent();
		if (intent.getSerializableExtra(EXTRA_SCOOP_ID) != null)
		{
			scoopId = intent.getStringExtra(EXTRA_SCOOP_ID);
		}
		if (intent.getSerializableExtra(EXTRA_SCOOP_FIELD_ID) != null)
		{
			scoopFieldId = intent.getStringExtra(EXTRA_SCOOP_FIELD_ID);
		}
		if (intent.getSerializableExtra(EXTRA_EXISTING_COMMENT_TEXT) != null)
		{
			existingComment = intent.getStringExtra(EXTRA_EXISTING_COMMENT_TEXT);
		}

		texts.put(TYPE_ALL, (TextView) findViewById(R.id.all_text));
		texts.put(TYPE_IMAGE, (TextView) findViewById(R.id.pictures_text));
		texts.put(TYPE_VIDEO, (TextView) findViewById(R.id.videos_text));
		texts.put(TYPE_DOCUMENT, (TextView) findViewById(R.id.docs_text));

		lines.put(TYPE_ALL, findViewById(R.id.all_line));
		lines.put(TYPE_IMAGE, findViewById(R.id.pictures_line));
		lines.put(TYPE_VIDEO, findViewById(R.id.videos_line));
		lines.put(TYPE_DOCUMENT, findViewById(R.id.docs_line));

		selectTabByType(TYPE_ALL);

		setTopBarListener(findViewById(R.id.all_button), TYPE_ALL);
		setTopBarListener(findViewById(R.id.pictures_button), TYPE_IMAGE);
		setTopBarListener(findViewById(R.id.videos_button), TYPE_VIDEO);
		setTopBarListener(findViewById(R.id.docs_button), TYPE_DOCUMENT);

		// Without a matching scoop, groupIds stays empty and media is loaded with no group ids.
		Scoop scoop = Scoop.getScoopbyId(scoopId);

		if (scoop != null)
		{
			groupIds = GroupEntity.groupAndAllParentsIds(scoop.getGroupId());
		}

		mediaFiles.addAll(MediaFileAbstract.mediaFilesForScoop(null, scoopId, groupIds));

		mediaFilesHolder = new ArrayList<>(mediaFiles);

		adapter = new ChooseMediaListAdapter(this, mediaFiles);
		listView = (ListView) findViewById(R.id.media_list);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id)
			{
				MediaFileObject mediaFile = mediaFiles.get(position);
				// Reuses the launching intent as the result, so its original extras travel back
				// alongside the chosen id.
				Intent returnIntent = getIntent();
				// Global files are reported under global_media_file_id and all others under
				// media_file_id, so each tap sets exactly one of these keys.
				if (mediaFile.isGlobal())
				{
					//send up global media file uuid
					returnIntent.putExtra("global_media_file_id", mediaFile.getUuid());
				}
				else
				{
					//send up media file uuid
					returnIntent.putExtra("media_file_id", mediaFile.getUuid());
				}
				//send up current comment text
				returnIntent.putExtra("existing_comment_text", existingComment);

				//set the result
				setResult(Activity.RESULT_OK, returnIntent);
				finish();
			}
		});
	}

	@Override
	protected void onDestroy()
	{
		if (listView != null && listView.getAdapter() == adapter)
		{
			adapter = null;
		}
		super.onDestroy();
	}

	/**
	 * Rebuilds the adapter from the unfiltered list: TYPE_ALL keeps every file, and any other type
	 * keeps only files whose media type string equals it, so "image" keeps image files.
	 */
	private void filterAdapter(final String type)
	{
		adapter.clear();

		for (MediaFileObject o : mediaFilesHolder)
		{
			if (TYPE_ALL.equals(type) || o.getMediaType()
				.equals(type))
			{
				adapter.add(o);
			}
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Assumes type is one of the four keys put in onCreate; it only turns highlighting on, so
	 * callers clear the other tabs first.
	 */
	private void selectTabByType(final String type)
	{
		texts.get(type)
			.setTextColor(getResources().getColor(R.color.white));
		lines.get(type)
			.setVisibility(View.VISIBLE);
	}

	private void setTopBarListener(View btn, final String type)
	{
		btn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(final View v)
			{
				turnOffAllTopBarHighlighting();
				selectTabByType(type);
				filterAdapter(type);
			}
		});
	}

	/**
	 * Resets every tab by hiding its underline with INVISIBLE, which keeps its layout space, and
	 * setting its label back to the theme blue.
	 */
	private void turnOffAllTopBarHighlighting()
	{
		for (View v : lines.values())
		{
			v.setVisibility(View.INVISIBLE);
		}
		for (TextView t : texts.values())
		{
			t.setTextColor(getResources().getColor(R.color.theme_blue));
		}
	}
}
