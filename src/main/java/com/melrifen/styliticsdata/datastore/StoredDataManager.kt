package com.melrifen.styliticsdata.datastore

import androidx.annotation.WorkerThread
import com.melrifen.styliticsdata.config.ConfigManager
import com.melrifen.styliticsdata.util.DoNotTrackManager

/**
 * Local data storage manager
 */
internal class StoredDataManager {

    companion object {

        /**
         * Read once per instance in init, so it must be set before a StoredDataManager is created
         * to take effect.
         */
        private var externalDataStore: IDataStorage? = null

        /**
         * A way to extend the default local data storage handling
         */
        fun setExternalLocalDataStore(dataStoreHandler: IDataStorage) {
            this.externalDataStore = dataStoreHandler
        }
    }


    /**
     * Default local data storage handling.
     */
    private val dataStore: IDataStorage?

    init {
        // An external store wins over the default; with neither it nor a context, dataStore stays
        // null and every method below becomes a no-op.
        dataStore = externalDataStore ?: ConfigManager.context()?.let {
            SQLiteDb(it)
        }
    }

    /**
     * Deletes PB and PP data from sqlite db.
     */
    @WorkerThread
    fun deleteAllData() {
        dataStore ?: return
        dataStore.deleteAllData()
    }

    /**
     * Fetches PB data.
     */
    @WorkerThread
    suspend fun fetchPBData(itemNumber: (String) -> Unit) {
        // With do-not-track on, callers still get one callback, with an empty string, instead of
        // stored data.
        if (DoNotTrackManager.isDoNotTrackEnabled()) {
            itemNumber("")
            return
        }

        // Without a store the callback is never invoked, unlike the do-not-track path.
        dataStore ?: return

        dataStore.fetchPBData { it ->
            itemNumber(it)
        }
    }

    /**
     * Fetches PP data.
     */
    @WorkerThread
    suspend fun fetchPPData(itemNumber: (String) -> Unit) {

        if (DoNotTrackManager.isDoNotTrackEnabled()) {
            itemNumber("")
            return
        }

        dataStore ?: return

        dataStore.fetchPPData { it ->
            itemNumber(it)
        }
    }

    /**
     * Stores PB data in sqlite db
     */
    @WorkerThread
    fun storePBData(itemNumbers: List<String>) {

        if (DoNotTrackManager.isDoNotTrackEnabled()) {
            return
        }

        dataStore?.storePBData(itemNumbers)
    }

    /**
     * Stores PP data in sqlite db
     */
    @WorkerThread
    fun storePPData(itemNumbers: List<String>) {
        // Like storePBData, this path stores nothing when do-not-track is enabled.
        if (DoNotTrackManager.isDoNotTrackEnabled()) {
            return
        }

        dataStore ?: return

        dataStore.storePPData(itemNumbers)
    }
}
