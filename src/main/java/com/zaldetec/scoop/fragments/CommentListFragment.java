/*
 * Shows a screen of comments and tasks read from the local greenDAO database, scoped by intent
 * extras to a comment thread, a media file, a global media file, a scoop field or a scoop. Three
 * tab buttons, filter and sort dialogs, and a search box change fields on the fragment. Every tab,
 * filter and sort change goes through filterByCommentType, which rebuilds the query with
 * loadComments, applySort and applySystemFilters. It then splits the rows by comment type, refills
 * the adapter's two lists and drops rows whose scoop field the scoop no longer offers.
 * onActivityCreated builds the adapter that onResume, the "sync.completed" broadcast receiver and
 * the pull-to-refresh observer all reuse to reload the list.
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
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.joanzapata.android.iconify.Iconify;
import com.zaldetec.scoop.R;
import com.zaldetec.scoop.activities.BaseActivity;
import com.zaldetec.scoop.activities.CommentDetailsActivity;
import com.zaldetec.scoop.activities.TextMarkupActivity;
import com.zaldetec.scoop.activities.VoiceIntroActivity;
import com.zaldetec.scoop.activities.VoiceMarkupActivity;
import com.zaldetec.scoop.adapters.CommentListAdapter;
import com.zaldetec.scoop.adapters.DialogListAdapter;
import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.domain.scoop_sections.LoadScoopFormSectionListUseCase;
import com.zaldetec.scoop.domain.scoop_sections.ScoopSectionListResult;
import com.zaldetec.scoop.domain.sync.SyncEventSuccess;
import com.zaldetec.scoop.infrastructure.comments.CommentsLocalDataSource;
import com.zaldetec.scoop.infrastructure.tasks.TasksLocalDataSource;
import com.zaldetec.scoop.models.Comment;
import com.zaldetec.scoop.models.CommentDao;
import com.zaldetec.scoop.models.DaoSession;
import com.zaldetec.scoop.models.GlobalMediaFile;
import com.zaldetec.scoop.models.MediaFile;
import com.zaldetec.scoop.models.MediaFileObject;
import com.zaldetec.scoop.models.Scoop;
import com.zaldetec.scoop.presentation.sync.SyncViewModel;
import com.zaldetec.scoop.util.DialogListAction;
import com.zaldetec.scoop.util.Preferences;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Acts as its own search listener: onCreateOptionsMenu hands this fragment to setupSearchMenuItem,
 * so the toolbar search field reports typed and submitted text to the two query methods at the
 * end.
 */
public class CommentListFragment extends BaseFragment implements SearchView. OnQueryTextListener {

  private ListView listView;
  private CommentListAdapter adapter;
  /**
   * Scroll position of the list, captured just before a row opens the details screen and restored
   * in onResume when the user comes back.
   */
  private Parcelable state;
  private Activity activity;
  private TextView noCommentsFound;
  private Context context;
  /**
   * Latest search text; it is forwarded to the details screen so it can apply the same search.
   */
  private String filterText = "";
  /**
   * Rows from the last query; loadComments and most branches of getUpdatedComments replace this
   * reference with a fresh query result rather than filling the existing list.
   */
  private List<Comment> comments = new ArrayList<>();
  private DaoSession session;
  private String scoopId;
  private String topParentId;
  /**
   * Set in onResume from the scoop's "comment_create" permission; together with the thread check
   * it enables the add item in the options menu.
   */
  private boolean canCreateComment = false;
  /**
   * One of "activities", "comments" or "tasks"; it decides which filter field applySystemFilters
   * reads, which filter dialog opens and which empty-list message is shown.
   */
  private String currentTab = "activities";
  /**
   * Null means the default order, newest created first; the sort dialog sets "created_at",
   * "updated_at" or "due_date", and every tab button resets it to null.
   */
  private String sortOption;
  /**
   * Filter for the all tab: null shows everything, and "my_activities" keeps the user's own
   * comments plus the tasks assigned to them.
   */
  private String allFilter;
  /**
   * Filter for the comments tab: null or "my_comments".
   */
  private String commentsFilter;
  /**
   * Filter for the tasks tab: null, "open_tasks" or "my_open_tasks".
   */
  private String tasksFilter = null;
  /**
   * Scope ids read from the intent; when several are set, loadComments uses the first of
   * mediaFileId, globalMediaFileId, scoopFieldId and scoopId.
   */
  private String mediaFileId;
  private String scoopFieldId;
  private String globalMediaFileId;
  private SearchView searchView;
  private RelativeLayout allButton, commentsButton, tasksButton, filterButton, sortButton;
  private TextView allText, commentsText, tasksText, filterType, sortType;
  private View allLine, commentsLine, tasksLine;
  /**
   * Last tab index passed to filterByCommentType (0 all, 1 comments, 2 tasks); reloadData repeats
   * it after a successful sync.
   */
  private int type = 0;
  private SyncViewModel syncViewModel;

  @Inject
  CommentsLocalDataSource commentsLocalDataSource;

  @Inject
  TasksLocalDataSource tasksLocalDataSource;

  @Inject
  LoadScoopFormSectionListUseCase loadSections;

  @Inject
  ViewModelProvider.Factory vmFactory;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // Keeps this instance, and with it the tab, filter and sort fields, across configuration
    // changes of the host activity.
    setRetainInstance(true);
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(
          @NonNull LayoutInflater inflater,
          ViewGroup container,
          Bundle savedInstanceState) {

    return inflater.inflate(R.layout.fragment_comment_list, container, false);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Injection has to happen before the next line, because vmFactory is an injected field.
    AndroidSupportInjection.inject(this);

    this.syncViewModel = ViewModelProviders.of(this, vmFactory).get(SyncViewModel.class);

    context = this.getActivity();
    activity = this.getActivity();
    // A single shared database session that every query in this fragment uses.
    session = DBHelper.getInstance().getSession();
    setHasOptionsMenu(true);

    ((BaseActivity) getActivity()).setDisplayHomeAsUp();

    Intent intent = getActivity().getIntent();
    // Only these two ids are cleared before the extras are read; the other scope ids are set only
    // when their extra is present.
    mediaFileId = null;
    globalMediaFileId = null;

    if (intent.getSerializableExtra("scoop_id") != null){
      scoopId = intent.getSerializableExtra("scoop_id").toString();
    }
    if (intent.getSerializableExtra("media_file_id") != null){
      mediaFileId = intent.getSerializableExtra("media_file_id").toString();
    }
    if (intent.getSerializableExtra("scoop_field_id") != null){
      scoopFieldId = intent.getSerializableExtra("scoop_field_id").toString();
    }
    // A top parent id means the screen shows one thread: the root comment and its replies. The
    // title changes here, and the add menu item stays disabled while topParentId is non-empty.
    if (intent.getSerializableExtra("top_parent_id") != null){
      ((BaseActivity) getActivity()).getSupportActionBar().setTitle(R.string.comment_thread);
      topParentId = intent.getSerializableExtra("top_parent_id").toString();
    }
    if (intent.getSerializableExtra("global_media_file_id") != null){
      globalMediaFileId = intent.getSerializableExtra("global_media_file_id").toString();
    }

    // Views are looked up through the activity's window, which covers the fragment's inflated
    // layout once it is attached.
    noCommentsFound = (TextView) getActivity().findViewById(R.id.no_comments_found);
    allButton = (RelativeLayout) getActivity().findViewById(R.id.all_button);
    commentsButton = (RelativeLayout) getActivity().findViewById(R.id.comments_button);
    tasksButton = (RelativeLayout) getActivity().findViewById(R.id.tasks_button);
    filterButton = (RelativeLayout) getActivity().findViewById(R.id.filter_button);
    sortButton = (RelativeLayout)  getActivity().findViewById(R.id.sort_button);

    filterType = (TextView) getActivity().findViewById(R.id.filter_type);
    sortType = (TextView) getActivity().findViewById(R.id.sort_type);
    allText = (TextView) getActivity().findViewById(R.id.all_text);
    commentsText = (TextView) getActivity().findViewById(R.id.comments_text);
    tasksText = (TextView) getActivity().findViewById(R.id.tasks_text);

    allLine = (View) getActivity().findViewById(R.id.all_line);
    commentsLine = (View) getActivity().findViewById(R.id.comments_line);
    tasksLine = (View) getActivity().findViewById(R.id.tasks_line);

    // Starts with the all tab highlighted, matching the default currentTab of "activities".
    allLine.setVisibility(View.VISIBLE);
    allText.setTextColor(getResources().getColor(R.color.white));

    listView = (ListView) getView().findViewById(R.id.comment_list);
    // The tab listeners must exist before the filter_by handling below, which fires them with
    // performClick.
    setTopBarListeners();
    setFilterAndSortDisplay();
    // Fills this.comments before the adapter is built from it on the next line.
    loadComments();
    adapter = new CommentListAdapter((BaseActivity) getActivity(), Glide.with(this), tasksLocalDataSource, commentsLocalDataSource,
            (ArrayList<Comment>) comments, scoopId, mediaFileId, this, null);
    listView.setAdapter(adapter);

    IntentFilter filter = new IntentFilter();
    filter.addAction("sync.completed");
    // The receiver is registered on the activity and unregistered in onDetach; its refresh repeats
    // the one onResume does.
    getActivity().registerReceiver(receiver, filter);

    // A "filter_by" extra opens the screen on the comments or tasks tab by simulating a tap, which
    // runs that tab's listener: highlight, sort reset and filterByCommentType. Any other value
    // keeps the all tab.
    if (intent.hasExtra("filter_by")){
      String filterBy = intent.getStringExtra("filter_by");
      if (filterBy.equals("comments")){
        commentsButton.performClick();
      } else if (filterBy.equals("tasks")){
        tasksButton.performClick();
      }
    }

    filterListeners();

    SwipeRefreshLayout swipeLayout = requireView().findViewById(R.id.swipe_layout);
    // Reloads only when the sync succeeded and the user started it by pulling the list, which is
    // what leaves the spinner in its refreshing state; other sync events just hide the spinner.
    syncViewModel.getSyncEvent().observe(getViewLifecycleOwner(), syncEvent -> {
      if(syncEvent instanceof SyncEventSuccess && swipeLayout.isRefreshing()) reloadData();

      //Make the spinner disappear whenever a sync call is completed
      swipeLayout.setRefreshing(false);
    });

    // Pulling down starts a sync; its result reaches the observer above.
    swipeLayout.setOnRefreshListener(() -> syncViewModel.sync());
    swipeLayout.setColorSchemeResources(R.color.theme_blue);
  }

  /**
   * Repeats the last tab selection, which re-queries the database with the current filter and
   * sort.
   */
  private void reloadData(){
    filterByCommentType(type);
  }

  private void filterListeners(){
    filterButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The filter button opens the dialog for whichever tab is active.
        if (currentTab.equals("activities")){
          filterActivities();
        } else if (currentTab.equals("tasks")){
          filterTasks();
        } else if (currentTab.equals("comments")){
          filterComments();
        }
      }
    });

    sortButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String createdString = getResources().getString(R.string.recently_created);
        String updatedString = getResources().getString(R.string.recently_updated);
        String dueDateString = getResources().getString(R.string.due_date_label);
        CharSequence[] array;
        boolean[] checked;
        // Only the tasks tab offers a third choice, due date; the other tabs list just the two
        // date options.
        if (currentTab.equals("tasks")){
            array = new CharSequence[]{
                    createdString,
                    updatedString,
                    dueDateString,
            };

            checked = new boolean[]{
                    false,
                    false,
                    false
            };
        } else {
            array = new CharSequence[]{
                    createdString,
                    updatedString,
            };

            checked = new boolean[]{
                    false,
                    false,
            };
        }

        // Marks the current sort in the dialog. On a non-tasks tab a "due_date" sort has no row of
        // its own, so index 1 (recently updated) is marked instead.
        if (sortOption != null){
          switch(sortOption){
            case "updated_at":
              checked[1] = true;
              break;
            case "created_at":
              checked[0] = true;
              break;
            case "due_date":
              if (currentTab.equals("tasks")){
                checked[2] = true;
              } else {
                checked[1] = true;
              }
              break;
          }
        } else {
          // A null sort marks "recently created", which matches applySort's default order.
          checked[0] = true;
        }
        ContextThemeWrapper cw = new ContextThemeWrapper( getActivity(), R.style.CustomDialogTheme );
        AlertDialog.Builder adb = new AlertDialog.Builder(cw);
        adb.setTitle(getResources().getString(R.string.sort_by));

        adb.setMultiChoiceItems(array,checked, null);

        adb.setItems(array, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            String text;
            // Starts from "created_at", so index 0 and any index beyond 2 both sort by creation
            // date.
            String sort = "created_at";
            if (which == 0){
              text = getResources().getString(R.string.recently_created);
            } else if (which == 1){
              text = getResources().getString(R.string.recently_updated);
              sort = "updated_at";
            } else if (which == 2){
              text = getResources().getString(R.string.due_date_label);
              sort = "due_date";
            } else {
              text = getResources().getString(R.string.recently_created);
            }
            sortType.setText(text);

            // Stores the choice and reruns the current tab so that loadComments queries again in
            // the new order.
            sortOption = sort;
            if (currentTab.equals("activities")){
              filterByCommentType(0);
            } else if (currentTab.equals("comments")){
              filterByCommentType(1);
            } else if (currentTab.equals("tasks")){
              filterByCommentType(2);
            }
          }
        });

        AlertDialog ad = adb.create();
        ad.setCanceledOnTouchOutside(true);
        ad.show();
      }
    });
  }

  private void filterActivities(){
    String allActivities = getResources().getString(R.string.all_activities);
    String myActivities = getResources().getString(R.string.my_activities);
    boolean[] checked = new boolean[]{ false, false };
    CharSequence[] array = new CharSequence[]{
            allActivities,
            myActivities
    };
    // A null filter marks the "all" row; any other value marks "my activities".
    if (allFilter == null){
      checked[0] = true;
    } else {
      checked[1] = true;
    }
    ContextThemeWrapper cw = new ContextThemeWrapper( getActivity(), R.style.CustomDialogTheme );
    AlertDialog.Builder adb = new AlertDialog.Builder(cw);
    adb.setTitle(getResources().getString(R.string.sort_by));

    adb.setMultiChoiceItems(array,checked, null);

    adb.setItems(array, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {

        List<String> scoopIds = new ArrayList<>();

        // Index 0 clears the filter, and index 1 limits the tab to the user's own items; the tab
        // is then reloaded with the new filter.
        if (which == 0){
          allFilter = null;
        } else if (which == 1){
          allFilter = "my_activities";
        }

        filterByCommentType(0);
        dialog.dismiss();
      }
    });

    AlertDialog ad = adb.create();
    ad.setCanceledOnTouchOutside(true);
    ad.show();
  }

  private void filterComments(){
    String all_comments = getResources().getString(R.string.all_comments);
    String my_comments = getResources().getString(R.string.my_comments);
    boolean[] checked = new boolean[]{ false, false };
    // Same scheme as the all tab: a null filter marks "all comments" and anything else marks "my
    // comments".
    if (commentsFilter == null){
      checked[0] = true;
    } else {
      checked[1] = true;
    }
    CharSequence[] array = new CharSequence[]{
            all_comments,
            my_comments
    };
    ContextThemeWrapper cw = new ContextThemeWrapper( getActivity(), R.style.CustomDialogTheme );
    AlertDialog.Builder adb = new AlertDialog.Builder(cw);
    adb.setTitle(getResources().getString(R.string.sort_by));

    adb.setMultiChoiceItems(array,checked, null);

    adb.setItems(array, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {

        List<String> scoopIds = new ArrayList<>();

        if (which == 0){
          commentsFilter= null;
        } else if (which == 1){
          commentsFilter = "my_comments";
        }

        filterByCommentType(1);
        dialog.dismiss();
      }
    });

    AlertDialog ad = adb.create();
    ad.setCanceledOnTouchOutside(true);
    ad.show();
  }

  private void filterTasks(){
    String all_tasks = getResources().getString(R.string.all_tasks);
    String open_tasks = getResources().getString(R.string.open_tasks);
    String my_open_tasks = getResources().getString(R.string.my_open_tasks);
    boolean[] checked = new boolean[]{ false, false, false };
    CharSequence[] array = new CharSequence[]{
            all_tasks,
            open_tasks,
            my_open_tasks
    };
    // A null filter marks "all tasks"; "open_tasks" marks the second row, and any other value
    // marks "my open tasks".
    if (tasksFilter == null){
      checked[0] = true;
    } else if (tasksFilter == "open_tasks"){
      checked[1] = true;
    } else {
      checked[2] = true;
    }
    ContextThemeWrapper cw = new ContextThemeWrapper( getActivity(), R.style.CustomDialogTheme );
    AlertDialog.Builder adb = new AlertDialog.Builder(cw);
    adb.setTitle(getResources().getString(R.string.sort_by));

    adb.setMultiChoiceItems(array,checked, null);

    adb.setItems(array, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {

        List<String> scoopIds = new ArrayList<>();

        // Index 0 clears the filter; 1 keeps open tasks and 2 keeps open tasks assigned to the
        // current user. The tasks tab is then reloaded.
        if (which == 0){
          tasksFilter= null;
        } else if (which == 1){
          tasksFilter = "open_tasks";
        } else if (which == 2){
          tasksFilter = "my_open_tasks";
        }

        filterByCommentType(2);
        dialog.dismiss();
      }
    });

    AlertDialog ad = adb.create();
    ad.setCanceledOnTouchOutside(true);
    ad.show();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    getActivity().unregisterReceiver(receiver);
  }

  /**
   * Hides the message when the list has rows; an empty list shows the message that matches the
   * current tab, for example "no tasks found" on the tasks tab.
   */
  public void showHideNoCommentsString(List<Comment> comments){
    if (comments.size() > 0){
      noCommentsFound.setVisibility(View.GONE);
    } else {
      if (currentTab.equals("activities")){
        noCommentsFound.setText(context.getResources().getString(R.string.no_activities_found));
      } else if (currentTab.equals("comments")){
        noCommentsFound.setText(context.getResources().getString(R.string.no_comments_found));
      } else if (currentTab.equals("tasks")){
        noCommentsFound.setText(context.getResources().getString(R.string.no_tasks_found));
      }
      noCommentsFound.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onResume() {
    // The scoop is looked up only when a scoop id came with the intent; without one,
    // canCreateComment keeps its earlier value.
    Scoop scoop = null;
    if (scoopId != null){
      scoop = Scoop.getScoopbyId(scoopId);
    }
    if( scoop != null ) {
      canCreateComment = scoop.getPermissions().optBoolean("comment_create");
    }

    // Empties the adapter's lists and the fragment's list before querying again, so no stale rows
    // stay visible while the reload runs.
    adapter.comments.clear();
    adapter.commentsCopy.clear();
    this.comments.clear();
    getUpdatedComments();
    // Restores the scroll position that was saved when a row was last tapped.
    if(state != null) {
      listView.onRestoreInstanceState(state);
    }
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> l, View v, int position,
                              long id) {

        // Passes the ids of the rows on screen, in their display order, along with the tapped
        // position, so the details screen gets the same ordering together with the sort, tab and
        // search text that produced it.
        ArrayList<String> commentIds = new ArrayList<String>();

        for (Comment comment :adapter.comments) {
          commentIds.add(comment.getUuid());
        }

        v.setSelected(true);
        Intent intent = new Intent(getActivity(), CommentDetailsActivity.class);
        intent.putExtra("sort", sortOption);
        intent.putStringArrayListExtra("comment_ids", commentIds);
        intent.putExtra("scoop_id", scoopId);
        intent.putExtra("position", position);
        intent.putExtra("top_parent_id", topParentId);
        intent.putExtra("filter_text", filterText);
        intent.putExtra("current_tab", currentTab);
        intent.putExtra("show_scoop_row", true);

        if(mediaFileId != null) {
          intent.putExtra("media_file_id", mediaFileId);
        }
        if(scoopFieldId != null) {
          intent.putExtra("scoop_field_id", scoopFieldId);
        }

        // Saves the scroll position before leaving, so onResume can bring the user back to the
        // same place.
        state = listView.onSaveInstanceState();
        getActivity().startActivity(intent);
      }
    });

    // Rebuilds the list for the current tab, which runs loadComments again with the current filter
    // and sort.
    if (currentTab.equals("comments")){
      filterByCommentType(1);
    } else if (currentTab.equals("tasks")){
      filterByCommentType(2);
    } else {
      filterByCommentType(0);
    }

    showHideNoCommentsString(adapter.comments);
    adapter.notifyDataSetChanged();
    super.onResume();
  }

  /**
   * Builds one query: an optional thread condition plus one scope condition, chosen in the order
   * mediaFileId, globalMediaFileId, scoopFieldId, scoopId. For example, topParentId "T" with
   * scoopId "S" gives (TopParentId = T or Uuid = T) and ScoopId = S. Ordering is only added when
   * some scope id is set, and the tab filter is always applied last.
   */
  private void loadComments() {
    QueryBuilder<Comment> qb = session.getCommentDao().queryBuilder();

    if (!TextUtils.isEmpty(topParentId)) {
      // Matching the uuid as well brings in the root comment itself, not just its replies.
      qb.whereOr(CommentDao.Properties.TopParentId.eq(topParentId), CommentDao.Properties.Uuid.eq(topParentId));
    }
    if(mediaFileId != null) {
      qb = qb.where(CommentDao.Properties.MediaFileId.eq(mediaFileId));
      qb = applySort(qb);
    } else if (globalMediaFileId != null){
      qb = qb.where(CommentDao.Properties.GlobalMediaFileId.eq(globalMediaFileId));
      qb = applySort(qb);
    } else if(scoopFieldId != null) {
      qb = qb.where(CommentDao.Properties.ScoopFieldId.eq(scoopFieldId));
      qb = applySort(qb);
    } else if(scoopId != null) {
      qb = qb.where(CommentDao.Properties.ScoopId.eq(scoopId));
      qb = applySort(qb);
    }
    qb = applySystemFilters(qb);
    this.comments = qb.list();
  }

  /**
   * Adds the condition for the current tab only; a null filter, or a value not matched here,
   * leaves the query unchanged.
   */
  private QueryBuilder<Comment> applySystemFilters(QueryBuilder<Comment> qb){
    if (currentTab.equals("activities")){
      if (allFilter != null){
        if (allFilter.equals("my_activities")){
          // "My activities" keeps comments (type 0) created by the current user and tasks (type 1)
          // assigned to the current user.
          qb = qb.whereOr(
                  qb.and(
                    CommentDao.Properties.CommentType.eq(0),
                    CommentDao.Properties.CreatedByUserId.eq(Preferences.getCurrentUserId())),
                  qb.and(
                    CommentDao.Properties.CommentType.eq(1),
                    CommentDao.Properties.AssigneeUserId.eq(Preferences.getCurrentUserId())));
        }
      }
    } else if (currentTab.equals("comments")){
      if (commentsFilter != null){
        if (commentsFilter.equals("my_comments")){
          qb = qb.where(CommentDao.Properties.CreatedByUserId.eq(Preferences.getCurrentUserId()));
        }
      }
    } else if (currentTab.equals("tasks")){
      if (tasksFilter != null){
        if (tasksFilter.equals("open_tasks")){
          // "Open" means IsClosed is false; "my open" also requires the current user to be the
          // assignee.
          qb = qb.where(CommentDao.Properties.IsClosed.eq(false));
        } else if (tasksFilter.equals("my_open_tasks")){
          qb = qb.where(CommentDao.Properties.AssigneeUserId.eq(Preferences.getCurrentUserId()))
                  .where(CommentDao.Properties.IsClosed.eq(false));
        }
      }
    }
    return qb;
  }

  /**
   * Null and "created_at" both sort newest created first, "updated_at" sorts newest updated first,
   * and "due_date" sorts ascending so the earliest due date comes first. Any other value adds no
   * order.
   */
  private QueryBuilder<Comment> applySort(QueryBuilder<Comment> qb){
    if (sortOption == null){
      qb = qb.orderDesc(CommentDao.Properties.CreatedAt);
    } else if (sortOption.equals("updated_at")){
      qb = qb.orderDesc(CommentDao.Properties.UpdatedAt);
    } else if (sortOption.equals("created_at")){
      qb = qb.orderDesc(CommentDao.Properties.CreatedAt);
    } else if (sortOption.equals("due_date")){
      qb = qb.orderAsc(CommentDao.Properties.DueDate);
    }
    return qb;
  }

  /**
   * Thread mode puts the root comment first and then its replies, oldest first. get(0) expects a
   * row whose uuid equals topParentId and throws if there is none.
   */
  private void getUpdatedComments() {
    if(topParentId != null) {
      Comment comment = session.getCommentDao().queryBuilder().where(
              CommentDao.Properties.Uuid.eq(topParentId)
      ).list().get(0);

      comments.add(comment);

      comments.addAll(session.getCommentDao().queryBuilder().where(
          CommentDao.Properties.TopParentId.eq(topParentId)
      ).orderAsc(CommentDao.Properties.CreatedAt).list());
    } else if(mediaFileId != null) {
      // Every other branch replaces the list with a fresh query, newest created first; with no id
      // at all the list is left as it was.
      comments = session.getCommentDao().queryBuilder().where(
          CommentDao.Properties.MediaFileId.eq(mediaFileId)
      ).orderDesc(CommentDao.Properties.CreatedAt).list();
    } else if (globalMediaFileId != null){
      comments = session.getCommentDao().queryBuilder().where(
              CommentDao.Properties.MediaFileId.eq(globalMediaFileId)
      ).orderDesc(CommentDao.Properties.CreatedAt).list();
    } else if(scoopFieldId != null) {
      comments = session.getCommentDao().queryBuilder().where(
              CommentDao.Properties.ScoopFieldId.eq(scoopFieldId)
      ).orderDesc(CommentDao.Properties.CreatedAt).list();
    } else if (scoopId != null) {
      comments = session.getCommentDao().queryBuilder().where(
          CommentDao.Properties.ScoopId.eq(scoopId)
      ).orderDesc(CommentDao.Properties.CreatedAt).list();
    }
  }

  /**
   * Refreshes after a sync broadcast the same way onResume does, and does nothing if the adapter
   * has not been built yet.
   */
  private BroadcastReceiver receiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      if(comments != null) {
        if (adapter != null) {
          adapter.comments.clear();
          adapter.commentsCopy.clear();
          comments.clear();
          getUpdatedComments();
          if (currentTab.equals("comments")){
            filterByCommentType(1);
          } else if (currentTab.equals("tasks")){
            filterByCommentType(2);
          } else {
            filterByCommentType(0);
          }
          showHideNoCommentsString(adapter.comments);
        }
      }
    }
  };

  /**
   * Each tab button clears all highlighting, highlights itself, resets the sort to the default and
   * reloads with its own tab index.
   */
  private void setTopBarListeners(){
    allButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        turnOffAllTopBarHighlighting();

        allLine.setVisibility(View.VISIBLE);
        allText.setTextColor(getResources().getColor(R.color.white));
        sortOption = null;
        filterByCommentType(0);
      }
    });
    commentsButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        turnOffAllTopBarHighlighting();

        commentsLine.setVisibility(View.VISIBLE);
        commentsText.setTextColor(getResources().getColor(R.color.white));
        sortOption = null;
        filterByCommentType(1);
      }
    });
    tasksButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        turnOffAllTopBarHighlighting();

        tasksLine.setVisibility(View.VISIBLE);
        tasksText.setTextColor(getResources().getColor(R.color.white));
        sortOption = null;
        filterByCommentType(2);
      }
    });
  }

  /**
   * Sets currentTab first, because loadComments and applySystemFilters read it while querying. Tab
   * 1 keeps CommentType 0 and tab 2 keeps CommentType 1. For example, loaded rows [comment, task,
   * comment] give [task] on tab 2 and all three rows on tab 0.
   */
  private void filterByCommentType(int type){
    if (type == 1){
      currentTab = "comments";
    } else if (type == 2){
      currentTab = "tasks";
    } else {
      currentTab = "activities";
    }

    loadComments();

    List<Comment> filteredList = new ArrayList<>();

    if (type == 1){
      activity.setTitle(activity.getResources().getString(R.string.comments_string));
      for (Comment c: comments) {
        if (c.getCommentType() == 0){
          filteredList.add(c);
        }
      }
    } else if (type == 2){
      activity.setTitle(activity.getResources().getString(R.string.tasks_string));
      for (Comment c: comments) {
        if (c.getCommentType() == 1){
          filteredList.add(c);
        }
      }
    } else {
      activity.setTitle(activity.getResources().getString(R.string.title_activity_activities));
      // The all tab keeps the whole list as queried, so filteredList and comments are the same
      // list here.
      filteredList = comments;
    }

    // Refreshes the filter and sort labels, since a tab switch changes which filter is shown.
    setFilterAndSortDisplay();
    // Both adapter lists are refilled with the same rows before the field check below removes any.
    adapter.comments.clear();
    adapter.commentsCopy.clear();
    adapter.comments.addAll(filteredList);
    adapter.commentsCopy.addAll(filteredList);

    //Drop comments whose scoop field is not among the available fields of the scoop
    if (scoopId != null) {
      // Waits synchronously for the first section-list result of the scoop. A row whose scoop
      // field is set but not in availableFieldIds is removed from both adapter lists, while a row
      // with no field is kept. For example, with fields [f1, f2], a row on f3 goes and rows on f1
      // or no field stay.
      List<String> availableFieldIds = ((ScoopSectionListResult) loadSections.invoke(scoopId, null, null).blockingFirst()).getAvailableFieldIds();

      filteredList.forEach(comment -> {
        if (comment.getScoopFieldId() != null && !availableFieldIds.contains(comment.getScoopFieldId())) {
          adapter.comments.remove(comment);
          adapter.commentsCopy.remove(comment);
        }
      });
    }

    showHideNoCommentsString(adapter.comments);
    adapter.notifyDataSetChanged();
    // Remembered so reloadData can repeat this tab after a sync.
    this.type = type;
  }

  /**
   * Resets every tab to unselected: underline hidden and text in the theme colour.
   */
  private void turnOffAllTopBarHighlighting(){
    allLine.setVisibility(View.INVISIBLE);
    commentsLine.setVisibility(View.INVISIBLE);
    tasksLine.setVisibility(View.INVISIBLE);
    allText.setTextColor(getResources().getColor(R.color.theme_blue));
    commentsText.setTextColor(getResources().getColor(R.color.theme_blue));
    tasksText.setTextColor(getResources().getColor(R.color.theme_blue));
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    MenuInflater menuInflater = getActivity().getMenuInflater();
    menuInflater.inflate(R.menu.comment_list_action_menu, menu);
    // The add item is enabled only with create permission and outside a thread view.
    setupMenuIcon(menu.findItem(R.id.add_comment_icon), Iconify.IconValue.fa_plus, 20);
    searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
    setupSearchMenuItem(menu.findItem(R.id.action_search), this);
    setMenuItemEnabled(menu.findItem(R.id.add_comment_icon), canCreateComment && TextUtils.isEmpty(topParentId));
    super.onCreateOptionsMenu(menu, menuInflater);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.add_comment_icon:
        // The order of these rows fixes the indexes in the click handler below: 0 text comment, 1
        // voice comment, 2 new task.
        List<DialogListAction> actions = new ArrayList<>();
        actions.add(new DialogListAction(getString(R.string.write_text_comment), Iconify.IconValue.fa_comment_o.formattedName()));
        actions.add(new DialogListAction(getString(R.string.record_voice_comment), Iconify.IconValue.fa_microphone.formattedName()));
        actions.add(new DialogListAction(getString(R.string.add_new_task), "scoop-reserved-tasks"));

        ContextThemeWrapper cw = new ContextThemeWrapper( activity, R.style.CustomDialogTheme );
        AlertDialog.Builder adb = new AlertDialog.Builder(cw);
        adb.setTitle(getResources().getString(R.string.new_activity));
        ListAdapter actionsAdapter = new DialogListAdapter(activity, actions);

        // Each choice forwards the scope ids this screen was opened with, so the new item is
        // attached to the same media file, field or scoop.
        adb.setAdapter(actionsAdapter, new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {

            if (which == 0) {

              Intent intent = new Intent(getActivity(), TextMarkupActivity.class);
              intent.putExtra("scoop_id", scoopId);

              if(mediaFileId != null) {
                intent.putExtra("media_file_id", mediaFileId);
              }
              if(globalMediaFileId != null) {
                intent.putExtra("global_media_file_id", globalMediaFileId);
              }

              if(scoopFieldId != null) {
                intent.putExtra("scoop_field_id", scoopFieldId);
              }

              getActivity().startActivity(intent);
            } else if (which == 1) {

              // The media file id is checked before the global media file id. A voice comment on
              // an image goes to the markup screen; every other case, including no media file,
              // goes to the voice intro screen.
              MediaFileObject mediaFileObj = null;

              if (mediaFileId != null){
                mediaFileObj = MediaFile.mediaFileByUUId(mediaFileId);
              } else if (globalMediaFileId != null){
                mediaFileObj = GlobalMediaFile.globalMediaFileById(globalMediaFileId);
              }

              Intent intent;
              if (mediaFileObj != null && mediaFileObj.getMediaType().equals("image")){
                intent = new Intent(context, VoiceMarkupActivity.class);
                intent.putExtra("scoop_id", scoopId);
                intent.putExtra("media_file_id", mediaFileId);
                intent.putExtra("global_media_file_id", globalMediaFileId);
                if(scoopFieldId != null) {
                  intent.putExtra("scoop_field_id", scoopFieldId);
                }
              } else {
                intent = new Intent(getActivity(), VoiceIntroActivity.class);
                intent.putExtra("scoop_id", scoopId);
                intent.putExtra("is_voice_comment", "");
                if(mediaFileId != null) {
                  intent.putExtra("media_file_id", mediaFileId);
                }
                if(globalMediaFileId != null) {
                  intent.putExtra("global_media_file_id", globalMediaFileId);
                }
                if(scoopFieldId != null) {
                  intent.putExtra("scoop_field_id", scoopFieldId);
                }
              }
              getActivity().startActivity(intent);
            } else if (which == 2) {
              Intent intent = new Intent(getActivity(), TextMarkupActivity.class);
              intent.putExtra("scoop_id", scoopId);

              if(mediaFileId != null) {
                intent.putExtra("media_file_id", mediaFileId);
              }
              if(globalMediaFileId != null) {
                intent.putExtra("global_media_file_id", globalMediaFileId);
              }
              if(scoopFieldId != null) {
                intent.putExtra("scoop_field_id", scoopFieldId);
              }

              // A new task uses the same text screen as a comment, marked with the is_task flag.
              intent.putExtra("is_task", true);

              getActivity().startActivity(intent);
            }
          }
        });

        AlertDialog ad = adb.create();
        ad.setCanceledOnTouchOutside(true);
        ad.show();

        break;
      // The home arrow closes the host activity.
      case android.R.id.home:
        getActivity().finish();
        break;
    }
    // Reports every item as handled, including ids not matched above.
    return true;
  }

  /**
   * Shows the current filter's label for the active tab. The sort label is only reset when the
   * sort is null; otherwise it keeps the text the sort dialog set.
   */
  private void setFilterAndSortDisplay(){
    if (currentTab.equals("activities")){
      if (allFilter == null){
        filterType.setText(getResources().getString(R.string.all_activities));
      } else if (allFilter.equals("my_activities")) {
        filterType.setText(getResources().getString(R.string.my_activities));
      }
    } else if (currentTab.equals("comments")){
      if (commentsFilter == null) {
        filterType.setText(getResources().getString(R.string.all_comments));
      } else if (commentsFilter.equals("my_comments")) {
        filterType.setText(getResources().getString(R.string.my_comments));
      }
    } else if (currentTab.equals("tasks")){
      if (tasksFilter == null){
        filterType.setText(getResources().getString(R.string.all_tasks));
      } else if (tasksFilter.equals("open_tasks")) {
        filterType.setText(getResources().getString(R.string.open_tasks));
      } else if (tasksFilter.equals("my_open_tasks")){
        filterType.setText(getResources().getString(R.string.my_open_tasks));
      }
    }

    if (sortOption == null){
      sortType.setText(getResources().getString(R.string.recently_created));
    }
  }

  @Override
  public boolean onQueryTextSubmit(String query) {
    // Takes focus away from the search field and applies the submitted text to the adapter's rows.
    searchView.clearFocus();
    adapter.filter(query);
    return true;
  }

  @Override
  public boolean onQueryTextChange(String newText) {
    // Stores the text for the details screen and filters as the user types; returning false leaves
    // the SearchView's default handling of the change in place.
    filterText = newText;
    adapter.filter(newText);
    return false;
  }
}
