/*
 * Holds the state of a screen for creating a group under a parent group, and runs the creation.
 * Typed names and a chosen parent are combined into one immutable view state, and continue is
 * enabled only when a non-empty name and a loaded parent are both present. The parent is loaded
 * from the repository by id before it counts as selected. Creation runs through the use case, and
 * its outcome is emitted as a separate Event alongside the view state.
 */
package com.zaldetec.scoop.presentation.groups

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zaldetec.scoop.domain.exceptions.NetworkProblemsException
import com.zaldetec.scoop.domain.groups.CreateGroupResult
import com.zaldetec.scoop.domain.groups.CreateOrFindSimilarGroupUseCase
import com.zaldetec.scoop.domain.groups.GroupsRepository
import com.zaldetec.scoop.extensions.isInProgress
import com.zaldetec.scoop.models.GroupEntity
import com.zaldetec.scoop.util.Event

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import timber.log.Timber

class AddGroupViewModel @Inject constructor(
    private val groupsRepository: GroupsRepository,
    private val createOrFindSimilarGroup: CreateOrFindSimilarGroupUseCase
) : ViewModel() {

    private var createGroupDisposable: Disposable? = null
    private var loadGroupDisposable: Disposable? = null

    private val mutableViewState: MutableLiveData<AddGroupViewState> = MutableLiveData(AddGroupViewState())
    val viewState: LiveData<AddGroupViewState> = mutableViewState

    private val mutableCreateResultEvent = MutableLiveData<Event<CreateGroupViewResult>>()
    val createResultEvent: LiveData<Event<CreateGroupViewResult>> = mutableCreateResultEvent

    fun groupNameTyped(groupName: String?) {
        mutableViewState.value = mutableViewState.value?.copy(
            continueEnabled = shouldContinueBeAvailable(groupName)
        )
    }

    /**
     * Continue needs a parent that was already loaded, so typing "A" before any parent is selected
     * gives false.
     */
    private fun shouldContinueBeAvailable(groupName: String?): Boolean = when {
        groupName.isNullOrEmpty() -> false
        viewState.value?.selectedParent != null -> true
        else -> false
    }

    fun groupSelected(groupName: String?, groupId: String) {
        // Drops any pending load so that an earlier, slower load cannot overwrite a newer
        // selection.
        loadGroupDisposable?.dispose()
        loadGroupDisposable = groupsRepository.loadGroup(groupId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ groupEntity ->
                mutableViewState.value = viewState.value?.copy(
                    continueEnabled = !groupName.isNullOrEmpty(),
                    selectedParent = groupEntity
                )
            }, {
                // A failed load is only logged, so the previous parent and continue flag stay as
                // they were.
                Timber.e(it)
            })
    }

    fun createGroup(groupName: String, parentGroup: GroupEntity) {
        // Ignores repeated calls while a creation is still running.
        if (createGroupDisposable.isInProgress) {
            return
        }
        mutableViewState.value = viewState.value?.copy(
            isLoading = true
        )
        // Results are observed on the main thread because LiveData values are set directly with
        // value.
        createGroupDisposable = createOrFindSimilarGroup(groupName, parentGroup.uuid)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ createGroupResult ->
                mutableCreateResultEvent.value = Event(CreateGroupViewResult.Result(createGroupResult, parentGroup))
                // The result event is set before loading is cleared, so observers see the outcome
                // first.
                mutableViewState.value = viewState.value?.copy(
                    isLoading = false
                )
            }, { error ->
                mutableViewState.value = viewState.value?.copy(
                    isLoading = false
                )
                // Only network failures reach the screen as an event; any other error just stops
                // loading and is logged.
                if (error is NetworkProblemsException) {
                    mutableCreateResultEvent.value = Event(CreateGroupViewResult.NoNetworkError)
                }
                Timber.e(error)
            })
    }

    override fun onCleared() {
        loadGroupDisposable?.dispose()
        super.onCleared()
    }

    data class AddGroupViewState(
        val continueEnabled: Boolean = false,
        val selectedParent: GroupEntity? = null,
        val isLoading: Boolean = false
    )

    sealed class CreateGroupViewResult {
        /**
         * Carries the parent group along so the observer knows where the group was created or
         * matched.
         */
        data class Result(val createGroupResult: CreateGroupResult, val parentGroup: GroupEntity): CreateGroupViewResult()
        object NoNetworkError : CreateGroupViewResult()
    }

}
