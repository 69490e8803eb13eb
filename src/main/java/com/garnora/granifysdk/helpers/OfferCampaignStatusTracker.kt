/*
 * Keeps an in-memory map from offer id to CampaignStatus and mirrors it to the data store. Each
 * status is stored as an Int under a key named by its offer id, and the set of tracked ids is
 * stored under a separate string-set key. initialize reloads both and blocks until done;
 * trackOffer and untrackOffer then update the map and write through LocalDataStore. Status lookups
 * read only the map.
 */
package com.garnora.granifysdk.helpers

import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.garnora.granifysdk.campaigns.CampaignStatus
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/*
This helper is responsible for tracking campaign status of an offer and persisting that information across sdk instances
 */
internal object OfferCampaignStatusTracker {
    private val dataStoreCoroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * This index of ids is the only way loading finds the per-offer Int keys.
     */
    val trackedOfferIdsKey = stringSetPreferencesKey("trackedOfferIds")
    val trackedOfferCampaignStatuses = ConcurrentHashMap<String, CampaignStatus>()

    private fun getTrackedOffers(): Set<String> {
        return trackedOfferCampaignStatuses.keys
    }

    private fun loadOffersFromDataStore() {
        Logger.write({ "Loading previous offer statuses from data store..." }, Level.INFO)

        // runBlocking makes initialize return only after the map holds the stored statuses.
        runBlocking {
            val set = LocalDataStore.retrieveStringSet(trackedOfferIdsKey)
            // Ids with no stored Int, or an Int that maps to no CampaignStatus, are left out.
            val statuses: Map<String, CampaignStatus> = set?.mapNotNull { offerId ->
                val offerStatus = CampaignStatus.fromInt(LocalDataStore.retrieveInt(offerId))
                if (offerStatus != null) offerId to offerStatus else null
            }?.toMap().orEmpty()

            synchronized(trackedOfferCampaignStatuses) {
                trackedOfferCampaignStatuses.putAll(statuses)
            }
        }

        Logger.write({ "Loaded previous offer statuses from data store:\n${offersAsLog()}" }, Level.INFO)
    }

    internal fun offersAsLog(): String {
        val entries: MutableList<String> = ArrayList<String>()
        for ((key, value) in trackedOfferCampaignStatuses) {
            entries.add("Offer $key -> ${value.name}")
        }
        return entries.toString()
    }

    fun clearTrackedOffers() {
        Logger.write({ "Clearing all tracked offer statuses in data store" }, Level.INFO)
        synchronized(trackedOfferCampaignStatuses) {
            // Each untrackOffer call rewrites the id set, so clearing three offers writes the set
            // three times.
            getTrackedOffers().forEach(::untrackOffer)
        }
    }

    /**
     * Returns null for offers never tracked or not yet loaded.
     */
    fun getOfferCampaignStatus(offerId: String): CampaignStatus? {
        return trackedOfferCampaignStatuses[offerId] ?: null
    }

    fun initialize() {
        loadOffersFromDataStore()
    }

    fun trackOffer(offerId: String, offerCampaignStatus: CampaignStatus) {
        Logger.write({ "Tracking offer status in data store ($offerId -> ${offerCampaignStatus.name})" }, Level.INFO)

        trackedOfferCampaignStatuses[offerId] = offerCampaignStatus
        // CampaignStatus.value is the Int that fromInt decodes when loading.
        LocalDataStore.storeInt(offerId, offerCampaignStatus.value)

        val trackedOfferIds = trackedOfferCampaignStatuses.keys
        LocalDataStore.storeStringSet(trackedOfferIdsKey, trackedOfferIds)
    }

    fun untrackOffer(offerId: String) {
        trackedOfferCampaignStatuses.remove(offerId)
        LocalDataStore.removeInt(offerId)

        // Rewriting the index stops the next load from looking up this offer.
        val trackedOfferIds: MutableSet<String> = trackedOfferCampaignStatuses.keys
        LocalDataStore.storeStringSet(trackedOfferIdsKey, trackedOfferIds)
    }
}
