package com.zaldetec.scoop;

import androidx.work.impl.WorkManagerImpl;

import java.lang.reflect.Field;

/**
 * The application Robolectric creates in tests and in the start command (its "Test" prefix rule):
 * ScoopApp itself, with what a device gives every new app process and Robolectric, which runs every
 * test in one process, does not: a native library directory, which SoLoader
 * (DebugFlipperInitializer) lists at start, and a WorkManager not yet initialised, since
 * WorkManagerInitializer initialises it by hand. It also points the app at the shared stub server
 * (SharedStubServer) unless a server address is already set.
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
        // the server address is read once per class loader, so the stand-in runs before anything reads it
        if (System.getProperty("scoop.server") == null) {
            try {
                SharedStubServer.start();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        super.onCreate();
    }
}
