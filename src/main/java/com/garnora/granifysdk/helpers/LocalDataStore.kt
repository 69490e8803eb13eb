package com.garnora.granifysdk.helpers

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Keeps small values (offer statuses) in the SDK's preferences data store across app starts.
 * Writes run in the background; reads suspend until the store answers. Nothing is kept before
 * initialize is called.
 */
internal object LocalDataStore {
    var appContext: Context? = null
        private set
    private val scope = CoroutineScope(Dispatchers.IO)

    fun initialize(context: Context) {
        appContext = context.applicationContext
    }

    fun storeInt(key: String, value: Int) {
        scope.launch(block = LocalDataStoreStoreIntClosure(intPreferencesKey(key), value))
    }

    fun storeStringSet(key: Preferences.Key<Set<String>>, set: Set<String>) {
        scope.launch(block = LocalDataStoreStoreStringSetClosure(key, set.toSet()))
    }

    fun removeInt(key: String) {
        val context = appContext ?: return
        scope.launch { context.dataStore.edit { it.remove(intPreferencesKey(key)) } }
    }

    suspend fun retrieveInt(key: String): Int? =
        appContext?.dataStore?.data?.first()?.get(intPreferencesKey(key))

    suspend fun retrieveStringSet(key: Preferences.Key<Set<String>>): Set<String>? =
        appContext?.dataStore?.data?.first()?.get(key)
}
