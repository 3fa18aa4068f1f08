/*
 * Abstraction for wiping all locally stored data as a Completable.
 */
package com.zaldetec.scoop.domain.synchronization

import io.reactivex.Completable

interface LocalDataManager {
    fun clearLocalData(): Completable
}
