package com.zaldetec.scoop.infrastructure.network

import com.squareup.moshi.Moshi
import com.zaldetec.scoop.BuildConfig
import com.zaldetec.scoop.domain.authorization.AuthService
import com.zaldetec.scoop.domain.authorization.AuthenticatedUser
import com.zaldetec.scoop.domain.authorization.LoginProcessStatus
import com.zaldetec.scoop.domain.exceptions.DataSendUnrepeatableException
import com.zaldetec.scoop.domain.exceptions.NetworkProblemsException
import com.zaldetec.scoop.domain.exceptions.RemoteDataConflictException
import com.zaldetec.scoop.domain.exceptions.UserNotAuthorizedException
import com.zaldetec.scoop.infrastructure.groups.GroupsApi
import com.zaldetec.scoop.infrastructure.legacy.LegacyGenericApi
import com.zaldetec.scoop.infrastructure.network.interceptors.DeviceInfoInterceptor
import com.zaldetec.scoop.infrastructure.network.interceptors.VersionInfoInterceptor
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The app's own OkHttp/Retrofit stack (its interceptors, UserAuthenticator, the RxJava call adapter
 * with RetrofitErrorMapper, Moshi with the checked-in adapters) against a server on loopback.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkStackTest {

    private val server = MockWebServer()
    private val authService = RecordingAuthService()

    @Before
    fun startServer() = server.start(InetAddress.getByName("127.0.0.1"), 0)

    @After
    fun stopServer() = server.shutdown()

    /** Built as NetworkModule builds the main client; without the authenticator as the auth and download clients are. */
    private fun retrofit(withAuthenticator: Boolean): Retrofit {
        val client = OkHttpClient.Builder()
            .addInterceptor(DeviceInfoInterceptor())
            .addInterceptor(VersionInfoInterceptor())
            .apply { if (withAuthenticator) authenticator(UserAuthenticator { authService }) }
            .callTimeout(10, TimeUnit.SECONDS)
            .build()
        return Retrofit.Builder()
            .addCallAdapterFactory(RxJava2ErrorHandlingCallAdapterFactory(RetrofitErrorMapper()))
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
            .client(client)
            .baseUrl(server.url("/"))
            .build()
    }

    @Test
    fun restoreGroupsCarriesTheDeviceAndVersionHeadersAndParses() {
        server.enqueue(MockResponse().setBody(RESTORE_GROUPS))

        val response = retrofit(withAuthenticator = true).create(GroupsApi::class.java)
            .loadUserGroups().blockingGet()

        val request = server.takeRequest()
        assertEquals("/api/sync/restore_groups", request.path)
        assertEquals("android", request.getHeader("X-Scoop-Device-Type"))
        assertEquals(android.os.Build.VERSION.RELEASE, request.getHeader("X-Scoop-Device-OS-Version"))
        assertEquals(BuildConfig.VERSION_NAME, request.getHeader("X-Scoop-App-Version"))
        assertEquals(BuildConfig.VERSION_CODE.toString(), request.getHeader("X-Scoop-App-Build"))

        val group = response.groups!!.single()
        assertEquals("g2", group.id)
        assertEquals("g1", group.parentId)
        assertNull(group.isActive)
        assertEquals(true, response.roles!!.single().serializedPermissions!!.groupsPermissions!!.create)
        assertEquals("https://files.example/u1/thumb.jpg", response.users!!.single().avatarThumbUrl)
        assertEquals("c1", response.lastCompanyId)
    }

    @Test
    fun a401IsRetriedOnceWithTheRefreshedToken() {
        server.enqueue(MockResponse().setResponseCode(401))
        server.enqueue(MockResponse().setBody(RESTORE_GROUPS))

        retrofit(withAuthenticator = true).create(GroupsApi::class.java).loadUserGroups().blockingGet()

        assertEquals(1, authService.refreshCalls)
        assertNull(server.takeRequest().getHeader("Authorization"))
        assertEquals("Bearer fresh-token", server.takeRequest().getHeader("Authorization"))
        assertEquals(2, server.requestCount)
    }

    @Test
    fun aRejectedRefreshStopsTheCallAndIdlesTheLogin() {
        authService.refreshResult = Single.error(UserNotAuthorizedException())
        server.enqueue(MockResponse().setResponseCode(401))

        retrofit(withAuthenticator = true).create(GroupsApi::class.java).loadUserGroups()
            .test().awaitDone(10, TimeUnit.SECONDS)
            .assertError(UserNotAuthorizedException::class.java)

        assertEquals(1, authService.idleCalls)
        assertEquals(1, server.requestCount)
    }

    /**
     * What an outbox upload fails with decides which change events APIConnection drops: a conflict
     * drops the inserts, an unrepeatable error drops them all, anything else keeps them.
     */
    @Test
    fun uploadErrorsAreMappedByStatus() {
        val api = retrofit(withAuthenticator = false).create(LegacyGenericApi::class.java)
        fun post() = api.postAtUrl(server.url("/api/scoops").toString(), mapOf("id" to "s1"), "c1")
            .test().awaitDone(10, TimeUnit.SECONDS)

        server.enqueue(MockResponse().setResponseCode(401))
        post().assertError(UserNotAuthorizedException::class.java)

        server.enqueue(MockResponse().setResponseCode(409))
        post().assertError(RemoteDataConflictException::class.java)

        server.enqueue(MockResponse().setResponseCode(422))
        post().assertError(DataSendUnrepeatableException::class.java)

        // 408, 502, 503 and 504 may pass on a later sync, so they stay as they are
        server.enqueue(MockResponse().setResponseCode(503))
        post().assertError { it is HttpException && it.code() == 503 }


        assertTrue(server.takeRequest().getHeader("X-Scoop-Company-Id") == "c1")
    }

    /** Answers refreshToken with refreshResult and counts the calls UserAuthenticator makes. */
    private class RecordingAuthService : AuthService {
        var refreshResult: Single<String> = Single.just("fresh-token")
        var refreshCalls = 0
        var idleCalls = 0

        override fun refreshToken(): Single<String> = refreshResult.doOnSubscribe { refreshCalls++ }
        override fun markStatusAsIdle(): Completable = Completable.fromAction { idleCalls++ }
        override fun observeLoginProcess(): Observable<LoginProcessStatus> = Observable.never()
        override fun loginUser(email: String, password: String): Single<AuthenticatedUser> = Single.never()
        override fun setLoginProcessIdle(): Completable = Completable.complete()
        override fun setLoginProcessComplete(): Completable = Completable.complete()
        override fun setLoginProcessError(error: Throwable): Completable = Completable.complete()
        override fun setLoginProgress(progress: Int): Completable = Completable.complete()
        override fun removeUserData(): Completable = Completable.complete()
        override fun scheduleInitialDataLoading(): Completable = Completable.complete()
        override fun saveUser(authenticatedUser: AuthenticatedUser): Completable = Completable.complete()
    }

    private companion object {
        /** Shaped like the server's restore_groups answer, with a key the app does not read. */
        const val RESTORE_GROUPS = """{
          "groups": [{"id": "g2", "name": "North", "parent_id": "g1", "company_id": "c1", "is_active": null}],
          "roles": [{"id": "r1", "name": "Lead", "permissions": {"group": {"create": true, "edit": false}}}],
          "users": [{"id": "u1", "email": "anna@example.com", "first_name": "Anna",
                     "avatar_thumb_url": "https://files.example/u1/thumb.jpg", "unknown": [1, 2]}],
          "synced_at": "2026-01-05T10:00:00Z", "current_user_id": "u1", "last_company_id": "c1"
        }"""
    }
}
