/*
 * RxJava helpers for tracking disposables and re-running a Single whenever a refresh stream emits.
 */
package com.zaldetec.scoop.extensions

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

val Disposable?.isInProgress
    get() = this != null && !isDisposed

fun Disposable.addTo(autoDisposable: AutoDisposable) {
    autoDisposable.add(this)
}

fun <T> Single<T>.refreshOnNext(
    refreshStream: Observable<*>,
    distinctEmissions: Boolean = true
): Observable<T> {
    // The initial result comes first, then a fresh subscription for each refresh emission;
    // distinctUntilChanged drops results equal to the previous one.
    return Observable.concat(toObservable(), refreshStream.flatMapSingle { this@refreshOnNext })
        .run {
            when {
                distinctEmissions -> distinctUntilChanged()
                else -> this
            }
        }
}
