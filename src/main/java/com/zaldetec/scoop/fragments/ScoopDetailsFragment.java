/*
 * Shows one scoop's details and lets the user edit them in place: title, intro, group, priority,
 * dates and workflow stage. The scoop id comes from the host activity's intent. onResume loads the
 * row through the shared DAO session. If the row exists, it fills the icon, permission flags,
 * bottom bar, field views and row listeners in that order; if not, it opens the scoop list. The
 * permission flags read from the scoop decide which rows can be edited and which bottom-bar
 * buttons and menu items appear. Edits made here save the scoop row and record a change event
 * naming the changed property. Pull-to-refresh starts a sync, and a successful sync reloads the
 * scoop.
 */
package com.zaldetec.scoop.fragments;

import android.accounts.Account;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.joanzapata.android.iconify.Iconify;
import com.zaldetec.scoop.R;
import com.zaldetec.scoop.ScoopApp;
import com.zaldetec.scoop.activities.BaseActivity;
import com.zaldetec.scoop.activities.CommentListActivity;
import com.zaldetec.scoop.activities.CrewListActivity;
import com.zaldetec.scoop.activities.FormSectionActivity;
import com.zaldetec.scoop.activities.GroupListActivity;
import com.zaldetec.scoop.activities.MediaActivity;
import com.zaldetec.scoop.activities.NewScoopTypeActivity;
import com.zaldetec.scoop.activities.StartEndDateActivity;
import com.zaldetec.scoop.activities.TemplateSelectorActivity;
import com.zaldetec.scoop.activities.VoiceIntroActivity;
import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.domain.scoop_sections.LoadScoopFormSectionListUseCase;
import com.zaldetec.scoop.domain.scoop_sections.ScoopFormSectionInitArguments;
import com.zaldetec.scoop.domain.scoop_sections.ScoopSectionListResult;
import com.zaldetec.scoop.domain.sync.SyncEventSuccess;
import com.zaldetec.scoop.domain.sync.SyncRepository;
import com.zaldetec.scoop.extensions.AutoDisposable;
import com.zaldetec.scoop.models.App;
import com.zaldetec.scoop.models.AppDao;
import com.zaldetec.scoop.models.ChangeEvent;
import com.zaldetec.scoop.models.ChangeEventDao;
import com.zaldetec.scoop.models.Comment;
import com.zaldetec.scoop.models.CommentDao;
import com.zaldetec.scoop.models.DaoSession;
import com.zaldetec.scoop.models.FormFieldEntity;
import com.zaldetec.scoop.models.FormFieldEntityDao;
import com.zaldetec.scoop.models.FormSectionEntity;
import com.zaldetec.scoop.models.FormSectionEntityDao;
import com.zaldetec.scoop.models.GroupGlobalFieldDao;
import com.zaldetec.scoop.models.MediaFile;
import com.zaldetec.scoop.models.Notification;
import com.zaldetec.scoop.models.Scoop;
import com.zaldetec.scoop.models.ScoopDao;
import com.zaldetec.scoop.models.ScoopFieldEntity;
import com.zaldetec.scoop.models.ScoopFieldEntityDao;
import com.zaldetec.scoop.models.ScoopSectionEntity;
import com.zaldetec.scoop.models.ScoopSectionEntityDao;
import com.zaldetec.scoop.models.User;
import com.zaldetec.scoop.models.UserDao;
import com.zaldetec.scoop.models.WorkflowStage;
import com.zaldetec.scoop.models.WorkflowStageDao;
import com.zaldetec.scoop.models.WorkflowTransition;
import com.zaldetec.scoop.models.WorkflowTransitionDao;
import com.zaldetec.scoop.network.APIConnection;
import com.zaldetec.scoop.network.FileType;
import com.zaldetec.scoop.presentation.scoop_fields.ScoopFormSectionAndFieldsActivity;
import com.zaldetec.scoop.presentation.scoop_fields.section_fields.ScoopFormSectionFieldsActivity;
import com.zaldetec.scoop.presentation.scoop_sections.ScoopSectionListActivity;
import com.zaldetec.scoop.presentation.scooplist.ScoopsActivity;
import com.zaldetec.scoop.presentation.sync.SyncViewModel;
import com.zaldetec.scoop.util.ChangeEventHelper;
import com.zaldetec.scoop.util.DataUtil;
import com.zaldetec.scoop.util.DeviceSizeUtil;
import com.zaldetec.scoop.util.FileHelper;
import com.zaldetec.scoop.util.FormHelper;
import com.zaldetec.scoop.util.NameFinder;
import com.zaldetec.scoop.util.PhoneNumberFinder;
import com.zaldetec.scoop.util.ScoopIcon;

import dagger.android.support.AndroidSupportInjection;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Views are looked up through the host activity rather than through this fragment's own view. So
 * setViews works only after the activity holds the inflated layout, which is why onActivityCreated
 * calls it and onCreateView does not.
 */
public class ScoopDetailsFragment extends BaseFragment {
    /**
     * Request code passed to startActivityForResult by the group row. onActivityResult handles
     * only results that carry this code together with RESULT_OK.
     */
    private final int GROUP_SELECTION_CODE = 101;
    private final String AUTHORITY = "com.zaldetec.scoop.provider";

    /**
     * One DAO session taken from the DBHelper singleton when the fragment is constructed. Every
     * query and write in this class goes through it, so edits land in the same local database that
     * loadData reads back on the next resume.
     */
    DaoSession session = DBHelper.getInstance().getSession();
    /**
     * The scoop row currently shown. loadData, goToForm, updateScoop and obtainScoopId replace it.
     * The edit listeners mutate this same object and then pass it to update(), so the in-memory
     * copy and the stored row stay equal after each edit.
     */
    Scoop scoop;

    private ImageView thumbnail;
    private TextView title, updatedAtView, intro, voiceIntro, group, type, lead, priority, dueDate, startDate, endDate;
    TextView stage;
    private RelativeLayout titleRow, typeRow, groupRow, leadRow, stageRow, priorityRow, dueDateRow, startDateRow, endDateRow, voiceIntroRow;
    private LinearLayout introRow;
    private RelativeLayout clearDueDate, clearStartDate, clearEndDate;
    private TextView activitiesIcon;

    private Context context;
    private Intent intent;

    private PhoneNumberFinder phoneNumberFinder;
    @Inject
    LoadScoopFormSectionListUseCase scoopFormUseCase;
    private Account mAccount;
    private MediaFile mediaFileThumb;
    private RelativeLayout iconView;
    /**
     * Assigned in populateScoopDetails only when a matching app row is found, so a later load that
     * finds no app keeps the previous value. goToForm and obtainScoopDetails read it for icon,
     * type name and numbering extras.
     */
    private App app;

    /**
     * Uuid of the shown scoop, taken from the "scoop_id" extra or set by updateScoop or
     * obtainScoopId. Every scoop lookup and every activity launched from here is keyed on it.
     */
    public String scoopId;
    /**
     * Replaced only when the intent carries a "position" extra; otherwise it keeps its initial 0.
     */
    private int position = 0;
    /**
     * All flags start false. enforceScoopPermission fills the six permission flags,
     * setFieldsListeners fills hasAutoTitle, and populateScoopDetails fills hasSection. Until the
     * first successful load, every edit path therefore takes its not-editable branch.
     */
    private boolean canEditScoop, canViewCrew, canViewMedia, canViewForm, canViewComment, canDeleteScoop, hasAutoTitle, hasSection;
    /**
     * Filled from the "scoops" extra when present; it stays null when the extra is absent.
     */
    private List<String> scoopIds = null;

    /**
     * The bottom-bar buttons live in the activity layout. setBottomBarListeners assigns them, and
     * the lead row clicks crewButton programmatically, so that listener must be attached before
     * the lead row is tapped.
     */
    private RelativeLayout commentsButton;
    private RelativeLayout mediaButton;
    private RelativeLayout crewButton;
    private RelativeLayout formButton;
    @Inject
    AutoDisposable autoDisposable;
    @Inject
    APIConnection apiConnection;
    /**
     * Scoped to the host activity, so any other fragment of the same activity that asks for
     * SyncViewModel gets this instance and sees the same sync events.
     */
    private SyncViewModel syncViewModel;
    @Inject
    SyncRepository syncRepository;
    @Inject
    ViewModelProvider.Factory vmFactory;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework adds the returned view
        // to the container itself.
        View v = inflater.inflate(R.layout.fragment_scoop_details, container, false);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Wiring happens here rather than in onCreateView because it needs both the view lifecycle
        // owner and the activity's intent and views.
        super.onActivityCreated(savedInstanceState);

        // Injection has to run first: the following lines use autoDisposable and vmFactory, which
        // stay null until Dagger fills them.
        AndroidSupportInjection.inject(this);
        // Binding to the view lifecycle lets subscriptions added later, such as the template
        // fetch, be tied to this view's lifetime rather than the fragment's.
        autoDisposable.bindTo(getViewLifecycleOwner().getLifecycle());
        syncViewModel = ViewModelProviders.of(requireActivity(), vmFactory).get(SyncViewModel.class);

        // The activity intent carries the scoop id, list position and id list. The context is kept
        // for later dialogs.
        intent = getActivity().getIntent();
        context = getActivity();

        // Built once per view creation. obtainScoopDetails uses it to find a phone number in the
        // intro text and show a dial button.
        phoneNumberFinder = new PhoneNumberFinder(PhoneNumberUtil
                .createInstance(requireContext()));

        // Show the up button unless the details are shown in a split view
        if (!DeviceSizeUtil.isDeviceUsingSplitView(getActivity())) {
            ((BaseActivity)getActivity()).setDisplayHomeAsUp();
        }

        // hasExtra is checked first, so -1 is used only when the extra exists but cannot be read
        // as an int.
        if (intent.hasExtra("position"))
            position = intent.getIntExtra("position", -1);

        // Without this extra, scoopId keeps whatever obtainScoopId or updateScoop set before, and
        // loadData queries with that value.
        if (intent.hasExtra("scoop_id")) {
            scoopId = intent.getStringExtra("scoop_id");
        }

        // Must run before the lines below because it assigns activitiesIcon and every other view
        // field that they and loadData use.
        setViews();

        // The icon font is loaded from the app's assets. ScoopIcon.getIconString supplies the text
        // rendered in that font for the activities glyph.
        Typeface iconScoop= Typeface.createFromAsset(
                getActivity().getAssets(),"scoop-icon-set.ttf");
        activitiesIcon.setTypeface(iconScoop);
        activitiesIcon.setText(ScoopIcon.getIconString("scoop-reserved-activities"));

        // The id list is kept exactly as passed; this class only stores it.
        if (intent.hasExtra("scoops")) {
            scoopIds = intent.getStringArrayListExtra("scoops");
        }

        // The result of a sync comes back through LiveData rather than through the refresh
        // callback. Because the observer uses getViewLifecycleOwner, it stops when the view is
        // destroyed.
        SwipeRefreshLayout swipeToRefresh = requireView().findViewById(R.id.swipe_to_refresh);
        syncViewModel.getSyncEvent().observe(getViewLifecycleOwner(), syncEvent -> {
            // Reloads only on success, and only while the spinner is still showing. A success
            // event that arrives when no pull is in progress leaves the shown data untouched.
            if (syncEvent instanceof SyncEventSuccess) {
                if (swipeToRefresh.isRefreshing()) {
                    reloadData();
                }
            }

            // Runs for every event, success or not, so a failed sync still stops the spinner.
            swipeToRefresh.setRefreshing(false);
        });
        // A pull only starts the sync on the shared view model; the observer above turns its
        // outcome into a reload.
        swipeToRefresh.setOnRefreshListener(() -> {
            syncViewModel.sync();
        });

        swipeToRefresh.setColorSchemeResources(R.color.theme_blue);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume means edits made in the voice, date, form or group screens
        // appear when the user returns.
        loadData();
    }

    private void reloadData() {
        // The cached row is cleared before loadData queries it again.
        scoop = null;
        loadData();
    }

    private void loadData() {
        // The scoop is queried again at every resume, so what other screens or a sync stored is
        // shown and kept. unique() returns null when no row matches and throws if more than one
        // matches.
        scoop = session.getScoopDao().queryBuilder().where(ScoopDao.Properties.Uuid.eq(scoopId)).unique();
        // A missing row, for example after a sync removed it, sends the user to the scoop list
        // with a toast instead of showing stale fields.
        if (scoop == null) {
            GoToScoopList();
        } else {
            populateScoopDetails(scoop);
        }
    }

    /**
     * The order of steps matters. enforceScoopPermission must run before setBottomBarListeners,
     * obtainScoopDetails and setFieldsListeners, because all three read the permission flags.
     * hasSection must be set before setBottomBarListeners decides whether the form button shows.
     */
    private void populateScoopDetails(Scoop scoop) {
        // Only the first matching app row is used. With no match, app keeps its previous value and
        // setIcon may receive null, in which case it changes nothing.
        List<App> apps =  session.getAppDao().queryBuilder().where(AppDao.Properties.Uuid.eq(scoop.getAppId())).list();
        if (apps.size() > 0) {
            app = (App)(apps.get(0));
        }
        setIcon(app);

        // True when the scoop's app has at least one form section. Together with canViewForm, it
        // decides whether the form button and the "go to form" option in changeStage appear.
        hasSection = session.getFormSectionEntityDao().queryBuilder().where(FormSectionEntityDao.Properties.AppId.eq(scoop.getAppId())).count() > 0;

        enforceScoopPermission(scoop);

        setBottomBarListeners();

        // obtainScoopDetails then calls invalidateOptionsMenu, so onCreateOptionsMenu runs again
        // and applies the delete permission just read.
        setHasOptionsMenu(true);

        obtainScoopDetails(scoop);

        setFieldsListeners(scoop);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Uses the activity's inflater instead of the one passed in. The menu resource depends on
        // whether the details sit beside the list in a split view.
        MenuInflater menuInflater = getActivity().getMenuInflater();

        // The split-view menu adds search, add and sync, and uses action_delete. The single-pane
        // menu has delete_scoop_icon and the actions overflow. The two delete ids are handled by
        // different cases in onOptionsItemSelected.
        if (DeviceSizeUtil.isDeviceUsingSplitView(getActivity())) {
            menuInflater.inflate(R.menu.scoop_split_view_action_menu, menu);
            // Permissions are read again from the current scoop here, because the menu can be
            // rebuilt independently of populateScoopDetails.
            enforceScoopPermission(scoop);
            // Delete stays disabled unless the scoop's permissions grant scoop_delete.
            setMenuItemEnabled(menu.findItem(R.id.action_delete), canDeleteScoop);

            setupMenuIcon(menu.findItem(R.id.action_search), Iconify.IconValue.fa_search, 16);
            setupMenuIcon(menu.findItem(R.id.add), Iconify.IconValue.fa_plus, 20);
            setupMenuIcon(menu.findItem(R.id.sync), Iconify.IconValue.fa_refresh, 18);
            setupMenuIcon(menu.findItem(R.id.action_delete), Iconify.IconValue.fa_trash_o, 20);
            setupMenuIcon(menu.findItem(R.id.other_actions_icon), Iconify.IconValue.fa_ellipsis_v, 20);
            super.onCreateOptionsMenu(menu, menuInflater);
        } else {
            menuInflater.inflate(R.menu.scoop_details_action_menu, menu);
            setMenuItemEnabled(menu.findItem(R.id.delete_scoop_icon), canDeleteScoop);

            setupMenuIcon(menu.findItem(R.id.delete_scoop_icon), Iconify.IconValue.fa_trash_o, 20);
            setupMenuIcon(menu.findItem(R.id.other_actions_icon), Iconify.IconValue.fa_ellipsis_v, 20);
        }
    }

    /**
     * Handled items return true at the end. Unknown ids go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The split-view delete asks for confirmation. On yes it removes the row by primary
            // key, opens the scoop list, records a DELETE change event and shows a toast. This
            // path leaves the scoop's notifications, comments and earlier change events in place.
            case R.id.action_delete: {
                Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.CustomDialogTheme);
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(contextThemeWrapper);
                alertDialog.setTitle(getActivity().getResources().getString(R.string.delete_string));
                alertDialog.setMessage(getActivity().getResources().getString(R.string.delete_scoop_confirm));
                alertDialog.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // deleteByKey removes the row only; the in-memory scoop keeps its values,
                        // which the change event below reads.
                        session.getScoopDao().deleteByKey(scoop.getId());
                        Intent intent = new Intent(getActivity(), ScoopsActivity.class);

                        getActivity().startActivity(intent);

                        ChangeEventHelper.createAndSaveChangeEvent(scoop, ChangeEventHelper.ChangeType.DELETE, null, null, scoop.getUuid());

                        Toast.makeText(getActivity(),
                                getActivity().getResources().getString(R.string.scoop_deleted),
                                Toast.LENGTH_SHORT).show();
                    }
                });
                alertDialog.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Do nothing
                    }
                });

                AlertDialog dialog = alertDialog.create();
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                break;
            }

            case R.id.sync: {
                // blockingAwait holds the calling thread until the sync completable finishes, and
                // rethrows if it fails.
                syncRepository.requestSync().blockingAwait();
                break;
            }

            // Icons for the Action Bar
            case R.id.add: {
                // Opens the screen where a new scoop's type is chosen.
                Intent intent = new Intent(getActivity(), NewScoopTypeActivity.class);
                getActivity().startActivity(intent);
                break;
            }

            // The single-pane delete does everything the split-view delete does. It also removes
            // the scoop's notifications, its comments and any change events already queued for it,
            // and only then records the DELETE event.
            case R.id.delete_scoop_icon: {
                Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.CustomDialogTheme);
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(contextThemeWrapper);
                alertDialog.setTitle(getActivity().getResources().getString(R.string.delete_string));
                alertDialog.setMessage(getActivity().getResources().getString(R.string.delete_scoop_confirm));
                alertDialog.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        session.getScoopDao().deleteByKey(scoop.getId());
                        Intent intent = new Intent(getActivity(), ScoopsActivity.class);

                        getActivity().startActivity(intent);

                        // All notifications are loaded and filtered in memory, because
                        // isAboutScoop decides whether a notification refers to this scoop's uuid.
                        List<Notification> notifications = session.getNotificationDao().loadAll();
                        for (Notification notification : notifications) {
                            if (notification.isAboutScoop(scoop.getUuid())) {
                                session.getNotificationDao().delete(notification);
                            }
                        }
                        // delete comments of the scoop we just deleted
                        List<Comment> comments = session.getCommentDao().queryBuilder().
                                where(CommentDao.Properties.ScoopId.eq(scoop.getUuid())).list();
                        // deleteInTx removes the whole list in a single transaction; it is skipped
                        // when nothing matched.
                        if (comments != null && comments.isEmpty() == false) {
                            session.getCommentDao().deleteInTx(comments);
                        }

                        // Filters on scoopId while the comment query above uses scoop.getUuid().
                        // These are equal because the scoop was loaded by querying on scoopId.
                        List<ChangeEvent> changeEventsToDelete = session.getChangeEventDao().queryBuilder().
                                where(ChangeEventDao.Properties.ScoopId.eq(scoopId)).list();
                        if (changeEventsToDelete != null && changeEventsToDelete.isEmpty() == false) {
                            session.getChangeEventDao().deleteInTx(changeEventsToDelete);
                        }
                        // Must come after the change events are deleted above; created earlier,
                        // this DELETE event would be removed along with the rest.
                        ChangeEventHelper.createAndSaveChangeEvent(scoop, ChangeEventHelper.ChangeType.DELETE, null, null, scoop.getUuid());

                        Toast.makeText(getActivity(),
                                getActivity().getResources().getString(R.string.scoop_deleted),
                                Toast.LENGTH_SHORT).show();
                    }
                });
                alertDialog.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Do nothing
                    }
                });

                AlertDialog dialog = alertDialog.create();
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                break;
            }

            // Builds the action list from the workflow transitions that leave the scoop's current
            // stage. Stage action texts are added only when editing is allowed, and "export to
            // PDF" is always appended last. With editing allowed and two transitions, the items
            // are [A, B, Export], and tapping index 1 selects stages.get(1).
            case R.id.other_actions_icon: {
                List<WorkflowTransition> results = new ArrayList<WorkflowTransition>();
                results = session.getWorkflowTransitionDao().queryBuilder().where(WorkflowTransitionDao.Properties.FromStageId.eq(scoop.getStageId())).list();
                List<WorkflowStage> stages = new ArrayList<>();
                List<String> actions = new ArrayList<>();
                for (int i = 0; i < results.size(); i++) {
                    String id = results.get(i).getToStageId();
                    // Each target stage must exist locally. list().get(0) throws
                    // IndexOutOfBoundsException when no stage row matches the transition's target
                    // id.
                    WorkflowStage s = session.getWorkflowStageDao().queryBuilder().
                            where(WorkflowStageDao.Properties.Uuid.eq(id)).list().get(0);
                    stages.add(s);
                    if (canEditScoop) {
                        actions.add(s.getActionText());
                    }
                }
                // Because this entry is added unconditionally, a user without edit permission
                // still gets a one-item dialog containing only the export action.
                actions.add(getActivity().getResources().getString(R.string.popup_menu_export_to_pdf));

                final CharSequence[] items = new CharSequence[actions.size()];
                for (int i = 0; i < items.length; i++) {
                    items[i] = actions.get(i);
                }
                if (items.length > 0) {
                    Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.CustomDialogTheme);
                    AlertDialog.Builder builder = new AlertDialog.Builder(contextThemeWrapper);
                    builder.setTitle(getActivity().getResources().getString(R.string.scoop_actions));
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int item) {
                            CharSequence itemText = items[item];
                            // The export entry is recognised by comparing its text with the export
                            // label, not by its index. That is why it works whether or not stage
                            // actions were added before it.
                            if (itemText.equals(getActivity().getResources().getString(R.string.popup_menu_export_to_pdf))) {
                                dialog.dismiss();
                                // Offline, the export shows an explanatory dialog instead of
                                // starting a request that would fail.
                                if (!ScoopApp.isOnline()) {
                                    String title = getActivity().getResources().getString(R.string.connection_needed_message);
                                    String message = getActivity().getResources().getString(R.string.connection_needed_title);
                                    String buttonTitle = getActivity().getResources().getString(R.string.close);
                                    Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.CustomDialogTheme);
                                    AlertDialog.Builder connectionNeededAlert = new AlertDialog.Builder(contextThemeWrapper);
                                    connectionNeededAlert.setMessage(title)
                                            .setTitle(message)
                                            .setPositiveButton(buttonTitle, new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                    AlertDialog connectionToNetworkNeeded = connectionNeededAlert.create();
                                    connectionToNetworkNeeded.setCanceledOnTouchOutside(true);
                                    connectionToNetworkNeeded.show();
                                } else {
                                    // Online, it shows a wait dialog and fetches the app's
                                    // templates on the IO scheduler, delivering the result on the
                                    // main thread. Success passes the JSON text and the scoop uuid
                                    // to the template selector. Failure shows a warning dialog.
                                    // Both branches dismiss the wait dialog first.
                                    String appId = scoop.getAppId();
                                    Context contextThemeWrapper1 = new ContextThemeWrapper(getActivity(), R.style.CustomDialogTheme);
                                    AlertDialog.Builder builder1 = new AlertDialog.Builder(contextThemeWrapper1);
                                    builder1.setTitle(getActivity().getResources().getString(R.string.fetching_templates_title))
                                    .setMessage(getActivity().getResources().getString(R.string.please_wait_message));
                                    AlertDialog dialog1 = builder1.create();
                                    dialog1.show();
                                    // The message view is looked up after show(), once the
                                    // dialog's content exists, and is then centred.
                                    TextView messageText = (TextView)dialog1.findViewById(android.R.id.message);
                                    messageText.setGravity(Gravity.CENTER);
                                    Disposable disposable = apiConnection.getTemplatesJSON(appId)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(
                                                jsonTemplates -> {
                                                    dialog1.dismiss();
                                                    Intent intent = new Intent(getActivity(), TemplateSelectorActivity.class);
                                                    intent.putExtra("JSON_data", jsonTemplates.toString());
                                                    intent.putExtra("scoopId", scoop.getUuid());
                                                    getActivity().startActivity(intent);
                                                },
                                                error -> {
                                                    dialog1.dismiss();
                                                    Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.CustomDialogWarningTheme);
                                                    AlertDialog.Builder connectionNeededAlert = new AlertDialog.Builder(contextThemeWrapper);
                                                    connectionNeededAlert.setMessage(getActivity().getResources().getString(R.string.status_report_templates_not_received))
                                                            .setTitle(getActivity().getResources().getString(R.string.could_not_retreive_templates))
                                                            .setPositiveButton(getActivity().getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    dialog.dismiss();
                                                                }
                                                            });
                                                    AlertDialog connectionToNetworkNeeded = connectionNeededAlert.create();
                                                    connectionToNetworkNeeded.setCanceledOnTouchOutside(true);
                                                    connectionToNetworkNeeded.show();
                                                }
                                        );
                                    // The subscription is handed to autoDisposable so it can be
                                    // disposed with the view's lifecycle.
                                    autoDisposable.add(disposable);
                                }
                            } else {
                                // Stage entries take the index of the chosen item, which matches
                                // stages because the export entry is always last. A stage that
                                // validates the form goes through changeStage, which checks
                                // mandatory fields first. Otherwise the stage is saved directly;
                                // this path does not touch updatedAt or the auto title.
                                WorkflowStage stage = stages.get(item);
                                if (stage.getValidatesForm()) {
                                    changeStage(stage);
                                } else {
                                    // The qualified name is needed because the local variable
                                    // stage shadows the TextView field of the same name.
                                    ScoopDetailsFragment.this.stage.setText(stage.getName());
                                    scoop.setStageId(stage.getUuid());
                                    session.getScoopDao().update(scoop);
                                    ChangeEventHelper.createAndSaveChangeEvent(scoop, ChangeEventHelper.ChangeType.UPDATE, null, DataUtil.createHashSetWithSingleString("stageId"), scoop.getUuid());
                                }
                            }
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.setCanceledOnTouchOutside(true);
                    alert.show();
                }
                break;
            }

            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }


    /**
     * Re-reads the scoop, then opens the form. If the app has no top section, it opens the section
     * list, or the old section screen when goToOldForm is set. If it has one, it opens the fields
     * of the scoop section that belongs to that top section. In this class, both callers pass
     * false.
     */
    private void goToForm(boolean goToOldForm) {
        // limit(1) keeps unique() from throwing when several rows share the uuid; it returns the
        // first row or null.
        scoop = session.getScoopDao().queryBuilder()
                .where(ScoopDao.Properties.Uuid.eq(scoopId)).limit(1).unique();
        if (scoop != null) {
            // A null top section sends the user to the section list, not to a single section's
            // fields.
            FormSectionEntity topFormSection = DataUtil.topSection(scoop.getAppId());
            if (topFormSection == null) {
                Intent i = new Intent(getActivity(), FormSectionActivity.class);
                i.putExtra("scoop_id", scoopId);
                i.putExtra("app_id", scoop.getAppId());
                if (goToOldForm) {
                    getActivity().startActivity(i);
                } else {
                    getActivity().startActivity(ScoopSectionListActivity.Companion.createIntent(getActivity(), scoopId));
                }
            } else {
                List<ScoopSectionEntity> scoopSections = session.getScoopSectionEntityDao().queryBuilder().
                        where(ScoopSectionEntityDao.Properties.ScoopId.eq(scoop.getUuid()),
                                ScoopSectionEntityDao.Properties.FormSectionId.eq(topFormSection.getUuid())).list();
                // When the scoop has no section instance for the top form section, nothing is
                // opened.
                if (scoopSections.size() > 0) {
                    ScoopSectionEntity scoopSection = scoopSections.get(0);
                    // Attaches the loaded form section object to the scoop section.
                    scoopSection.setFormSection(topFormSection);
                    if (scoopSection != null) {
                        Intent i = new Intent(getActivity(), ScoopFormSectionAndFieldsActivity.class);
                        i.putExtra("scoop_id", scoopId);
                        FormSectionEntity formSection = topFormSection;
                        i.putExtra("app_id", formSection.getAppId());
                        // A section with subsections is opened as a parent, with its form and
                        // scoop section uuids. A plain section is opened directly by its scoop
                        // section uuid.
                        if (formSection.getContainsSubsections() == true) {
                            i.putExtra("parent_id", formSection.getUuid());
                            i.putExtra("scoop_section_parent_id", scoopSection.getUuid());
                        } else {
                            i.putExtra("scoop_section_id", scoopSection.getUuid());
                        }
                        // The field-number prefix is the section order plus a dot; section order 2
                        // gives "2.".
                        i.putExtra("prefix", formSection.getSectionOrder() + ".");
                        // These numbering and progress extras are added only when an app row was
                        // loaded.
                        if (app != null) {
                            i.putExtra("auto_field_numbering", app.getAutoFieldNumbering());
                            i.putExtra("progress_indicators", app.getProgressIndicators());
                        }
                        if (goToOldForm) {
                            getActivity().startActivity(i);
                        } else {
                            // The new screen receives the same data as one arguments object. The
                            // parent scoop-section and form-section uuids are filled only for
                            // sections with subsections; otherwise both are null.
                            getActivity().startActivity(ScoopFormSectionFieldsActivity.Companion.createIntent(
                                    getActivity(),
                                    new ScoopFormSectionInitArguments(app.getAutoFieldNumbering(), scoopId, scoopSection.getUuid(), formSection.getSectionOrder() + ".", app.getProgressIndicators(), null, formSection.getContainsSubsections() ? scoopSection.getUuid() : null, formSection.getContainsSubsections() ? formSection.getUuid() : null)
                            ));
                        }
                    }
                }
            }
        } else {
            GoToScoopList();
        }
    }

    private void obtainScoopDetails(Scoop scoop) {

        // Rebuilds the options menu so the delete item reflects the permissions of the scoop being
        // shown.
        getActivity().invalidateOptionsMenu();

        String scoopTitle = scoop.getTitle();

        title.setText(scoopTitle);

        String scoopIntro = scoop.getTextIntro();
        // A null intro shows a grey hint. Otherwise the intro is searched for a phone number, and
        // the dial button is shown only when one is found.
        if (scoopIntro == null) {
            String hint = getResources().getString(R.string.intro_hint);
            intro.setHint(hint);
            intro.setHintTextColor(getActivity().getResources().getColor(R.color.grey));
        } else {
            String foundNumber = phoneNumberFinder.findPhoneNumber(scoopIntro);
            View phoneView = getView().findViewById(R.id.phone);
            if (foundNumber != null && !foundNumber.isEmpty()) {
                phoneView.setVisibility(View.VISIBLE);
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call. The lambda captures the number found at this load.
                phoneView.setOnClickListener(v -> {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.fromParts("tel", foundNumber, null));
                    requireContext().startActivity(intent);
                });
            } else {
                phoneView.setVisibility(View.GONE);
            }
        }
        // setText(null) leaves the view empty, so the hint set above becomes visible.
        intro.setText(scoopIntro);

        // voiceIntroPath can be null, in which case no File is created and the check below fails
        // before using it.
        String voiceIntroPath = FileHelper.fullPathForFileStore(getActivity(), scoop, FileType.ScoopVoiceIntro);
        File voiceIntroAudioFile = null;
        if (voiceIntroPath != null) {
            voiceIntroAudioFile = new File(voiceIntroPath);
        }
        // The recorder's name and duration are shown only when all of these hold: an updating user
        // id is set, the file name is set and is not the literal text "null", and the stored audio
        // file exists. In every other case the grey "record" hint is shown.
        if (scoop.getVoiceIntroUpdatedByUserId() != null && scoop.getVoiceIntroFileName() !=  null && !"null".equals(scoop.getVoiceIntroFileName()) &&
                voiceIntroPath != null && voiceIntroAudioFile.exists()) {
            List<User> users = session.getUserDao().queryBuilder().where(UserDao.Properties.Uuid.eq(scoop.getVoiceIntroUpdatedByUserId())).list();
            if (users.size() > 0) {
                String updatedBy = users.get(0).getFullNameShort();
                // The duration is read from a fixed path under the app's external files directory,
                // scoops/<scoopId>/voice.mp3, independently of voiceIntroPath. If that file is
                // missing, the text carries no duration.
                String recordVoiceFileName = getActivity().getExternalFilesDir(null) + "/scoops/" + scoopId + "/voice.mp3";
                String durationString = "";
                File f = new File(recordVoiceFileName);
                if (f.exists()) {
                    // The player is created only to read the duration, and is released right
                    // after.
                    MediaPlayer mediaPlayer = MediaPlayer.create(getActivity(), Uri.parse(recordVoiceFileName));
                    int duration = mediaPlayer.getDuration();
                    mediaPlayer.release();
                    // Splits milliseconds into whole minutes and remaining seconds. For 75500 ms,
                    // minutes is 1 and seconds is 75 - 60 = 15, giving "(01:15)". For 605000 ms,
                    // minutes is 10 and seconds is 5, giving "(10:05)".
                    Long minutes = TimeUnit.MILLISECONDS.toMinutes(duration);
                    Long seconds = TimeUnit.MILLISECONDS.toSeconds(duration) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration));
                    String padMinus = "";
                    if (minutes < 10) {
                        padMinus = "0";
                    }
                    String padSeconds = "";
                    if (seconds < 10) {
                        padSeconds = "0";
                    }
                    // The zero padding is concatenated into the format pattern, so for one minute
                    // and fifteen seconds the pattern becomes "(0%d:%d)".
                    durationString = String.format("(" + padMinus + "%d:" + padSeconds + "%d)",
                            minutes,
                            seconds);
                }
                voiceIntro.setText(getActivity().getResources().getString(R.string.voice_intro_by) + " " + updatedBy + " " + durationString);
                voiceIntro.setTextColor(getActivity().getResources().getColor(R.color.black_solid));
            } else {
                voiceIntro.setText(getActivity().getResources().getString(R.string.record_voice_hint));
                voiceIntro.setTextColor(getActivity().getResources().getColor(R.color.grey));
            }
        } else {
            voiceIntro.setText(getActivity().getResources().getString(R.string.record_voice_hint));
            voiceIntro.setTextColor(getActivity().getResources().getColor(R.color.grey));
        }

        // Group, lead and stage names are resolved from their ids by NameFinder.
        String group_name = NameFinder.getGroupName(scoop.getGroupId());
        group.setText(group_name);

        if (app != null) {
            type.setText(app.getName());
        }

        String lead_name = NameFinder.getUserFullName(scoop.getLeadUserId());
        lead.setText(lead_name);

        String stage_name = NameFinder.getWorkflowStageName(scoop.getStageId());
        stage.setText(stage_name);

        // The stored priority is an index from 0 to 3. Any other value gives null text.
        String priorityString = priorityIndexDbToUser(scoop.getPriority());
        priority.setText(priorityString);

        String time = scoop.getUpdatedAt();
        // updatedAt is stored as ISO 8601 text. It is shown as a long date with a short time in
        // the device's default locale.
        Date updatedAt = DataUtil.iso8601DateFromString(time);
        String updatedString = DateFormat.getDateTimeInstance(
                DateFormat.LONG, DateFormat.SHORT, Locale.getDefault())
                .format(updatedAt);
        updatedAtView.setText(updatedString);

        // The due date is shown as the stored text, without reformatting. setDate later parses
        // that same text by fixed character positions.
        String dueString = scoop.getDueDate();
        if (DataUtil.isStringEmpty(dueString)) {
            dueString = getResources().getString(R.string.scoop_no_due_date);
        }
        dueDate.setText(dueString);
        // The clear buttons are made INVISIBLE rather than GONE, so the row layout keeps its
        // shape. They are visible only when editing is allowed and the date is non-empty according
        // to isDateEmpty.
        if (canEditScoop == false) {
            clearDueDate.setVisibility(View.INVISIBLE);
        } else {
            if (isDateEmpty(scoop.getDueDate())) {
                clearDueDate.setVisibility(View.INVISIBLE);
            } else {
                clearDueDate.setVisibility(View.VISIBLE);
            }
        }

        String startDateString = scoop.getStartDate();
        // Unlike the due date, start and end dates are parsed from ISO 8601 and shown in the same
        // long date, short time format as updatedAt.
        if (DataUtil.isStringEmpty(startDateString)) {
            startDateString = getResources().getString(R.string.scoop_no_due_date);
        } else {
            Date startAt = DataUtil.iso8601DateFromString(startDateString);
            startDateString = DateFormat.getDateTimeInstance(
                    DateFormat.LONG, DateFormat.SHORT, Locale.getDefault())
                    .format(startAt);
        }
        startDate.setText(startDateString);
        if (canEditScoop == false) {
            clearStartDate.setVisibility(View.INVISIBLE);
        } else {
            if (isDateEmpty(scoop.getStartDate())) {
                clearStartDate.setVisibility(View.INVISIBLE);
            } else {
                clearStartDate.setVisibility(View.VISIBLE);
            }
        }

        String endDateString = scoop.getEndDate();
        if (DataUtil.isStringEmpty(endDateString)) {
            endDateString = getResources().getString(R.string.scoop_no_due_date);
        } else {
            Date endAt = DataUtil.iso8601DateFromString(endDateString);
            endDateString = DateFormat.getDateTimeInstance(
                    DateFormat.LONG, DateFormat.SHORT, Locale.getDefault())
                    .format(endAt);
        }
        endDate.setText(endDateString);
        if (canEditScoop == false) {
            clearEndDate.setVisibility(View.INVISIBLE);
        } else {
            if (isDateEmpty(scoop.getEndDate())) {
                clearEndDate.setVisibility(View.INVISIBLE);
            } else {
                clearEndDate.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Attaches the row click handlers. Since this runs on every load, each setOnClickListener
     * replaces the previous handler rather than adding another. The handlers read the scoop field
     * and the permission flags when clicked, so they follow later reloads.
     */
    private void setFieldsListeners(Scoop scoop) {

        // Looks the app up again into a local variable that shadows the app field. hasAutoTitle
        // stays false when no app row matches.
        List<App> listOfApps = session.getAppDao().queryBuilder()
                .where(AppDao.Properties.Uuid.eq(scoop.getAppId())).list();
        hasAutoTitle = false;
        if (listOfApps.size() > 0){
            App app = (App)(listOfApps.get(0));
            if (app != null) {
                hasAutoTitle = app.getHasAutoTitle();
            }
        }

        titleRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Apps with an auto title do not allow the title to be typed. The user only gets
                // an explanation.
                if (hasAutoTitle == true) {
                    Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.CustomDialogTheme);
                    AlertDialog.Builder builder = new AlertDialog.Builder(contextThemeWrapper);
                    builder.setMessage(getActivity().getResources().getString(R.string.scoop_title_auto))
                            .setPositiveButton(getActivity().getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Do nothing, will close the dialog
                                }
                            });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.setCanceledOnTouchOutside(true);
                    alertDialog.show();
                } else {
                    if (canEditScoop) {
                        Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.CustomDialogTheme);
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(contextThemeWrapper);
                        alertDialogBuilder.setTitle(getActivity().getResources().getString(R.string.popup_edit_title));
                        final EditText input = new EditText(getActivity());
                        // The editor is prefilled with the title plus two newlines. Placing the
                        // selection at the title's own length puts the cursor before those
                        // newlines. Input is capped at 256 characters.
                        input.setText(title.getText() + "\n\n");
                        input.setSelection(title.getText().length());
                        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(256)});
                        ScrollView scrollView = new ScrollView(getActivity());
                        scrollView.setPadding(10, 10, 10, 0);
                        scrollView.addView(input);
                        alertDialogBuilder.setView(scrollView);
                        alertDialogBuilder.setPositiveButton(getActivity().getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // The possessive pattern removes all trailing whitespace,
                                // including the newlines added above. "Pump repair\n\n" is saved
                                // as "Pump repair".
                                String inputText = input.getText().toString().replaceFirst("\\s++$", "");
                                title.setText(inputText);
                                scoop.setTitle(inputText);
                                String updateTime = DataUtil.iso8601StringFromDate(new Date());
                                session.getScoopDao().update(scoop);
                                ChangeEventHelper.createAndSaveChangeEvent(scoop, ChangeEventHelper.ChangeType.UPDATE, null, DataUtil.createHashSetWithSingleString("title"), scoop.getUuid());
                            }
                        });
                        alertDialogBuilder.setNegativeButton(getActivity().getResources().getString(R.string.cancel_string),new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Do nothing, will close the dialog
                            }
                        });
                        AlertDialog dialog = alertDialogBuilder.create();
                        // The soft keyboard opens together with the dialog.
                        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                    } else {
                        fieldNotEditableAlert();
                    }
                }
            }
        });

        leadRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With crew permission, tapping the lead row behaves like the crew button and
                // opens the crew list. Without it, a not-viewable message is shown.
                if (canViewCrew) {
                    crewButton.performClick();
                } else {
                    Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.CustomDialogTheme);
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(contextThemeWrapper);
                    alertDialog.setMessage(getActivity().getResources().getString(R.string.field_not_viewable));
                    alertDialog.setPositiveButton(getActivity().getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Do nothing
                        }
                    });
                    AlertDialog dialog = alertDialog.create();
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                }
            }
        });

        introRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editing follows the same prefill and trim steps as the title, without a length
                // limit. Users who cannot edit see the full intro in a read-only dialog, or the
                // not-editable message when there is no intro.
                if (canEditScoop) {
                    Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.scoopTheme);
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(contextThemeWrapper);
                    alertDialogBuilder.setTitle(getActivity().getResources().getString(R.string.popup_edit_intro));
                    final EditText input = new EditText(getActivity());
                    input.setText(intro.getText() + "\n\n");
                    input.setSelection(intro.getText().length());
                    input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    ScrollView scrollView = new ScrollView(getActivity());
                    scrollView.setPadding(10, 10, 10, 0);
                    scrollView.addView(input);
                    alertDialogBuilder.setView(scrollView);
                    alertDialogBuilder.setPositiveButton(getActivity().getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            String inputText = input.getText().toString().replaceFirst("\\s++$", "");
                            intro.setText(inputText);
                            scoop.setTextIntro(inputText);
                            String updateTime = DataUtil.iso8601StringFromDate(new Date());
                            session.getScoopDao().update(scoop);
                            ChangeEventHelper.createAndSaveChangeEvent(scoop, ChangeEventHelper.ChangeType.UPDATE, null, DataUtil.createHashSetWithSingleString("textIntro"), scoop.getUuid());
                            // Clearing the text stores an empty string, not null, and puts the
                            // hint back on the view.
                            if (inputText.equals("")) {
                                String hint = getActivity().getResources().getString(R.string.intro_hint);
                                intro.setHint(hint);
                            }
                        }
                    });
                    alertDialogBuilder.setNegativeButton(getActivity().getResources().getString(R.string.cancel_string),new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Do nothing, will close the dialog
                        }
                    });
                    AlertDialog dialog = alertDialogBuilder.create();
                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                } else {
                    if (scoop.getTextIntro() == null) {
                        fieldNotEditableAlert();
                    } else {
                        Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.CustomDialogTheme);
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(contextThemeWrapper);
                        alertDialog.setMessage(scoop.getTextIntro());
                        alertDialog.setPositiveButton(getActivity().getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        AlertDialog dialog = alertDialog.create();
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                    }
                }
            }
        });

        voiceIntroRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a user who cannot edit and has no recorded file is blocked. A user who
                // cannot edit still reaches the voice screen whenever a file name is stored.
                if (!canEditScoop && (scoop.getVoiceIntroFileName() == null)) {
                    fieldNotEditableAlert();
                } else {
                    Intent intent = new Intent(getActivity(), VoiceIntroActivity.class);
                    intent.putExtra("scoop_id", scoopId);
                    getActivity().startActivity(intent);
                }
            }
        });

        typeRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The app type is fixed after creation, so this row only explains that.
                Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.CustomDialogTheme);
                AlertDialog.Builder builder = new AlertDialog.Builder(contextThemeWrapper);
                builder.setTitle(getActivity().getResources().getString(R.string.cannot_change_scoop_type));
                builder.setMessage(getActivity().getResources().getString(R.string.cannot_change_scoop_type_message));
                AlertDialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });

        groupRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The group picker opens with the current group preselected. It is started from
                // the fragment, so its result arrives in this fragment's onActivityResult under
                // GROUP_SELECTION_CODE.
                if (canEditScoop) {
                    ArrayList<String> selected = new ArrayList<String>();
                    selected.add(scoop.getGroupId());
                    Intent intent = GroupListActivity.createIntent(requireContext(), scoop.getAppId(), selected, false, null, true);
                    startActivityForResult(intent, GROUP_SELECTION_CODE);
                } else {
                    fieldNotEditableAlert();
                }
            }
        });

        priorityRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canEditScoop) {
                    String minorLabel = getActivity().getResources().getString(R.string.priority_minor);
                    String normalLabel = getActivity().getResources().getString(R.string.priority_normal);
                    String majorLabel = getActivity().getResources().getString(R.string.priority_major);
                    String criticalLabel = getActivity().getResources().getString(R.string.priority_critical);
                    // The label order, minor through critical, matches the stored indices 0 to 3
                    // used by priorityIndexUserToDb.
                    final CharSequence[] items = {minorLabel, normalLabel, majorLabel, criticalLabel};
                    Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.TestDialogTheme);
                    AlertDialog.Builder builder = new AlertDialog.Builder(contextThemeWrapper);
                    builder.setTitle(getActivity().getResources().getString(R.string.change_priority));
                    boolean [] preselectedItems = new boolean[]{false, false, false, false};
                    // The current choice is found by comparing the shown label, not the stored
                    // number.
                    String currentPriorityString = (String)priority.getText();
                    if      (currentPriorityString.equals(minorLabel))    preselectedItems[0] = true;
                    else if (currentPriorityString.equals(normalLabel))   preselectedItems[1] = true;
                    else if (currentPriorityString.equals(majorLabel))    preselectedItems[2] = true;
                    else if (currentPriorityString.equals(criticalLabel)) preselectedItems[3] = true;
                    builder.setMultiChoiceItems(items, preselectedItems, null);
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int item) {
                            CharSequence itemText = items[item];
                            priority.setText(itemText);
                            // The tapped label is turned back into its index; choosing the major
                            // label stores 2.
                            scoop.setPriority(priorityIndexUserToDb((String)itemText));
                            String updateTime = DataUtil.iso8601StringFromDate(new Date());
                            session.getScoopDao().update(scoop);
                            ChangeEventHelper.createAndSaveChangeEvent(scoop, ChangeEventHelper.ChangeType.UPDATE, null, DataUtil.createHashSetWithSingleString("priority"), scoop.getUuid());
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.setCanceledOnTouchOutside(true);
                    alert.show();
                } else {
                    fieldNotEditableAlert();
                }
            }
        });

        dueDateRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canEditScoop) {
                    // The due date is picked in place with setDate. Start and end dates use
                    // StartEndDateActivity, and onResume shows their new values on return.
                    setDate(dueDate, "dueDate", clearDueDate);
                } else {
                    fieldNotEditableAlert();
                }
            }
        });

        clearDueDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String hint = getActivity().getResources().getString(R.string.scoop_no_due_date);
                dueDate.setText(hint);
                scoop.setDueDate(null);
                String updateTime = DataUtil.iso8601StringFromDate(new Date());
                session.getScoopDao().update(scoop);
                ChangeEventHelper.createAndSaveChangeEvent(scoop, ChangeEventHelper.ChangeType.UPDATE, null, DataUtil.createHashSetWithSingleString("dueDate"), scoop.getUuid());
                clearDueDate.setVisibility(View.INVISIBLE);
            }
        });

        startDateRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canEditScoop) {
                    // The activity is told which scoop and which property to edit, here
                    // "startDate"; the end date row passes "endDate".
                    Intent intent = new Intent(getActivity(), StartEndDateActivity.class);
                    intent.putExtra("scoopId", scoop.getUuid());
                    intent.putExtra("scoopField", "startDate");
                    getActivity().startActivity(intent);
                } else {
                    fieldNotEditableAlert();
                }
            }
        });

        clearStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String hint = getActivity().getResources().getString(R.string.scoop_no_due_date);
                startDate.setText(hint);
                scoop.setStartDate(null);
                String updateTime = DataUtil.iso8601StringFromDate(new Date());
                session.getScoopDao().update(scoop);
                ChangeEventHelper.createAndSaveChangeEvent(scoop, ChangeEventHelper.ChangeType.UPDATE, null, DataUtil.createHashSetWithSingleString("startDate"), scoop.getUuid());
                clearStartDate.setVisibility(View.INVISIBLE);
            }
        });

        endDateRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canEditScoop) {
                    Intent intent = new Intent(getActivity(), StartEndDateActivity.class);
                    intent.putExtra("scoopId", scoop.getUuid());
                    intent.putExtra("scoopField", "endDate");
                    getActivity().startActivity(intent);
                } else {
                    fieldNotEditableAlert();
                }
            }
        });

        clearEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String hint = getActivity().getResources().getString(R.string.scoop_no_due_date);
                endDate.setText(hint);
                scoop.setEndDate(null);
                String updateTime = DataUtil.iso8601StringFromDate(new Date());
                session.getScoopDao().update(scoop);
                ChangeEventHelper.createAndSaveChangeEvent(scoop, ChangeEventHelper.ChangeType.UPDATE, null, DataUtil.createHashSetWithSingleString("endDate"), scoop.getUuid());
                clearEndDate.setVisibility(View.INVISIBLE);
            }
        });

        stageRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same transition lookup as the actions menu, but lists only stage
                // actions and requires edit permission before opening. When the current stage has
                // no outgoing transitions, no dialog appears.
                if (canEditScoop) {
                    List<WorkflowTransition> results = new ArrayList<WorkflowTransition>();
                    results = session.getWorkflowTransitionDao().queryBuilder().where(WorkflowTransitionDao.Properties.FromStageId.eq(scoop.getStageId())).list();
                    List<WorkflowStage> stages = new ArrayList<>();
                    List<String> items = new ArrayList<>();
                    for (int i = 0; i < results.size(); i++) {
                        String id = results.get(i).getToStageId();
                        // As in the menu, a transition whose target stage row is missing makes
                        // get(0) throw.
                        WorkflowStage s = session.getWorkflowStageDao().queryBuilder().where(WorkflowStageDao.Properties.Uuid.eq(id)).list().get(0);
                        stages.add(s);
                        items.add(s.getActionText());
                    }
                    final CharSequence[] sequences = new CharSequence[items.size()];
                    for (int i = 0; i < sequences.length; i++) {
                        sequences[i] = items.get(i);
                    }
                    if (sequences.length > 0) {
                        Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.CustomDialogTheme);
                        AlertDialog.Builder builder = new AlertDialog.Builder(contextThemeWrapper);
                        builder.setTitle(getActivity().getResources().getString(R.string.scoop_actions));
                        builder.setItems(sequences, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int item) {
                                WorkflowStage stage = stages.get(item);
                                // Stages that validate the form go through changeStage, which may
                                // refuse the change and show the missing-field count instead.
                                if (stage.getValidatesForm()) {
                                    changeStage(stage);
                                } else {
                                    ScoopDetailsFragment.this.stage.setText(stage.getName());
                                    scoop.setStageId(stage.getUuid());
                                    // Direct stage changes stamp updatedAt. They also reset
                                    // permissions and rebuild the auto title, both of which may
                                    // depend on the stage; the title is rebuilt before the save so
                                    // it is written with it.
                                    scoop.setUpdatedAt(DataUtil.iso8601StringFromDate(new Date()));
                                    scoop.setAutoTitle(getActivity());
                                    session.getScoopDao().update(scoop);
                                    ChangeEventHelper.createAndSaveChangeEvent(scoop, ChangeEventHelper.ChangeType.UPDATE, null, DataUtil.createHashSetWithSingleString("stageId"), scoop.getUuid());
                                    scoop.resetPermissions();
                                    title.setText(scoop.getTitle());
                                }
                                // The "data.changed" broadcast is sent after either branch,
                                // including when changeStage refused the change.
                                requireContext().sendBroadcast(new Intent("data.changed"));
                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.setCanceledOnTouchOutside(true);
                        alert.show();
                    }
                } else {
                    fieldNotEditableAlert();
                }
            }
        });
    }

    /**
     * Each bottom-bar button is shown or hidden according to its permission, and only visible
     * buttons get a click listener. The form button also needs at least one form section for the
     * app.
     */
    private void setBottomBarListeners() {
        formButton = (RelativeLayout) getActivity().findViewById(R.id.form_nav);
        if (!canViewForm || !hasSection) {
            formButton.setVisibility(View.GONE);
        } else {
            formButton.setVisibility(View.VISIBLE);
            formButton.setOnClickListener(v -> goToForm(false));
        }

        commentsButton = (RelativeLayout) getActivity().findViewById(R.id.comments_nav);
        if (canViewComment) {
            commentsButton.setVisibility(View.VISIBLE);
            commentsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getActivity(), CommentListActivity.class);
                    i.putExtra("scoop_id", scoopId);
                    getActivity().startActivity(i);
                }
            });
        } else {
            commentsButton.setVisibility(View.GONE);
        }

        mediaButton = (RelativeLayout) getActivity().findViewById(R.id.media_nav);
        if (canViewMedia) {
            mediaButton.setVisibility(View.VISIBLE);
            mediaButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getActivity(), MediaActivity.class);
                    i.putExtra("scoop_id", scoopId);
                    getActivity().startActivity(i);
                }
            });
        } else {
            mediaButton.setVisibility(View.GONE);
        }

        crewButton = (RelativeLayout) getActivity().findViewById(R.id.crew_nav);
        if (canViewCrew) {
            crewButton.setVisibility(View.VISIBLE);
            crewButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getActivity(), CrewListActivity.class);
                    i.putExtra("scoop_id", scoopId);
                    getActivity().startActivity(i);
                }
            });
        } else {
            crewButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only group picker results confirmed with RESULT_OK are handled; a cancelled picker
        // leaves the scoop unchanged.
        if (requestCode == GROUP_SELECTION_CODE && resultCode == Activity.RESULT_OK) {
            // Only the first returned id is used. An empty list would make get(0) throw.
            ArrayList<String> group_uuids = data.getStringArrayListExtra("group_ids");
            scoop.setGroupId(group_uuids.get(0));
            // The auto title may depend on the group, so it is rebuilt and shown before the row is
            // saved.
            scoop.setAutoTitle(getActivity());
            title.setText(scoop.getTitle());
            session.getScoopDao().update(scoop);
            // After the save, cached related-group entries for the scoop's comments are dropped,
            // and the scoop's group-bound fields are synchronised with the new group before the
            // change event is written.
            removeRelatedGroupCachedEntry(scoop);
            updateScoopFields();
            ChangeEventHelper.createAndSaveChangeEvent(scoop, ChangeEventHelper.ChangeType.UPDATE, null, DataUtil.createHashSetWithSingleString("groupId"), scoop.getUuid());
            requireContext().sendBroadcast(new Intent("data.changed"));
        }
    }

    private void removeRelatedGroupCachedEntry(Scoop scoop)
    {
        // Comments are found by the scoop's uuid. Each comment uuid present in
        // DataUtil.relatedGroupCache is removed; comments with no cached entry are skipped.
        List<Comment> comments = session.getCommentDao().queryBuilder().where(CommentDao.Properties.ScoopId.eq(scoop.getUuid())).list();
        if (comments.size() > 0) {
            for (Comment comment : comments) {
                if (DataUtil.relatedGroupCache.containsKey(comment.getUuid())) {
                    DataUtil.relatedGroupCache.remove(comment.getUuid());
                }
            }
        }
    }

    private void updateScoopFields() {

        // Brings the scoop's group-bound fields in line with the fields available to its current
        // group. Example: available form fields {F1, F2} and existing scoop fields for {F2, F3}
        // give one new field for F1 and a deletion for F3, leaving F2 untouched.
        Map<String, FormFieldEntity> formFieldMap = new HashMap<String, FormFieldEntity>();
        Map<String, ScoopFieldEntity> scoopFieldMap = new HashMap<String, ScoopFieldEntity>();

        // The returned text is pasted into the SQL "in (...)" clause as it is, so it must already
        // be a valid comma-separated value list.
        String validGroups =   FormHelper.getValidGroups(scoop.getGroupId());
        FormFieldEntityDao formFieldEntityDao = session.getFormFieldEntityDao();

        // queryRawCreate appends this clause to a select over the form field table aliased T. It
        // keeps only fields whose group global field belongs to a valid group, and binds the app
        // id as a parameter.
        List<FormFieldEntity> formFieldEntities = formFieldEntityDao.queryRawCreate("INNER JOIN GroupGlobalFields GF ON T." +
                FormFieldEntityDao.Properties.GroupGlobalFieldId.columnName + " = GF.uuid " +
                " WHERE " +
                GroupGlobalFieldDao.Properties.GroupId.columnName + " in (" + validGroups + ") AND " +
                "T." + FormFieldEntityDao.Properties.AppId.columnName + " = ?",
                scoop.getAppId()).list();

        List<String> formFieldEntitiesIds = new ArrayList<>();
        for (FormFieldEntity formFieldEntity : formFieldEntities) {
            formFieldMap.put(formFieldEntity.getUuid(), formFieldEntity);
            formFieldEntitiesIds.add(formFieldEntity.getUuid());
        }

        // Only scoop fields that carry a group global field id take part in the comparison; other
        // scoop fields are left alone.
        List<ScoopFieldEntity> scoopFields = session.getScoopFieldEntityDao().queryBuilder().
                where(ScoopFieldEntityDao.Properties.ScoopId.eq(scoop.getUuid())).
                where(ScoopFieldEntityDao.Properties.GroupGlobalFieldId.isNotNull()).list();

        List<String> scoopFieldsFormFieldIds = new ArrayList<>();
        for (ScoopFieldEntity scoopFieldEntity : scoopFields) {
            scoopFieldsFormFieldIds.add(scoopFieldEntity.getFormFieldId());
            // Keyed by form field id; if two scoop fields share one, the later one overwrites the
            // earlier in the map.
            scoopFieldMap.put(scoopFieldEntity.getFormFieldId(), scoopFieldEntity);
        }

        // added holds form fields the scoop lacks, and removed holds scoop fields whose form field
        // is no longer available.
        List<String> addedFormFields = new ArrayList<>(formFieldEntitiesIds);
        addedFormFields.removeAll(scoopFieldsFormFieldIds);

        List<String> removedFormFields = new ArrayList<>(scoopFieldsFormFieldIds);
        removedFormFields.removeAll(formFieldEntitiesIds);

        /* add new */

        for (String formFieldEntityId : addedFormFields) {
            FormFieldEntity formFieldEntity = formFieldMap.get(formFieldEntityId);
            // A new field is created for every section instance of the field's form section in
            // this scoop. A section with no instance in this scoop gets no field.
            List<ScoopSectionEntity> scoopSections = session.getScoopSectionEntityDao().queryBuilder()
                    .where(ScoopSectionEntityDao.Properties.FormSectionId.eq(formFieldEntity.getFormSectionId()))
                    .where(ScoopSectionEntityDao.Properties.ScoopId.eq(scoopId))
                    .list();
            for (ScoopSectionEntity scoopSectionEntity : scoopSections) {
                // A null id lets the database assign the key. A fresh uuid is generated, created
                // and updated times are both set to now, and the group global field id and name
                // are copied from the form field.
                ScoopFieldEntity newScoopField =  new ScoopFieldEntity(
                        null,
                        DataUtil.createUUIDString(),
                        scoop.getUuid(),
                        scoopSectionEntity.getUuid(),
                        formFieldEntity.getUuid(),
                        null,
                        null,
                        null,
                        DataUtil.iso8601StringFromDate(new Date()),
                        DataUtil.iso8601StringFromDate(new Date()),
                        formFieldEntity.getGroupGlobalFieldId(),
                        formFieldEntity.getName()
                );
                session.getScoopFieldEntityDao().insert(newScoopField);
            }
        }

        /* delete removed */

        List<ScoopFieldEntity> scoopFieldsToDelete = session.getScoopFieldEntityDao().queryBuilder()
                .where(ScoopFieldEntityDao.Properties.FormFieldId.in(removedFormFields))
                .where(ScoopFieldEntityDao.Properties.ScoopId.eq(scoopId)).list();
        // Every scoop field of this scoop whose form field id is in the removed list is deleted,
        // one row at a time.
        for (ScoopFieldEntity fieldEntity : scoopFieldsToDelete) {
            session.getScoopFieldEntityDao().delete(fieldEntity);
        }
    }

    /**
     * Looks up every view field from the activity layout. It is called from onActivityCreated and
     * from updateScoop, so each call refreshes the references.
     */
    private void setViews() {
        thumbnail = (ImageView) getActivity().findViewById(R.id.image_scoop_details);

        iconView = (RelativeLayout) getActivity().findViewById(R.id.scoop_details_icon_view);
        title = (TextView) getActivity().findViewById(R.id.scoop_details_title);
        titleRow = (RelativeLayout) getActivity().findViewById(R.id.scoop_details_title_row);
        updatedAtView = (TextView) getActivity().findViewById(R.id.scoop_details_updated_at);
        intro = (TextView) getActivity().findViewById(R.id.scoop_details_intro);
        voiceIntro = (TextView) getActivity().findViewById(R.id.scoop_details_record_voice_hint);
        group = (TextView) getActivity().findViewById(R.id.scoop_details_group);
        type = (TextView) getActivity().findViewById(R.id.scoop_details_type);
        lead = (TextView) getActivity().findViewById(R.id.scoop_details_lead);
        stage = (TextView) getActivity().findViewById(R.id.scoop_details_stage);
        priority = (TextView) getActivity().findViewById(R.id.scoop_details_priority);
        dueDate = (TextView) getActivity().findViewById(R.id.scoop_details_due_date);
        activitiesIcon = (TextView) getActivity().findViewById(R.id.scoop_details_activities_icon);
        clearDueDate = (RelativeLayout) getActivity().findViewById(R.id.clear_due_date);
        startDate = (TextView) getActivity().findViewById(R.id.scoop_details_start_date);
        endDate = (TextView) getActivity().findViewById(R.id.scoop_details_end_date);

        introRow = (LinearLayout) getActivity().findViewById(R.id.scoop_details_intro_row);
        voiceIntroRow = (RelativeLayout) getActivity().findViewById(R.id.scoop_details_record_voice_row);
        typeRow = (RelativeLayout) getActivity().findViewById(R.id.scoop_details_type_row);
        groupRow = (RelativeLayout) getActivity().findViewById(R.id.scoop_details_group_row);
        leadRow = (RelativeLayout) getActivity().findViewById(R.id.scoop_details_lead_row);
        stageRow = (RelativeLayout) getActivity().findViewById(R.id.scoop_details_stage_row);
        priorityRow = (RelativeLayout) getActivity().findViewById(R.id.scoop_details_priority_row);
        dueDateRow = (RelativeLayout) getActivity().findViewById(R.id.scoop_details_due_date_row);
        startDateRow = (RelativeLayout) getActivity().findViewById(R.id.scoop_details_start_date_row);
        endDateRow = (RelativeLayout) getActivity().findViewById(R.id.scoop_details_end_date_row);

        clearStartDate = (RelativeLayout) getActivity().findViewById(R.id.clear_start_date);
        clearEndDate = (RelativeLayout) getActivity().findViewById(R.id.clear_end_date);
    }

    public void updateScoop(String scoopId) {
        setViews();
        // Resets the thumbnail to the no-picture image before the new scoop's values are shown.
        thumbnail.setImageDrawable(getResources().getDrawable(R.drawable.gen_nopic_thmb));

        this.scoopId = scoopId;
        // list().get(0) throws when no scoop has this uuid. Only the field views are refreshed
        // here; permissions, icon, bottom bar and listeners are left as they were.
        List<Scoop> scoopList = session.getScoopDao().queryBuilder().where(ScoopDao.Properties.Uuid.eq(this.scoopId)).list();
        scoop = scoopList.get(0);
        obtainScoopDetails(scoop);
    }

    /**
     * Turns the stored index into its label: 0 minor, 1 normal, 2 major, 3 critical. Any other
     * value returns null.
     */
    private String priorityIndexDbToUser(int p) {
        String priorityString = null;
        if (p == 0) {
            priorityString = getActivity().getResources().getString(R.string.priority_minor);
        } else if (p == 1) {
            priorityString = getActivity().getResources().getString(R.string.priority_normal);
        } else if (p == 2) {
            priorityString = getActivity().getResources().getString(R.string.priority_major);
        } else if (p == 3) {
            priorityString = getActivity().getResources().getString(R.string.priority_critical);
        }
        return priorityString;
    }

    /**
     * The reverse of priorityIndexDbToUser. A label that matches none of the four falls back to 0.
     */
    private int priorityIndexUserToDb(String s) {
        int priorityNumber = 0;
        String minorLabel = getActivity().getResources().getString(R.string.priority_minor);
        String normalLabel = getActivity().getResources().getString(R.string.priority_normal);
        String majorLabel = getActivity().getResources().getString(R.string.priority_major);
        String criticalLabel = getActivity().getResources().getString(R.string.priority_critical);
        if      (s.equals(minorLabel))    priorityNumber = 0;
        else if (s.equals(normalLabel))   priorityNumber = 1;
        else if (s.equals(majorLabel))    priorityNumber = 2;
        else if (s.equals(criticalLabel)) priorityNumber = 3;
        return priorityNumber;
    }

    public void obtainScoopId(String id) {
        // Sets the id and loads the row without touching any view. get(0) throws when no scoop
        // matches.
        scoopId = id;
        List<Scoop> scoopList = session.getScoopDao().queryBuilder().where(ScoopDao.Properties.Uuid.eq(this.scoopId)).list();
        scoop = scoopList.get(0);
    }

    private void enforceScoopPermission(Scoop s) {
        // Each flag is read with optBoolean from the scoop's permissions object. A missing key
        // reads as false, so the matching action is hidden or refused.
        canEditScoop = s.getPermissions().optBoolean("scoop_edit");
        canViewCrew = s.getPermissions().optBoolean("crew_view");
        canViewMedia = s.getPermissions().optBoolean("media_view");
        canViewForm = s.getPermissions().optBoolean("form_view");
        canViewComment = s.getPermissions().optBoolean("comment_view");
        canDeleteScoop = s.getPermissions().optBoolean("scoop_delete");
    }

    private void fieldNotEditableAlert() {
        // Shared message for rows the user is not allowed to change; it has a single button that
        // only closes it.
        Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.CustomDialogTheme);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(contextThemeWrapper);
        alertDialog.setMessage(getActivity().getResources().getString(R.string.field_not_editable));
        alertDialog.setPositiveButton(getActivity().getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog dialog = alertDialog.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void setIcon(App app) {
        // With an app, the photo thumbnail is hidden and the coloured icon tile is shown. Colour,
        // acronym and glyph are each applied only when set; with a null app nothing changes.
        // Color.parseColor throws IllegalArgumentException on text it cannot parse.
        if (app != null) {
            iconView.setVisibility(View.VISIBLE);
            thumbnail.setVisibility(View.GONE);
            TextView icon_acronym = (TextView) getActivity().findViewById(R.id.scoop_details_acronym2);
            TextView icon_font_awsome = (TextView) getActivity().findViewById(R.id.icon);

            if (app.getIconColorCode() != null) {
                iconView.setBackgroundColor(Color.parseColor(app.getIconColorCode()));
            }

            if (app.getAcronym() != null) {
                icon_acronym.setText(app.getAcronym());
            }

            if (app.getIconImage() != null) {
                Typeface fontAwsome = Typeface.createFromAsset(
                        getActivity().getAssets(), "scoop-icon-set.ttf");
                icon_font_awsome.setTypeface(fontAwsome);
                icon_font_awsome.setText(ScoopIcon.getIconString(app.getIconImage()));
            }
        }
    }

    final void changeStage(final WorkflowStage stage) {
        // blockingFirst waits on the calling thread for the first section list from the use case.
        // The count of empty mandatory fields decides whether the stage may change.
        ScoopSectionListResult scoopSections = scoopFormUseCase.invoke(scoopId, null, null).blockingFirst();
        Timber.d("test: $result");
        int required_field_count = scoopSections.getEmptyMandatoryListCount();
        if (required_field_count > 0) {
            String requiredFieldString = "";
            // Builds HTML with the count in bold and a red asterisk, using the singular text for
            // exactly one missing field. A count of 3 gives "<b> 3</b> ", the plural text, and the
            // red asterisk.
            if (required_field_count == 1) {
                requiredFieldString = "<b> " + required_field_count + "</b> " +
                        getActivity().getResources().getString(R.string.required_fields_incomplete_one) + " <font color='red'>*</font>";
            } else {
                requiredFieldString = "<b> " + required_field_count + "</b> " +
                        getActivity().getResources().getString(R.string.required_fields_incomplete_other) + " <font color='red'>*</font>";
            }
            Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.CustomDialogTheme);
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(contextThemeWrapper);
            final TextView tv1 = new TextView(getActivity());
            tv1.setPadding(26, 18, 26, 18);
            tv1.setGravity(Gravity.CENTER_HORIZONTAL);
            // Html.fromHtml turns the bold and font-colour tags into styled text for the dialog
            // body.
            tv1.setText(Html.fromHtml(requiredFieldString));
            tv1.setTextSize(18);
            alertDialog.setTitle(getActivity().getResources().getString(R.string.required_form_fields))
                    .setView(tv1)
                    .setPositiveButton(getResources().getString(R.string.stay_here), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Do nothing
                }
            });
            // The "go to form" button is offered only when the form button itself would be
            // visible.
            if (canViewForm && hasSection) {
                alertDialog.setNegativeButton(getActivity().getResources().getString(R.string.go_to_form), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        goToForm(false);
                    }
                });
            }
            AlertDialog dialog = alertDialog.create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } else {
            // No mandatory field is empty, so the stage is applied. The auto title is rebuilt and
            // updatedAt stamped before the save, so both are stored with the new stage.
            this.stage.setText(stage.getName());
            scoop.setStageId(stage.getUuid());
            scoop.setAutoTitle(getActivity());
            scoop.setUpdatedAt(DataUtil.iso8601StringFromDate(new Date()));
            title.setText(scoop.getTitle());
            session.getScoopDao().update(scoop);
            ChangeEventHelper.createAndSaveChangeEvent(scoop, ChangeEventHelper.ChangeType.UPDATE, null, DataUtil.createHashSetWithSingleString("stageId"), scoop.getUuid());
            // Runs after the save, as on the direct stage path, so permissions that depend on the
            // stage are reset for the stored state.
            scoop.resetPermissions();
        }
    }

    // Called when the Scoop can't be found; goes back to the list of Scoops.
    private void GoToScoopList() {
        // The toast is shown before the scoop list activity starts.
        Toast.makeText(getActivity(), R.string.scoop_no_longer_exists, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(getActivity(), ScoopsActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * The picker opens on today when the view shows the "no date" label. Otherwise the year, month
     * and day are read from character ranges 0-4, 5-7 and 8-10 of the shown text. The month is
     * decreased by one because Calendar months count from 0.
     */
    private void setDate(TextView tv, String field, RelativeLayout clearOption) {
        String none = getActivity().getResources().getString(R.string.scoop_no_due_date);
        int year;
        int month;
        int day;
        Calendar c = Calendar.getInstance();
        String dateString = (String)tv.getText();
        if (dateString.equals(none)) {
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH);
            day = c.get(Calendar.DAY_OF_MONTH);
        } else {
            year = Integer.valueOf(dateString.substring(0, 4));
            month = Integer.valueOf(dateString.substring(5, 7));
            month -= 1;
            day = Integer.valueOf(dateString.substring(8, 10));
        }

        String clear = getActivity().getResources().getString(R.string.clear_due_date);
        String setDue = getActivity().getResources().getString(R.string.set_due_date);
        String noDue = getActivity().getResources().getString(R.string.scoop_no_due_date);

        // The listener ignores the tv and field arguments. The picked date is always written to
        // the due date view, the dueDate property and its clear button.
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear counts from 0, so one is added, and day and month are padded to two
                // digits. monthOfYear 2 with day 7 gives month "03" and day "07", joined with
                // dashes after the year.
                String day = "" + dayOfMonth;
                int monthC = monthOfYear + 1;
                String month = "" + monthC;
                if (dayOfMonth < 10) {
                    day = "0" + day;
                }
                if ((monthC) < 10) {
                    month = "0" + month;
                }
                String dateString = year + "-" + month + "-" + day;
                dueDate.setText(dateString);
                scoop.setDueDate(dateString);
                String updateTime = DataUtil.iso8601StringFromDate(new Date());
                session.getScoopDao().update(scoop);
                ChangeEventHelper.createAndSaveChangeEvent(scoop, ChangeEventHelper.ChangeType.UPDATE, null, DataUtil.createHashSetWithSingleString("dueDate"), scoop.getUuid());
                clearDueDate.setVisibility(View.VISIBLE);
            }
        }, year, month, day);
        dialog.show();
    }

    private boolean isDateEmpty(String date) {
        // A date counts as empty when it is null, an empty string, or the literal text "null", the
        // same treatment the voice intro file name gets.
        if (date != null && date.length() > 0 && !date.equals("null")) {
            return false;
        }
        else {
            return true;
        }
    }

}
