package com.melrifen.ui.utils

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
     * Duplicates are kept, so registering twice delivers twice; nothing is ever removed.
     */
    fun register(key: String, listener: ReplacementObserver) {
        if (observersMap.containsKey(key)) {
            observersMap.getValue(key).add(listener)
            return
        }
        observersMap[key] = arrayListOf(listener)
    }

}
