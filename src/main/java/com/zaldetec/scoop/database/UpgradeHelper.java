/*
 * greenDAO open helper that DBHelper uses to open the database. onUpgrade chooses migration work
 * by the new version number. Cases 2 through 19 each run the single step whose getMigratedVersion
 * equals newVersion and pass oldVersion on. Cases 20 to 22 fall through, so each later step up to
 * 23 also runs. Steps from 19 on are built with the app's private shared preferences.
 */
package com.zaldetec.scoop.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zaldetec.scoop.ScoopApp;
import com.zaldetec.scoop.models.DaoMaster;

import org.greenrobot.greendao.database.Database;

public class UpgradeHelper extends DaoMaster.OpenHelper {

    public UpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Taken from the application class, and dereferenced only in cases 19 and up to fetch the
        // shared preferences.
        Context context = ScoopApp.context;
        // Example: an upgrade to 12 runs only the 11-to-12 step, while an upgrade to 21 runs the
        // 20-to-21, 21-to-22 and 22-to-23 steps in that order. A newVersion outside 2 to 23
        // matches no case, so nothing runs.
        switch (newVersion) {

            case 2:
                new MigrateV1ToV2().applyMigration(db, oldVersion);
                break;
            case 3:
                new MigrateV2toV3().applyMigration(db, oldVersion);
                break;
            case 4:
                new MigrateV3toV4().applyMigration(db, oldVersion);
                break;
            case 5:
                new MigrateV4toV5().applyMigration(db, oldVersion);
                break;
            case 6:
                new MigrateV5toV6().applyMigration(db, oldVersion);
                break;
            case 7:
                new MigrateV6toV7().applyMigration(db, oldVersion);
                break;
            case 8:
                new MigrateV7toV8().applyMigration(db, oldVersion);
                break;
            case 9:
                new MigrateV8toV9().applyMigration(db, oldVersion);
                break;
            case 10:
                new MigrateV9toV10().applyMigration(db, oldVersion);
                break;
            case 11:
                new MigrateV10to11().applyMigration(db, oldVersion);
                break;
            case 12:
                new MigrateV11to12().applyMigration(db, oldVersion);
                break;
            case 13:
                new MigrateV12to13().applyMigration(db,oldVersion);
                break;
            case 14:
                new MigrateV13to14().applyMigration(db,oldVersion);
                break;
            case 15:
                new MigrateV14to15().applyMigration(db,oldVersion);
                break;
            case 16:
                new MigrateV15toV16().applyMigration(db,oldVersion);
                break;
            case 17:
                new MigrateV16toV17().applyMigration(db,oldVersion);
                break;
            case 18:
                new MigrateV17to18().applyMigration(db,oldVersion);
                break;
            case 19:
                // From here on, each step receives the private preferences file named
                // com.zaldetec.scoop.
                new MigrateV18to19(context.getSharedPreferences("com.zaldetec.scoop",Context.MODE_PRIVATE)).applyMigration(db,oldVersion);
                break;
            // cases 20 to 22 fall through into the following migrations
            case 20:
                new MigrateV19to20(context.getSharedPreferences("com.zaldetec.scoop",Context.MODE_PRIVATE)).applyMigration(db,oldVersion);
            case 21:
                new MigrateV20to21(context.getSharedPreferences("com.zaldetec.scoop",Context.MODE_PRIVATE)).applyMigration(db,oldVersion);
            case 22:
                new MigrateV21to22(context.getSharedPreferences("com.zaldetec.scoop",Context.MODE_PRIVATE)).applyMigration(db,oldVersion);
            case 23:
                new MigrateV22to23(context.getSharedPreferences("com.zaldetec.scoop",Context.MODE_PRIVATE)).applyMigration(db,oldVersion);
                break;
        }
    }
}
