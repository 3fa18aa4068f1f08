// Stands in for com.snakydesign.livedataextensions (LiveData extensions "lives", not served by any
// registry): only take(count), which the app calls.
package com.snakydesign.livedataextensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Passes on the first [count] values this LiveData emits while the result is observed, then stops
 * listening to it.
 */
fun <T> LiveData<T>.take(count: Int): LiveData<T> {
    val result = MediatorLiveData<T>()
    if (count <= 0) return result
    var taken = 0
    result.addSource(this) { value ->
        result.value = value
        if (++taken == count) result.removeSource(this)
    }
    return result
}
