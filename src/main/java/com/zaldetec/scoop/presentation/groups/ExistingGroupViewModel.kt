/*
 * Runs group creation for ExistingGroupFoundActivity and reports progress through two LiveData
 * streams: a lasting view state that drives the loader and button, and one-shot events for the
 * outcome. createGroup sets the state to Loading, subscribes to CreateGroupUseCase and delivers
 * the result on the main thread.
 */
package com.zaldetec.scoop.presentation.groups

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zaldetec.scoop.domain.groups.CreateGroupUseCase
import com.zaldetec.scoop.domain.groups.Group
import com.zaldetec.scoop.extensions.isInProgress
import com.zaldetec.scoop.util.Event
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber

internal class ExistingGroupViewModel @Inject constructor(
    private val createGroupUseCase: CreateGroupUseCase
) : ViewModel() {
    sealed class ExistingGroupViewState {
        object Idle : ExistingGroupViewState()
        object Loading : ExistingGroupViewState()
    }

    sealed class ExistingGroupCreateEvent {
        data class Created(val createdGroup: Group) : ExistingGroupCreateEvent()
        object NoNetworkConnection : ExistingGroupCreateEvent()
    }

    /**
     * Holds the current creation subscription; it is checked so that repeated button taps are
     * ignored.
     */
    private var createGroupDisposable: Disposable? = null

    /**
     * Starts as Idle, so the first observer receives a state at once.
     */
    private val mutableViewState =
        MutableLiveData<ExistingGroupViewState>(ExistingGroupViewState.Idle)
    val viewState: LiveData<ExistingGroupViewState> = mutableViewState

    private val mutableCreateGroupResult = MutableLiveData<Event<ExistingGroupCreateEvent>>()

    val resultEvent: LiveData<Event<ExistingGroupCreateEvent>> = mutableCreateGroupResult


    /**
     * On success the state stays Loading, so the loader remains visible until the activity
     * finishes on the Created event; any error resets the state to Idle and is reported as
     * NoNetworkConnection, whatever its cause.
     */
    fun createGroup(groupName: String, parentGroupId: String) {
        if (createGroupDisposable.isInProgress) {
            return
        }
        mutableViewState.value = ExistingGroupViewState.Loading
        // observeOn moves the callbacks to the main thread, where LiveData.value may be set.
        createGroupDisposable = createGroupUseCase.invoke(groupName, parentGroupId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    mutableViewState.value = ExistingGroupViewState.Idle
                    mutableCreateGroupResult.value =
                        Event(ExistingGroupCreateEvent.NoNetworkConnection)
                    Timber.e(it)
                },
                onSuccess = {
                    mutableCreateGroupResult.value =
                        Event(ExistingGroupCreateEvent.Created(createdGroup = it))
                }
            )
    }
}
