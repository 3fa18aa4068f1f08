/*
 * Turns the repository's sync-state stream into status-bar view states exposed as LiveData, and
 * lets search events take over the bar. The sync subscription starts on construction. The search
 * methods and hide each dispose it and post their own state, so sync updates stay silent until
 * searchCancel subscribes again. The single Disposable field is the shared handle that every
 * method swaps or releases.
 */
package com.zaldetec.scoop.presentation.scooplist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zaldetec.scoop.domain.sync.SyncRepository
import com.zaldetec.scoop.domain.sync.SyncStateError
import com.zaldetec.scoop.domain.sync.SyncStateIdle
import com.zaldetec.scoop.domain.sync.SyncStateLoading

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import org.threeten.bp.LocalDateTime

import timber.log.Timber

class ScoopStatusBarViewModel @Inject constructor(private val syncRepository: SyncRepository) : ViewModel() {

    private val _viewState = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState>
        get() = _viewState

    /**
     * Null only until init assigns it. After a dispose it still holds the spent subscription, and
     * disposing that again does nothing.
     */
    private var syncDisposable: Disposable? = null

    init {
        syncDisposable = subscribeForSync()
    }

    private fun subscribeForSync(): Disposable {
        // The work subscribes on the io scheduler, but results are delivered on the main thread,
        // which the plain value setter of MutableLiveData requires.
        return syncRepository.observeSyncState()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.e(it)
                },
                onNext = {
                    when (it) {
                        is SyncStateLoading -> {
                            _viewState.value = ViewState.SyncLoading
                        }
                        is SyncStateIdle -> {
                            _viewState.value = ViewState.ShowLastSync(it.syncDateTime)
                        }
                        is SyncStateError -> {
                            _viewState.value = ViewState.SyncError(it.error)
                        }
                    }
                }
            )
    }

    override fun onCleared() {
        syncDisposable?.dispose()
    }

    /**
     * Like the other search methods, this writes value directly, so it must be called on the main
     * thread.
     */
    fun searchStarted() {
        syncDisposable?.dispose()
        _viewState.value = ViewState.SearchInProgress
    }

    fun searchLocalResult() {
        syncDisposable?.dispose()
        _viewState.value = ViewState.SearchLocal
    }

    fun searchNetworkResult(count: Int) {
        syncDisposable?.dispose()
        _viewState.value = ViewState.SearchResultFromRemote(count)
    }

    /**
     * Disposes first so the old subscription stops before the new one starts writing states.
     */
    fun searchCancel() {
        syncDisposable?.dispose()
        syncDisposable = subscribeForSync()
    }

    fun hide() {
        syncDisposable?.dispose()
        _viewState.value = ViewState.Hide
    }

    sealed class ViewState {
        data class ShowLastSync(val lastSyncDate: LocalDateTime?) : ViewState()
        data class SyncError(val syncError: Throwable) : ViewState()
        object SearchLocal : ViewState()
        object SearchInProgress : ViewState()
        data class SearchResultFromRemote(val count: Int) : ViewState()
        object SyncLoading : ViewState()
        object Hide : ViewState()
    }

}
