/*
 * Drives the login screen by turning two reactive sources into LiveData for the UI. The status
 * stream from the auth service is subscribed once in init and updates the view state for as long
 * as the view model lives. Each loginUser call starts a separate use-case subscription that
 * reports only errors and, for quick login, completion. Both run on the io scheduler and deliver
 * on the main thread, which is why LiveData values are set directly. Failures from either source
 * go through one mapper that splits them into lasting view states and one-shot error events.
 */
package com.zaldetec.scoop.presentation.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zaldetec.scoop.domain.authorization.AuthService
import com.zaldetec.scoop.domain.authorization.LoginError
import com.zaldetec.scoop.domain.authorization.LoginProcessStatus
import com.zaldetec.scoop.domain.authorization.LoginUseCase
import com.zaldetec.scoop.domain.authorization.LoginValidationException
import com.zaldetec.scoop.domain.authorization.LoginValidationResult
import com.zaldetec.scoop.domain.authorization.Success
import com.zaldetec.scoop.domain.exceptions.NetworkProblemsException
import com.zaldetec.scoop.domain.exceptions.UserNotAuthorizedException
import com.zaldetec.scoop.util.Benchmark
import com.zaldetec.scoop.util.Event
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * quickLogin is supplied per instance through Factory, while the use case and auth service come
 * from the dependency graph.
 */
class LoginViewModel @AssistedInject constructor(
    @Assisted val quickLogin: Boolean = false,
    private val loginUseCase: LoginUseCase,
    authService: AuthService
) : ViewModel() {

    /**
     * Held from init until onCleared, so status updates reach the UI even between login attempts.
     */
    private val loginStatusDisposable: Disposable
    /**
     * Stays null until the first loginUser call and is replaced on each call after that.
     */
    private var loginDisposable: Disposable? = null

    /**
     * Starts at Idle, so an observer gets a state as soon as it subscribes.
     */
    private val mutableViewState = MutableLiveData<LoginViewState>(LoginViewState.Idle)
    val viewState: LiveData<LoginViewState> = mutableViewState

    private val mutableErrorEvent = MutableLiveData<Event<LoginErrorEvent>>()
    val errorEvents: LiveData<Event<LoginErrorEvent>> = mutableErrorEvent

    init {
        loginStatusDisposable = authService
            .observeLoginProcess()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    mutableViewState.value = LoginViewState.Idle
                    mapAndEmitError(it)
                },
                onNext = ::handleLoginProcessStatus
            )
    }

    /**
     * A LoginError resets the screen to Idle before its error is mapped; every other status, such
     * as Success, is wrapped in ShowLoginProgress.
     */
    private fun handleLoginProcessStatus(status: LoginProcessStatus) {
        if (status is LoginError) {
            mutableViewState.value = LoginViewState.Idle
            mapAndEmitError(status.error)
        } else {
            mutableViewState.value = LoginViewState.ShowLoginProgress(status)
        }
    }

    /**
     * Disposing both subscriptions stops late callbacks from writing LiveData after the view model
     * is gone.
     */
    override fun onCleared() {
        loginDisposable?.dispose()
        loginStatusDisposable.dispose()
    }

    fun loginUser(email: String, password: String) {
        Benchmark.authProcesStart = System.currentTimeMillis()
        Benchmark.startTime = System.currentTimeMillis()
        // Cancelling the previous attempt first leaves at most one login subscription emitting at
        // a time.
        loginDisposable?.dispose()
        loginDisposable = loginUseCase(email, password, quickLogin)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    mutableViewState.value = LoginViewState.Idle
                    mapAndEmitError(it)
                },
                onComplete = {
                    if (quickLogin) {
                        // Only quick login reports success here; a normal login relies on the
                        // status stream for its progress.
                        mutableViewState.value = LoginViewState.ShowLoginProgress(Success)
                    }
                }
            )
    }

    /**
     * Credential and validation failures become one-shot events, and network failures become a
     * view state. Anything else produces both an UnknownError event and a progress state carrying
     * the domain Idle status.
     */
    private fun mapAndEmitError(error: Throwable) {
        when (error) {
            is UserNotAuthorizedException -> mutableErrorEvent.value = Event(LoginErrorEvent.WrongCredentials)
            is LoginValidationException -> mutableErrorEvent.value =
                Event(LoginErrorEvent.ValidationError(error.validationFailed))
            is NetworkProblemsException -> mutableViewState.value = LoginViewState.NoNetworkConnectionError
            else -> {
                mutableErrorEvent.value = Event(LoginErrorEvent.UnknownError)
                // Fully qualified because the nested LoginViewState.Idle would otherwise shadow
                // the domain Idle status.
                mutableViewState.value =
                    LoginViewState.ShowLoginProgress(com.zaldetec.scoop.domain.authorization.Idle)
            }
        }
    }

    /**
     * States that persist and are replayed to new observers.
     */
    sealed class LoginViewState {
        object Idle : LoginViewState()
        data class ShowLoginProgress(val status: LoginProcessStatus) : LoginViewState()
        object NoNetworkConnectionError : LoginViewState()
    }

    /**
     * Errors are emitted wrapped in Event rather than held as view state.
     */
    sealed class LoginErrorEvent {
        object WrongCredentials : LoginErrorEvent()
        object UnknownError : LoginErrorEvent()
        data class ValidationError(val validationFailed: LoginValidationResult.ValidationFailed) : LoginErrorEvent()
    }

    /**
     * Dagger generates this so callers can pass quickLogin at creation time.
     */
    @AssistedFactory
    interface Factory {
        fun create(quickLogin: Boolean = false): LoginViewModel
    }
}
