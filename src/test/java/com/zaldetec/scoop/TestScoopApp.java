package com.zaldetec.scoop;

import androidx.work.impl.WorkManagerImpl;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;

/**
 * The application Robolectric creates in tests and in the start command (its "Test" prefix rule):
 * ScoopApp itself, with what a device gives every new app process and Robolectric, which runs every
 * test in one process, does not: a native library directory, which SoLoader
 * (DebugFlipperInitializer) lists at start, and a WorkManager not yet initialised, since
 * WorkManagerInitializer initialises it by hand.
 */
public class TestScoopApp extends ScoopApp {

    @Override
    public void onCreate() {
        getApplicationInfo().nativeLibraryDir = getDir("lib", MODE_PRIVATE).getPath();
        try {
            for (String name : new String[] {"sDelegatedInstance", "sDefaultInstance"}) {
                Field field = WorkManagerImpl.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // APIConnection reads scoop.server once per class loader, when the first test's app is
        // made: from then on every app points at this loopback port, where the tests that talk
        // to the server stand-in start it (JobsFixture.server()).
        if (System.getProperty("scoop.server") == null) {
            try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                System.setProperty("scoop.server", "http://127.0.0.1:" + socket.getLocalPort());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        super.onCreate();
    }
}
