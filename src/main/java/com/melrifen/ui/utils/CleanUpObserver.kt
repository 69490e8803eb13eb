package com.melrifen.ui.utils

/**
 * Receives the key it was registered under.
 */
interface CleanUpObserver {
    fun clearData(clearData: String)
}
