/*
 * Gives every Context the same Preferences DataStore, backed by one file.
 */
@file:JvmName("LocalDataStoreKt")

package com.garnora.granifysdk.helpers

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The property delegate creates the store once, so every Context sees the same data.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
    name = "localDataStore"
)
