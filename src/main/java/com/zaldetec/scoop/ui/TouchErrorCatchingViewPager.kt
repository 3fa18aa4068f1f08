/*
 * A ViewPager whose touch interception catches any exception thrown by the base ViewPager and
 * reports the event as not intercepted.
 */
package com.zaldetec.scoop.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class TouchErrorCatchingViewPager : ViewPager {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (ex: Exception) {
            false
        }

    }
}
