/*
 * Holds a process-wide map from key to cleanup observers; register appends to a key's list and
 * observe reads that list.
 */
package com.melrifen.ui.utils

object CleanUpObservable {

    private val observersMap = mutableMapOf<String, ArrayList<CleanUpObserver>>()

    fun observe(key: String): List<CleanUpObserver> {
        return if (observersMap.containsKey(key)) {
            // Returns the live internal list, so later registrations under this key appear in it.
            observersMap[key]!!
        } else {
            listOf()
        }
    }

    /**
     * Duplicates are not filtered, so a listener registered twice is stored twice.
     */
    fun register(key: String, listener: CleanUpObserver) {
        if (observersMap.containsKey(key)) {
            observersMap[key]?.add(listener)
        } else {
            observersMap[key] = arrayListOf(listener)
        }
    }
}
