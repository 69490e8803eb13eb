package com.melrifen.ui.utils

import android.view.View

/**
 * Process-wide registry of replacement observers, grouped by string key.
 */
object ReplacementObservable {

    private val observersMap = mutableMapOf<String, ArrayList<ReplacementObserver>>()

    /**
     * Returns the live list for the key, or an empty list when nothing was registered.
     */
    fun observe(key: String): List<ReplacementObserver> {
        if (observersMap.containsKey(key)) {
            return observersMap.getValue(key)
        }
        return emptyList()
    }

    /**
     * Duplicates are kept, so registering twice delivers twice; each registration is removed by one unregister call.
     */
    fun register(key: String, listener: ReplacementObserver) {
        if (observersMap.containsKey(key)) {
            observersMap.getValue(key).add(listener)
            return
        }
        observersMap[key] = arrayListOf(listener)
    }

    /**
     * Removes one registration of the listener for the key, dropping the key when none remain.
     */
    fun unregister(key: String, listener: ReplacementObserver) {
        val observers = observersMap[key] ?: return
        observers.remove(listener)
        if (observers.isEmpty()) {
            observersMap.remove(key)
        }
    }

    /**
     * Registers the listener while the view is attached: it is removed when the view leaves the
     * window and registered again when the view comes back.
     */
    fun registerWhileAttached(key: String, listener: ReplacementObserver, view: View) {
        register(key, listener)
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (!observe(key).contains(listener)) {
                    register(key, listener)
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                unregister(key, listener)
            }
        })
    }

}
