package com.selrevik.framework.util.concurrent

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A lazy value made on first read and handed to the disposer when its owner is destroyed.
 */
class LifecycleAwareLazy<T>(
    private val owner: LifecycleOwner,
    private val initializer: () -> T,
    private val disposer: (T) -> Unit,
) : Lazy<T>, DefaultLifecycleObserver {
    private var holder: Lazy<T>? = null

    override val value: T
        get() = holder?.value ?: initializer().also {
            holder = lazyOf(it)
            // The observer is added only once a value exists. An owner destroyed before any read
            // never calls the disposer.
            owner.lifecycle.addObserver(this)
        }

    override fun isInitialized(): Boolean = holder != null

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        holder?.let { disposer(it.value) }
        // Cleared, so a later read runs the initializer again.
        holder = null
    }
}
