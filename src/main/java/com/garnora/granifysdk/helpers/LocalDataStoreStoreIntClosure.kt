/*
 * Holds a preference key and an Int, and writes that value into the shared data store when invoked
 * as a suspend function.
 */
package com.garnora.granifysdk.helpers

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope

internal class LocalDataStoreStoreIntClosure(
    private val preferencesKey: Preferences.Key<Int>,
    private val value: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Without an application context the write is skipped and nothing is reported.
        val context: Context = LocalDataStore.appContext ?: return
        val dataStore = context.dataStore
        // edit applies the transform and persists it as one atomic update.
        dataStore.edit(LocalDataStoreStoreIntClosure1x1(preferencesKey, value))
    }
}
