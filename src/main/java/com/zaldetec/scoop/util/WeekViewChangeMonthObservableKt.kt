/*
 * Provides the first-visible-day observable as a WeekView extension, which Java callers see under
 * this class name.
 */
@file:JvmName("WeekViewChangeMonthObservableKt")

package com.zaldetec.scoop.util

import com.alamkanak.weekview.WeekView
import io.reactivex.Observable
import java.util.Calendar

fun WeekView.firstVisibleDayChanged(): Observable<Calendar> = WeekViewChangeMonthObservable(this)
