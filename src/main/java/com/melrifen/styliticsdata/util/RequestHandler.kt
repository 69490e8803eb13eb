/*
 * Merges item values kept through StoredDataManager with those of an outgoing request, and picks
 * an item id from event parameters. appendPBData and appendPPData fetch the stored value and pass
 * the result of processDBData to the caller's callback. appendsDBDataToFilterInfo runs them in
 * turn for the p.b and p.p filter keys.
 */
package com.melrifen.styliticsdata.util

import com.melrifen.styliticsdata.datastore.StoredDataManager

internal suspend fun appendPBData(pbValue: String?, updatedPb: (String?) -> Unit) {
    val storedDataManager = StoredDataManager()

    storedDataManager.fetchPBData { storedPB ->
        updatedPb(processDBData(pbValue, storedPB))
    }
}

internal suspend fun appendPPData(ppValue: String?, updatedPp: (String?) -> Unit) {
    val storedDataManager = StoredDataManager()

    storedDataManager.fetchPPData { storedPP ->
        updatedPp(processDBData(ppValue, storedPP))
    }
}

/**
 * Keys are tried in order, and a present key whose value is not a String yields null without
 * trying the later keys.
 */
internal fun getPdpItemRemoteId(map: Map<String, Any?>): String? =
    when {
        map.containsKey(EngagementsParamKey.ITEM_NUMBER.value) ->
            map[EngagementsParamKey.ITEM_NUMBER.value] as? String

        map.containsKey(OutfitsParamKey.TAGS.value) ->
            map[OutfitsParamKey.TAGS.value] as? String

        map.containsKey(OutfitsParamKey.ALL_TAGS.value) ->
            map[OutfitsParamKey.ALL_TAGS.value] as? String

        else ->
            null
    }

/**
 * Stored "A,B" with incoming "C" gives "A,B,C"; an empty stored value returns the incoming one,
 * which may be null.
 */
private fun processDBData(pbValue: String?, storedValue: String): String? =
    if (storedValue.isNotEmpty()) {
        if (pbValue != null) {
            "$storedValue,$pbValue"
        } else {
            storedValue
        }
    } else {
        pbValue
    }

internal fun saveRequestInfo(
    requestInfo: MutableMap<String, Any>
) {
    // Nothing is stored while do-not-track is on.
    if (!DoNotTrackManager.isDoNotTrackEnabled()) {
        SharedPrefUtil.saveRequestInfo("request_info", requestInfo)
    }
}

/**
 * Appends the stored browsed (p.b) and purchased (p.p) item numbers to a request's filter values.
 */
internal suspend fun appendsDBDataToFilterInfo(updatedParams: MutableMap<String, Any>) {
    appendPBData(updatedParams[FilterParamKey.PB.value] as? String, RequestHandlerAppendsDBDataToFilterInfoClosure2(updatedParams))
    appendPPData(updatedParams[FilterParamKey.PP.value] as? String, RequestHandlerAppendsDBDataToFilterInfoClosure3(updatedParams))
}
