/*
 * Provides one shared greenDAO session for the SQLite file named by DB_NAME. getInstance returns a
 * single helper built from ScoopApp.context. The first getSession call opens the database through
 * UpgradeHelper, which runs table creation or upgrade, then wraps the database in a DaoMaster and
 * caches the new session for every later call. clearDatabase empties each table through the DAOs
 * that session holds.
 */
package com.zaldetec.scoop.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zaldetec.scoop.ScoopApp;
import com.zaldetec.scoop.models.DaoMaster;
import com.zaldetec.scoop.models.DaoSession;

import org.greenrobot.greendao.AbstractDao;

import java.util.Collection;

public class DBHelper {
    public static  String DB_NAME = "scoopdb.sqlite";
    private Context mContext;
    private DaoSession session = null;
    private SQLiteDatabase db;

    public DBHelper(Context context) {
        this.mContext = context;
    }

    public static DBHelper getInstance() {
        return DataBaseHelperInstance.instance;
    }

    public static DaoSession getDaoSession() {
        return getInstance().getSession();
    }

    /**
     * Synchronized so that two threads making the first call cannot each build a session and
     * overwrite the other's.
     */
    public synchronized DaoSession getSession() {
        if (session == null)
            session = getMaster().newSession();
        return session;
    }
    public void clearDatabase() {
        // Rows are deleted one DAO at a time, and the tables and their schema stay in place.
        final Collection<AbstractDao<?, ?>> daos = getSession().getAllDaos();
        for (AbstractDao<?, ?> dao : daos) {
            dao.deleteAll();
        }

    }

    private DaoMaster getMaster() {
        // The database handle is opened once and kept, so a later DaoMaster would wrap the same
        // connection.
        if (db == null) {
            db = getDatabase(DB_NAME, false);
        }
        return new DaoMaster(db);
    }

    private synchronized SQLiteDatabase getDatabase(final String dbName,
                                                    final boolean encrypted) {
        return new UpgradeHelper(mContext, dbName, null).getReadableDatabase();
    }

    private static class DataBaseHelperInstance {

        /**
         * This is built the first time the nested class is touched, which is the first getInstance
         * call, so ScoopApp.context must already be set by then.
         */
        private static final DBHelper instance = new DBHelper(ScoopApp.context);
    }
}
