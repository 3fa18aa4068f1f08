/*
 * Stores a Change asynchronously, returning an RxJava Completable that only signals completion or
 * error.
 */
package com.zaldetec.scoop.domain.changes

import io.reactivex.Completable

interface ChangeRepository{

    fun addChange(change: Change): Completable
    
}
