/*
 * Shows a paged, searchable list of scoops whose content and status come from a ScoopListViewModel
 * shared with the host activity. The lifecycle callbacks wire things up in order: onAttach injects
 * dependencies and gets the view model, onCreateView seeds a stored dynamic filter,
 * onActivityCreated attaches the adapter, observers, network watcher and pull-to-refresh, and
 * onCreateOptionsMenu supplies the search view. The text in that search view goes along with most
 * view-model requests. View-state emissions are routed to show* methods, which toggle the loader,
 * list, empty text and error view and report search progress to a status bar view model shared
 * across the activity.
 */
package com.zaldetec.scoop.presentation.scooplist

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.joanzapata.android.iconify.IconDrawable
import com.joanzapata.android.iconify.Iconify
import com.zaldetec.scoop.R
import com.zaldetec.scoop.ScoopApp
import com.zaldetec.scoop.activities.NewScoopTypeActivity
import com.zaldetec.scoop.activities.ScoopDetailsActivity
import com.zaldetec.scoop.customViews.StatusBarView
import com.zaldetec.scoop.database.DBHelper
import com.zaldetec.scoop.domain.authorization.Success
import com.zaldetec.scoop.domain.filters.SortOption
import com.zaldetec.scoop.domain.scoops.models.SearchScoop
import com.zaldetec.scoop.domain.sync.SyncEventSuccess
import com.zaldetec.scoop.extensions.AutoDisposable
import com.zaldetec.scoop.fragments.BaseFragment
import com.zaldetec.scoop.injection.AssistedViewModelFactory
import com.zaldetec.scoop.models.ScoopFilter
import com.zaldetec.scoop.models.ScoopFilterDao
import com.zaldetec.scoop.presentation.filters.DialogManager
import com.zaldetec.scoop.presentation.login.LoginViewModel
import com.zaldetec.scoop.presentation.sync.SyncViewModel
import com.zaldetec.scoop.sync.SyncHelper
import com.zaldetec.scoop.util.DataUtil
import com.zaldetec.scoop.util.DeviceSizeUtil
import com.zaldetec.scoop.util.EndlessRecyclerViewScrollListener
import com.zaldetec.scoop.util.Preferences
import com.zaldetec.scoop.util.ScoopIcon
import dagger.android.support.AndroidSupportInjection
import de.greenrobot.event.EventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import javax.inject.Inject
import timber.log.Timber

@Suppress("TooManyFunctions")
class ScoopListFragment :
    BaseFragment(),
    SearchView.OnQueryTextListener {

    private var mCallback: TextClicked? = null
    var iv: ImageView? = null

    /**
     * Host activities must implement this; onAttach casts the activity to it and rethrows a
     * ClassCastException naming the activity if the cast fails.
     */
    interface TextClicked {
        fun sendScoopDetails(scoopId: String?)
    }

    /**
     * Set from the activity's "scoop_filter_id" extra in onResume or from a filter result in
     * onActivityResult; null or "all_scoops" means no filter, and showSortDialog uses it to decide
     * how many sort options to offer.
     */
    private var filterId: String? = null

    /**
     * Built lazily by showDownloadingDialog and then reused; onDestroyView nulls it so the next
     * view gets a fresh dialog.
     */
    private var progressDialog: AlertDialog? = null

    @Inject
    lateinit var syncHelper: SyncHelper

    /**
     * Holds the connectivity subscription made in onActivityCreated; onDestroyView disposes it so
     * it does not outlive the view.
     */
    private var networkObserverDisposable: Disposable? = null

    /**
     * Scoped to the activity, so its state outlives a recreated fragment; it is assigned in
     * onAttach and must not be read before that.
     */
    private lateinit var viewModel: ScoopListViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var autoDisposable: AutoDisposable

    private val syncViewModel: SyncViewModel by viewModels { viewModelFactory }

    /**
     * Activity-scoped and built through vmFactory.create(true); the lazy delegate defers creation
     * until first use in onActivityCreated, after onAttach has injected vmFactory.
     */
    private val quickLoginViewModel: LoginViewModel by activityViewModels {
        AssistedViewModelFactory { vmFactory.create(true) }
    }

    @Inject
    lateinit var vmFactory: LoginViewModel.Factory

    /**
     * Activity-scoped, so status bar updates from this fragment reach any other component of the
     * activity that uses the same view model.
     */
    private val statusBarViewModel: ScoopStatusBarViewModel by activityViewModels { viewModelFactory }

    @Inject
    lateinit var labelSpanBuilder: ScoopLabelSpanBuilder

    @Inject
    lateinit var moreOptionsDialogBuilder: ScoopMoreOptionsDialogBuilder

    @Inject
    lateinit var dialogManager: DialogManager

    private var refreshItem: MenuItem? = null
    private var searchView: SearchView? = null

    /**
     * Request code that onActivityResult matches before reading a filter result.
     */
    private val FILTER_CODE = 103

    /**
     * Lazy, so it is built on first use in onActivityCreated, after injection has filled
     * labelSpanBuilder and moreOptionsDialogBuilder. Row clicks go to onScoopClick, and the second
     * callback opens the more-options dialog, whose confirm callback deletes that scoop through
     * the view model.
     */
    private val recyclerAdapter: ScoopListRecyclerAdapter by lazy {
        ScoopListRecyclerAdapter(
            Glide.with(this),
            labelSpanBuilder,
            ::onScoopClick,
            {
                moreOptionsDialogBuilder.showMoreOptionsFor(requireActivity(), it) {
                    viewModel.deleteScoop(it)
                }
            }
        )
    }

    /**
     * Assigned in onActivityCreated; showLoading resets it, so a loading state must not arrive
     * before that method runs.
     */
    private lateinit var recyclerPageScrollListener: EndlessRecyclerViewScrollListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tells the status bar, through EventBus, that the data is waiting for a first sync.
        if (!SyncHelper.isSynced()) {
            EventBus.getDefault().post(StatusBarView.Status.NO_CONNECTION_WAITING_FOR_SYNC)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must come before the view model lookup, because viewModelFactory is an
        // injected field.
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)[ScoopListViewModel::class.java]

        try {
            mCallback = activity as TextClicked?
        } catch (e: ClassCastException) {
            throw ClassCastException(requireActivity().toString() + " must implement TextClicked")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Create the default dynamic filter record if none is stored yet
        val results = DBHelper.getDaoSession().scoopFilterDao.queryBuilder().where(ScoopFilterDao.Properties.Uuid.eq("scoop_dynamic")).list()
        // Only when the query finds no row with uuid "scoop_dynamic" is the record inserted, so
        // repeated view creation does not duplicate it. Its created and updated timestamps are
        // both the current time in ISO 8601, its sort column comes from SortOption.UPDATED_AT, and
        // filterType is set to 0 after construction.
        if (results.size == 0) {
            DBHelper.getDaoSession().scoopFilterDao.insert(
                ScoopFilter(999L, "scoop_dynamic", Preferences.getCurrentUserId(), Preferences.getCompanyId(), DataUtil.iso8601StringFromDate(Date()),
                    DataUtil.iso8601StringFromDate(Date()),
                    resources.getString(R.string.dynamic), "any_access_type", "any_priority",
                    SortOption.UPDATED_AT.property.columnName, "any_status", null, null, null, null, null, null, null,
                    null, null, null, null, null,  null, null, null,null, null, null)
                    .apply { this.filterType = 0 }
            )
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_scoop_list, container, false)
    }

    override fun onResume() {

        ScoopIcon.setStampIcons()
        val intent = requireActivity().intent
        // The intent extras are read again on every resume, so a filter passed to the activity
        // sets filterId and the filter label each time.
        val hasExtra = intent.hasExtra("scoop_filter_id")
        if (hasExtra) {
            filterId = intent.getStringExtra("scoop_filter_id")
            view!!.findViewById<TextView>(R.id.filterType).text = intent.getStringExtra("filter_name")
        }
        // The listener is set on each resume, replacing any earlier one on the same button.
        view!!.findViewById<RelativeLayout>(R.id.sortButton).setOnClickListener {
            showSortDialog()
        }



        super.onResume()
    }

    private fun showSortDialog() {
        // Order matters: the position of each option here is both its checkbox index and the
        // `which` index passed back when an item is tapped.
        val sortOptions: Array<SortOption> = arrayOf(SortOption.UPDATED_AT, SortOption.CREATED_AT, SortOption.DUE_DATE, SortOption.PRIORITY, SortOption.TITLE, SortOption.SCOOP_TYPE, SortOption.GROUP, SortOption.LEAD)
        // With a specific filter selected, only the first five options (updated, created, due
        // date, priority, title) are offered; otherwise all eight are. For example, filterId "abc"
        // gives size 5, while null or "all_scoops" gives 8.
        val size = if (filterId != null && filterId != "all_scoops") 5 else 8
        val isChecked = BooleanArray(size)

        // Only the first size entries of sortOptions are labelled, so item positions line up with
        // sortOptions.
        val items: Array<CharSequence?> = Array(size) { i -> getString(sortOptions[i].labelResourceId) }
        // The current sort is ticked. The size guards keep indices in range for the shortened
        // list: if the sort is GROUP and size is 5, nothing is ticked.
        when (viewModel.sortState.value) {
            SortOption.UPDATED_AT -> isChecked[0] = true
            SortOption.CREATED_AT -> isChecked[1] = true
            SortOption.DUE_DATE -> isChecked[2] = true
            SortOption.PRIORITY -> isChecked[3] = true
            SortOption.TITLE -> isChecked[4] = true
            SortOption.SCOOP_TYPE -> { if (size > 5) isChecked[5] = true }
            SortOption.GROUP -> { if (size > 6) isChecked[6] = true }
            SortOption.LEAD -> { if (size > 7) isChecked[7] = true }
            else -> {}
        }

        val contextThemeWrapper = ContextThemeWrapper(activity, R.style.CustomDialogTheme)

        val builder = AlertDialog.Builder(contextThemeWrapper)
        builder.setTitle(resources.getString(R.string.sort_by))
        builder.setMultiChoiceItems(items, isChecked, null)
        // Tapping a row applies sortOptions[which], which matches the row because items were built
        // from the same array, and then closes the dialog.
        builder.setItems(
            items
        ) { dialog, which ->
            setSortOption(sortOptions[which])
            dialog.dismiss()
        }

        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    private fun setSortOption(sortOption: SortOption) {
        // The current search text is passed along so the re-sorted list keeps the search; with no
        // search view yet, an empty string is sent.
        viewModel.setSortOption(sortOption, searchView?.query?.toString() ?: "")
        // The label is updated right away; the sortState observer also rewrites it when the view
        // model emits.
        if (view?.findViewById<View>(R.id.sortType) != null) {
            val textView = view?.findViewById<TextView>(R.id.sortType)
            textView?.text = getString(sortOption.labelResourceId)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The options menu is only requested outside split view. In split view searchView stays
        // null, so every query sent from this fragment is the empty string.
        if (!DeviceSizeUtil.isDeviceUsingSplitView(activity)) {
            setHasOptionsMenu(true)
        }
        val linearLayoutManager = LinearLayoutManager(requireContext())
        view!!.findViewById<RecyclerView>(R.id.scoopsList).setAdapter(recyclerAdapter)
        view!!.findViewById<RecyclerView>(R.id.scoopsList).setLayoutManager(linearLayoutManager)
        view!!.findViewById<RecyclerView>(R.id.scoopsList).addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        // The listener is not attached here; showSearchData adds it only when the view state
        // reports more pages.
        recyclerPageScrollListener =
            object : EndlessRecyclerViewScrollListener(linearLayoutManager) {
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                    val query = searchView?.query?.toString() ?: ""
                    // Sends the listener's page number together with the current query, so later
                    // pages continue the same search.
                    viewModel.loadMore(page, query)
                }
            }

        observeViewModel()
        // skip(1) drops the first emission, which reports the connectivity state at subscription
        // time, so only later changes re-run the search; errors are logged through Timber.
        networkObserverDisposable = ReactiveNetwork.observeNetworkConnectivity(requireContext())
            .skip(1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    viewModel.searchFor(searchView?.query?.toString() ?: "")
                },
                Timber::e
            )

        // After any sync event, the refresh spinner is stopped. On success, default data is
        // reloaded only if the spinner was showing, which ties the reload to syncs started by a
        // pull on the refresh layout.
        syncViewModel.syncEvent.observe(viewLifecycleOwner, Observer { syncEvent ->
            val ifSyncSucceed = syncEvent is SyncEventSuccess
            if (ifSyncSucceed) {
                if (view!!.findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).isRefreshing) {
                    viewModel.loadDefaultData()
                }
            }
            view!!.findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).setRefreshing(false)
        })

        view!!.findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).setColorSchemeResources(R.color.theme_blue)
        view!!.findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).setOnRefreshListener {
            syncViewModel.sync()
        }


        // A successful quick login starts a sync and re-runs the current search, so the list
        // reflects the new session.
        quickLoginViewModel.viewState
            .observe(viewLifecycleOwner) { viewState ->
                if (viewState is LoginViewModel.LoginViewState.ShowLoginProgress && viewState.status is Success) {
                    syncViewModel.sync()
                    viewModel.searchFor(searchView?.query?.toString() ?: "")
                }
            }
    }

    /**
     * Registers every view-model observer against viewLifecycleOwner, so they stop with the view
     * and are registered anew when onActivityCreated runs for a new view.
     */
    private fun observeViewModel() {
        // Each list state maps to one show* method, and each of those sets the visibility of the
        // loader, list, empty text and error view itself.
        viewModel.viewState
            .observe(viewLifecycleOwner) { viewState: ScoopListViewModel.ScoopListViewState ->
                when (viewState) {
                    is ScoopListViewModel.ScoopListViewState.ShowLocalScoops -> {
                        showLocalData(viewState)
                    }

                    is ScoopListViewModel.ScoopListViewState.ShowAllScoops -> {
                        showSearchData(viewState)
                    }

                    ScoopListViewModel.ScoopListViewState.Loading -> {
                        showLoading()
                    }

                    ScoopListViewModel.ScoopListViewState.Empty -> {
                        showEmpty()
                    }

                    ScoopListViewModel.ScoopListViewState.Error -> {
                        showError()
                    }

                    ScoopListViewModel.ScoopListViewState.AuthError -> {
                        showAuthError()
                    }
                }
            }

        viewModel.sortState
            .observe(viewLifecycleOwner) { sort: SortOption ->
                view!!.findViewById<TextView>(R.id.sortType).text = getString(sort.labelResourceId)
            }

        viewModel.filterState
            .observe(viewLifecycleOwner) { filterState: ScoopListViewModel.ScoopListFilterState ->
                when (filterState) {
                    ScoopListViewModel.ScoopListFilterState.NoFilterSelected -> {
                        renderNoFilterSelected()
                    }
                    is ScoopListViewModel.ScoopListFilterState.FilterSelected -> {
                        renderFilterSelected(filterState)
                    }

                }
            }

        // Downloading shows the progress dialog and Idle dismisses it, so a scoop's details
        // download blocks the list behind a dialog.
        viewModel.scoopDetailsLoadingState
            .observe(viewLifecycleOwner) { scoopDetailsLoadingState ->
                when (scoopDetailsLoadingState) {
                    ScoopListViewModel.ScoopDetailsLoadingState.Idle -> {
                        progressDialog?.dismiss()
                    }
                    ScoopListViewModel.ScoopDetailsLoadingState.Downloading -> {
                        showDownloadingDialog()
                    }
                }
            }

        // Only a non-null result from consume() opens details. The details screen receives the ids
        // of the rows now loaded, the clicked scoop's position among them (-1 if it is not loaded)
        // and the current sort. In split view the intent is built but not started.
        viewModel.openDetailsEvent
            .observe(viewLifecycleOwner) { searchScoopEvent ->
                searchScoopEvent?.consume()?.let { searchScoop ->
                    val scoopIds = ArrayList(recyclerAdapter.items.map { it.id })
                    val index = scoopIds.indexOf(searchScoop.id)
                    val intent = ScoopDetailsActivity.putIntent(activity, searchScoop.id, index, scoopIds, viewModel.sortState.value)
                    if (!DeviceSizeUtil.isDeviceUsingSplitView(activity)) {
                        requireActivity().startActivity(intent)
                    }
                }
            }
    }

    /**
     * The dialog is built only once. Its layout is inflated with the fragment's root as parent,
     * for layout parameters only, without being attached to it. Later calls re-show the same
     * dialog.
     */
    fun showDownloadingDialog() {
        if (progressDialog == null) {
            val builder = AlertDialog.Builder(requireContext())
            val inflater = LayoutInflater.from(requireContext())
            val view = inflater.inflate(R.layout.dialog_progress, this.view as ViewGroup, false)
            view.findViewById<TextView>(R.id.label).setText(R.string.downloading_scoop)
            builder.setView(view)
            progressDialog = builder.show()
        }
        progressDialog?.show()
    }

    /**
     * The filter button opens the selection dialog with the current filter passed in.
     */
    private fun renderFilterSelected(filterState: ScoopListViewModel.ScoopListFilterState.FilterSelected) {
        view!!.findViewById<TextView>(R.id.filterLabel).text = filterState.scoopFilter.name
        view!!.findViewById<RelativeLayout>(R.id.filterButton)
            .setOnClickListener { dialogManager.showFilterSelectionDialog(this, filterState.scoopFilter) }
    }

    /**
     * With no filter, the label reads "all scoops" and the selection dialog opens without a
     * current filter.
     */
    private fun renderNoFilterSelected() {
        view!!.findViewById<TextView>(R.id.filterLabel).setText(R.string.all_scoops)
        view!!.findViewById<RelativeLayout>(R.id.filterButton).setOnClickListener { dialogManager.showFilterSelectionDialog(this) }
    }



    /**
     * Handles the result of the filter screen started with FILTER_CODE. The sort option is null if
     * the extra is missing or is not a SortOption.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == FILTER_CODE && resultCode == Activity.RESULT_OK) {
            val scoopFilterId = data?.getStringExtra("scoop_filter_id")
            val sortOption = data?.getSerializableExtra("Filters.sortBy") as? SortOption
            filterId = scoopFilterId
            // A missing id or "all_scoops" both map to a null filter in the view model, while
            // filterId keeps the raw value for showSortDialog.
            if (scoopFilterId == null || scoopFilterId == "all_scoops") {
                viewModel.filterSelected(null, searchView?.query?.toString() ?: "", sortOption)
            } else {
                viewModel.filterSelected(scoopFilterId, searchView?.query?.toString() ?: "", sortOption)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.scoop_list_action_menu, menu)

        // The add item gets a plus icon drawn at size 20.
        setupMenuIcon(menu.findItem(R.id.add), Iconify.IconValue.fa_plus, 20)

        val action_search = menu.findItem(R.id.action_search)
        // Expanding the search is always allowed; collapsing it reloads the default list.
        action_search.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                viewModel.loadDefaultData()
                return true
            }
        })

        // Stored so the rest of the fragment can read the live query text.
        searchView = action_search.actionView as SearchView
        setupSearchMenuItem(menu.findItem(R.id.action_search), this) {
            viewModel.loadDefaultData()
            false
        }

        refreshItem = menu.findItem(R.id.sync)

        // A custom image view replaces the sync item's view so the icon can be rotated when
        // tapped.
        iv = ImageView(activity)
        iv!!.setImageDrawable(IconDrawable(activity, Iconify.IconValue.fa_refresh).colorRes(R.color.holo_grey).sizeDp(18))
        iv?.setPadding(20, 20, 20, 20)
        refreshItem?.setActionView(iv)

        iv?.setOnClickListener {
            // Offline, the status bar is told whether data is at least synced; the sync request
            // still runs afterwards.
            if (!ScoopApp.isOnline()) {
                val status =
                    when (SyncHelper.isSynced()) {
                        true -> StatusBarView.Status.NO_CONNECTION
                        else -> StatusBarView.Status.NO_CONNECTION_WAITING_FOR_SYNC
                    }

                EventBus.getDefault().post(status)
            }

            val rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.rotate_refresh)
            // A repeat count of 1 plays the rotation twice in all.
            rotateAnim.repeatCount = 1
            iv?.startAnimation(rotateAnim)

            syncViewModel.sync()
        }

        // Kept in the menu field declared further down.
        this.menu = menu
    }

    /**
     * Returns true for every item, so the fragment reports all menu selections as handled; only
     * the add item starts an activity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.add) {
            startActivity(Intent(activity, NewScoopTypeActivity::class.java))
        }
        return true
    }

    /**
     * Typing does nothing; a search runs only when the query is submitted.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        return false
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        viewModel.searchFor(query)
        return false
    }

    /**
     * The subscription and dialog are released before super, while the view still exists.
     */
    override fun onDestroyView() {
        networkObserverDisposable?.dispose()
        progressDialog?.dismiss()
        progressDialog = null
        super.onDestroyView()
    }

    private var menu: Menu? = null


    /**
     * The view model handles the click and reports back through scoopDetailsLoadingState and
     * openDetailsEvent.
     */
    private fun onScoopClick(scoop: SearchScoop) {
        viewModel.scoopClicked(scoop.id)
    }

    /**
     * Resets the paging listener so the next result set starts counting pages again. The status
     * bar shows a search in progress only when there is query text.
     */
    private fun showLoading() {
        view!!.findViewById<View>(R.id.loader).visibility = View.VISIBLE
        view!!.findViewById<View>(R.id.scoopsList).visibility = View.GONE
        recyclerPageScrollListener.resetState()

        val query = searchView?.query?.toString()
        if (!query.isNullOrEmpty()) {
            statusBarViewModel.searchStarted()
        }

        view!!.findViewById<TextView>(R.id.noScoopsFound).visibility = View.GONE
    }


    /**
     * Local data has no paging: the row loader is off and scroll listeners are cleared, so
     * onLoadMore cannot fire.
     */
    private fun showLocalData(viewState: ScoopListViewModel.ScoopListViewState.ShowLocalScoops) {
        view!!.findViewById<View>(R.id.scoopsList).visibility = View.VISIBLE
        view!!.findViewById<View>(R.id.errorView).visibility = View.GONE
        view!!.findViewById<View>(R.id.loader).visibility = View.GONE
        view!!.findViewById<RecyclerView>(R.id.scoopsList).visibility = View.VISIBLE
        view!!.findViewById<TextView>(R.id.noScoopsFound).visibility = View.GONE

        recyclerAdapter.showLoader = false
        recyclerAdapter.swapData(viewState.list)
        view!!.findViewById<RecyclerView>(R.id.scoopsList).clearOnScrollListeners()

        hideBottomStatusBarView()
    }

    /**
     * Clearing before adding keeps exactly one paging listener, and only while hasMoreToLoad is
     * true. Status bar rules: offline shows a local result; online with the count indicator and
     * non-empty query text shows the total (0 if null) and returns early; any other case cancels
     * the search display.
     */
    private fun showSearchData(viewState: ScoopListViewModel.ScoopListViewState.ShowAllScoops) {
        view!!.findViewById<View>(R.id.scoopsList).visibility = View.VISIBLE
        view!!.findViewById<View>(R.id.errorView).visibility = View.GONE
        view!!.findViewById<View>(R.id.loader).visibility = View.GONE

        view!!.findViewById<RecyclerView>(R.id.scoopsList).clearOnScrollListeners()
        if (viewState.hasMoreToLoad) {
            view!!.findViewById<RecyclerView>(R.id.scoopsList).addOnScrollListener(recyclerPageScrollListener)
        }

        view!!.findViewById<RecyclerView>(R.id.scoopsList).visibility = View.VISIBLE
        recyclerAdapter.showLoader = viewState.hasMoreToLoad
        recyclerAdapter.swapData(viewState.list)

        view!!.findViewById<TextView>(R.id.noScoopsFound).visibility = View.GONE

        if (!viewState.isOnline) {
            statusBarViewModel.searchLocalResult()
        } else {
            if (viewState.shouldShowCountIndicator) {
                val query = searchView?.query?.toString()
                if (!query.isNullOrEmpty()) {
                    statusBarViewModel.searchNetworkResult(viewState.allItemsCount ?: 0)
                    return
                }
            }
            statusBarViewModel.searchCancel()
        }

    }

    /**
     * No matches: only the empty text stays visible, and the status bar is hidden.
     */
    private fun showEmpty() {
        view!!.findViewById<View>(R.id.loader).visibility = View.GONE
        view!!.findViewById<RecyclerView>(R.id.scoopsList).visibility = View.GONE
        view!!.findViewById<TextView>(R.id.noScoopsFound).visibility = View.VISIBLE
        hideBottomStatusBarView()
        view!!.findViewById<View>(R.id.errorView).visibility = View.GONE
    }

    /**
     * Tapping the error text retries the search with the current query.
     */
    private fun showError() {
        view!!.findViewById<View>(R.id.loader).visibility = View.GONE
        view!!.findViewById<RecyclerView>(R.id.scoopsList).visibility = View.GONE
        view!!.findViewById<TextView>(R.id.noScoopsFound).visibility = View.GONE
        view!!.findViewById<View>(R.id.errorView).visibility = View.VISIBLE
        view!!.findViewById<TextView>(R.id.errorView).setText(R.string.scoop_list_error)
        view!!.findViewById<TextView>(R.id.errorView).setOnClickListener {
            val query = searchView?.query?.toString() ?: ""
            viewModel.searchFor(query)
        }
    }

    /**
     * The login dialog opens at once and again on each tap of the error text.
     */
    private fun showAuthError() {
        view!!.findViewById<View>(R.id.loader).visibility = View.GONE
        view!!.findViewById<RecyclerView>(R.id.scoopsList).visibility = View.GONE
        view!!.findViewById<TextView>(R.id.noScoopsFound).visibility = View.GONE
        view!!.findViewById<View>(R.id.errorView).visibility = View.VISIBLE
        view!!.findViewById<TextView>(R.id.errorView).setText(R.string.auth_error)
        view!!.findViewById<TextView>(R.id.errorView).setOnClickListener {
            dialogManager.showLoginDialog(childFragmentManager)
        }
        dialogManager.showLoginDialog(childFragmentManager)
    }

    /**
     * Called for local data and for empty results, where no search count is shown.
     */
    private fun hideBottomStatusBarView() {
        statusBarViewModel.hide()
    }

}
