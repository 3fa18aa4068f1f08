/*
 * Assembles an OkHttp client and a Retrofit instance the way the app's network module does and
 * points them at a MockWebServer bound to loopback on a free port, which is started and shut down
 * around each test. The tests check the headers the two interceptors add, Moshi parsing of a
 * restore_groups answer, and the authenticator's single retry on 401 through a recording
 * AuthService. They also check how RetrofitErrorMapper turns HTTP statuses and connection failures
 * into domain exceptions, and how the NetworkModule Moshi reads a nested field default. Calls are
 * driven with blockingGet or with a TestObserver that waits at most ten seconds.
 */
package com.zaldetec.scoop.infrastructure.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Build;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.zaldetec.scoop.BuildConfig;
import com.zaldetec.scoop.domain.authorization.AuthService;
import com.zaldetec.scoop.domain.authorization.AuthenticatedUser;
import com.zaldetec.scoop.domain.authorization.LoginProcessStatus;
import com.zaldetec.scoop.domain.exceptions.DataSendUnrepeatableException;
import com.zaldetec.scoop.domain.exceptions.NetworkProblemsException;
import com.zaldetec.scoop.domain.exceptions.RemoteDataConflictException;
import com.zaldetec.scoop.domain.exceptions.UserNotAuthorizedException;
import com.zaldetec.scoop.infrastructure.apps.responses.FormFieldResponse;
import com.zaldetec.scoop.infrastructure.groups.GroupsApi;
import com.zaldetec.scoop.infrastructure.groups.response.GetGroupsResponse;
import com.zaldetec.scoop.infrastructure.groups.response.GroupResponse;
import com.zaldetec.scoop.infrastructure.legacy.LegacyGenericApi;
import com.zaldetec.scoop.infrastructure.network.interceptors.DeviceInfoInterceptor;
import com.zaldetec.scoop.infrastructure.network.interceptors.VersionInfoInterceptor;
import com.zaldetec.scoop.injection.modules.NetworkModule;

import java.net.InetAddress;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * The app's own OkHttp/Retrofit stack (its interceptors, UserAuthenticator, the RxJava call adapter
 * with RetrofitErrorMapper, Moshi with the checked-in adapters) against a server on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkStackTest {

    /** Shaped like the server's restore_groups answer, with a key the app does not read. */
    private static final String RESTORE_GROUPS = "{"
            + "\"groups\": [{\"id\": \"g2\", \"name\": \"North\", \"parent_id\": \"g1\", \"company_id\": \"c1\", \"is_active\": null}],"
            + "\"roles\": [{\"id\": \"r1\", \"name\": \"Lead\", \"permissions\": {\"group\": {\"create\": true, \"edit\": false}}}],"
            + "\"users\": [{\"id\": \"u1\", \"email\": \"anna@example.com\", \"first_name\": \"Anna\","
            + " \"avatar_thumb_url\": \"https://files.example/u1/thumb.jpg\", \"unknown\": [1, 2]}],"
            + "\"synced_at\": \"2026-01-05T10:00:00Z\", \"current_user_id\": \"u1\", \"last_company_id\": \"c1\"}";

    /**
     * JUnit creates a new instance for each test method, so each test gets its own server and no
     * queued response carries over.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Tests set refreshResult before a call and read the counters after it.
     */
    private final RecordingAuthService authService = new RecordingAuthService();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, and server.url(...) later gives the actual
        // address.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** Built as NetworkModule builds the main client; without the authenticator as the auth and download clients are. */
    private Retrofit retrofit(boolean withAuthenticator) {
        // Both interceptors go on every client built here, and the call timeout limits each whole
        // call to ten seconds.
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .addInterceptor(new DeviceInfoInterceptor())
                .addInterceptor(new VersionInfoInterceptor())
                .callTimeout(10, TimeUnit.SECONDS);
        if (withAuthenticator) {
            // The AuthService is handed over as a lambda that returns the test's recording
            // service.
            client.authenticator(new UserAuthenticator(() -> authService));
        }
        // The call adapter wraps every call with RetrofitErrorMapper on the io scheduler, which is
        // how HTTP and connection failures reach the tests as domain exceptions.
        return new Retrofit.Builder()
                .addCallAdapterFactory(new RxJava2ErrorHandlingCallAdapterFactory(new RetrofitErrorMapper(),
                        io.reactivex.schedulers.Schedulers.io()))
                .addConverterFactory(MoshiConverterFactory.create(new Moshi.Builder().build()))
                .client(client.build())
                .baseUrl(server.url("/"))
                .build();
    }

    @Test
    public void restoreGroupsCarriesTheDeviceAndVersionHeadersAndParses() throws Exception {
        // One queued answer for the one request; MockWebServer hands out queued responses in
        // order.
        server.enqueue(new MockResponse().setBody(RESTORE_GROUPS));

        GetGroupsResponse response = retrofit(true).create(GroupsApi.class).loadUserGroups().blockingGet();

        // takeRequest returns the request as the server received it, with the headers the
        // interceptors added.
        okhttp3.mockwebserver.RecordedRequest request = server.takeRequest();
        assertEquals("/api/sync/restore_groups", request.getPath());
        assertEquals("android", request.getHeader("X-Scoop-Device-Type"));
        assertEquals(Build.VERSION.RELEASE, request.getHeader("X-Scoop-Device-OS-Version"));
        assertEquals(BuildConfig.VERSION_NAME, request.getHeader("X-Scoop-App-Version"));
        assertEquals(String.valueOf(BuildConfig.VERSION_CODE), request.getHeader("X-Scoop-App-Build"));

        GroupResponse group = response.getGroups().get(0);
        assertEquals("g2", group.getId());
        assertEquals("g1", group.getParentId());
        // A JSON null for is_active parses to null rather than false.
        assertNull(group.isActive());
        // The nested permissions object maps "group" to the group permissions, whose create flag
        // is true.
        assertEquals(Boolean.TRUE, response.getRoles().get(0).getSerializedPermissions().getGroupsPermissions().getCreate());
        assertEquals("https://files.example/u1/thumb.jpg", response.getUsers().get(0).getAvatarThumbUrl());
        assertEquals("c1", response.getLastCompanyId());
    }

    @Test
    public void a401IsRetriedOnceWithTheRefreshedToken() throws Exception {
        // The first request gets 401 and the second gets the normal body, and OkHttp calls the
        // authenticator in between.
        server.enqueue(new MockResponse().setResponseCode(401));
        server.enqueue(new MockResponse().setBody(RESTORE_GROUPS));

        retrofit(true).create(GroupsApi.class).loadUserGroups().blockingGet();

        // The counter goes up on each subscription, so exactly one refresh was attempted.
        assertEquals(1, authService.refreshCalls);
        // The first request went out with no Authorization header, and the retry carries the
        // refreshed token as a Bearer header.
        assertNull(server.takeRequest().getHeader("Authorization"));
        assertEquals("Bearer fresh-token", server.takeRequest().getHeader("Authorization"));
        // Two requests in total: the rejected one and one retry, with no further attempt.
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void aRejectedRefreshStopsTheCallAndIdlesTheLogin() throws Exception {
        // The refresh itself fails, so the authenticator has no token to retry with.
        authService.refreshResult = Single.error(new UserNotAuthorizedException());
        server.enqueue(new MockResponse().setResponseCode(401));

        retrofit(true).create(GroupsApi.class).loadUserGroups().test()
                .awaitDone(10, TimeUnit.SECONDS)
                .assertError(UserNotAuthorizedException.class);

        // One markStatusAsIdle call and a single request: the failed refresh ends the call instead
        // of retrying it.
        assertEquals(1, authService.idleCalls);
        assertEquals(1, server.getRequestCount());
    }

    /**
     * What an outbox upload fails with decides which change events APIConnection drops: a conflict
     * drops the inserts, an unrepeatable error drops them all, anything else keeps them.
     */
    @Test
    public void uploadErrorsAreMappedByStatus() throws Exception {
        // There is no authenticator here, so a 401 goes straight to the error mapper instead of
        // starting a refresh.
        LegacyGenericApi api = retrofit(false).create(LegacyGenericApi.class);

        server.enqueue(new MockResponse().setResponseCode(401));
        // Each post waits until its call ends, so the next queued response answers the next post.
        post(api).assertError(UserNotAuthorizedException.class);

        // Each of the statuses 401, 409 and 422 maps to its own exception type.
        server.enqueue(new MockResponse().setResponseCode(409));
        post(api).assertError(RemoteDataConflictException.class);

        server.enqueue(new MockResponse().setResponseCode(422));
        post(api).assertError(DataSendUnrepeatableException.class);

        // 408, 502, 503 and 504 may pass on a later sync, so they are left as they are
        server.enqueue(new MockResponse().setResponseCode(503));
        // 503 is not mapped: the raw retrofit HttpException comes through with its code.
        post(api).assertError(e -> e instanceof HttpException && ((HttpException) e).code() == 503);

        // The first recorded request is the 401 post, and the "c1" company argument was sent as
        // the X-Scoop-Company-Id header.
        assertEquals("c1", server.takeRequest().getHeader("X-Scoop-Company-Id"));

        // dropped at start: MockWebServer drops only a connection it accepts anew (on the kept-alive
        // one above it would answer 200), so this upload goes through a client of its own. OkHttp
        // does not retry a new connection's failure when there is no other route: one attempt.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        // The request count includes connections dropped at the start, so before + 1 shows a
        // single attempt.
        int before = server.getRequestCount();
        post(retrofit(false).create(LegacyGenericApi.class)).assertError(NetworkProblemsException.class);
        assertEquals(before + 1, server.getRequestCount());

        // no server listening: the connection is refused
        MockWebServer gone = new MockWebServer();
        gone.start(InetAddress.getByName("127.0.0.1"), 0);
        String goneUrl = gone.url("/api/scoops").toString();
        // After shutdown, the loopback URL names a port that nothing listens on, so the connection
        // is refused.
        gone.shutdown();
        post(api, goneUrl).assertError(NetworkProblemsException.class);
    }

    private TestObserver<Void> post(LegacyGenericApi api) {
        return post(api, server.url("/api/scoops").toString());
    }

    private TestObserver<Void> post(LegacyGenericApi api, String url) {
        // The map is sent as the body and "c1" as the company id, and the Completable is observed
        // until it ends or ten seconds pass.
        return api.postAtUrl(url, Collections.singletonMap("id", "s1"), "c1")
                .test().awaitDone(10, TimeUnit.SECONDS);
    }

    /** Answers refreshToken with refreshResult and counts the calls UserAuthenticator makes. */
    /**
     * A field's default given as the object the app itself stores ({"default": ...}) is read, and
     * the reader goes on with the field's later keys and the next field.
     */
    @Test
    public void aFieldsDefaultGivenAsAnObjectLeavesTheFollowingKeysRead() throws Exception {
        // Uses the Moshi instance NetworkModule provides, unlike the plain Moshi.Builder in
        // retrofit().
        List<FormFieldResponse> fields = new NetworkModule().moshi()
                .<List<FormFieldResponse>>adapter(Types.newParameterizedType(List.class, FormFieldResponse.class))
                .fromJson("[{\"id\": \"f1\", \"default\": {\"default\": \"Fair\"}, \"field_type\": \"select\"},"
                        + " {\"id\": \"f2\", \"field_type\": \"text\"}]");

        // A size of 2, along with the two field types, shows the reader is in the right place
        // after consuming the object value.
        assertEquals(2, fields.size());
        assertEquals("Fair", fields.get(0).getDefault().getDefaultValue());
        assertEquals("select", fields.get(0).getFieldType());
        assertEquals("text", fields.get(1).getFieldType());
    }

    /**
     * Only refresh and idle have behaviour here: login and the status stream never emit, and the
     * other actions complete at once.
     */
    private static class RecordingAuthService implements AuthService {
        /**
         * By default the refresh succeeds with "fresh-token", and a test may replace it with an
         * error Single before the call.
         */
        Single<String> refreshResult = Single.just("fresh-token");
        int refreshCalls;
        int idleCalls;

        /**
         * doOnSubscribe counts subscriptions, so a Single that is subscribed to twice would count
         * twice.
         */
        @Override public Single<String> refreshToken() { return refreshResult.doOnSubscribe(d -> refreshCalls++); }
        @Override public Completable markStatusAsIdle() { return Completable.fromAction(() -> idleCalls++); }
        @Override public Observable<LoginProcessStatus> observeLoginProcess() { return Observable.never(); }
        @Override public Single<AuthenticatedUser> loginUser(String email, String password) { return Single.never(); }
        @Override public Completable setLoginProcessIdle() { return Completable.complete(); }
        @Override public Completable setLoginProcessComplete() { return Completable.complete(); }
        @Override public Completable setLoginProcessError(Throwable error) { return Completable.complete(); }
        @Override public Completable setLoginProgress(int progress) { return Completable.complete(); }
        @Override public Completable removeUserData() { return Completable.complete(); }
        @Override public Completable scheduleInitialDataLoading() { return Completable.complete(); }
        @Override public Completable saveUser(AuthenticatedUser authenticatedUser) { return Completable.complete(); }
    }
}
