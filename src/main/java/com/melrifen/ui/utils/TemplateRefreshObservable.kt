/*
 * Process-wide registry of refresh observers keyed by view id. Registering appends, duplicates
 * included, and observe returns the stored list or an empty one.
 */
package com.melrifen.ui.utils

object TemplateRefreshObservable {

    private val observersMap = mutableMapOf<String, ArrayList<TemplateRefreshObserver>>()

    fun observe(viewId: String): List<TemplateRefreshObserver> {
        if (observersMap.containsKey(viewId)) {
            return observersMap.getValue(viewId)
        }
        return emptyList()
    }

    fun register(viewId: String, listener: TemplateRefreshObserver) {
        if (observersMap.containsKey(viewId)) {
            observersMap.getValue(viewId).add(listener)
            return
        }
        observersMap[viewId] = arrayListOf(listener)
    }

}
