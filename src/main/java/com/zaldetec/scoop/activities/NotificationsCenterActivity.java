/*
 * Shows the stored notifications of one type, comments or alerts, with a text search, status and
 * type filters, an unread counter and a mark-all-as-read action. getIntent puts the type into the
 * intent. onCreate injects, binds autoDisposable to the lifecycle and reads the type, then loads
 * the matching notifications, newest first, before building the toolbar and filter bar, which both
 * read that type and list. Filters hand the adapter subsets, while the unread counter is always
 * recounted from the full loaded list.
 */
package com.zaldetec.scoop.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zaldetec.scoop.R;
import com.zaldetec.scoop.ScoopApp;
import com.zaldetec.scoop.adapters.NotificationsCenterAdapter;
import com.zaldetec.scoop.customViews.FilterView;
import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.extensions.AutoDisposable;
import com.zaldetec.scoop.models.DaoSession;
import com.zaldetec.scoop.models.Notification;
import com.zaldetec.scoop.models.NotificationDao;
import com.zaldetec.scoop.models.NotificationKind;
import com.zaldetec.scoop.models.NotificationType;
import com.zaldetec.scoop.network.APIConnection;
import com.zaldetec.scoop.util.DialogListAction;

import dagger.android.AndroidInjection;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.greendao.database.Database;

import timber.log.Timber;

public class NotificationsCenterActivity extends BaseActivity {
    /**
     * Intent extra key shared by getIntent and onCreate.
     */
    private static final String EXTRA_TYPE = "Type";

    @Inject
    APIConnection apiConnection;
    @Inject
    AutoDisposable autoDisposable;

    private TextView counter;
    private RecyclerView recycler;
    /**
     * Supplied through getIntent; a null type makes the switch in initData throw
     * NullPointerException.
     */
    private NotificationType type;
    /**
     * The full loaded list, which stays unfiltered; filters pass the adapter new lists built from
     * it.
     */
    private List<Notification> notifications;
    private NotificationsCenterAdapter adapter;
    private FilterView statusFilter;
    private FilterView typeFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidInjection.inject(this);
        // Binding happens before any subscription, so the mark-all request is disposed together
        // with the lifecycle.
        autoDisposable.bindTo(getLifecycle());
        type = (NotificationType) getIntent().getSerializableExtra(EXTRA_TYPE);

        setContentView(R.layout.activity_notification_center);
        recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // initData must come before initToolbar, whose unread count reads notifications.
        initData();
        initToolbar();
        initFilterBar();
    }

    public static Intent getIntent(Context context, NotificationType type) {
        Intent intent = new Intent(context, NotificationsCenterActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        return intent;
    }

    private void initData() {
        // Starts empty, so a type other than COMMENT or SCOOP selects no kinds.
        EnumSet<NotificationKind> kinds = EnumSet.noneOf(NotificationKind.class);
        switch (type) {
            case COMMENT:
                kinds = NotificationKind.DISCUSSION_KINDS;
                break;
            case SCOOP:
                kinds = NotificationKind.ALERT_KINDS;
                break;
        }
        List<Integer> kindInts = new ArrayList<>();
        for (NotificationKind kind: kinds) {
            kindInts.add(kind.getId());
        }
        // Loads notifications whose kind id is in kindInts, newest first.
        notifications = DBHelper.getInstance().getSession().getNotificationDao()
                .queryBuilder()
                .where(NotificationDao.Properties.Kind.in(kindInts))
                .orderDesc(NotificationDao.Properties.CreatedAt)
                .list();
        adapter = new NotificationsCenterAdapter(notifications, Glide.with(this));
        recycler.setAdapter(adapter);
    }

    private void initFilterBar() {
        final EditText search = findViewById(R.id.search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Lower-cases the text with the default locale before passing it, on every
                // keystroke.
                adapter.filter(search.getText().toString().toLowerCase(Locale.getDefault()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key only hides the keyboard, because filtering already follows each
                // change.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    closeKeyboard(search);
                    return true;
                }
                return false;
            }
        });

        statusFilter = findViewById(R.id.status_filter);
        statusFilter.setOnActionSelectedListener(new FilterView.OnActionSelectedListener() {
            @Override
            public void onActionSelected(DialogListAction action, int position) {
                filterNotifications();
            }
        });
        typeFilter = findViewById(R.id.type_filter);
        typeFilter.setOnActionSelectedListener(new FilterView.OnActionSelectedListener() {
            @Override
            public void onActionSelected(DialogListAction action, int position) {
                filterNotifications();
            }
        });
        // The type filter is shown only for alerts.
        if (!type.equals(NotificationType.SCOOP)) {
            typeFilter.setVisibility(View.GONE);
        }

        // Search mode swaps the filter row for the search bar.
        findViewById(R.id.search_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.filters).setVisibility(View.GONE);
                findViewById(R.id.search_bar).setVisibility(View.VISIBLE);
                openKeyboard(search);
            }
        });
        findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged with an empty string, which resets the
                // adapter's text filter.
                search.setText(null);
                findViewById(R.id.search_bar).setVisibility(View.GONE);
                findViewById(R.id.filters).setVisibility(View.VISIBLE);
                closeKeyboard(search);
            }
        });
    }

    /**
     * Rebuilds the rows from the full list. Status position 1 drops read notifications. Type
     * position 1 keeps only crew kinds, position 2 keeps only due-date kinds, and any other
     * position keeps every kind. A read crew alert with status at 1 is therefore dropped whatever
     * the type filter says.
     */
    private void filterNotifications() {
        List<Notification> filtered = new ArrayList<>();
        for (Notification notification : notifications) {
            if (statusFilter.getSelectedPosition() == 1 && notification.getRead()) {
                continue;
            }
            NotificationKind kind = NotificationKind.fromId(notification.getKind());
            if ((typeFilter.getSelectedPosition() == 1 && !NotificationKind.ALERT_CREW_KINDS.contains(kind)) || (typeFilter.getSelectedPosition() == 2 && !NotificationKind.ALERT_DUE_DATE_KINDS.contains(kind))) {
                continue;
            }
            filtered.add(notification);
        }
        adapter.setItems(filtered);
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbar.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        counter = toolbar.findViewById(R.id.counter);
        TextView title = toolbar.findViewById(R.id.title);
        switch (type) {
            case COMMENT:
                title.setText(R.string.comments_string);
                break;
            case SCOOP:
                title.setText(R.string.alerts);
                break;
        }

        // Runs after counter is looked up, since it writes to that view.
        updateUnreadAlertsCounter();

        toolbar.findViewById(R.id.mark_all_as_read).setOnClickListener(v -> {
            // When offline, a toast is shown and no request is made.
            if (!ScoopApp.isOnline()) {
                Toast.makeText(this, R.string.mark_all_as_read_online_error, Toast.LENGTH_SHORT).show();
                return;
            }
            // The request runs on an io thread, and the local update runs on the main thread.
            Disposable disposable = apiConnection.markAllAsRead(type)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> {
                        DaoSession session = ScoopApp.dbSession;
                        Database db = session.getDatabase();
                        // Every local update goes into one transaction, which commits at
                        // endTransaction because it was marked successful.
                        db.beginTransaction();
                        // i is the position in notifications, which may differ from the adapter's
                        // filtered rows, so the whole adapter is refreshed afterwards.
                        for (int i=0; i<notifications.size(); i++) {
                            Notification notification = notifications.get(i);
                            if (!notification.getRead()) {
                                notification.setRead(true);
                                session.getNotificationDao().update(notification);
                            }
                        }
                        db.setTransactionSuccessful();
                        db.endTransaction();
                        adapter.notifyDataSetChanged();
                        updateUnreadAlertsCounter();
                    }, Timber::e);
            // Tracking the disposable cancels a pending request when the lifecycle ends.
            autoDisposable.add(disposable);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen returns, the rows are redrawn and unread items are recounted.
        adapter.notifyDataSetChanged();
        updateUnreadAlertsCounter();
    }

    /**
     * Counts unread items in the full list, not the filtered rows, and hides the badge at zero.
     */
    private void updateUnreadAlertsCounter() {
        int count = 0;
        for (Notification notification : notifications) {
            if (!notification.getRead()) {
                count++;
            }
        }
        counter.setText(String.valueOf(count));
        counter.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Adds nothing to the base handling.
        super.onConfigurationChanged(newConfig);
    }
}
