/*
 * Turns WeekView scroll callbacks into an RxJava Observer. Each change of the first visible day is
 * emitted with onNext, and if the observer throws, it gets onError and is disposed. Disposing the
 * listener detaches it from the view.
 */
package com.zaldetec.scoop.util

import com.alamkanak.weekview.WeekView
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable
import java.util.Calendar
import timber.log.Timber

internal class Listener(private val view: WeekView, private val observer: Observer<in Calendar>) : MainThreadDisposable(),
        WeekView.ScrollListener {
    override fun onFirstVisibleDayChanged(newFirstVisibleDay: Calendar, oldFirstVisibleDay: Calendar?) {
        Timber.d("list2: ${newFirstVisibleDay.get(Calendar.MONTH)}")
        if (isDisposed) return

        try {
            observer.onNext(newFirstVisibleDay)
        } catch (e: Exception) {
            observer.onError(e)
            dispose()
        }
    }

    override fun onDispose() {
        view.scrollListener = null
    }
}
