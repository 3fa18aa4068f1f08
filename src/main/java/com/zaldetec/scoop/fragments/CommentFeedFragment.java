/*
 * Shows the company's comments and tasks from the local greenDAO database in a list, with an
 * All/Comments/Tasks tab bar, a filter chooser and a sort chooser. onActivityCreated finds the
 * views, wires the listeners, picks the starting tab and settles filterId. On each resume,
 * applyFilter loads rows for filterId into the shared `comments` field: fixed system ids use fixed
 * queries, and saved ScoopFilter rows go through applyCustomFilter. refreshAdapter then copies
 * those rows into the adapter, and filterByCommentType narrows the adapter to currentTab. A
 * "sync.completed" broadcast runs the same steps again while the fragment is resumed, and search
 * text is handed straight to the adapter's own filter.
 */
package com.zaldetec.scoop.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.bumptech.glide.Glide;
import com.joanzapata.android.iconify.Iconify;
import com.zaldetec.scoop.R;
import com.zaldetec.scoop.activities.BaseActivity;
import com.zaldetec.scoop.activities.CommentDetailsActivity;
import com.zaldetec.scoop.activities.ScoopFilterActivity;
import com.zaldetec.scoop.activities.ScoopFilterEditorActivity;
import com.zaldetec.scoop.activities.TextMarkupActivity;
import com.zaldetec.scoop.adapters.CommentListAdapter;
import com.zaldetec.scoop.adapters.DialogListAdapter;
import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.infrastructure.comments.CommentsLocalDataSource;
import com.zaldetec.scoop.infrastructure.tasks.TasksLocalDataSource;
import com.zaldetec.scoop.models.Comment;
import com.zaldetec.scoop.models.CommentDao;
import com.zaldetec.scoop.models.DaoSession;
import com.zaldetec.scoop.models.GroupEntity;
import com.zaldetec.scoop.models.GroupEntityDao;
import com.zaldetec.scoop.models.Scoop;
import com.zaldetec.scoop.models.ScoopDao;
import com.zaldetec.scoop.models.ScoopFilter;
import com.zaldetec.scoop.models.ScoopFilterDao;
import com.zaldetec.scoop.persistors.ScoopFieldPersistor;
import com.zaldetec.scoop.util.DataUtil;
import com.zaldetec.scoop.util.DialogListAction;
import com.zaldetec.scoop.util.Preferences;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the SearchView text listener so typing in the action-bar search box narrows the
 * adapter's rows in place, without a new database query.
 */
public class CommentFeedFragment extends BaseFragment implements SearchView.OnQueryTextListener {

    /**
     * Full result of the last query, before any tab narrowing. Each load assigns a new list here,
     * and refreshAdapter and filterByCommentType then refill the adapter's own lists from it.
     */
    private List<Comment> comments = new ArrayList<>();
    private ListView listView;
    /**
     * Taken from the host activity's intent, then handed to the adapter and passed on to the
     * comment details screen when it is set.
     */
    private String mediaFileId;
    private CommentListAdapter adapter;
    private Context context;
    private SearchView searchView;
    /**
     * List scroll state, saved just before a comment's details are opened and restored in the next
     * onResume, so the list returns to the same place.
     */
    private Parcelable state;

    @Inject
    TasksLocalDataSource tasksLocalDataSource;
    @Inject
    CommentsLocalDataSource commentsLocalDataSource;
    private BaseActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps this instance, and with it the comments, the filter ids, sortOption and
        // currentTab, across configuration changes of the host activity.
        setRetainInstance(true);
        // Dagger fills the two injected data sources here. They are needed later when the adapter
        // is built in onActivityCreated.
        AndroidSupportInjection.inject(this);
        // Makes sure a ScoopFilter row with uuid "activity_dynamic" exists and inserts it only
        // when no row has that uuid, so repeated creation does not add duplicates. The new row has
        // "any" values, empty "[]" lists, the name from R.string.dynamic and the sort
        // "updated_at". Because its uuid contains "dynamic", the filter button offers to edit it.
        List<ScoopFilter> virtualFilters = DBHelper.getDaoSession().getScoopFilterDao().queryBuilder().where(ScoopFilterDao.Properties.Uuid.eq("activity_dynamic")).list();
        if (virtualFilters.size() == 0) {
            ScoopFilter newFilter = new ScoopFilter(Long.valueOf(888), "activity_dynamic", Preferences.getCurrentUserId(),
                    Preferences.getCompanyId(), DataUtil.iso8601StringFromDate(new Date()),
                    DataUtil.iso8601StringFromDate(new Date()), getResources().getString(R.string.dynamic), "any_access_type", "any_priority", "updated_at", "any_status", "[]", "[]", "[]", "[]", null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            // Filter type 1 is also the value that every editor launch in this fragment passes as
            // "filter_type".
            newFilter.setFilterType(1);
            DBHelper.getDaoSession().getScoopFilterDao().insert(newFilter);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The flag matters because Android throws when a receiver that is not registered is
        // unregistered. onPause normally clears the flag first, so this call only acts when the
        // fragment detaches while still registered.
        if (receiverRegistered) {
            getActivity().unregisterReceiver(receiver);
            receiverRegistered = false;
        }
    }

    @Override
    public void onPause() {
        // Unregisters before super.onPause, so sync broadcasts stop reloading the list once the
        // fragment leaves the foreground. onResume registers the receiver again.
        if (receiverRegistered) {
            getActivity().unregisterReceiver(receiver);
            receiverRegistered = false;
        }
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the fragment's layout is inflated here. The tab bar, labels and buttons are all
        // looked up later through the activity in onActivityCreated.
        return inflater.inflate(R.layout.fragment_comment_feed, container, false);
    }

    private TextView noCommentsFound;
    private DaoSession session;
    private RelativeLayout filterButton;
    private RelativeLayout sortButton;
    private TextView sortType;
    /**
     * Null means newest-created first. The other values are "created_at", "updated_at" and
     * "due_date". Choosing a filter resets it to null, and applyCustomFilter then takes the saved
     * filter's own sort and stores it back here.
     */
    private String sortOption;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Kept so filterByCommentType can set the action bar title. It is also the context of the
        // add-task dialog.
        activity = (BaseActivity) getActivity();
        ((BaseActivity) getActivity()).setDisplayHomeAsUp();
        setHasOptionsMenu(true);
        Intent incomingIntent = getActivity().getIntent();
        context = getActivity();
        noCommentsFound = (TextView) getActivity().findViewById(R.id.no_comments_found);

        allButton = (RelativeLayout) getActivity().findViewById(R.id.all_button);
        commentsButton = (RelativeLayout) getActivity().findViewById(R.id.comments_button);
        tasksButton = (RelativeLayout) getActivity().findViewById(R.id.tasks_button);

        allText = (TextView) getActivity().findViewById(R.id.all_text);
        commentsText = (TextView) getActivity().findViewById(R.id.comments_text);
        tasksText = (TextView) getActivity().findViewById(R.id.tasks_text);

        allLine = (View) getActivity().findViewById(R.id.all_line);
        commentsLine = (View) getActivity().findViewById(R.id.comments_line);
        tasksLine = (View) getActivity().findViewById(R.id.tasks_line);
        // The All tab starts highlighted, which matches the default currentTab of "activities".
        allLine.setVisibility(View.VISIBLE);
        allText.setTextColor(getResources().getColor(R.color.white));

        filterTypeLabel = (TextView) getActivity().findViewById(R.id.filter_type);

        sortType = (TextView) getActivity().findViewById(R.id.sort_type);
        filterButton = (RelativeLayout) getActivity().findViewById(R.id.filter_button);
        sortButton = (RelativeLayout) getActivity().findViewById(R.id.sort_button);

        // The listeners must be in place before the performClick calls below, or those simulated
        // taps would do nothing.
        setTopBarListeners();
        setupFilterListeners();

        mediaFileId = null;
        // The extra is read as a Serializable and turned into text, so any serializable id type is
        // accepted.
        if (incomingIntent.getSerializableExtra("media_file_id") != null) {
            mediaFileId = incomingIntent.getSerializableExtra("media_file_id").toString();
        }
        session = DBHelper.getInstance().getSession();
        listView = (ListView) getView().findViewById(R.id.comment_list);
        // The adapter gets the data sources, the Glide request manager and this fragment. Later
        // loads do not hand it a new list; they rewrite adapter.comments and adapter.commentsCopy
        // in place.
        adapter = new CommentListAdapter((BaseActivity) getActivity(), Glide.with(this), tasksLocalDataSource, commentsLocalDataSource, (ArrayList) comments, null, mediaFileId, null, this);
        listView.setAdapter(adapter);
        String filterBy = null;
        if (getArguments() != null) {
            filterBy = getArguments().getString("filter_by");
        }

        // A "filter_by" argument of "comments" or "tasks" switches tabs through a simulated tap,
        // which sets currentTab, resolves that tab's filterId and loads the rows. Any other value,
        // or no argument, leaves the All tab.
        if (filterBy != null) {
            if (filterBy.equals("comments")) {
                commentsButton.performClick();
            } else if (filterBy.equals("tasks")) {
                tasksButton.performClick();
            }
        }
        // Fills any empty default-filter preferences, then resolves filterId for the current tab.
        // It runs after the tab taps above, so a tab chosen by argument is the one it resolves
        // for.
        setDefaultFilters();
    }

    private void setSort(String sortOption) {
        // The label comes from getTranslatedString, so a null option shows "recently created" and
        // an unknown one shows an empty label.
        sortType.setText(getTranslatedString(sortOption));
    }

    @Override
    public void onResume() {
        // The extra overrides filterId once; it is then removed from the activity's intent.
        Intent i = getActivity().getIntent();
        if (i.hasExtra("activity_filter_id")) {
            filterId = i.getStringExtra("activity_filter_id");
            filterTypeLabel.setText(i.getStringExtra("filter_name"));
            i.removeExtra("activity_filter_id");
        }
        // The first narrowing runs before the query because, on the comments or all tabs, it
        // clears a "due_date" sort before applyFilter reads sortOption. applyFilter then refills
        // the adapter with every loaded row, so the second narrowing is what leaves only the
        // current tab's rows.
        setSort(sortOption);
        narrowToCurrentTab();
        applyFilter(filterId);
        narrowToCurrentTab();
        // The empty-list message follows the narrowed adapter rows, not the full query result.
        showHideNoCommentsString(adapter.comments);

        // Listens for the sync-completed broadcast only while resumed. onPause and onDetach
        // unregister it under the receiverRegistered flag.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("sync.completed");
        getActivity().registerReceiver(receiver, intentFilter);
        receiverRegistered = true;

        // Restores the scroll position saved when a row was last opened. State is null until a row
        // has been tapped at least once.
        if (state != null){
            listView.onRestoreInstanceState(state);
        }
        // Set again on every resume; each call replaces the listener from before.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Sends the uuids of the rows now shown in the adapter, in list order, so the
                // details screen can page through the same list. "position" indexes into that same
                // list.
                ArrayList<String> commentsUuids = new ArrayList<String>();
                for (Comment c : adapter.comments) {
                    commentsUuids.add(c.getUuid());
                }
                String scoopUuid = adapter.comments.get(position).getScoopId();
                view.setSelected(true);  //Highlight the row

                Intent intent = new Intent(getActivity(), CommentDetailsActivity.class);
                // The sort, search text and tab are passed along so the details screen can rebuild
                // the same context. sortOption may be null here.
                intent.putExtra("sort", sortOption);
                intent.putStringArrayListExtra("comment_ids", commentsUuids);
                intent.putExtra("scoop_id", scoopUuid);
                intent.putExtra("position", position);
                intent.putExtra("filter_text", filterText);
                intent.putExtra("current_tab", currentTab);
                if (mediaFileId != null) {
                    intent.putExtra("media_file_id", mediaFileId);
                }
                // Saved right before leaving, so the restore in onResume puts the list back where
                // the user tapped.
                state = listView.onSaveInstanceState();

                getActivity().startActivity(intent);
            }
        });
        adapter.notifyDataSetChanged();
        super.onResume();
    }

    /**
     * Maps a stored sort value to its label. Null and "created_at" both give the recently-created
     * string, and any unknown value gives an empty label.
     */
    private String getTranslatedString(String opt) {
        String stringToUse;
        if (opt == null) {
            stringToUse = getResources().getString(R.string.recently_created);
        } else if (opt.equals("updated_at")) {
            stringToUse = getResources().getString(R.string.recently_updated);
        } else if (opt.equals("created_at")) {
            stringToUse = getResources().getString(R.string.recently_created);
        } else if(opt.equals("due_date")) {
            stringToUse = getResources().getString(R.string.due_date_label);
        } else {
            stringToUse = "";
        }
        return stringToUse;
    }

    /**
     * Narrowing runs first so currentTab becomes "tasks" before setDefaultFilterId picks the tasks
     * filter. Then the data is reloaded and narrowed again. Example: with tasksFilterId null and
     * the preference set to "all_tasks", filterId becomes "all_tasks"; applyFilter loads the
     * company's rows with CommentType 1, and the second narrowing keeps the rows whose comment
     * type is 1.
     */
    public void filterByTasks() {
        turnOffAllTopBarHighlighting();
        tasksLine.setVisibility(View.VISIBLE);
        tasksText.setTextColor(getResources().getColor(R.color.white));
        filterByCommentType(2);
        setDefaultFilterId();
        applyFilter(filterId);
        filterByCommentType(2);
    }

    /**
     * Same order as filterByTasks. Here the first narrowing also clears a "due_date" sort, so the
     * reload uses the created-at order and the label resets.
     */
    public void filterByComments() {
        turnOffAllTopBarHighlighting();
        commentsLine.setVisibility(View.VISIBLE);
        commentsText.setTextColor(getResources().getColor(R.color.white));
        filterByCommentType(1);
        setDefaultFilterId();
        applyFilter(filterId);
        filterByCommentType(1);
    }

    private void setupFilterListeners() {
        filterButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The menu always has "new filter" and "choose a filter". "Edit current filter" is
                // added only when filterId contains "-" or "dynamic" and a ScoopFilter row with
                // that uuid exists, so system ids such as "all_tasks" cannot be edited.
                List<DialogListAction> items = new ArrayList<>();
                items.add(new DialogListAction(getString(R.string.new_filter)));
                boolean filterExists = false;
                List<ScoopFilter> currentSavedFilters = session.getScoopFilterDao().queryBuilder().where(ScoopFilterDao.Properties.Uuid.eq(filterId)).list();
                if (currentSavedFilters.size() > 0) {
                    filterExists = true;
                }
                // Example: with filterId "activity_dynamic" and its row inserted in onCreate, the
                // menu has three items in the order new, edit, choose.
                if (filterId.contains("-") || filterId.contains("dynamic")) {
                    if (filterExists) {
                        items.add(new DialogListAction(getString(R.string.edit_current_filter)));
                    }
                }
                items.add(new DialogListAction(getString(R.string.choose_a_filter)));
                Context contextThemeWrapper = new ContextThemeWrapper(context, R.style.CustomDialogTheme);
                AlertDialog.Builder builder = new AlertDialog.Builder(contextThemeWrapper);
                builder.setTitle(context.getResources().getString(R.string.select_an_option));
                // The existence check is captured when the menu is built. The click handler below
                // uses it to map dialog positions back to the same items that were shown.
                final boolean finalFilterExists = filterExists;
                DialogListAdapter adapter = new DialogListAdapter(getActivity(), items);
                builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int index) {
                        // Index meaning depends on whether the edit item was shown: with it, 0 is
                        // new, 1 is edit and 2 is choose; without it, 0 is new and 1 is choose.
                        // The three branches repeat the item-building conditions so the mapping
                        // matches the list.
                        if (filterId.contains("-") || filterId.contains("dynamic")) {
                            if (finalFilterExists) {
                                // saved filter, so the current one can be edited
                                if (index == 0) {
                                    // new filter
                                    Intent intent = new Intent(context, ScoopFilterEditorActivity.class);
                                    intent.putExtra("filter_type", 1);
                                    // Every launch uses FILTER_CODE, so whichever screen returns,
                                    // onActivityResult stores the chosen filter uuid for the
                                    // current tab.
                                    startActivityForResult(intent, FILTER_CODE);
                                } else if (index == 1) {
                                    // edit current filter
                                    Intent intent = new Intent(context, ScoopFilterEditorActivity.class);
                                    // The editor receives the current filter's uuid, so it opens
                                    // that saved row instead of a blank filter.
                                    intent.putExtra("scoop_filter_id", filterId);
                                    intent.putExtra("filter_type", 1);
                                    startActivityForResult(intent, FILTER_CODE);
                                } else if (index == 2) {
                                    // choose a filter
                                    Intent intent = new Intent(getActivity(), ScoopFilterActivity.class);
                                    // The chooser is told this is an activity filter, which filter
                                    // is selected now, and which tab is open, sent as "task",
                                    // "comment" or "activity".
                                    intent.putExtra("is_activity_filter", true);
                                    intent.putExtra("selected_filter_id", filterId);
                                    if (currentTab.equals("tasks")) {
                                        intent.putExtra("activity_type", "task");
                                    } else if (currentTab.equals("comments")) {
                                        intent.putExtra("activity_type", "comment");
                                    } else {
                                        intent.putExtra("activity_type", "activity");
                                    }
                                    startActivityForResult(intent, FILTER_CODE);
                                }
                            } else {
                                // filter not stored locally, so it cannot be edited
                                if (index == 0) {
                                    // new filter
                                    Intent intent = new Intent(context, ScoopFilterEditorActivity.class);
                                    // In this branch a new filter also carries the open tab as its
                                    // activity type; the branch that offers editing does not pass
                                    // one.
                                    intent.putExtra("filter_type", 1);
                                    if (currentTab.equals("tasks")) {
                                        intent.putExtra("activity_type", "task");
                                    } else if (currentTab.equals("comments")) {
                                        intent.putExtra("activity_type", "comment");
                                    } else {
                                        intent.putExtra("activity_type", "activity");
                                    }
                                    startActivityForResult(intent, FILTER_CODE);
                                } else if (index == 1) {
                                    // choose a filter
                                    Intent intent = new Intent(getActivity(), ScoopFilterActivity.class);
                                    intent.putExtra("is_activity_filter", true);
                                    intent.putExtra("selected_filter_id", filterId);
                                    if (currentTab.equals("tasks")) {
                                        intent.putExtra("activity_type", "task");
                                    } else if (currentTab.equals("comments")) {
                                        intent.putExtra("activity_type", "comment");
                                    } else {
                                        intent.putExtra("activity_type", "activity");
                                    }
                                    startActivityForResult(intent, FILTER_CODE);
                                }
                            }
                        } else {
                            // system filters such as all activities, all open tasks, etc.
                            if (index == 0) {
                                // new filter
                                Intent intent = new Intent(context, ScoopFilterEditorActivity.class);
                                intent.putExtra("filter_type", 1);
                                if (currentTab.equals("tasks")) {
                                    intent.putExtra("activity_type", "task");
                                } else if (currentTab.equals("comments")) {
                                    intent.putExtra("activity_type", "comment");
                                } else {
                                    intent.putExtra("activity_type", "activity");
                                }
                                startActivityForResult(intent, FILTER_CODE);
                            } else if (index == 1) {
                                // choose a filter
                                Intent intent = new Intent(getActivity(), ScoopFilterActivity.class);
                                intent.putExtra("is_activity_filter", true);
                                intent.putExtra("selected_filter_id", filterId);
                                if (currentTab.equals("tasks")) {
                                    intent.putExtra("activity_type", "task");
                                } else if (currentTab.equals("comments")) {
                                    intent.putExtra("activity_type", "comment");
                                } else {
                                    intent.putExtra("activity_type", "activity");
                                }
                                startActivityForResult(intent, FILTER_CODE);
                            }
                        }
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });

        sortButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Only the tasks tab offers a due-date sort, as a third item. The current option
                // is pre-checked; null checks the first item, and a "due_date" value outside the
                // tasks tab checks the second item because the array has no third slot.
                final String createdAt = getResources().getString(R.string.recently_created);
                final String updatedAt = getResources().getString(R.string.recently_updated);
                final String due_date = getResources().getString(R.string.due_date_label);
                CharSequence[] items = null;
                boolean[] isChecked = null;
                if (currentTab.equals("tasks")) {
                    items = new CharSequence[]{createdAt, updatedAt, due_date};
                    isChecked = new boolean[]{false, false, false};
                } else {
                    items = new CharSequence[]{createdAt, updatedAt};
                    isChecked = new boolean[]{false, false};
                }

                if (sortOption != null) {
                    switch (sortOption) {
                        case "created_at":
                            isChecked[0] = true;
                            break;
                        case "updated_at":
                            isChecked[1] = true;
                            break;
                        case "due_date":
                            if (currentTab.equals("tasks")) {
                                isChecked[2] = true;
                            } else {
                                isChecked[1] = true;
                            }
                            break;
                        default:
                            break;
                    }
                } else {
                    isChecked[0] = true;
                }

                Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.CustomDialogTheme);
                AlertDialog.Builder builder = new AlertDialog.Builder(contextThemeWrapper);
                builder.setTitle(getResources().getString(R.string.sort_by));

                // The checkbox state only marks the current choice; the null listener means
                // ticking a box does nothing, and the setItems listener below decides what happens
                // on a click.
                builder.setMultiChoiceItems(items, isChecked, null);
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int index) {
                        // Position 0 gives "created_at", 1 gives "updated_at" and 2 gives
                        // "due_date"; any other position falls back to created-at. The label and
                        // sortOption are updated before the reload, so applyFilter queries with
                        // the new order.
                        String tempSortBy = "";
                        String sortOptionEnglish = "created_at";
                        if (index == 0) {
                            tempSortBy = getResources().getString(R.string.recently_created);
                        } else if (index == 1) {
                            tempSortBy = getResources().getString(R.string.recently_updated);
                            sortOptionEnglish = "updated_at";
                        } else if (index == 2) {
                            tempSortBy = getResources().getString(R.string.due_date_label);
                            sortOptionEnglish = "due_date";
                        } else {
                            tempSortBy = getResources().getString(R.string.recently_created);
                        }
                        sortType.setText(tempSortBy);
                        sortOption = sortOptionEnglish;
                        // applyFilter replaces comments and refills the adapter with every row, so
                        // the current tab's narrowing has to run again afterwards.
                        applyFilter(filterId);
                        if (currentTab.equals("activities")) {
                            filterByCommentType(0);
                        } else if (currentTab.equals("comments")) {
                            filterByCommentType(1);
                        } else if (currentTab.equals("tasks")) {
                            filterByCommentType(2);
                        }
                        dialogInterface.dismiss();
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });
    }
    private RelativeLayout allButton;
    private RelativeLayout commentsButton;
    private RelativeLayout tasksButton;
    private TextView allText;
    private TextView commentsText;
    private TextView tasksText;
    private View allLine;
    private View commentsLine;
    private View tasksLine;
    private TextView filterTypeLabel;
    private void setTopBarListeners() {
        // The All tab narrows with type 0 first, which sets currentTab to "activities" and clears
        // a due-date sort, before the tab's filter id is resolved and loaded. Its empty check uses
        // the full comments list, which on this tab is the same set of rows the adapter shows.
        allButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                turnOffAllTopBarHighlighting();
                allLine.setVisibility(View.VISIBLE);
                allText.setTextColor(getResources().getColor(R.color.white));
                filterByCommentType(0);
                setDefaultFilterId();
                applyFilter(filterId);
                showHideNoCommentsString(comments);
            }
        });
        commentsButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // The empty-list message is checked against the adapter after filterByComments has
                // narrowed it.
                filterByComments();
                showHideNoCommentsString(adapter.comments);
            }
        });
        tasksButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                filterByTasks();
                showHideNoCommentsString(adapter.comments);
            }
        });
    }

    /**
     * Each bar is skipped when its line view has not been looked up yet. Otherwise it is reset to
     * theme blue with its underline hidden, and the caller then highlights the one chosen tab.
     */
    private void turnOffAllTopBarHighlighting() {
        if (allLine != null) {
            allLine.setVisibility(View.INVISIBLE);
            allText.setTextColor(getResources().getColor(R.color.theme_blue));
        }
        if (commentsLine != null) {
            commentsLine.setVisibility(View.INVISIBLE);
            commentsText.setTextColor(getResources().getColor(R.color.theme_blue));
        }
        if (tasksLine != null) {
            tasksLine.setVisibility(View.INVISIBLE);
            tasksText.setTextColor(getResources().getColor(R.color.theme_blue));
        }
    }

    /**
     * Loads every comment of the current company with no other criteria, and also resets the
     * filter label to "all activities". Due date sorts ascending, the created and updated sorts
     * descending, and an unknown non-null sortOption leaves the query unordered.
     */
    private List<Comment> getComments() {
        QueryBuilder<Comment> commentBuilder = session.getCommentDao().queryBuilder().where(CommentDao.Properties.CompanyId.eq(Preferences.getCompanyId()));
        filterTypeLabel.setText(getActivity().getResources().getString(R.string.all_activities));
        if (sortOption == null) {
            commentBuilder = commentBuilder.orderDesc(CommentDao.Properties.CreatedAt);
        } else if (sortOption.equals("updated_at")) {
            commentBuilder = commentBuilder.orderDesc(CommentDao.Properties.UpdatedAt);
        } else if (sortOption.equals("created_at")) {
            commentBuilder = commentBuilder.orderDesc(CommentDao.Properties.CreatedAt);
        } else if (sortOption.equals("due_date")) {
            commentBuilder = commentBuilder.orderAsc(CommentDao.Properties.DueDate);
        }
        return commentBuilder.list();
    }
    /**
     * Replaces the full list and pushes it into the adapter; it does no tab narrowing, so callers
     * narrow afterwards when they need to.
     */
    private void getCommentsAndRefresh() {
        comments = getComments();
        refreshAdapter();
    }

    private String filterText = ""; // last search text, passed on to the comment details
    /**
     * Request code shared by the filter editor and the filter chooser launches; onActivityResult
     * checks only for this code.
     */
    private final int FILTER_CODE = 103;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // On success, the returned uuid becomes filterId and is also kept for the open tab, so
        // leaving that tab and coming back restores it through setDefaultFilterId. sortOption is
        // cleared so the chosen filter's own sort applies. The list is not reloaded here; onResume
        // applies filterId.
        if (requestCode == FILTER_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                filterId = intent.getStringExtra("scoop_filter_id");
                switch (currentTab) {
                    case "activities":
                        activityFilterId = filterId;
                        break;
                    case "comments":
                        commentsFilterId = filterId;
                        break;
                    case "tasks":
                        tasksFilterId = filterId;
                        break;
                }
                filterTypeLabel.setText(intent.getStringExtra("filter_name"));
                sortOption = null;
            }
        }
    }
    /**
     * Queries in two stages. First it finds the scoops that match the filter's scoop criteria:
     * groups with their child groups, apps, stages, priority and form values. Then it selects
     * comments, limited to those scoops only when anyScoopRelatedParams says such criteria exist,
     * and adds the message text, created and due date ranges, activity type, task fields and the
     * company. A null or "all_activities" uuid loads every row, and an unknown uuid falls back to
     * getCommentsAndRefresh.
     */
    private void applyCustomFilter(String uuid) {
        List<Scoop> scoops = new ArrayList<>();
        if (uuid == null || uuid.equals("all_activities")) {
            comments = getComments();
            filterTypeLabel.setText(getActivity().getResources().getString(R.string.all_activities));
        } else {
            List<ScoopFilter> filters = session.getScoopFilterDao().queryBuilder().where(ScoopFilterDao.Properties.Uuid.eq(uuid)).list();
            ScoopFilter filter = null;
            if (filters.size() > 0) {
                filter = filters.get(0);
                filterTypeLabel.setText(filter.getName());
                QueryBuilder<Scoop> scoopBuilder = session.getScoopDao().queryBuilder();

                // The filter keeps these id lists as JSON array text; each is turned into a list
                // before use.
                List<String> groupIds = DataUtil.JSONArrayStringToStringArray(filter.getGroupIds());
                List<String> appIds = DataUtil.JSONArrayStringToStringArray(filter.getAppIds());
                List<String> stageIds = DataUtil.JSONArrayStringToStringArray(filter.getWorkflowStageIds());
                List<String> assigneeIds = DataUtil.JSONArrayStringToStringArray(filter.getAssigneeUserIds());
                String priority = filter.getPriority();
                // If the form-values JSON cannot be parsed, the error is only printed and
                // formValues stays null, so no form criteria are added.
                JSONArray formValues = null;
                if(filter.getFormValues() != null){
                    try {
                        formValues = new JSONArray(filter.getFormValues());
                    } catch (JSONException ex) {
                        System.out.println("logcat " + ex);
                    }
                }
                // The loop reads groupIds.size() on every pass, so child uuids added during the
                // loop are visited too, and descendants at any depth are included. Example: [A]
                // where A has children B and C becomes [A, B, C], then B and C are expanded in
                // turn.
                if (groupIds.size() > 0) {
                    // child groups appended here are expanded as well
                    for (int i = 0; i < groupIds.size(); i++) {
                        GroupEntity group = session.getGroupEntityDao().queryBuilder().where(GroupEntityDao.Properties.Uuid.eq(groupIds.get(i))).list().get(0);
                        if (group.children != null) {
                            for (GroupEntity child : group.children) {
                                groupIds.add(child.getUuid());
                            }
                        }
                    }
                    // Each where call adds another condition joined with AND, so a scoop must pass
                    // every criterion set on the filter.
                    scoopBuilder = scoopBuilder.where(ScoopDao.Properties.GroupId.in(groupIds));
                }
                if (appIds.size() > 0) {
                    scoopBuilder = scoopBuilder.where(ScoopDao.Properties.AppId.in(appIds));
                }
                if (stageIds.size() > 0) {
                    scoopBuilder = scoopBuilder.where(ScoopDao.Properties.StageId.in(stageIds));
                }
                // The priority words map to stored values 0 to 3. "any_priority", an empty value
                // or an unknown word adds no condition.
                if (!DataUtil.isStringEmpty(priority)) {
                    if (priority.equals("low")) {
                        scoopBuilder = scoopBuilder.where(ScoopDao.Properties.Priority.eq(0));
                    } else if (priority.equals("normal")) {
                        scoopBuilder = scoopBuilder.where(ScoopDao.Properties.Priority.eq(1));
                    } else if (priority.equals("high")) {
                        scoopBuilder = scoopBuilder.where(ScoopDao.Properties.Priority.eq(2));
                    } else if (priority.equals("critical")) {
                        scoopBuilder = scoopBuilder.where(ScoopDao.Properties.Priority.eq(3));
                    }
                }

                // Each form-value entry adds an EXISTS subquery on Scoopfields, tied to the outer
                // scoop row through T.uuid, where T is greenDAO's alias for the queried table. The
                // entries are ANDed, so a scoop must match every listed field.
                if (formValues != null) {
                    for (int i = 0; i < formValues.length(); i++) {
                        JSONObject item = formValues.optJSONObject(i);
                        if (item != null) {
                            String formFieldId = item.optString("form_field_id");
                            if (formFieldId != null) {
                                // loop through and build scoop filter
                                String fieldType = ScoopFieldPersistor.fieldTypeForFormFieldId(formFieldId);
                                if (fieldType.equals("text")) {
                                    // text query
                                    String queryType = item.optString("query_type");
                                    if (queryType != null) {
                                        String value = item.optString("value");
                                        // An "exact" query needs text_value to equal the value;
                                        // any other query type matches it as a substring. Example:
                                        // the value "pump" matches a stored "main pump 2" only in
                                        // the substring case.
                                        if (queryType.equals("exact")) {
                                            // add where Scoop matches exactly the string in the specific Scoopfield
                                            scoopBuilder = scoopBuilder.where(new WhereCondition.StringCondition("EXISTS (SELECT S.uuid FROM Scoopfields S WHERE S.scoop_id = T.uuid AND S.form_field_id = ? AND S.text_value = ? )", formFieldId, value));
                                        } else {
                                            scoopBuilder = scoopBuilder.where(new WhereCondition.StringCondition("EXISTS (SELECT S.uuid FROM Scoopfields S WHERE S.scoop_id = T.uuid AND S.form_field_id = ? AND S.text_value LIKE ? )", formFieldId, "%" + value + "%"));
                                        }
                                    }
                                } else if (fieldType.equals("integer") || fieldType.equals("float")
                                        || fieldType.equals("date") || fieldType.equals("datetime") ) {
                                    // range query
                                    Object min = item.opt("min");
                                    Object max = item.opt("max");
                                    // Integer fields compare integer_value, float fields
                                    // numeric_value, and date and datetime fields text_value. Only
                                    // one of these three fixed names is ever joined into the SQL;
                                    // the bounds themselves are bound as parameters.
                                    String col = "integer_value";
                                    if (fieldType.equals("integer")) {
                                        col = "integer_value";
                                    } else if (fieldType.equals("float")) {
                                        col = "numeric_value";
                                    } else {
                                        col = "text_value";
                                    }
                                    // Both bounds give an inclusive BETWEEN, one bound gives >= or
                                    // <=, and no bound adds nothing. Example: min 5 with no max
                                    // keeps scoops whose field value is 5 or more.
                                    if (min != null && max != null) {
                                        // add where SF.value BETWEEN min AND max of the specific Scoopfield
                                        scoopBuilder = scoopBuilder.where(new WhereCondition.StringCondition("EXISTS (SELECT SF.uuid FROM Scoopfields SF WHERE SF.scoop_id = T.uuid AND SF.form_field_id = ? AND SF." + col + " BETWEEN ? AND ? )", formFieldId, min, max));
                                    } else if (min != null && max == null) {
                                        // add where SF.value >= min of the specific Scoopfield
                                        scoopBuilder = scoopBuilder.where(new WhereCondition.StringCondition("EXISTS (SELECT S.uuid FROM Scoopfields S WHERE S.scoop_id = T.uuid AND S.form_field_id = ? AND S." + col + " >= ? )", formFieldId, min));
                                    } else if (min == null && max != null) {
                                        // add where SF.value <= max of the specific Scoopfield
                                        scoopBuilder = scoopBuilder.where(new WhereCondition.StringCondition("EXISTS (SELECT S.uuid FROM Scoopfields S WHERE S.scoop_id = T.uuid AND S.form_field_id = ? AND S." + col + " <= ? )", formFieldId, max));
                                    }
                                } else if (fieldType.equals("single_select") || fieldType.equals("multi_select")) {
                                    // multi select
                                    JSONArray options;
                                    // The selected option uuids are sorted before joining, so the
                                    // same selection always gives the same joined text whatever
                                    // order it was stored in. That text must appear inside
                                    // text_value. If "value" is not an array, the joined text
                                    // stays empty and the pattern "%%" matches any non-null
                                    // text_value for that field.
                                    List<String> optionUuids = null;
                                    String joinedOptions = "";
                                    try {
                                        options = item.getJSONArray("value");
                                        optionUuids = DataUtil.JSONArrayToStringArray(options);
                                        Collections.sort(optionUuids);
                                        joinedOptions = DataUtil.arrayToCommaSeperatedStr(optionUuids);
                                    } catch (JSONException ex) {
                                        System.out.println("logcat " + ex);
                                    }
                                    scoopBuilder = scoopBuilder.where(new WhereCondition.StringCondition("EXISTS (SELECT S.uuid FROM Scoopfields S WHERE S.scoop_id = T.uuid AND S.form_field_id = ? AND S.text_value LIKE ? )", formFieldId, "%" + joinedOptions + "%"));
                                } else if(fieldType.equals("yes_no")) {
                                    // yes-no
                                    Boolean isYes = item.isNull("value") ? null : item.optBoolean("value");
                                    if (isYes == null){
                                        scoopBuilder = scoopBuilder.where(new WhereCondition.StringCondition("EXISTS (SELECT S.uuid FROM Scoopfields S WHERE S.scoop_id = T.uuid AND S.form_field_id = ? AND S.integer_value IS NULL )", formFieldId));
                                    } else if (isYes) {
                                        scoopBuilder = scoopBuilder.where(new WhereCondition.StringCondition("EXISTS (SELECT S.uuid FROM Scoopfields S WHERE S.scoop_id = T.uuid AND S.form_field_id = ? AND S.integer_value > 0 )", formFieldId));
                                    } else {
                                        scoopBuilder = scoopBuilder.where(new WhereCondition.StringCondition("EXISTS (SELECT S.uuid FROM Scoopfields S WHERE S.scoop_id = T.uuid AND S.form_field_id = ? AND S.integer_value = 0 )", formFieldId));
                                    }
                                }
                            }
                        }
                    }
                }

                // Runs the scoop query and keeps only the matching scoop uuids for the comment
                // query.
                scoops = scoopBuilder.list();
                QueryBuilder<Comment> commentBuilder = session.getCommentDao().queryBuilder();
                List<String> scoopUuids = new ArrayList<String>();
                for (Scoop s : scoops) {
                    scoopUuids.add(s.getUuid());
                }

                // Without scoop-level criteria, comments are not limited by scoop at all, so
                // comments on every scoop stay eligible.
                if (anyScoopRelatedParams(filter)) {
                    commentBuilder = commentBuilder.where(CommentDao.Properties.ScoopId.in(scoopUuids));
                }
                // The saved search text must appear somewhere in the comment's message.
                if (!DataUtil.isStringEmpty(filter.getSearchText())) {
                    commentBuilder = commentBuilder.where(CommentDao.Properties.Message.like("%" + filter.getSearchText() + "%"));
                }

                // Range type 0 is a custom range, applied only when both ends are set; the To day
                // is moved one day forward so comments created at any time that day fall inside
                // the inclusive bound. Other types take both bounds from
                // DataUtil.dateRangeStrings, and a null type adds no condition.
                if (filter.getDateRangeType() != null) {
                    if (filter.getDateRangeType().intValue() == 0) {
                        if (!DataUtil.isStringEmpty(filter.getDateFrom()) && !DataUtil.isStringEmpty(filter.getDateTo())) {
                            Calendar c = Calendar.getInstance();
                            c.setTime(DataUtil.iso8601DateFromStringShort(filter.getDateTo()));
                            c.add(Calendar.DATE, 1);
                            commentBuilder = commentBuilder.where(CommentDao.Properties.CreatedAt.between(filter.getDateFrom(), DataUtil.iso8601StringFromDateShort(c.getTime())));
                        }
                    } else {
                        commentBuilder = commentBuilder.where(CommentDao.Properties.CreatedAt.between(DataUtil.dateRangeStrings(filter.getDateRangeType()).get(0), DataUtil.dateRangeStrings(filter.getDateRangeType()).get(1)));
                    }
                }
                if (filter.getDueDateRangeType() != null) {
                    if (filter.getDueDateRangeType().intValue() == 0) {
                        if (!DataUtil.isStringEmpty(filter.getDueDateFrom()) && !DataUtil.isStringEmpty(filter.getDueDateTo())) {
                            // The To day is moved one day forward, as for the created-at range
                            // above, so a task due later on the To day is listed.
                            Calendar c = Calendar.getInstance();
                            c.setTime(DataUtil.iso8601DateFromStringShort(filter.getDueDateTo()));
                            c.add(Calendar.DATE, 1);
                            commentBuilder = commentBuilder.where(CommentDao.Properties.DueDate.between(filter.getDueDateFrom(), DataUtil.iso8601StringFromDateShort(c.getTime())));
                        }
                    } else {
                        commentBuilder = commentBuilder.where(CommentDao.Properties.DueDate.between(DataUtil.dateRangeStrings(filter.getDueDateRangeType()).get(0), DataUtil.dateRangeStrings(filter.getDueDateRangeType()).get(1)));
                    }
                }

                // Activity type 1 keeps plain comments (CommentType 0), and type 2 keeps tasks
                // (CommentType 1), optionally limited by assignee and by status, where 1 means
                // open and 2 means closed. Type 0 or null applies no type condition.
                if (filter.getActivityType() != null && filter.getActivityType().intValue() != 0) {
                    if (filter.getActivityType().intValue() == 1) {
                        commentBuilder = commentBuilder.where(CommentDao.Properties.CommentType.eq(0));
                    } else if (filter.getActivityType().intValue() == 2) {
                        commentBuilder = commentBuilder.where(CommentDao.Properties.CommentType.eq(1));
                        if (assigneeIds.size() > 0) {
                            commentBuilder = commentBuilder.where(CommentDao.Properties.AssigneeUserId.in(assigneeIds));
                        }
                        if (filter.getTaskStatus() != null) {
                            if (filter.getTaskStatus().intValue() == 1) {
                                commentBuilder = commentBuilder.where(CommentDao.Properties.IsClosed.eq(false));
                            } else if (filter.getTaskStatus().intValue() == 2) {
                                commentBuilder = commentBuilder.where(CommentDao.Properties.IsClosed.eq(true));
                            }
                        }
                    }
                }
                // The company condition is always added last, so a custom filter never shows
                // another company's rows.
                commentBuilder = commentBuilder.where(CommentDao.Properties.CompanyId.eq(Preferences.getCompanyId()));
                // A null sort takes the filter's saved sortBy and keeps it in the field, so later
                // loads use it until a sort is picked or the filter changes. Here a due-date sort
                // orders descending and any other value orders by created date.
                if (sortOption == null) {
                    sortOption = filter.getSortBy();
                }
                sortType.setText(getTranslatedString(sortOption));
                if (sortOption.equals("updated_at")) {
                    comments = commentBuilder.orderDesc(CommentDao.Properties.UpdatedAt).list();
                } else if (sortOption.equals("created_at")) {
                    comments = commentBuilder.orderDesc(CommentDao.Properties.CreatedAt).list();
                } else if (sortOption.equals("due_date")) {
                    comments = commentBuilder.orderDesc(CommentDao.Properties.DueDate).list();
                } else {
                    comments = commentBuilder.orderDesc(CommentDao.Properties.CreatedAt).list();
                }
            } else {
                // The uuid matched no saved row, so the full company list is shown under the
                // all-activities label.
                filterTypeLabel.setText(getActivity().getResources().getString(R.string.all_activities));
                getCommentsAndRefresh();
                return;
            }
        }
        // Reached by the all-activities branch and by a matched filter; the fallback branch has
        // already refreshed and returned.
        refreshAdapter();
        showHideNoCommentsString(adapter.comments);
    }

    /**
     * Shared ordering for the system filters. Null and "created_at" give newest-created first,
     * "updated_at" gives newest-updated first, "due_date" gives the earliest due first, and
     * anything else leaves the builder unchanged.
     */
    private QueryBuilder<Comment> sortSystemFilters(QueryBuilder<Comment> builder) {
        if (sortOption == null) {
            builder = builder.orderDesc(CommentDao.Properties.CreatedAt);
        } else if (sortOption.equals("updated_at")) {
            builder = builder.orderDesc(CommentDao.Properties.UpdatedAt);
        } else if (sortOption.equals("created_at")) {
            builder = builder.orderDesc(CommentDao.Properties.CreatedAt);
        } else if (sortOption.equals("due_date")) {
            builder = builder.orderAsc(CommentDao.Properties.DueDate);
        }
        return builder;
    }

    /**
     * True only between registering in onResume and unregistering in onPause or onDetach.
     */
    private boolean receiverRegistered = false;
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // After a sync, the current filter is loaded again and narrowed to the open tab. It
            // does nothing until the adapter exists.
            if (comments != null && adapter != null) {
                applyFilter(filterId);
                narrowToCurrentTab();
                showHideNoCommentsString(adapter.comments);
            }
        }
    };

    /**
     * filterId is the filter being shown. The three per-tab ids remember a filter chosen on that
     * tab; null means setDefaultFilterId falls back to the preference default for the tab.
     */
    private String filterId = null;
    private String activityFilterId = null;
    private String commentsFilterId = null;
    private String tasksFilterId = null;

    /**
     * Null or empty loads every company row. Each fixed system id builds its own company-scoped
     * query, sets the label and sorts through sortSystemFilters, and any other id is looked up as
     * a saved ScoopFilter. None of these branches narrows to a tab, so callers narrow afterwards.
     */
    private void applyFilter(final String uuid) {
        QueryBuilder<Comment> commentBuilder = session.getCommentDao().queryBuilder();
        if (uuid == null || uuid.length() <= 0) {
            getCommentsAndRefresh();
        } else {
            if (uuid.equals("all_activities")) {
                filterTypeLabel.setText(getResources().getString(R.string.all_activities));
                commentBuilder = commentBuilder.where(CommentDao.Properties.CompanyId.eq(Preferences.getCompanyId()));
                comments = sortSystemFilters(commentBuilder).list();
                refreshAdapter();
            } else if (uuid.equals("my_activities")) {
                filterTypeLabel.setText(getResources().getString(R.string.my_activities));
                // and() only builds the two conditions. whereOr then adds "created by me as a
                // comment, or assigned to me as a task", which is ANDed with the company
                // condition.
                WhereCondition created = commentBuilder.and(CommentDao.Properties.CommentType.eq(0), CommentDao.Properties.CreatedByUserId.eq(Preferences.getCurrentUserId()));
                WhereCondition assigned = commentBuilder.and(CommentDao.Properties.CommentType.eq(1), CommentDao.Properties.AssigneeUserId.eq(Preferences.getCurrentUserId()));
                commentBuilder = commentBuilder.where(CommentDao.Properties.CompanyId.eq(Preferences.getCompanyId())).whereOr(created, assigned);
                comments = sortSystemFilters(commentBuilder).list();
                refreshAdapter();
            } else if (uuid.equals("all_comments")) {
                filterTypeLabel.setText(getResources().getString(R.string.all_comments));
                // These system filters also refresh the sort label; the two activities branches
                // above leave it as it is.
                setSort(sortOption);
                commentBuilder = commentBuilder.where(CommentDao.Properties.CompanyId.eq(Preferences.getCompanyId())).where(CommentDao.Properties.CommentType.eq(0));
                comments = sortSystemFilters(commentBuilder).list();
                refreshAdapter();
            } else if (uuid.equals("my_comments")) {
                filterTypeLabel.setText(getResources().getString(R.string.my_comments));
                setSort(sortOption);
                commentBuilder = commentBuilder.where(CommentDao.Properties.CompanyId.eq(Preferences.getCompanyId())).where(CommentDao.Properties.CommentType.eq(0)).where(CommentDao.Properties.CreatedByUserId.eq(Preferences.getCurrentUserId()));
                comments = sortSystemFilters(commentBuilder).list();
                refreshAdapter();
            } else if (uuid.equals("all_tasks")) {
                filterTypeLabel.setText(getResources().getString(R.string.all_tasks));
                setSort(sortOption);
                commentBuilder = commentBuilder.where(CommentDao.Properties.CompanyId.eq(Preferences.getCompanyId())).where(CommentDao.Properties.CommentType.eq(1));
                comments = sortSystemFilters(commentBuilder).list();
                refreshAdapter();
            } else if (uuid.equals("all_open_tasks")) {
                filterTypeLabel.setText(getResources().getString(R.string.all_open_tasks));
                setSort(sortOption);
                commentBuilder = commentBuilder.where(CommentDao.Properties.CompanyId.eq(Preferences.getCompanyId())).where(CommentDao.Properties.CommentType.eq(1)).where(CommentDao.Properties.IsClosed.eq(false));
                comments = sortSystemFilters(commentBuilder).list();
                refreshAdapter();
            } else if (uuid.equals("my_open_tasks")) {
                filterTypeLabel.setText(getResources().getString(R.string.my_open_tasks));
                setSort(sortOption);
                commentBuilder = commentBuilder.where(CommentDao.Properties.CompanyId.eq(Preferences.getCompanyId())).where(CommentDao.Properties.CommentType.eq(1)).where(CommentDao.Properties.IsClosed.eq(false)).where(CommentDao.Properties.AssigneeUserId.eq(Preferences.getCurrentUserId()));
                comments = sortSystemFilters(commentBuilder).list();
                refreshAdapter();
            } else {
                // A saved filter is applied only when a row with this uuid exists; an unknown uuid
                // shows all company rows instead.
                List<ScoopFilter> matchingFilter = DBHelper.getDaoSession().getScoopFilterDao().queryBuilder().where(ScoopFilterDao.Properties.Uuid.eq(uuid)).list();
                if (matchingFilter.size() > 0) {
                    ScoopFilter filter = matchingFilter.get(0);
                    filterTypeLabel.setText(filter.getName());
                    applyCustomFilter(uuid);
                } else {
                    getCommentsAndRefresh();
                }
            }
        }
    }

    /**
     * Returns true as soon as any scoop-level setting differs from its "any" value, or any id list
     * differs from the exact text "[]". The "activity_dynamic" row as first inserted returns
     * false, so its comments are not limited by scoop.
     */
    private boolean anyScoopRelatedParams(ScoopFilter filter) {
        if (!filter.getPriority().equals("any_priority")) return true;
        if (!filter.getAccessType().equals("any_access_type")) return true;
        if (!filter.getStatus().equals("any_status")) return true;
        if (!filter.getFormValues().equals("[]")) return true;
        if (!filter.getAppIds().equals("[]")) return true;
        if (!filter.getGroupIds().equals("[]")) return true;
        if (!filter.getWorkflowStageIds().equals("[]")) return true;
        return false;
    }

    /**
     * Both adapter lists are refilled with the same rows, so they stay equal after every reload.
     * Before onActivityCreated there is no adapter and nothing happens.
     */
    private void refreshAdapter() {
        if (adapter != null) {
            adapter.comments.clear();
            adapter.commentsCopy.clear();
            adapter.comments.addAll(comments);
            adapter.commentsCopy.addAll(comments);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates with the activity's menu inflater rather than the one passed in, and hands that
        // same inflater on to super.
        MenuInflater inflater2 = getActivity().getMenuInflater();
        inflater2.inflate(R.menu.comment_list_action_menu, menu);
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        setupMenuIcon(menu.findItem(R.id.add_comment_icon), Iconify.IconValue.fa_plus, 20);
        // Registers this fragment as the search box's query listener, which drives
        // onQueryTextSubmit and onQueryTextChange below.
        setupSearchMenuItem(menu.findItem(R.id.action_search), this);
        super.onCreateOptionsMenu(menu, inflater2);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.add_comment_icon) {
            // The add icon opens a one-item dialog. Choosing it starts the markup editor with
            // "is_task" set, so the new entry is created as a task.
            List<DialogListAction> items = new ArrayList<>();
            items.add(new DialogListAction(getString(R.string.add_new_task), "scoop-reserved-tasks"));
            Context contextThemeWrapper = new ContextThemeWrapper(activity, R.style.CustomDialogTheme);
            AlertDialog.Builder builder = new AlertDialog.Builder(contextThemeWrapper);
            builder.setTitle(getResources().getString(R.string.add_task));
            DialogListAdapter adapter = new DialogListAdapter(activity, items);
            builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int index) {
                    if (index == 0) {
                        Intent intent = new Intent(getActivity(), TextMarkupActivity.class);
                        intent.putExtra("is_task", true);
                        getActivity().startActivity(intent);
                    }
                }
            });
            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
        // Returns true for every item, including items this method does not act on.
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Clearing focus closes the keyboard after submit. The adapter then filters by the
        // submitted text.
        searchView.clearFocus();
        adapter.filter(s);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String queryText) {
        // Keeps the text so a tapped row passes it on to the details screen. Returning false lets
        // the SearchView run its default handling as well.
        filterText = queryText;
        adapter.filter(queryText);
        return false;
    }

    /**
     * The parameter hides the comments field. Callers pass the adapter's narrowed list, or the
     * full list on the All tab.
     */
    public void showHideNoCommentsString(List<Comment> comments) {
        if (comments.size() > 0) {
            noCommentsFound.setVisibility(View.GONE);
        } else {
            noCommentsFound.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds "activities", "comments" or "tasks" and is changed only by filterByCommentType. It
     * selects the filter id, the sort choices and the activity type sent to the filter screens.
     */
    private String currentTab = "activities";

    /**
     * Narrows the adapter to the comments or tasks tab when one of them is current; the activities
     * tab shows every row.
     */
    private void narrowToCurrentTab() {
        if (currentTab.equals("comments")) {
            filterByCommentType(1);
        } else if (currentTab.equals("tasks")) {
            filterByCommentType(2);
        }
    }

    // 1 shows comments, 2 shows tasks, anything else shows all activities
    private void filterByCommentType(int type) {
        // Sets currentTab and, when the fragment is visible, the action bar title, then copies the
        // matching rows from comments into the adapter: type 1 keeps comment type 0 and type 2
        // keeps comment type 1. Leaving the tasks tab clears a "due_date" sort and its label,
        // because only the tasks sort dialog offers it; the rows already loaded are not queried
        // again here.
        List<Comment> filteredComments = new ArrayList<>();
        if (type == 1) {
            if (sortOption != null && sortOption.equals("due_date")) {
                sortOption = null;
                setSort(sortOption);
            }
            currentTab = "comments";
            // The title is changed only while the fragment is visible.
            if (this.isVisible()) {
                activity.getSupportActionBar().setTitle(activity.getResources().getString(R.string.comments_string));
            }
            for (Comment c : comments) {
                if (c.getCommentType() == 0) {
                    filteredComments.add(c);
                }
            }
        } else if (type == 2) {
            currentTab = "tasks";

            if (this.isVisible()) {
                activity.getSupportActionBar().setTitle(activity.getResources().getString(R.string.tasks_string));
            }
            for (Comment c : comments) {
                if (c.getCommentType() == 1) {
                    filteredComments.add(c);
                }
            }
        } else {
            if (sortOption != null && sortOption.equals("due_date")) {
                sortOption = null;
                setSort(sortOption);
            }
            currentTab = "activities";
            if (this.isVisible()) {
                activity.getSupportActionBar().setTitle(activity.getResources().getString(R.string.title_activity_activities));
            }
            // The All tab keeps every loaded row, in query order.
            filteredComments = comments;
        }
        // Both adapter lists get the same narrowed rows, so a later search starts from the current
        // tab's rows.
        adapter.comments.clear();
        adapter.commentsCopy.clear();
        adapter.comments.addAll(filteredComments);
        adapter.commentsCopy.addAll(filteredComments);
        adapter.notifyDataSetChanged();
    }

    /**
     * Any empty default-filter preference is set to its system filter, "all_activities",
     * "all_comments" or "all_tasks". Then filterId is resolved for the current tab.
     */
    private void setDefaultFilters() {
        if (DataUtil.isStringEmpty(Preferences.getDefaultActivityFilterId())) {
            Preferences.setDefaultActivityFilterId("all_activities");
        }
        if (DataUtil.isStringEmpty(Preferences.getDefaultCommentFilterId())) {
            Preferences.setDefaultCommentFilterId("all_comments");
        }
        if (DataUtil.isStringEmpty(Preferences.getDefaultTaskFilterId())) {
            Preferences.setDefaultTaskFilterId("all_tasks");
        }
        setDefaultFilterId();
    }

    /**
     * A filter chosen on the tab wins over the tab's preference default. Example: on the comments
     * tab with commentsFilterId null and the preference "all_comments", filterId becomes
     * "all_comments". Any other currentTab value leaves filterId unchanged.
     */
    private void setDefaultFilterId() {
        if (currentTab.equals("activities")) {
            filterId = activityFilterId != null ? activityFilterId : Preferences.getDefaultActivityFilterId();
        } else if (currentTab.equals("comments")) {
            filterId = commentsFilterId != null ? commentsFilterId : Preferences.getDefaultCommentFilterId();
        } else if (currentTab.equals("tasks")) {
            filterId = tasksFilterId != null ? tasksFilterId : Preferences.getDefaultTaskFilterId();
        }
    }
}
