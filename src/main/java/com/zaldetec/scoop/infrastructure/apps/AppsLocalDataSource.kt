/*
 * Persists app and app-assignment responses into the local database by converting each one through
 * AppsMapper and writing the whole list with one greenDAO in-transaction call. Both methods return
 * a cold Completable, so nothing is written until it is subscribed, and each subscription repeats
 * the write.
 */
package com.zaldetec.scoop.infrastructure.apps

import com.zaldetec.scoop.infrastructure.apps.responses.AppAssignmentResponse
import com.zaldetec.scoop.infrastructure.apps.responses.AppResponse
import com.zaldetec.scoop.models.App
import com.zaldetec.scoop.models.AppAssignment
import com.zaldetec.scoop.models.AppAssignmentDao
import com.zaldetec.scoop.models.AppDao
import dagger.Reusable
import io.reactivex.Completable
import javax.inject.Inject

@Reusable
class AppsLocalDataSource @Inject constructor(
    private val appDao: AppDao,
    private val appAssignmentDao: AppAssignmentDao,
    private val appsMapper: AppsMapper
) {

    /**
     * fromAction also defers the mapping, so a mapping or DAO error arrives as onError instead of
     * being thrown when this method is called.
     */
    fun saveApps(responses: List<AppResponse>): Completable =
        Completable.fromAction {
            appDao.insertOrReplaceInTx(responses.map(appsMapper::mapAppToEntity))
        }

    fun saveAppAssignment(responses: List<AppAssignmentResponse>): Completable =
        Completable.fromAction {
            appAssignmentDao.insertOrReplaceInTx(
                responses.map(appsMapper::mapAppAssignmentToEntity)
            )
        }
}
