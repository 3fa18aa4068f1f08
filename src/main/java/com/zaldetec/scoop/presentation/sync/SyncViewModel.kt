/*
 * Exposes sync progress to the UI. When it is constructed, it subscribes to the repository's state
 * and event streams on the IO scheduler and republishes each item on the main thread. State is
 * published as LiveData and events as a single-delivery LiveEvent. sync() starts at most one sync
 * at a time, and onCleared disposes all three subscriptions.
 */
package com.zaldetec.scoop.presentation.sync

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hadilq.liveevent.LiveEvent
import com.zaldetec.scoop.domain.sync.SyncEvent
import com.zaldetec.scoop.domain.sync.SyncRepository
import com.zaldetec.scoop.domain.sync.SyncState
import com.zaldetec.scoop.extensions.isInProgress
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

@Suppress("UNUSED")
class SyncViewModel @Inject constructor(
        private val syncRepository: SyncRepository
) : ViewModel() {

    private var syncDisposable: Disposable? = null

    private val mutableViewState = MutableLiveData<SyncState>()
    val viewState: LiveData<SyncState> = mutableViewState

    private val mutableSyncEvent = LiveEvent<SyncEvent>()
    val syncEvent: LiveData<SyncEvent> = mutableSyncEvent

    /**
     * Subscribed during construction, so state flows as soon as the view model exists; values are
     * set on the main thread because LiveData's value setter requires it.
     */
    private val observeStateDisposable = syncRepository.observeSyncState()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = {
                mutableViewState.value = it
            })

    private val observeEventDisposable = syncRepository.observeSyncEvents()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = {
                mutableSyncEvent.value = it
            })

    fun sync() {
        // When the previous sync still reports in progress, the call returns without starting
        // another one.
        if (syncDisposable.isInProgress) {
            return
        }

        syncDisposable?.dispose()

        // Errors are only logged and completion is ignored; progress is not read from this stream
        // here.
        syncDisposable = syncRepository.performSync()
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                        onError = { Timber.e(it) },
                        onComplete = {}
                )
    }

    /**
     * Disposing all three subscriptions stops the repository streams from writing into LiveData
     * after the view model is gone.
     */
    override fun onCleared() {
        observeStateDisposable.dispose()
        observeEventDisposable.dispose()
        syncDisposable?.dispose()
    }

}
