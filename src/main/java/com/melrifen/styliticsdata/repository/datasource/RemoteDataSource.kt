/*
 * Sits between the repository and the Retrofit services. Most content methods pass their query
 * through prepareRequest, call the data API, give the raw NetworkResponse and the request id to
 * ResponseHandler, then hand the result to a callback. Tracking methods build request bodies and
 * post them, returning early under do-not-track. Callbacks run in the calling coroutine.
 */
package com.melrifen.styliticsdata.repository.datasource

import com.melrifen.styliticsdata.config.ConfigManager
import com.melrifen.styliticsdata.datastore.StoredDataManager
import com.melrifen.styliticsdata.model.OutfitReqResTrackingInfo
import com.melrifen.styliticsdata.model.Outfits
import com.melrifen.styliticsdata.model.ReplacementItems
import com.melrifen.styliticsdata.model.engagements.EngagementInfo
import com.melrifen.styliticsdata.model.engagements.EngagementInfo.Companion.getTrackingInfo
import com.melrifen.styliticsdata.model.engagements.EngagementInfo.Companion.requestId
import com.melrifen.styliticsdata.model.engagements.EngagementsTrackingInfo
import com.melrifen.styliticsdata.model.galleries.GalleryBundles
import com.melrifen.styliticsdata.model.olp.OutfitLandingPage
import com.melrifen.styliticsdata.model.purchase.PurchasedItems
import com.melrifen.styliticsdata.model.shoptheset.ShopTheSet
import com.melrifen.styliticsdata.model.styledforyou.StyledForYou
import com.melrifen.styliticsdata.network.NetworkResponse
import com.melrifen.styliticsdata.network.RetrofitBuilder
import com.melrifen.styliticsdata.tracking.engagements.Subject
import com.melrifen.styliticsdata.tracking.engagements.extraInfo
import com.melrifen.styliticsdata.tracking.purchases.Purchases
import com.melrifen.styliticsdata.util.DoNotTrackManager
import com.melrifen.styliticsdata.util.EngagementsParamKey
import com.melrifen.styliticsdata.util.OutfitsParamKey
import com.melrifen.styliticsdata.util.ReplacementsUtil
import com.melrifen.styliticsdata.util.RequestIdGenerator
import com.melrifen.styliticsdata.util.ResponseHandler
import com.melrifen.styliticsdata.util.TrackingDataHandler
import com.melrifen.styliticsdata.util.TrackingParamKey
import com.melrifen.styliticsdata.util.appendsDBDataToFilterInfo
import com.melrifen.styliticsdata.util.getPdpItemRemoteId
import com.melrifen.styliticsdata.util.saveRequestInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Calls the data and tracking APIs. Each content request gets a request id, under which its
 * tracking details are kept for the engagements that follow; the answers go through
 * ResponseHandler before they reach the caller.
 */
internal class RemoteDataSource {

    /**
     * A getter, not a stored value, so each access goes through RetrofitBuilder, which builds a
     * new service. The host settings are therefore read again on every call.
     */
    private val dataApis get() = RetrofitBuilder.dataApisRequest
    private val trackingApis get() = RetrofitBuilder.trackingApisRequest

    /**
     * Adds the configured locale, registers the request's tracking details and remembers the
     * request for the crash report.
     */
    private fun prepareRequest(queryMap: Map<String, Any>): Pair<String, MutableMap<String, Any>> {
        val requestId = RequestIdGenerator.getRequestId()
        // Copied so the caller's map stays untouched. putIfAbsent keeps a caller's own locale over
        // the configured one: a query with locale fr_FR stays fr_FR.
        val params = queryMap.toMutableMap()
        ConfigManager.locale()?.let { params.putIfAbsent(OutfitsParamKey.LOCALE.value, it) }
        // Most fields are read from the caller's original map, but the locale is read from the
        // copy, so the configured locale is recorded when the caller gave none. Values that are
        // not strings become null through as?.
        TrackingDataHandler.setOutfitReqResTrackingMap(
            requestId, OutfitReqResTrackingInfo(
                itemNumber = queryMap[EngagementsParamKey.ITEM_NUMBER.value] as? String,
                pdpItemRemoteId = getPdpItemRemoteId(queryMap),
                locale = params[OutfitsParamKey.LOCALE.value] as? String,
                priceRounding = queryMap[OutfitsParamKey.PRICE_ROUNDING.value] as? String,
                priceHideDoubleZeroCents = queryMap[OutfitsParamKey.PRICE_HIDE_DOUBLE_ZERO_CENTS.value] as? String,
                instanceId = TrackingDataHandler.instanceId()
            )
        )
        saveRequestInfo(params)
        return requestId to params
    }

    suspend fun outfits(
        queryMap: Map<String, Any>,
        isMNMSuggestions: Boolean,
        response: (NetworkResponse<Outfits>) -> Unit
    ) {
        val (requestId, params) = prepareRequest(queryMap)
        // The item a product page asks outfits for counts as browsed
        (queryMap[EngagementsParamKey.ITEM_NUMBER.value] as? String)?.let {
            // Runs on the IO dispatcher, and withContext suspends until it returns, so it finishes
            // before the outfits call starts.
            withContext(Dispatchers.IO) { StoredDataManager().storePBData(listOf(it)) }
        }
        response(ResponseHandler.processOutfitResponse(dataApis.outfits(params), requestId, isMNMSuggestions))
    }

    suspend fun dynamicGalleries(queryMap: Map<String, Any>, response: (NetworkResponse<GalleryBundles>) -> Unit) {
        val (requestId, params) = prepareRequest(queryMap)
        // Runs after prepareRequest on the same mutable params, so whatever it adds reaches the
        // query but not the tracking details already recorded.
        appendsDBDataToFilterInfo(params)
        response(ResponseHandler.processDynamicGalleryResponse(dataApis.dynamicGalleries(params), requestId))
    }

    /**
     * Unlike the other content calls, this skips prepareRequest: there is no request id, no
     * configured locale and no tracking record, and the caller's map is sent as given.
     */
    suspend fun replacements(queryMap: Map<String, Any>, response: (NetworkResponse<ReplacementItems>) -> Unit) {
        // ReplacementsUtil receives the raw map-shaped answer and calls back with its result. That
        // result is cast to NetworkResponse<ReplacementItems>, a cast erasure keeps from being
        // checked at runtime.
        ReplacementsUtil.replacements(dataApis.replacements(queryMap)) { result ->
            @Suppress("UNCHECKED_CAST")
            response(result as NetworkResponse<ReplacementItems>)
        }
    }

    suspend fun styledForYou(queryMap: Map<String, Any>, response: (NetworkResponse<StyledForYou>) -> Unit) {
        val (requestId, params) = prepareRequest(queryMap)
        appendsDBDataToFilterInfo(params)
        response(ResponseHandler.processStyledForYou(dataApis.styledForYou(params), requestId))
    }

    suspend fun outfitLandingPage(
        olpId: Int,
        queryMap: Map<String, Any>,
        response: (NetworkResponse<OutfitLandingPage>) -> Unit
    ) {
        val (requestId, params) = prepareRequest(queryMap)
        response(ResponseHandler.processOutfitLandingPage(dataApis.outfitLandingPage(olpId, params), requestId))
    }

    suspend fun shopTheSet(queryMap: Map<String, Any>, response: (NetworkResponse<ShopTheSet>) -> Unit) {
        val (requestId, params) = prepareRequest(queryMap)
        response(ResponseHandler.processShopTheSet(dataApis.shopTheSet(params), requestId))
    }

    /**
     * Sends one engagement with the tracking details of the request it belongs to. Nothing is sent
     * while do-not-track is on.
     */
    suspend fun engagements(trackingInfo: EngagementsTrackingInfo, response: (NetworkResponse<Unit>) -> Unit) {
        // Returns without calling the callback, so a caller waiting on it gets no answer while
        // do-not-track is on.
        if (DoNotTrackManager.isDoNotTrackEnabled()) return
        val info = trackingInfo.engagementInfo
        // For an unknown request id there are no tracking details, and every requestInfo field in
        // the body goes out as null.
        val requestInfo = TrackingDataHandler.getOutfitReqResTrackingInfo(info.requestId())
        val body = mutableMapOf<String, Any?>(
            "event" to trackingInfo.event.value,
            "subject" to subject(info).value,
            TrackingParamKey.AMP_ACCOUNT_USERNAME.value to ConfigManager.clientName(),
            EngagementsParamKey.AMP_ACCOUNT_ID.value to requestInfo?.accountId,
            EngagementsParamKey.ITEM_NUMBER.value to requestInfo?.itemNumber,
            EngagementsParamKey.WIDGET_SUB_TYPE.value to requestInfo?.widgetSubtype?.value,
            EngagementsParamKey.WIDGET_VERSION.value to "1.7.2",
            "ab_group" to requestInfo?.abGroup,
            "instance_id" to requestInfo?.instanceId,
            "request_id" to info.requestId(),
            "locale" to requestInfo?.locale
        )
        // Merged in order, so keys from the engagement's own tracking info, then from extraInfo,
        // overwrite base fields of the same name. The session and fingerprint ids set below
        // overwrite both.
        body.putAll(info.getTrackingInfo(trackingInfo.event))
        body.putAll(extraInfo(trackingInfo))
        val uuid = TrackingDataHandler.getUUID()
        body[TrackingParamKey.SESSION_ID.value] = uuid
        body[TrackingParamKey.FINGERPRINT_ID.value] = uuid
        ConfigManager.customerProfileId()?.let { body[TrackingParamKey.CLIENT_USER_ID.value] = it }
        response(trackingApis.engagements(body))
    }

    /**
     * Bundle kinds map to OUTFIT, shop-the-set items to SET and event details to PAGE. Any other
     * EngagementInfo kind, including one added later, is sent as ITEM.
     */
    private fun subject(info: EngagementInfo) = when (info) {
        is EngagementInfo.OutfitData, is EngagementInfo.GalleryBundleData, is EngagementInfo.StyledForYouBundleData,
        is EngagementInfo.OutfitLandingPageBundleData -> Subject.OUTFIT
        is EngagementInfo.ShopTheSetItemData -> Subject.SET
        is EngagementInfo.EventDetails -> Subject.PAGE
        else -> Subject.ITEM
    }

    /**
     * Sends a purchase; the purchased items are kept as the shopper's purchase history.
     */
    suspend fun purchases(purchasedItems: PurchasedItems, response: (NetworkResponse<Unit>) -> Unit) {
        // Checked before anything is stored, so under do-not-track the purchase history is not
        // updated and the callback is not called.
        if (DoNotTrackManager.isDoNotTrackEnabled()) return
        // mapNotNull drops items without a remote id from the stored list.
        withContext(Dispatchers.IO) { StoredDataManager().storePPData(purchasedItems.itemInfoList.mapNotNull { it.remoteId }) }
        // The post is made inside createPurchasesTrackingData's callback, using the attribute map
        // it builds as the body.
        Purchases.createPurchasesTrackingData(purchasedItems) { attrValues ->
            response(trackingApis.purchases(attrValues))
        }
    }

    /**
     * Device metrics and crashes go to the device-metrics host with no do-not-track check and no
     * prepareRequest, and the map is sent as the body.
     */
    suspend fun deviceMetrics(queryMap: Map<String, Any?>, response: (NetworkResponse<Unit>) -> Unit) {
        response(RetrofitBuilder.deviceMetricsRequest.deviceMetrics(queryMap))
    }

    suspend fun crashes(queryMap: Map<String, Any?>, response: (NetworkResponse<Unit>) -> Unit) {
        response(RetrofitBuilder.deviceMetricsRequest.crashes(queryMap))
    }
}
