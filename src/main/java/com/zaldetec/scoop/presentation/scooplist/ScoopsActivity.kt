/*
 * Hosts the main screen: a navigation drawer whose entries swap fragments in content_frame, a
 * status bar that reflects sync and search state, and action bar badges that count unread
 * notifications. onCreate injects dependencies, observes ScoopStatusBarViewModel, loads the
 * current user, company and memberships from the local database, and wires the drawer listeners.
 * The scoops, comments, tasks, calendar and about entries each set lastFrag and currentTitle and
 * then close the drawer, and the toggle's onDrawerClosed writes currentTitle into the action bar.
 * Each ShowLastSync state formats the last sync time and refreshes the badge counts. Sign-out
 * chains token revocation calls before clearing local state and returning to LoginActivity.
 */
package com.zaldetec.scoop.presentation.scooplist

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.IconTextView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.google.android.material.switchmaterial.SwitchMaterial
import com.joanzapata.android.iconify.Iconify
import com.zaldetec.scoop.R
import com.zaldetec.scoop.ScoopApp
import com.zaldetec.scoop.activities.BaseActivity
import com.zaldetec.scoop.activities.ChangeCompanyActivity
import com.zaldetec.scoop.activities.NotificationsCenterActivity
import com.zaldetec.scoop.customViews.BadgeIconView
import com.zaldetec.scoop.customViews.StatusBarView
import com.zaldetec.scoop.database.DBHelper
import com.zaldetec.scoop.domain.authorization.LogoutUseCase
import com.zaldetec.scoop.domain.exceptions.NetworkProblemsException
import com.zaldetec.scoop.domain.sync.ChangeSyncModeUseCase
import com.zaldetec.scoop.domain.sync.SyncMode
import com.zaldetec.scoop.domain.sync.SyncRepository
import com.zaldetec.scoop.extensions.AutoDisposable
import com.zaldetec.scoop.extensions.isInProgress
import com.zaldetec.scoop.extensions.toDate
import com.zaldetec.scoop.fragments.AboutFragment
import com.zaldetec.scoop.fragments.CommentFeedFragment
import com.zaldetec.scoop.fragments.ScoopDetailsFragment
import com.zaldetec.scoop.models.Company
import com.zaldetec.scoop.models.CompanyDao
import com.zaldetec.scoop.models.CompanyMembershipDao
import com.zaldetec.scoop.models.NotificationDao
import com.zaldetec.scoop.models.NotificationKind
import com.zaldetec.scoop.models.NotificationType
import com.zaldetec.scoop.models.User
import com.zaldetec.scoop.models.UserDao
import com.zaldetec.scoop.network.APIConnection
import com.zaldetec.scoop.network.FileType
import com.zaldetec.scoop.presentation.calendar.CalendarHostFragment
import com.zaldetec.scoop.presentation.login.LoginActivity
import com.zaldetec.scoop.presentation.scooplist.ScoopStatusBarViewModel.ViewState
import com.zaldetec.scoop.presentation.scooplist.ScoopStatusBarViewModel.ViewState.Hide
import com.zaldetec.scoop.presentation.scooplist.ScoopStatusBarViewModel.ViewState.SearchInProgress
import com.zaldetec.scoop.presentation.scooplist.ScoopStatusBarViewModel.ViewState.SearchLocal
import com.zaldetec.scoop.presentation.scooplist.ScoopStatusBarViewModel.ViewState.SearchResultFromRemote
import com.zaldetec.scoop.presentation.scooplist.ScoopStatusBarViewModel.ViewState.ShowLastSync
import com.zaldetec.scoop.presentation.scooplist.ScoopStatusBarViewModel.ViewState.SyncError
import com.zaldetec.scoop.presentation.scooplist.ScoopStatusBarViewModel.ViewState.SyncLoading
import com.zaldetec.scoop.sync.SyncHelper
import com.zaldetec.scoop.util.Benchmark
import com.zaldetec.scoop.util.DataUtil
import com.zaldetec.scoop.util.FileHelper
import com.zaldetec.scoop.util.Preferences
import com.zaldetec.scoop.util.ScoopIcon
import dagger.android.AndroidInjection
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.text.DateFormat
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.TimeoutException
import javax.inject.Inject
import org.threeten.bp.LocalDateTime
import org.threeten.bp.temporal.ChronoUnit
import timber.log.Timber

/**
 * Also receives ScoopListFragment.TextClicked callbacks, which are forwarded to the scoop details
 * fragment in sendScoopDetails.
 */
class ScoopsActivity : BaseActivity(), ScoopListFragment.TextClicked {

    /**
     * Created in onCreate, and nullable because onPostCreate, onConfigurationChanged and
     * onOptionsItemSelected only reach it through a safe call.
     */
    private var mDrawerToggle: ActionBarDrawerToggle? = null
    private var user: User? = null
    private var company: Company? = null
    /**
     * Holds one of "scoops", "activities", "tasks", "comments", "calendar" or "about", and is set
     * by every navigation path in this class. performFragmentTransaction reads it to choose the
     * fragment to show.
     */
    private var lastFrag: String? = null
    /**
     * These alias the activity so that lambdas and anonymous objects, such as the sign-out dialog
     * built inside with(builder), can reach it without a qualified this.
     */
    private val context: Context = this
    private val activity: Activity = this
    /**
     * Written by the navigation listeners and applied to the action bar only in onDrawerClosed, so
     * a new title appears once the drawer finishes closing.
     */
    var currentTitle: String = "Scoops"

    /**
     * Kept apart from autoDisposable so the status bar refresh click can check whether a sync is
     * still running. It is disposed in onDestroy.
     */
    private var syncDisposable: Disposable? = null

    @Inject lateinit var autoDisposable: AutoDisposable
    @Inject lateinit var syncRepository: SyncRepository
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var changeSyncModeUseCase: ChangeSyncModeUseCase

    @Inject lateinit var apiConnection: APIConnection
    @Inject lateinit var logoutUseCase: LogoutUseCase

    /**
     * Created lazily with the injected factory, so the first access (the observe call in onCreate)
     * must come after AndroidInjection.inject.
     */
    private val statusViewModel by viewModels<ScoopStatusBarViewModel> { viewModelFactory }

    /**
     * Stores the current time in Benchmark.endTime and prints durations on every start, including
     * returns from other activities.
     */
    override fun onStart() {
        super.onStart()
        Benchmark.endTime = System.currentTimeMillis()
        Benchmark.printDurations()
    }

    private fun performFragmentTransaction(savedInstanceState: Bundle?) {

        // After recreation the FragmentManager restores the previous fragments itself, so adding
        // another one here would stack a second fragment in content_frame.
        if (savedInstanceState != null) {
            return
        }

        // When this is called from onCreate, lastFrag has not been assigned yet, so this branch
        // runs and tags ScoopListFragment with its class name. The scoops drawer click relies on
        // that tag to find and reuse the instance.
        if (lastFrag == null) {
            lastFrag = "scoops"
            val newFragment: Fragment = ScoopListFragment()
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.replace(
                    R.id.content_frame,
                    newFragment,
                    ScoopListFragment::class.java.name
            ).commit()
        } else if (lastFrag == "activities") {
            lastFrag = "activities"
            val newFragment: Fragment = CommentFeedFragment()
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.replace(R.id.content_frame, newFragment).commit()
            currentTitle = resources.getString(R.string.title_activity_activities)
            supportActionBar!!.title = resources.getString(R.string.title_activity_activities)
        } else if (lastFrag == "tasks") {
            lastFrag = "tasks"
            val newFragment: Fragment = CommentFeedFragment()
            val bundle = Bundle()
            bundle.putString("filter_by", "tasks")
            newFragment.arguments = bundle
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.replace(R.id.content_frame, newFragment).commit()
            currentTitle = resources.getString(R.string.tasks_string)
            supportActionBar!!.title = resources.getString(R.string.tasks_string)
        } else if (lastFrag == "about") {
            lastFrag = "about"
            val newFragment: Fragment = AboutFragment()
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.replace(R.id.content_frame, newFragment).commit()
            currentTitle = resources.getString(R.string.about)
            supportActionBar!!.title = resources.getString(R.string.about)
        } else {
            lastFrag = "scoops"
            val newFragment: Fragment = ScoopListFragment()
            supportActionBar!!.title = resources.getString(R.string.title_activity_scoops)
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.add(R.id.content_frame, newFragment).commit()
            currentTitle = resources.getString(R.string.title_activity_scoops)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that the lateinit fields, including
        // viewModelFactory and autoDisposable, are set before anything below reads them.
        AndroidInjection.inject(this)

        super.onCreate(savedInstanceState)
        // Bound before any add call in this class, so every disposable registered afterwards has
        // the activity lifecycle attached.
        autoDisposable.bindTo(lifecycle)
        super.setContentView(R.layout.activity_scoops)

        // With the activity as lifecycle owner, states are delivered only while it is started.
        // Each ViewState goes through showLastSync.
        statusViewModel.viewState.observe(this, Observer { showLastSync(it) })

        // Get The Refference To Our Main Content Frame
        val mFragmentFrameContainer = findViewById<View>(R.id.content_frame)

        // If FragmentFrameContainer(FragmentLayout) Is Not Null
        if (mFragmentFrameContainer != null) {
            performFragmentTransaction(savedInstanceState)
        }

        val syncModeSwitch: SwitchMaterial = findViewById(R.id.syncModeSwitch)
        // Tapping anywhere on the container goes through performClick, which toggles the switch
        // and so triggers the listener below.
        findViewById<View>(R.id.syncModeContainer).setOnClickListener { syncModeSwitch.performClick() }
        // Checked maps to BACKGROUND_ALLOWED and unchecked to FOREGROUND_ONLY. The listener also
        // fires when the initial load below sets isChecked to true, which reapplies the stored
        // mode.
        syncModeSwitch.setOnCheckedChangeListener { _, isChecked ->
            val targetSyncMode =
                if (isChecked) SyncMode.BACKGROUND_ALLOWED
                else SyncMode.FOREGROUND_ONLY

            val disposable = changeSyncModeUseCase(targetSyncMode)
                .subscribe()
            autoDisposable.add(disposable)
        }
        // take(1) with singleOrError reads only the mode stored right now, so later mode changes
        // do not move the switch. The read runs on the io scheduler and the switch is updated on
        // the main thread.
        val syncModeDisposable = syncRepository.observeSyncMode()
            .take(1)
            .singleOrError()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { syncMode ->
                syncModeSwitch.isChecked = syncMode == SyncMode.BACKGROUND_ALLOWED
            }
        autoDisposable.add(syncModeDisposable)

        drawerActions()

        // The session is shared by the user, company and membership queries below.
        val session = DBHelper.getInstance().session

        // Only the extra's presence is checked. This runs after performFragmentTransaction and
        // replaces whatever it placed in content_frame with the activity feed, even after
        // recreation.
        if (intent.hasExtra("go_to_activity_feed")) {
            val newFragment: Fragment = CommentFeedFragment()
            lastFrag = "activities"
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.replace(R.id.content_frame, newFragment).commit()
            currentTitle = resources.getString(R.string.title_activity_activities)
            supportActionBar!!.title = resources.getString(R.string.title_activity_activities)
        }

        // The glyphs come from a custom icon font in the assets. The comments entry instead uses
        // Iconify markup, which IconTextView turns into the font icon.
        val typeface = Typeface.createFromAsset(assets, "scoop-icon-set.ttf")
        (findViewById<View>(R.id.scoops_icon) as TextView).typeface = typeface
        (findViewById<View>(R.id.scoops_icon) as TextView).text = ScoopIcon.getIconString("scoops")
        (findViewById<View>(R.id.tasks_icon) as TextView).typeface = typeface
        (findViewById<View>(R.id.tasks_icon) as TextView).text =
            ScoopIcon.getIconString("scoop-reserved-tasks")
        (findViewById<View>(R.id.comments_icon) as IconTextView).setText("{fa-comments}")

        // Only the first user with a matching Uuid is used. With no match, user stays null and
        // setUserAvatar shows the placeholder icon.
        if (Preferences.getCurrentUserId() != null) {
            val usersD = session.userDao.queryBuilder()
                .where(UserDao.Properties.Uuid.eq(Preferences.getCurrentUserId()))
                .list()
            if (usersD.size > 0) {
                user = usersD[0]
                (findViewById<View>(R.id.user_name) as TextView).text = user?.fullName
            }
        }

        // If no company matches the stored id, company stays null, and setCompanyAvatar then
        // leaves the action bar and logo unchanged.
        val companiesD = session.companyDao.queryBuilder()
            .where(CompanyDao.Properties.Uuid.eq(Preferences.getCompanyId()))
            .list()
        if (companiesD.size > 0 && companiesD[0] != null) {
            company = companiesD[0]
            (findViewById<View>(R.id.company_name) as TextView).text = company!!.name
        }
        // Memberships are counted for the current user. With more than one, company_info is
        // enabled; this runs after drawerActions, so its indicator visibility overrides the one
        // set there.
        val companyMembershipsD = session
            .companyMembershipDao
            .queryBuilder()
            .where(CompanyMembershipDao.Properties.UserId.eq(Preferences.getCurrentUserId()))
            .list()

        // This is for the change company icon
        if (companyMembershipsD.size > 1) {
            (findViewById<View>(R.id.change_company_indicator) as TextView).visibility = View.VISIBLE
            (findViewById<View>(R.id.company_info) as RelativeLayout).isEnabled = true
        } else {
            (findViewById<View>(R.id.change_company_indicator) as TextView).visibility = View.GONE
            (findViewById<View>(R.id.company_info) as RelativeLayout).isEnabled = false
        }

        // On close the custom logo view is turned off and currentTitle restored. On open the title
        // is cleared and both avatars reloaded, so the company logo appears only while the drawer
        // is open.
        mDrawerToggle = object : ActionBarDrawerToggle(
            this,
            findViewById<View>(R.id.drawer_layout) as DrawerLayout,
            R.string.drawer_open,
            R.string.drawer_close
        ) {
            /** Called when a drawer has settled in a completely closed state.  */
            override fun onDrawerClosed(view: View) {
                super.onDrawerClosed(view)
                supportActionBar!!.setDisplayShowCustomEnabled(false)
                supportActionBar!!.setIcon(ColorDrawable(resources.getColor(android.R.color.transparent)))
                supportActionBar!!.title = currentTitle
            }

            /** Called when a drawer has settled in a completely open state.  */
            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                supportActionBar!!.title = ""
                setUserAvatar()
                setCompanyAvatar()
            }
        }
        // Called once here so the drawer header shows the avatar state before the first open.
        setUserAvatar()

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        // Registering the toggle as the drawer listener is what makes the onDrawerOpened and
        // onDrawerClosed overrides run.
        findViewById<DrawerLayout>(R.id.drawer_layout).setDrawerListener(mDrawerToggle)

        // The existing tagged instance is reused when the FragmentManager still holds one. No back
        // stack entry is added, so Back does not return to the previous screen.
        findViewById<RelativeLayout>(R.id.scoops).setOnClickListener {
            currentTitle = resources.getString(R.string.title_activity_scoops)
            var newFragment = supportFragmentManager
                .findFragmentByTag(ScoopListFragment::class.java.name) as ScoopListFragment?
            if (newFragment == null) {
                newFragment = ScoopListFragment()
            }
            supportFragmentManager.beginTransaction()
                .replace(R.id.content_frame, newFragment, ScoopListFragment::class.java.name)
                .commit()

            lastFrag = "scoops"
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawers()
        }

        // Comments and tasks share the "comments" tag, which is the value of COMMENTS_TAG. A
        // reused fragment is switched with filterByComments, and the arguments are reset so a
        // recreated fragment starts with the same filter.
        findViewById<RelativeLayout>(R.id.comments).setOnClickListener {
            currentTitle = resources.getString(R.string.comments_string)
            var newFragment = supportFragmentManager.findFragmentByTag("comments") as CommentFeedFragment?
            if (newFragment == null) {
                newFragment = CommentFeedFragment()
            } else newFragment.filterByComments()
            val bundle = Bundle()
            bundle.putString("filter_by", "comments")
            newFragment.arguments = bundle
            // Added to the back stack, so Back returns to the fragment shown before, while
            // lastFrag keeps the value set here.
            supportFragmentManager.beginTransaction()
                .replace(R.id.content_frame, newFragment, "comments")
                .addToBackStack("comments")
                .commit()
            lastFrag = "comments"
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawers()
        }

        // This reuses the same "comments" fragment as the comments entry, so switching between the
        // two changes only the filter instead of building a new feed.
        findViewById<RelativeLayout>(R.id.tasks).setOnClickListener {
            var newFragment = supportFragmentManager.findFragmentByTag("comments") as CommentFeedFragment?
            if (newFragment == null) {
                newFragment = CommentFeedFragment()
            } else newFragment.filterByTasks()
            val bundle = Bundle()
            bundle.putString("filter_by", "tasks")
            newFragment.arguments = bundle
            currentTitle = resources.getString(R.string.tasks_string)
            supportFragmentManager.beginTransaction()
                .replace(R.id.content_frame, newFragment, "comments")
                .addToBackStack("comments")
                .commit()
            lastFrag = "tasks"
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawers()
        }


        // A new CalendarHostFragment is created on every tap, with no tag and no back stack entry.
        findViewById<RelativeLayout>(R.id.calendar).setOnClickListener {
            currentTitle = resources.getString(R.string.calendar)
            val newFragment = CalendarHostFragment()
            supportFragmentManager.beginTransaction()
                    .replace(R.id.content_frame, newFragment)
                    .commit()
            lastFrag = "calendar"
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawers()
        }


        // Set on Click Listener for About
        findViewById<RelativeLayout>(R.id.about).setOnClickListener {
            val newFragment: Fragment = AboutFragment()
            currentTitle = resources.getString(R.string.about)
            supportFragmentManager.beginTransaction()
                .replace(R.id.content_frame, newFragment)
                .commit()
            lastFrag = "about"
            (findViewById<View>(R.id.drawer_layout) as DrawerLayout).closeDrawers()
        }

        // Scoop Update Check on Status Bar
        findViewById<IconTextView>(R.id.last_synced_icon).setOnClickListener {
            // Offline taps only report connectivity: NO_CONNECTION when everything is synced,
            // otherwise NO_CONNECTION_WAITING_FOR_SYNC. No animation or request follows.
            if (!ScoopApp.isOnline()) {
                findViewById<StatusBarView>(R.id.status_bar).setStatus(
                        if (SyncHelper.isSynced()) StatusBarView.Status.NO_CONNECTION
                        else StatusBarView.Status.NO_CONNECTION_WAITING_FOR_SYNC
                )
                return@setOnClickListener
            }

            val animation = android.view.animation.AnimationUtils.loadAnimation(context, R.anim.rotate_refresh)
            // A repeatCount of 1 plays the rotation twice. It runs before the in-progress check,
            // so it plays even when no new sync starts.
            animation.repeatCount = 1
            findViewById<View>(R.id.last_synced_icon).startAnimation(animation)

            // Do not start a new sync if one is already in progress
            if (syncDisposable.isInProgress)
                return@setOnClickListener

            // Success is ignored and errors are only logged. Status changes arrive separately
            // through statusViewModel.viewState.
            syncDisposable = syncRepository.requestSync().subscribe(
                {},
                {
                    Timber.e(it)
                }
            )
        }

        // Runs on every creation, so a recreated activity whose intent still carries the extra
        // opens the notifications center again.
        openNotification()


		/* send device token to server if not already send */
        if (TextUtils.isEmpty(Preferences.getDeviceId())) {
            val sendTokenDisposable = apiConnection.sendDeviceToken(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { error -> Timber.e(error) })

            val updateTokenDisposable = apiConnection.updateDevicePushToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { error -> Timber.e(error) })

            autoDisposable.add(sendTokenDisposable)
            autoDisposable.add(updateTokenDisposable)
        }
    }

    /**
     * With a null date the method returns and the status bar keeps its current state.
     */
    fun showLastSyncNew(lastSyncDate: LocalDateTime?) {
        if (lastSyncDate == null) return

        val statusView = findViewById<StatusBarView>(R.id.status_bar)
        val lastSyncTextView = findViewById<TextView>(R.id.last_synced_at)

        // Dates more than a day old are shown as a day count. For a sync 3 days and 2 hours ago,
        // DAYS.between gives 3 and the plural string is used; 30 hours ago gives 1 and the
        // singular string.
        if (lastSyncDate.isBefore(LocalDateTime.now().minusDays(1))) {
            val days = ChronoUnit.DAYS.between(lastSyncDate, LocalDateTime.now())
            // Example: days of 1 selects day_ago, and any larger count selects days_ago.
            val ago = if (days > 1)
                ScoopApp.context.resources.getString(R.string.days_ago)
            else
                ScoopApp.context.resources.getString(R.string.day_ago)

            lastSyncTextView.text = "${ScoopApp.context.resources.getString(R.string.last_sync)} $days $ago"
            statusView.setStatus(StatusBarView.Status.LAST_SYNC, "$days $ago")
            updateNotificationsCount()
        } else {
            // Recent syncs show time only in last_synced_at and the medium date with short time in
            // the status bar. toDate supplies the value because java.text.DateFormat formats Date
            // objects.
            val formattedDate = DateFormat
                .getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, Locale.getDefault())
                .format(lastSyncDate.toDate())
            val formattedTime = DateFormat
                .getTimeInstance(DateFormat.SHORT, Locale.getDefault())
                .format(lastSyncDate.toDate())
            lastSyncTextView.text = "${getString(R.string.last_sync)} $formattedTime"
            statusView.setStatus(StatusBarView.Status.LAST_SYNC, formattedDate)
            updateNotificationsCount()
        }
    }

    /**
     * Every ViewState is mapped to a StatusBarView status. Hide passes null to setStatus, and a
     * remote search result passes its count as text.
     */
    fun showLastSync(statusBarState: ViewState) {
        when (statusBarState) {
            Hide -> findViewById<StatusBarView>(R.id.status_bar).setStatus(null)
            SearchInProgress -> findViewById<StatusBarView>(R.id.status_bar).setStatus(StatusBarView.Status.SEARCHING_SCOOPS)
            SearchLocal -> findViewById<StatusBarView>(R.id.status_bar).setStatus(StatusBarView.Status.SEARCH_TYPE_OFFLINE)
            is SearchResultFromRemote -> findViewById<StatusBarView>(R.id.status_bar).setStatus(StatusBarView.Status.SEARCH_SCOOPS_FOUND, statusBarState.count.toString())
            is ShowLastSync -> showLastSyncNew(statusBarState.lastSyncDate)
            is SyncError -> when (statusBarState.syncError) {
                is NetworkProblemsException -> findViewById<StatusBarView>(R.id.status_bar).setStatus(StatusBarView.Status.NO_CONNECTION)
                is TimeoutException -> findViewById<StatusBarView>(R.id.status_bar).setStatus(StatusBarView.Status.CONNECTION_TIMEOUT)
            }
            SyncLoading -> findViewById<StatusBarView>(R.id.status_bar).setStatus(StatusBarView.Status.SYNCHRONIZING_DATA)
        }
    }

    fun updateNotificationsCount() {

        // Returns until the options menu exists. It is called on every ShowLastSync state, so
        // counts stay in step with each sync result.
        val item = menu ?: return

        var alertKindsIds: MutableList<Int> = ArrayList()
        for (kind in NotificationKind.ALERT_KINDS) {
            alertKindsIds.add(kind.id)
        }

        // toString of a list such as [3, 5] gives "[3, 5]", and the bracket swap turns it into
        // "(3, 5)" for the IN clause. The query counts unread rows whose kind is in that list, and
        // use closes the cursor after counting.
        val alertCount =
            ScoopApp.dbSession.getNotificationDao().getDatabase().rawQuery("SELECT "+NotificationDao.Properties.Id.columnName +" FROM Notifications WHERE "+ NotificationDao.Properties.Read.columnName +" = 0 and " + NotificationDao.Properties.Kind.columnName + " in "+alertKindsIds.toString().replace("[","(").replace("]",")"), null).use { it.count }

        val alertsItem = item.findItem(R.id.alerts)
        if (alertsItem != null) {
            // The menu item's action view must be a BadgeIconView, otherwise the cast throws. The
            // click listener sits on its inner icon view and is reattached on each refresh.
            val iconView = alertsItem.actionView as BadgeIconView
            iconView.setIcon(Iconify.IconValue.fa_bell)
            iconView.setCounter(alertCount)
            iconView.findViewById<View>(R.id.icon).setOnClickListener {
                val notificationsCenterIntent =
                    NotificationsCenterActivity.getIntent(context, NotificationType.SCOOP)
                activity.startActivity(notificationsCenterIntent)
            }
        }

        val commentKindsIds = ArrayList<Int>()
        for (kind in NotificationKind.DISCUSSION_KINDS) {
            commentKindsIds.add(kind.id)
        }

        // This is the same count as for alerts, built from DISCUSSION_KINDS instead, and feeding
        // the comment badge.
        val commentCount =
            ScoopApp.dbSession.getNotificationDao().getDatabase().rawQuery("SELECT "+NotificationDao.Properties.Id.columnName +" FROM Notifications WHERE "+ NotificationDao.Properties.Read.columnName +" = 0 and " + NotificationDao.Properties.Kind.columnName + " in "+commentKindsIds.toString().replace("[","(").replace("]",")"), null).use { it.count }

        val commentItem = item.findItem(R.id.comment)
        if (commentItem != null) {
            val iconView = commentItem.actionView as BadgeIconView
            iconView.setIcon(Iconify.IconValue.fa_comments)
            iconView.setCounter(commentCount)
            iconView.findViewById<View>(R.id.icon).setOnClickListener {
                val notificationsCenterIntent =
                    NotificationsCenterActivity.getIntent(context, NotificationType.COMMENT)
                activity.startActivity(notificationsCenterIntent)
            }
        }
    }

    fun openNotification() {
        // A missing extra is null, and TextUtils.isEmpty treats null and "" alike. Only "alert"
        // and "comment" lead anywhere; other values are ignored.
        val action = intent.getStringExtra(OPEN_NOTIFICATION)
        if (!TextUtils.isEmpty(action)) {

            if (action == "alert") {
                val notificationsCenterIntent =
                    NotificationsCenterActivity.getIntent(context, NotificationType.SCOOP)
                activity.startActivity(notificationsCenterIntent)
            } else if (action == "comment") {
                val notificationsCenterIntent =
                    NotificationsCenterActivity.getIntent(context, NotificationType.COMMENT)
                activity.startActivity(notificationsCenterIntent)
            }
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Sync the toggle state after onRestoreInstanceState has occurred.
        mDrawerToggle?.syncState()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Pass any configuration change to the drawer toggls
        mDrawerToggle?.let {
            it.onConfigurationChanged(newConfig)
            it.syncState()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toggle consumes the home button to open or close the drawer, and returning true
        // stops further handling of that item.
        if (mDrawerToggle?.onOptionsItemSelected(item) == true) {
            return true
        }
        // Handle your other action bar items...
        return super.onOptionsItemSelected(item)
    }

    private fun selectItem(position: Int) {
    }

    override fun sendScoopDetails(scoopId: String?) {
        // A fragment tagged "scoop_details_frag" must be attached, since the cast to a non-null
        // type throws when findFragmentByTag returns null.
        val fragment =
            supportFragmentManager.findFragmentByTag("scoop_details_frag") as ScoopDetailsFragment
        fragment.updateScoop(scoopId)
    }

    fun setUserAvatar() {
        // The image view and the placeholder icon are shown exclusively: the avatar file path
        // comes from FileHelper and Glide loads it, while a missing user or avatar file name shows
        // the icon.
        if (user != null) {
            if (user!!.avatarFileName != null) {
                findViewById<View>(R.id.user_avatar).visibility = View.VISIBLE;
                findViewById<View>(R.id.user_avatar_icon).visibility = View.GONE;
                var imagePath = FileHelper.fullPathForFileStore(context, user, FileType.UserAvatar)
                Glide.with(this).load(imagePath).into(findViewById<View>(R.id.user_avatar) as ImageView)
            } else {
                findViewById<View>(R.id.user_avatar).visibility = View.GONE
                findViewById<View>(R.id.user_avatar_icon).visibility = View.VISIBLE;
            }
        } else {
            findViewById<View>(R.id.user_avatar).visibility = View.GONE;
            findViewById<View>(R.id.user_avatar_icon).visibility = View.VISIBLE;
        }
    }

    private fun drawerActions() {
        // The listener consumes taps on the panel so they do not reach the content underneath.
        findViewById<View>(R.id.drawer_panel).setOnClickListener {
            // This prevents actions to go through when drawer is open
        }

        val changeCompanyIndicator =
            findViewById<View>(R.id.change_company_indicator) as TextView


        // Company switching opens ChangeCompanyActivity only when the user has more than one
        // company; otherwise the header has no click listener.
        if (DataUtil.getCurrUserCompanies().size > 1) {
            changeCompanyIndicator.visibility = View.VISIBLE
            findViewById<View>(R.id.company_info_drawer).setOnClickListener {
                startActivity(Intent(context, ChangeCompanyActivity::class.java))
            }
        } else {
            changeCompanyIndicator.visibility = View.GONE
        }


        findViewById<TextView>(R.id.sign_out).setOnClickListener {
            // The confirmation text warns about unsynced data when SyncHelper reports pending
            // changes.
            showCustomDialog { builder -> with(builder) {
                setTitle(R.string.sign_out)
                setMessage(
                    if (SyncHelper.isSynced())
                        R.string.sign_out_confirm
                    else
                        R.string.sign_out_confirm_data_unsynced
                )
                setPositiveButton(R.string.sign_out) { _, _ ->
                    val ctw =
                        ContextThemeWrapper(context, R.style.CustomDialogTheme)
                    val builder =
                        AlertDialog.Builder(ctw)

                    builder.setMessage(R.string.please_wait_message)
                    builder.setTitle(R.string.signing_out)

                    val dialog = builder.create()
                    // setCanceledOnTouchOutside(false) keeps the progress dialog from closing on
                    // outside taps while the requests run.
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.show()
                    // The message view exists only after show(), so the lookup and centering must
                    // follow it.
                    val messageText = dialog.findViewById<View>(android.R.id.message) as TextView
                    messageText.gravity = Gravity.CENTER

                    if (!TextUtils.isEmpty(Preferences.getDeviceId())) {
                        // With andThen, the device token is revoked first, then the access token,
                        // then logoutUseCase runs, each only after the previous one completes. Any
                        // failure skips the remaining steps and goes to the error handler with the
                        // dialog dismissed.
                        val disposable = apiConnection.revokeDeviceToken()
                            .andThen(apiConnection.revokeAccessToken())
                            .andThen(logoutUseCase())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                {
                                    // After local sign-out, LoginActivity is started and this
                                    // activity finished, so Back cannot return to the signed-out
                                    // screen.
                                    DataUtil.signOutProcess(this@ScoopsActivity)
                                    dialog.dismiss()

                                    startActivity(
                                        Intent(
                                            context,
                                            LoginActivity::class.java
                                        )
                                    )
                                    finish()
                                },
                                {
                                    dialog.dismiss()
                                    DataUtil.volleyErrorHandling(it, this@ScoopsActivity)
                                }
                            )
                        autoDisposable.add(disposable)
                    } else {
                        // Without a stored device id there is no device token to revoke, so only
                        // the access token is revoked before the same local sign-out steps.
                        val disposable = apiConnection.revokeAccessToken()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                {
                                    DataUtil.signOutProcess(this@ScoopsActivity)
                                    dialog.dismiss()

                                    startActivity(
                                        Intent(
                                            context,
                                            LoginActivity::class.java
                                        )
                                    )
                                    finish()
                                },
                                {
                                    dialog.dismiss()
                                    DataUtil.volleyErrorHandling(it, this@ScoopsActivity)
                                }
                            )
                        autoDisposable.add(disposable)
                    }
                }
                setNegativeButton(R.string.cancel, null)
            } }
        }
    }

    fun setCompanyAvatar() {
        // It runs on every drawer open, so a fresh action bar view is inflated and the
        // powered_by_scoop listener is reattached each time.
        if (this.company != null) {

            (findViewById<View>(R.id.company_name) as TextView).text = company!!.name

            // A logo is shown only when the company has a logo file name and FileHelper resolves a
            // path; otherwise the default scoop_logo icon is used and the custom view turned off.
            if (company!!.logoFileName != null) {
                var imagePath = FileHelper.fullPathForFileStore(context, company, FileType.CompanyLogo)
                if (imagePath != null) {
                    val myUri = Uri.fromFile(File(imagePath))

                    val viewToLoad = LayoutInflater.from(context).inflate(
                        R.layout.actionbar,
                        null
                    );
                    val companyLogoImageView = viewToLoad.findViewById<ImageView>(R.id.company_logo)
                    Glide.with(this).load(myUri).into(companyLogoImageView)

                    // The custom view is enabled here and disabled again in onDrawerClosed, so the
                    // logo is visible only while the drawer is open.
                    supportActionBar!!.setCustomView(viewToLoad);
                    supportActionBar!!.setDisplayShowCustomEnabled(true)

                    (findViewById<View>(R.id.powered_by_scoop) as ImageView).visibility =
                        View.VISIBLE;
                    (findViewById<View>(R.id.powered_by_scoop) as ImageView)
                        .setImageResource(R.drawable.powered_by_scoop)
                    (findViewById<View>(R.id.powered_by_scoop) as ImageView).setOnClickListener {
                        // The about fragment is shown from the logo just like the drawer's about
                        // entry, with the title applied when the drawer closes.
                        val newFragment: Fragment = AboutFragment()
                        val fragmentTransaction = supportFragmentManager.beginTransaction()
                        fragmentTransaction.replace(R.id.content_frame, newFragment).commit()
                        lastFrag = "about"
                        currentTitle = resources.getString(R.string.about)
                        (findViewById<View>(R.id.drawer_layout) as DrawerLayout).closeDrawers()
                    }
                } else {
                    (findViewById<View>(R.id.powered_by_scoop) as ImageView).visibility = View.GONE
                    supportActionBar!!.setIcon(R.drawable.scoop_logo)
                    supportActionBar!!.setDisplayShowCustomEnabled(false)
                }
            } else {
                (findViewById<View>(R.id.powered_by_scoop) as ImageView).visibility = View.GONE
                supportActionBar!!.setIcon(R.drawable.scoop_logo)
                supportActionBar!!.setDisplayShowCustomEnabled(false)
            }
        }
    }

    companion object {
        /**
         * OPEN_NOTIFICATION is the intent extra key read by openNotification. COMMENTS_TAG equals
         * the tag used for the shared comments and tasks fragment.
         */
        const val OPEN_NOTIFICATION = "open_notification"
        const val COMMENTS_TAG = "comments"
    }

    override fun onDestroy() {
        // Only the manual sync request lives outside autoDisposable, so it is disposed here before
        // the base class tears down.
        syncDisposable?.dispose()
        super.onDestroy()
    }
}
