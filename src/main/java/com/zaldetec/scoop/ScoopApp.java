package com.zaldetec.scoop;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.firebase.FirebaseApp;
import com.zaldetec.scoop.appinitializers.AppInitializerContainer;
import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.injection.DaggerAppComponent;
import com.zaldetec.scoop.models.DaoSession;
import com.zaldetec.scoop.network.APIConnection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;

/**
 * The application: builds the Dagger graph, runs the app initializers and holds the process-wide
 * state the legacy code reads statically.
 */
public class ScoopApp extends DaggerApplication {

    public static Context context;

    /** Picks the production server over staging (APIConnection.BASE_ADDRESS). */
    public static boolean isProd = !BuildConfig.DEBUG;

    public static DaoSession dbSession;

    /** True while a login is in progress; SyncHelper does not sync then. */
    public static boolean inLogin = false;

    /** Ids of the scoops the current user leads, gathered while scoops are restored. */
    public static List<String> scoopsUsersIsLead = new ArrayList<>();

    @Inject
    AppInitializerContainer appInitializer;

    @Inject
    APIConnection apiConnection;

    @Override
    public void onCreate() {
        context = getApplicationContext();
        super.onCreate();
        dbSession = DBHelper.getDaoSession();
        // FirebaseInitProvider does this first on a device; it returns that app when it has
        FirebaseApp.initializeApp(this);
        appInitializer.init(this);
    }

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        return DaggerAppComponent.builder().create(this);
    }

    public static boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
