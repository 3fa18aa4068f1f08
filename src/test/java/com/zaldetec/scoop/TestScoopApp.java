package com.zaldetec.scoop;

import androidx.work.impl.WorkManagerImpl;

import com.zaldetec.scoop.database.DBHelper;

import java.lang.reflect.Field;

/**
 * The application Robolectric creates in tests and in the start command (its "Test" prefix rule):
 * ScoopApp itself, with what a device gives every new app process and Robolectric, which runs every
 * test in one process, does not: a native library directory, which SoLoader
 * (DebugFlipperInitializer) lists at start, a WorkManager not yet initialised, since
 * WorkManagerInitializer initialises it by hand, and a DBHelper that opens this app's database
 * (its one instance is kept for the process).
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
        super.onCreate();
    }
}
