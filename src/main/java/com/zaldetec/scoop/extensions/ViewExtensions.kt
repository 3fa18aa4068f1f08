/*
 * View helpers for null-safe visibility changes, inflating a layout id into a parent, and reading
 * EditText input.
 */
package com.zaldetec.scoop.extensions

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

fun View?.gone() = this?.run { visibility = View.GONE }

fun View?.visible() = this?.run { visibility = View.VISIBLE }

fun View?.invisible() = this?.run { visibility = View.INVISIBLE }

/**
 * attachToRoot is false, so the caller must add the returned view itself.
 */
fun Int.inflate(parent: ViewGroup): View = LayoutInflater.from(parent.context).inflate(this, parent, false)

fun EditText.getString() = text.toString()

fun EditText.setRightIconClick(clickListener: () -> Unit) {
    // Index 2 is the right compound drawable; a tap counts only when released within that
    // drawable's width of the right edge.
    setOnTouchListener { _, event ->
        if (event.action == MotionEvent.ACTION_UP &&
            event.x >= width - this.compoundDrawables[2].bounds.width()
        ) {
            clickListener.invoke()
            return@setOnTouchListener true
        }
        return@setOnTouchListener false
    }
}
