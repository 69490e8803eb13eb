package com.melrifen.ui.utils

/**
 * Receives the request id whose data is to be cleared.
 */
interface CleanUpObserver {
    fun clearData(requestId: String)
}
