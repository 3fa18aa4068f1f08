package com.zaldetec.scoop;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.core.content.FileProvider;
import androidx.work.impl.WorkManagerImpl;

import com.zaldetec.scoop.database.DBHelper;

import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The application Robolectric creates in tests and in the start command (its "Test" prefix rule):
 * ScoopApp itself, with what a device gives every new app process and Robolectric, which runs every
 * test in one process, does not: a native library directory, which SoLoader
 * (DebugFlipperInitializer) lists at start, a process name in the application info (the package
 * name, as a device sets it; WorkManager runs work only when it matches the process's name), an
 * active network the system has validated (what WorkManager's CONNECTED constraint waits for), a
 * WorkManager not yet initialised, since WorkManagerInitializer initialises it by hand, FileProvider's
 * roots not yet read (a test's are in its own data directory), and a
 * DBHelper that opens this app's database (its one instance is kept for the process).
 */
public class TestScoopApp extends ScoopApp {

    @Override
    public void onCreate() {
        getApplicationInfo().nativeLibraryDir = getDir("lib", MODE_PRIVATE).getPath();
        getApplicationInfo().processName = getPackageName();
        try {
            for (String name : new String[] {"sDelegatedInstance", "sDefaultInstance"}) {
                Field field = WorkManagerImpl.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
            context = getApplicationContext();
            DBHelper helper = DBHelper.getInstance();
            Field db = DBHelper.class.getDeclaredField("db");
            db.setAccessible(true);
            db.set(helper, null);
            Field session = DBHelper.class.getDeclaredField("session");
            session.setAccessible(true);
            session.set(helper, null);
            Field helperContext = DBHelper.class.getDeclaredField("mContext");
            helperContext.setAccessible(true);
            helperContext.set(helper, this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ConnectivityManager connectivity = getSystemService(ConnectivityManager.class);
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), validated);
        super.onCreate();
    }
}
