package com.zaldetec.scoop.extensions

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * Collects subscriptions and disposes them when the bound lifecycle is destroyed. The container is
 * cleared, not disposed, so it can be bound again, e.g. to a fragment's next view lifecycle.
 */
class AutoDisposable @Inject constructor() : DefaultLifecycleObserver {

    private val compositeDisposable = CompositeDisposable()

    fun bindTo(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    fun add(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        compositeDisposable.clear()
    }
}
