/*
 * Keeps a set of listeners per lifecycle event and attaches itself to the process lifecycle on the
 * first register call. Events then arrive through onStateChanged, which calls foreground on
 * listeners only for ON_START.
 */
package com.melrifen.styliticsdata.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

/**
 * Tells registered listeners when the app's process reaches a lifecycle event (ON_START: the app
 * came to the foreground).
 */
internal object AppLifecycleListener : LifecycleEventObserver {

    private val listeners = mutableMapOf<Lifecycle.Event, MutableSet<IAppLifeCycleListener>>()
    private var isObserving = false

    @Synchronized
    fun register(event: Lifecycle.Event, listener: IAppLifeCycleListener) {
        listeners.getOrPut(event) { mutableSetOf() }.add(listener)
        // Ensures the observer is added only once, however many listeners register. The flag is
        // never reset.
        if (!isObserving) {
            isObserving = true
            ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        }
    }

    @Synchronized
    fun deregister(event: Lifecycle.Event, listener: IAppLifeCycleListener) {
        listeners[event]?.remove(listener)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // The copy is taken under the lock, so listeners may register or deregister during their
        // callbacks without changing the set being iterated.
        val toNotify = synchronized(this) { listeners[event]?.toList() }
        if (event == Lifecycle.Event.ON_START) toNotify?.forEach { it.foreground() }
    }
}
