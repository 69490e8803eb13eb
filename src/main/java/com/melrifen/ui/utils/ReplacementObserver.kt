/*
 * Stored per key in ReplacementObservable; receives a replacement position.
 */
package com.melrifen.ui.utils

interface ReplacementObserver {
    fun replacement(replacementPosition: Int)
}
