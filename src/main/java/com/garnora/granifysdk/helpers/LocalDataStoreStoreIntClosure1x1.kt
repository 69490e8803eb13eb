/*
 * A suspending block that writes one int under a fixed key into the preferences it is given.
 */
package com.garnora.granifysdk.helpers

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/**
 * The key and value are fixed when the object is built, so the block can run later inside an edit.
 */
internal class LocalDataStoreStoreIntClosure1x1(
    private val preferencesKey: Preferences.Key<Int>,
    private val value: Int
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[preferencesKey] = value
    }
}
