package com.zaldetec.scoop;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zaldetec.scoop.domain.authorization.AuthService;
import com.zaldetec.scoop.domain.authorization.LoginError;
import com.zaldetec.scoop.domain.authorization.LoginProcessStatus;
import com.zaldetec.scoop.domain.authorization.LoginUseCase;
import com.zaldetec.scoop.domain.authorization.LoginValidator;
import com.zaldetec.scoop.domain.authorization.Success;
import com.zaldetec.scoop.domain.userinfo.UserInfoRepository;
import com.zaldetec.scoop.injection.DaggerAppComponent;
import com.zaldetec.scoop.presentation.login.LoginActivity;
import com.zaldetec.scoop.stubserver.StubServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URI;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.inject.Provider;

import dagger.android.DaggerApplication;
import dagger.android.DispatchingAndroidInjector;
import io.reactivex.observers.TestObserver;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * What the job tests start from: the server stand-in, a user logged in with a real token and her
 * company's data restored, as a device has them after the login and the first data load.
 */
public final class JobsFixture {

    public static final String ALICE = "alice@northwind.test";
    public static final String ALICE_PASSWORD = "alice-pass-1";

    private static StubServer server;
    private static String url;

    private JobsFixture() {
    }

    /**
     * The server of these job tests, started once; called from @BeforeClass, it points the app at
     * it (other test classes point it at servers of their own).
     */
    public static synchronized StubServer server() throws IOException {
        if (server == null) {
            server = new StubServer();
            url = server.start();
        }
        System.setProperty("scoop.server", url);
        // the app's internet check (a GET of Google's generate_204) goes to the server, which answers it
        System.setProperty("http.proxyHost", URI.create(url).getHost());
        System.setProperty("http.proxyPort", String.valueOf(URI.create(url).getPort()));
        return server;
    }

    /**
     * Logs the user in as the login screen does (LoginUseCase: POST oauth/token, the device's
     * POST api/devices) and waits for the first data load it schedules (LoadInitialDataWorker)
     * to end. The server starts from its seed.
     */
    public static void logInWithData(String email, String password) throws Exception {
        server().reset();
        AuthService auth = graph(AuthService.class);
        // the push token (Firebase) answers on the main looper, which await() runs
        TestObserver<Void> login = new LoginUseCase(auth, new LoginValidator(), graph(UserInfoRepository.class))
                .invoke(email, password, false).test();
        LoginProcessStatus end = await(() -> {
            LoginProcessStatus status = auth.observeLoginProcess().blockingFirst();
            return status instanceof Success || status instanceof LoginError || login.errorCount() > 0 ? status : null;
        });
        assertTrue("login: " + login.errors() + ", first load: " + end, end instanceof Success);
        ScoopApp.dbSession.clear();
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** An object of the application's own Dagger graph (the one that injected the app). */
    @SuppressWarnings("unchecked")
    public static <T> T graph(Class<T> type) throws Exception {
        Object injector = field(DaggerApplication.class, RuntimeEnvironment.getApplication(), "androidInjector");
        Map<?, Provider<?>> factories = (Map<?, Provider<?>>) field(DispatchingAndroidInjector.class, injector,
                "injectorFactories");
        Object factory = factories.get(LoginActivity.class.getName()).get();
        Object component = field(factory.getClass(), factory, "appComponent");
        for (Field f : DaggerAppComponent.class.getDeclaredFields()) {
            Type t = f.getGenericType();
            if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == Provider.class
                    && ((ParameterizedType) t).getActualTypeArguments()[0] == type) {
                f.setAccessible(true);
                return ((Provider<T>) f.get(component)).get();
            }
        }
        throw new IllegalArgumentException("no provider of " + type);
    }

    private static Object field(Class<?> owner, Object target, String name) throws ReflectiveOperationException {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    /** Idles the main looper until the value is there (work runs on Rx and WorkManager threads). */
    public static <T> T await(Callable<T> value) throws Exception {
        long end = System.currentTimeMillis() + 30_000;
        T result;
        while ((result = value.call()) == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertNotNull("nothing after 30 s", result);
        return result;
    }
}
