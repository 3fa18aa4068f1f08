/*
 * Stores user responses in the local database and returns the file downloads those users need.
 * insertUsers maps each response to an entity, writes all of them in one insert-or-replace call,
 * then passes the same responses to the download mapper, all deferred until the Single is
 * subscribed.
 */
package com.zaldetec.scoop.infrastructure.users

import com.zaldetec.scoop.domain.files.FileDownloadOperation
import com.zaldetec.scoop.infrastructure.filedownloading.FileDownloadMapper
import com.zaldetec.scoop.infrastructure.groups.response.UserResponse
import com.zaldetec.scoop.infrastructure.synchronization.UserResponseToEntityMapper
import com.zaldetec.scoop.models.UserDao

import io.reactivex.Single

import javax.inject.Inject

class UsersLocalDataSource @Inject constructor(
        private val userDao: UserDao,
        private val userMapper: UserResponseToEntityMapper,
        private val fileDownloadMapper: FileDownloadMapper
) {

    fun insertUsers(responses: List<UserResponse>): Single<List<FileDownloadOperation>> = Single.fromCallable {
        // The write runs before the download mapping, so if the insert throws, the Single errors
        // and no download list is emitted.
        userDao.insertOrReplaceInTx(responses.map(userMapper::mapResponse))
        fileDownloadMapper.mapUserToDownloads(responses)
    }
}
