package com.zaldetec.scoop.util

/**
 * Wraps a LiveData value that must be acted on once, e.g. a navigation or an error message. A
 * value re-delivered after a configuration change is then ignored.
 */
class Event<out T>(private val content: T) {

    private var hasBeenConsumed = false

    /**
     * The content on the first call, null on every later one.
     */
    fun consume(): T? =
        if (hasBeenConsumed) {
            null
        } else {
            hasBeenConsumed = true
            content
        }
}
