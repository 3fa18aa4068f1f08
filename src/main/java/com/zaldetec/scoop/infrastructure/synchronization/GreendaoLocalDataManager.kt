/*
 * Wraps the database clear in a deferred Completable: clearDatabase runs only on subscription, and
 * any exception it throws reaches the subscriber as an error.
 */
package com.zaldetec.scoop.infrastructure.synchronization

import com.zaldetec.scoop.database.DBHelper
import com.zaldetec.scoop.domain.synchronization.LocalDataManager

import io.reactivex.Completable

class GreendaoLocalDataManager : LocalDataManager {

    override fun clearLocalData(): Completable =  Completable.fromAction {
        DBHelper.getInstance().clearDatabase()
    }
}
