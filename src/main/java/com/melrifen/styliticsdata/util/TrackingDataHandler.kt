/*
 * Keeps tracking info for outfit requests in an in-memory map keyed by request id. Entries are
 * stored with setOutfitReqResTrackingMap and read back by id or through the requestId of an Outfit
 * or OutfitItem. When a widget refresh moves a request to a new id, the same map is updated,
 * because the object registers itself as the refresh observer. It also turns the configured test
 * presence for an API type into an A/B group value.
 */
package com.melrifen.styliticsdata.util

import com.melrifen.styliticsdata.mnm.ExperienceConfigManager
import com.melrifen.styliticsdata.model.Outfit
import com.melrifen.styliticsdata.model.OutfitItem
import com.melrifen.styliticsdata.model.OutfitReqResTrackingInfo
import com.melrifen.styliticsdata.tracking.common.ABGroup

object TrackingDataHandler: IUUIDGenerator, WidgetRefreshObserver {

    /**
     * Storing an existing request id again replaces its entry, and nothing in this object removes
     * entries.
     */
    private val outfitReqResTrackingMap = mutableMapOf<String, OutfitReqResTrackingInfo>()

    fun setOutfitReqResTrackingMap(requestId: String, outfitReqResTrackingInfo: OutfitReqResTrackingInfo) {
        outfitReqResTrackingMap[requestId] = outfitReqResTrackingInfo
    }

    fun getOutfitReqResTrackingInfo(requestId: String): OutfitReqResTrackingInfo? {
        return if (outfitReqResTrackingMap.containsKey(requestId)) {
            outfitReqResTrackingMap[requestId]
        } else {
            null
        }
    }

    fun getOutfitReqResTrackingInfo(outfit: Outfit): OutfitReqResTrackingInfo? {
        return if (outfitReqResTrackingMap.containsKey(outfit.requestId)) {
            outfitReqResTrackingMap[outfit.requestId]
        } else {
            null
        }
    }

    fun getOutfitReqResTrackingInfo(outfitItem: OutfitItem): OutfitReqResTrackingInfo? {
        return if (outfitReqResTrackingMap.containsKey(outfitItem.requestId)) {
            outfitReqResTrackingMap[outfitItem.requestId]
        } else {
            null
        }
    }

    /**
     * Runs on first access to this object, so refreshes sent before then reach no observer.
     */
    init {
        WidgetRefreshObservable.setObserver(this)
    }

    fun abGroup(dataApiType: DataApiType): String {
        val testPresenceAndroid = ExperienceConfigManager.getTestPresenceAndroid(dataApiType)
        return when(testPresenceAndroid) {
            "present" -> ABGroup.PRESENT.value
            "control" -> ABGroup.CONTROL.value
            else -> ABGroup.INELIGIBLE.value
        }
    }

    /**
     * Copies the old request's instance id onto the new request's entry. It returns without change
     * if the old entry or its instance id is missing, and does nothing if no entry exists under
     * the new id.
     */
    override fun onWidgetDataRefresh(refreshInfoMap: Map<String, String>) {
        val oldRequestId = refreshInfoMap["oldRequestId"]
        val newRequestId = refreshInfoMap["newRequestId"]
        val currInstanceId = outfitReqResTrackingMap[oldRequestId]?.instanceId ?: return
        outfitReqResTrackingMap[newRequestId]?.instanceId = currInstanceId
    }
}
