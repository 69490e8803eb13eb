/*
 * Holds a string-set key and a set, and writes the set into the shared data store when invoked as
 * a suspend function.
 */
package com.garnora.granifysdk.helpers

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope

internal class LocalDataStoreStoreStringSetClosure(
    private val key: Preferences.Key<Set<String>>,
    private val set: Set<String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Without an application context the write is skipped and nothing is reported.
        val context: Context = LocalDataStore.appContext ?: return
        val dataStore = context.dataStore
        // The stored set replaces any earlier set under the key entirely.
        dataStore.edit {
            it[key] = set
        }
    }
}
