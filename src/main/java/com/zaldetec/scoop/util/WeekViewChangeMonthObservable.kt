/*
 * Each subscription creates a Listener and gives it to the observer as its disposable. Only then
 * does it install the Listener as the view's scroll listener.
 */
package com.zaldetec.scoop.util

import com.alamkanak.weekview.WeekView
import io.reactivex.Observable
import io.reactivex.Observer
import java.util.Calendar

internal class WeekViewChangeMonthObservable(private val view: WeekView) : Observable<Calendar>() {

    override fun subscribeActual(observer: Observer<in Calendar>) {
        Listener(view, observer).also { listener ->
            observer.onSubscribe(listener)
            view.scrollListener = listener
        }
    }
}
