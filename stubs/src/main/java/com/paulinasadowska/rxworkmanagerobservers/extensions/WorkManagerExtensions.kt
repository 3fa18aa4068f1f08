// Stands in for com.paulinasadowska.rxworkmanagerobservers.extensions (RxWorkManagerObservers, not
// served by any registry): only getWorkDatasForUniqueWorkObservable, which the app calls.
package com.paulinasadowska.rxworkmanagerobservers.extensions

import androidx.lifecycle.Observer
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.WorkManager
import io.reactivex.Observable
import io.reactivex.android.MainThreadDisposable

/**
 * Emits the output Data of every work in the unique work chain [uniqueWorkName] each time WorkManager
 * reports a change of their WorkInfos (state, progress or output). It observes WorkManager's LiveData,
 * so it must be subscribed on the main thread; disposing removes the observer on the main thread.
 */
fun WorkManager.getWorkDatasForUniqueWorkObservable(uniqueWorkName: String): Observable<List<Data>> =
    Observable.create { emitter ->
        val liveData = getWorkInfosForUniqueWorkLiveData(uniqueWorkName)
        val observer = Observer<List<WorkInfo>> { workInfos ->
            emitter.onNext(workInfos.map { it.outputData })
        }
        liveData.observeForever(observer)
        emitter.setDisposable(object : MainThreadDisposable() {
            override fun onDispose() = liveData.removeObserver(observer)
        })
    }
