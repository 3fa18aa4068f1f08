/*
 * Backs the group selection screen with two values for the view: whether adding a group is
 * enabled, read from the user's group permissions as soon as the view model is built, and the
 * result of a connectivity check run on each add group click. Both Rx chains do their work on the
 * io scheduler and post to LiveData on the main thread. onCleared disposes both subscriptions.
 */
package com.zaldetec.scoop.presentation.groups

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zaldetec.scoop.domain.NetworkConnectionStateService
import com.zaldetec.scoop.domain.userinfo.UserInfoRepository
import com.zaldetec.scoop.util.Event

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import timber.log.Timber

class SelectGroupViewModel @Inject constructor(
    private val networkConnectionStateService: NetworkConnectionStateService,
    private val userInfoRepository: UserInfoRepository
) :
    ViewModel() {

    data class SelectGroupViewState(val enableAddGroup: Boolean)

    private val mutableViewState = MutableLiveData<SelectGroupViewState>()
    /**
     * Exposed read-only; it never gets a value if loading the permissions fails.
     */
    val viewState = mutableViewState as LiveData<SelectGroupViewState>

    private val mutableNetworkAvailableState = MutableLiveData<Event<Boolean>>()
    val networkAvailableState = mutableNetworkAvailableState as LiveData<Event<Boolean>>

    private var observeNetworkDisposable: Disposable? = null

    /**
     * Subscribed in the property initializer, so the load starts during construction; only a
     * success updates viewState, and an error is only logged.
     */
    private var loadUserPermissionsDispopsable = userInfoRepository.loadUserPermissions()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeBy(
            onError = {
                Timber.e(it)
            }, onSuccess = {
                mutableViewState.value = SelectGroupViewState(enableAddGroup = it.groupsPermissions.allowCreate)
            }
        )

    override fun onCleared() {
        observeNetworkDisposable?.dispose()
        loadUserPermissionsDispopsable.dispose()
    }

    fun addGroupClicked() {
        // Disposing the previous check first means that after quick repeated clicks, only the
        // latest check's result reaches networkAvailableState.
        observeNetworkDisposable?.dispose()
        observeNetworkDisposable = networkConnectionStateService.isUserConnected()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mutableNetworkAvailableState.value = Event(it)
            }, {
                Timber.e(it)
            })
    }
}
