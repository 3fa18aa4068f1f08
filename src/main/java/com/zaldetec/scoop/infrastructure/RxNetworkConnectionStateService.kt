/*
 * Reports network state through ReactiveNetwork: a live stream of connectivity changes mapped to
 * availability flags, and a one-shot internet reachability check.
 */
package com.zaldetec.scoop.infrastructure

import android.content.Context
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.zaldetec.scoop.domain.NetworkConnectionStateService
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RxNetworkConnectionStateService(private val context: Context) : NetworkConnectionStateService {

    /**
     * Monitoring runs on the io scheduler and emits on the Android main thread, so subscribers can
     * update the UI directly.
     */
    override fun observeConnectionAvailability(): Observable<Boolean> =
        ReactiveNetwork.observeNetworkConnectivity(context)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it.available() }

   override fun isUserConnected(): Single<Boolean> =
        ReactiveNetwork.checkInternetConnectivity()

}
