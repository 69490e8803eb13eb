package com.melrifen.ui.utils

/**
 * Observers are grouped by key; nothing here ever removes an observer.
 */
object CleanUpObservable {

    private val observersMap = mutableMapOf<String, ArrayList<CleanUpObserver>>()

    /**
     * Returns the live list for a known key, or an empty list for an unknown key.
     */
    fun observe(clearData: String): List<CleanUpObserver> {
        return if (observersMap.containsKey(clearData)) {
            observersMap[clearData]!!
        } else {
            listOf()
        }
    }

    /**
     * The same listener registered twice under one key is stored twice.
     */
    fun register(clearData: String, listener: CleanUpObserver) {
        if (observersMap.containsKey(clearData)) {
            observersMap[clearData]?.add(listener)
        } else {
            observersMap[clearData] = arrayListOf(listener)
        }
    }
}
