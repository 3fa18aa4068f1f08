/*
 * Tracks the login and first data download as a stream of LoginProcessStatus values, backed by one
 * unique WorkManager job and a shared-preferences user store. The constructor seeds the stored
 * user into authUserState. From then on it combines WorkManager updates with user changes and
 * pushes InProgress or Success into loginProcessSubject. The public Completables push Idle,
 * progress, errors or Success into that same subject directly. loginUser resets the work and the
 * status before calling the API, saveUser persists and republishes the user, and
 * scheduleInitialDataLoading enqueues LoadInitialDataWorker under the name the observer watches.
 */
package com.zaldetec.scoop.infrastructure.authorization

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.paulinasadowska.rxworkmanagerobservers.extensions.getWorkDatasForUniqueWorkObservable
import com.zaldetec.scoop.domain.authorization.AuthService
import com.zaldetec.scoop.domain.authorization.AuthUser
import com.zaldetec.scoop.domain.authorization.AuthenticatedUser
import com.zaldetec.scoop.domain.authorization.Idle
import com.zaldetec.scoop.domain.authorization.InProgress
import com.zaldetec.scoop.domain.authorization.LoginError
import com.zaldetec.scoop.domain.authorization.LoginProcessStatus
import com.zaldetec.scoop.domain.authorization.SharedPrefsAuthUserStore
import com.zaldetec.scoop.domain.authorization.Success
import com.zaldetec.scoop.domain.authorization.UnauthorizedUser
import com.zaldetec.scoop.domain.exceptions.UserNotAuthorizedException
import com.zaldetec.scoop.extensions.getIntPercentProgress
import com.zaldetec.scoop.infrastructure.userinfo.SharedPrefsUserInfoStore
import dagger.Lazy
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import org.threeten.bp.LocalDateTime
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Unique work name used for enqueueing, cancelling and observing, so all of them address the same
 * single data load.
 */
private const val LOGIN_WORK_TAG = "LoginProcessWorker"

class ReactiveAuthService(
    private val workManager: Lazy<WorkManager>,
    private val authApi: AuthorizationApi,
    private val userStore: SharedPrefsAuthUserStore,
    private val userInfoStore: SharedPrefsUserInfoStore
) : AuthService {

    /**
     * Serialized so that onNext calls from the WorkManager observer and from the Completables, on
     * whatever threads they run, are delivered one at a time. As a BehaviorSubject it replays the
     * latest status to each new observer.
     */
    private val loginProcessSubject: Subject<LoginProcessStatus> = BehaviorSubject.create<LoginProcessStatus>().toSerialized()
    /**
     * Latest known user. saveUser, removeUserData and setLoginProcessComplete republish it, which
     * re-triggers the combineLatest below.
     */
    private val authUserState = BehaviorSubject.create<AuthUser>()

    private val observeInitialDataLoadingDisposable: Disposable

    init {

        // A user who already finished the first download starts as Success. Any leftover login
        // work is cancelled and pruned so it cannot report again.
        userStore.readUser().also {
            authUserState.onNext(it)
            if (it.userCompletedSync()) {
                loginProcessSubject.onNext(Success)
                workManager.get().cancelUniqueWork(LOGIN_WORK_TAG)
                workManager.get().pruneWork()
            }
        }

        // combineLatest emits only once both sources have a value, and authUserState already has
        // one from above. The emitted work data is ignored: the current WorkInfo is read through a
        // blocking future get instead.
        observeInitialDataLoadingDisposable = Observables
            .combineLatest(
                workManager.get().getWorkDatasForUniqueWorkObservable(LOGIN_WORK_TAG),
                authUserState
            )
            .flatMap { (workData, authUserState) ->
                val workInfo = workManager.get()
                    .getWorkInfosForUniqueWork(LOGIN_WORK_TAG)
                    .get()
                    .firstOrNull()
                Timber.d("Benchmark worker state changed: ${workInfo?.state}")
                // For example, RUNNING work gives InProgress(true, its percent), and no work plus
                // a synced user gives Success. Failed or cancelled work with an unsynced user hits
                // never(), which emits nothing and leaves the last status in place.
                when {
                    workInfo?.state == WorkInfo.State.ENQUEUED || workInfo?.state == WorkInfo.State.RUNNING -> {
                        Observable.just(InProgress(true, workInfo.getIntPercentProgress()))
                    }
                    workInfo?.state == WorkInfo.State.SUCCEEDED -> {
                        Observable.just(Success)
                    }
                    // Covers work that was cancelled or pruned after the download finished, such
                    // as after setLoginProcessComplete.
                    authUserState.userCompletedSync() -> Observable.just(Success)
                    else -> Observable.never()
                }
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                Timber.e(it)
            }, onNext = {
                loginProcessSubject.onNext(it)
            })
    }

    /**
     * True only for an authenticated user whose first data download finished; UnauthorizedUser is
     * always false.
     */
    private fun AuthUser.userCompletedSync(): Boolean {
        return this is AuthenticatedUser && hasInitialDataDownloaded
    }

    override fun observeLoginProcess(): Observable<LoginProcessStatus> {
        // Consecutive equal statuses, such as Success from both init and the observer, reach
        // subscribers only once in a row.
        return loginProcessSubject.distinctUntilChanged()
    }

    override fun loginUser(email: String, password: String): Single<AuthenticatedUser> {
        // Expiry is measured from when the Single is built, not from when the response arrives;
        // expiresIn of 3600 gives now plus one hour.
        val now = LocalDateTime.now()
        return Completable.fromCallable {
            // Any earlier load is cancelled and finished work pruned first so its progress or
            // result cannot overwrite the fresh InProgress(false, 0).
            workManager.get().cancelUniqueWork(LOGIN_WORK_TAG)
            // Blocks on the prune's result so pruning has completed before InProgress is
            // published.
            workManager.get().pruneWork().result.get()
            loginProcessSubject.onNext(InProgress(false, 0))
        }.andThen(
            authApi.authorizeUser(AuthRequest("password", email, password))
                .map {
                    // The user is only built here; nothing is stored or published until saveUser
                    // is called with it.
                    AuthenticatedUser(
                        token = it.accessToken,
                        refreshToken = it.refreshToken,
                        expirationDate = now.plusSeconds(it.expiresIn),
                        email = email
                    )
                }
        )
    }

    override fun refreshToken(): Single<String> {
        val now = LocalDateTime.now()
        // The stored user is read at subscription time. An unauthorized user sends an empty
        // refresh token and yields a user with an empty email and the download flag false.
        return Single.fromCallable { userStore.readUser() }.flatMap { user ->
            authApi.refreshToken(RefreshTokenRequest("refresh_token", (user as? AuthenticatedUser)?.refreshToken ?: ""))
                .map {
                    // Email and the download flag are carried over so that a refresh does not
                    // reset sync state.
                    AuthenticatedUser(
                        token = it.accessToken,
                        refreshToken = it.refreshToken,
                        expirationDate = now.plusSeconds(it.expiresIn),
                        email = (user as? AuthenticatedUser)?.email ?: "",
                        hasInitialDataDownloaded = (user as? AuthenticatedUser)?.hasInitialDataDownloaded ?: false
                    )
                }
                .flatMap { authUser ->
                    saveUser(authUser).andThen(Single.just(authUser.token))
                }
        }
    }

    /**
     * Stored before being published, so anything reacting to authUserState and reading the store
     * sees the same user.
     */
    override fun saveUser(authenticatedUser: AuthenticatedUser): Completable {
        return Completable.fromAction {
            userStore.saveUser(authenticatedUser)
            authUserState.onNext(authenticatedUser)
        }
    }

    override fun scheduleInitialDataLoading(): Completable {
        return Completable.fromAction {
            val workRequest = OneTimeWorkRequestBuilder<LoadInitialDataWorker>().apply {
                // Expedited only on Android 12 and later; once the expedited quota runs out, the
                // work runs as a normal request.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                    setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                }
                setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                // Linear backoff, so retries wait 3, then 6, then 9 minutes, growing by 3 each
                // attempt.
                setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    3,
                    TimeUnit.MINUTES
                )
            }.build()

            // REPLACE cancels any pending or running load under the same name and starts this one
            // instead.
            workManager.get().enqueueUniqueWork(
                LOGIN_WORK_TAG,
                ExistingWorkPolicy.REPLACE,
                workRequest
            )
        }
    }

    /**
     * Also publishes UnauthorizedUser to authUserState; user info and the load work are left as
     * they are.
     */
    override fun removeUserData(): Completable {
        return Completable.fromAction {
            // cleaning auth data
            userStore.saveUser(UnauthorizedUser)
            authUserState.onNext(UnauthorizedUser)
            loginProcessSubject.onNext(Idle)
        }
    }

    override fun setLoginProcessIdle(): Completable {
        return Completable.fromAction {
            loginProcessSubject.onNext(Idle)
        }
    }

    /**
     * The progress value is passed on unchecked, with the same true flag the observer uses for
     * running work.
     */
    override fun setLoginProgress(progress: Int): Completable {
        return Completable.fromAction {
            loginProcessSubject.onNext(InProgress(true, progress))
        }
    }

    override fun setLoginProcessError(error: Throwable): Completable {
        return Completable.fromAction {
            Timber.d("CLEARING")
            // cleaning auth data
            userStore.saveUser(UnauthorizedUser)
            userInfoStore.clear()
            loginProcessSubject.onNext(LoginError(error))
            // Cancelled after the error is published. The observer then sees CANCELLED and, unless
            // the last published user had finished sync, emits nothing, so LoginError stays
            // current.
            workManager.get().cancelUniqueWork(LOGIN_WORK_TAG)
        }
    }

    override fun setLoginProcessComplete(): Completable {
        return Completable.fromAction {
            // Cancelling first means the observer emits nothing for this work. The synced user
            // published below then makes it yield Success, which distinctUntilChanged collapses
            // with the Success sent here.
            workManager.get().cancelUniqueWork(LOGIN_WORK_TAG)
            val authUser = userStore.readUser()
            if (authUser is AuthenticatedUser) {
                userStore.saveUser(authUser.copy(hasInitialDataDownloaded = true))
                loginProcessSubject.onNext(Success)
                authUserState.onNext(authUser.copy(hasInitialDataDownloaded = true))
            } else {
                // Without a stored authenticated user there is nothing to mark as downloaded.
                loginProcessSubject.onNext(LoginError(UserNotAuthorizedException()))
            }
        }
    }

    /**
     * Has the same effect as setLoginProcessIdle.
     */
    override fun markStatusAsIdle(): Completable {
        return Completable.fromAction {
            loginProcessSubject.onNext(Idle)
        }
    }
}
