/*
 * Post-processes successful network responses for five widget types before they reach callers.
 * Each process method filters the body and stamps the request id onto it in place, then stores the
 * A/B group and account id on the tracking info kept for that request id. It then sends one
 * engagement event and finally swaps in an empty body when the widget is configured as hidden. A
 * LOAD event describes the first usable outfit or bundle at position 0, and a VISIT event is sent
 * when nothing usable remains. Non-success responses are returned untouched, and the events go out
 * even when the widget ends up hidden.
 */
package com.melrifen.styliticsdata.util

import com.melrifen.styliticsdata.MelrifenData
import com.melrifen.styliticsdata.mnm.ExperienceConfigManager
import com.melrifen.styliticsdata.model.Outfit
import com.melrifen.styliticsdata.model.OutfitBundle
import com.melrifen.styliticsdata.model.Outfits
import com.melrifen.styliticsdata.model.engagements.EngagementInfo
import com.melrifen.styliticsdata.model.engagements.EngagementsTrackingInfo
import com.melrifen.styliticsdata.model.engagements.ShopTheSetItemsInfo
import com.melrifen.styliticsdata.model.galleries.GalleryBundles
import com.melrifen.styliticsdata.model.olp.OutfitLandingPage
import com.melrifen.styliticsdata.model.shoptheset.ShopTheSet
import com.melrifen.styliticsdata.model.styledforyou.StyledForYou
import com.melrifen.styliticsdata.model.styledforyou.StyledForYouContextItem
import com.melrifen.styliticsdata.network.NetworkResponse
import com.melrifen.styliticsdata.tracking.engagements.Event

internal object ResponseHandler {

    /**
     * Filtering keeps itemSets only when there are exactly two non-empty sets of equal length;
     * otherwise itemSets comes back null and the VISIT branch runs. The LOAD event pairs the first
     * item of the first set with the first item of the second set, both at index 0.
     */
    suspend fun processShopTheSet(response: NetworkResponse<ShopTheSet>, requestId: String): NetworkResponse<ShopTheSet> {
        return if (response is NetworkResponse.Success) {
            val newBody = response.body
            val accountId = newBody.accountId
            val outfitTrackingInfo = TrackingDataHandler.getOutfitReqResTrackingInfo(requestId)
            // The A/B group is recorded before the outcome is known, so it is attached on both the
            // LOAD and the VISIT path; with no tracking info for this request id the assignment is
            // skipped.
            outfitTrackingInfo?.abGroup = TrackingDataHandler.abGroup(DataApiType.SHOP_THE_SET)
            val filteredShopTheSet = newBody.filter(requestId)
            if (filteredShopTheSet.itemSets != null) {
                // first() relies on filter having rejected any set that is null or empty, which is
                // checked before itemSets is kept.
                val startItem = filteredShopTheSet.itemSets.firstOrNull()?.first()
                val endItem = filteredShopTheSet.itemSets.lastOrNull()?.first()
                outfitTrackingInfo?.accountId = accountId
                if (startItem != null && endItem != null) {
                    val eventsTrackingInfo = EngagementsTrackingInfo(
                        event = Event.LOAD,
                        engagementInfo = EngagementInfo.ShopTheSetItemData(
                            ShopTheSetItemsInfo(
                                startItem,
                                0,
                                endItem,
                                0,
                                ShopTheSetActionItemPosition.TOP
                            ), shopTheSetEventType = ShopTheSetEventType.SET
                        ),
                        extraInfo = startItem.getExtraInfo()
                    )
                    MelrifenData.engagements(eventsTrackingInfo = eventsTrackingInfo)
                }
            } else if (outfitTrackingInfo != null) {
                // filter copies accountId into its replacement object, so this is the same value
                // as the unfiltered body's.
                outfitTrackingInfo.accountId = filteredShopTheSet.accountId
                MelrifenData.engagements(
                    eventsTrackingInfo =
                    EngagementsTrackingInfo(
                        event = Event.VISIT,
                        engagementInfo = EngagementInfo.EventDetails(requestId = requestId)
                    )
                )
            }
            // When hidden, only accountId survives and itemSets is null, matching the shape filter
            // returns for rejected data.
            NetworkResponse.Success(
                body = if (!ExperienceConfigManager.showWidget(DataApiType.SHOP_THE_SET)) ShopTheSet(
                    accountId = newBody.accountId,
                    itemSets = null
                ) else filteredShopTheSet, headers = response.headers
            )
        } else response
    }

    /**
     * Context items are pruned and stamped by filter. The LOAD event uses the first bundle found
     * by findNotNullStyledForYouBundleData, and no account id is recorded on the VISIT path.
     */
    suspend fun processStyledForYou(
        response: NetworkResponse<StyledForYou>,
        requestId: String
    ): NetworkResponse<StyledForYou> {
        return if (response is NetworkResponse.Success) {
            val filteredStyledForYou = response.body.filter(requestId)
            val outfitTrackingInfo = TrackingDataHandler.getOutfitReqResTrackingInfo(requestId)
            outfitTrackingInfo?.abGroup = TrackingDataHandler.abGroup(DataApiType.STYLED_FOR_YOU)
            // The search order is browsed.requested, browsed.additional, purchased.requested, then
            // purchased.additional, looking only at the first context item of each list.
            val outfit = findNotNullStyledForYouBundleData(filteredStyledForYou)
            if (outfit != null) {
                outfitTrackingInfo?.accountId = outfit.accountId
                val eventsTrackingInfo = EngagementsTrackingInfo(
                    event = Event.LOAD,
                    engagementInfo = EngagementInfo.StyledForYouBundleData(
                        outfitBundle = outfit, position =
                        0
                    ),
                    extraInfo = outfit.getExtraInfo()
                )
                MelrifenData.engagements(eventsTrackingInfo = eventsTrackingInfo)
            } else if (outfitTrackingInfo != null) {
                MelrifenData.engagements(
                    eventsTrackingInfo =
                    EngagementsTrackingInfo(
                        event = Event.VISIT,
                        engagementInfo = EngagementInfo.EventDetails(requestId = requestId)
                    )
                )
            }
            // A hidden widget gets both the browsed and purchased sections nulled, not emptied.
            NetworkResponse.Success(
                body =
                if (!ExperienceConfigManager.showWidget(DataApiType.STYLED_FOR_YOU)) StyledForYou(
                    browsed = null,
                    purchased =
                    null
                ) else filteredStyledForYou, headers = response.headers
            )
        } else response
    }

    /**
     * The returned body is always a freshly built GalleryBundles holding only the filtered list,
     * so any other field of the original body is not carried over.
     */
    suspend fun processDynamicGalleryResponse(
        response: NetworkResponse<GalleryBundles>,
        requestId: String,
    ): NetworkResponse<GalleryBundles> {
        return if (response is NetworkResponse.Success) {
            val newBody = response.body
            // The account id comes from the first bundle before filtering, so it is still known
            // when filtering drops every bundle.
            val accountId = newBody.list?.firstOrNull()?.accountId
            // This is null when the response list is null, otherwise the bundles that have at
            // least one item.
            val filteredList: List<OutfitBundle>? = newBody.filter(requestId)
            val outfitTrackingInfo = TrackingDataHandler.getOutfitReqResTrackingInfo(requestId)
            outfitTrackingInfo?.abGroup =
                TrackingDataHandler.abGroup(DataApiType.DYNAMIC_GALLERIES)
            if (!filteredList.isNullOrEmpty()) {
                val outfit = filteredList.first()
                outfitTrackingInfo?.accountId = accountId
                val eventsTrackingInfo = EngagementsTrackingInfo(
                    event = Event.LOAD,
                    engagementInfo = EngagementInfo.GalleryBundleData(
                        outfitBundle = outfit, position =
                        0
                    ),
                    extraInfo = outfit.getExtraInfo()
                )

                MelrifenData.engagements(eventsTrackingInfo = eventsTrackingInfo)
            } else if (outfitTrackingInfo != null) {
                outfitTrackingInfo.accountId = accountId
                MelrifenData.engagements(
                    eventsTrackingInfo =
                    EngagementsTrackingInfo(
                        event = Event.VISIT,
                        engagementInfo = EngagementInfo.EventDetails(requestId = requestId)
                    )
                )
            }
            // A hidden widget yields an empty list, whereas a visible one passes through
            // filteredList, which may be null.
            NetworkResponse.Success(
                body = GalleryBundles(
                    list =
                    if (!ExperienceConfigManager.showWidget(DataApiType.DYNAMIC_GALLERIES)) emptyList() else filteredList
                ), headers = response.headers
            )
        } else response
    }

    /**
     * After filtering, the main bundle exists only together with a non-empty item list. So the
     * VISIT event means there is neither a main bundle nor any similar outfit with items.
     */
    suspend fun processOutfitLandingPage(
        response: NetworkResponse<OutfitLandingPage>,
        requestId: String
    ): NetworkResponse<OutfitLandingPage> {
        return if (response is NetworkResponse.Success) {
            val filteredOutfitLandingPage = response.body.filter(requestId)
            // The account id falls back from the main bundle to its first item, then to the first
            // similar outfit. For example, with no main bundle and similarOutfits [s1], it is
            // s1.accountId.
            val accountId = filteredOutfitLandingPage.outfitBundle?.accountId
                ?: filteredOutfitLandingPage.outfitBundleItems?.firstOrNull()?.accountId
                        ?: filteredOutfitLandingPage.similarOutfits?.firstOrNull()?.accountId
            val outfitTrackingInfo = TrackingDataHandler.getOutfitReqResTrackingInfo(requestId)
            outfitTrackingInfo?.abGroup = TrackingDataHandler.abGroup(DataApiType.OUTFIT_LANDING_PAGE)
            // For example, a main bundle with two items and an empty similarOutfits list fails
            // this test, and the LOAD event describes the main bundle.
            if ((filteredOutfitLandingPage.outfitBundle == null ||
                        filteredOutfitLandingPage.outfitBundleItems.isNullOrEmpty()) &&
                filteredOutfitLandingPage.similarOutfits.isNullOrEmpty()
            ) {
                // Unlike the other process methods, this VISIT is sent whether or not tracking
                // info exists for the request id.
                MelrifenData.engagements(eventsTrackingInfo = EngagementsTrackingInfo(
                    event = Event.VISIT,
                    engagementInfo = EngagementInfo.EventDetails(requestId = requestId)
                ))
            } else {
                outfitTrackingInfo?.accountId = accountId
                // similarOutfits.first() is reached only when outfitBundle is null, and the branch
                // condition then guarantees similarOutfits is non-empty.
                val outfit =
                    filteredOutfitLandingPage.outfitBundle
                        ?: filteredOutfitLandingPage.similarOutfits?.first()
                if (outfit != null) {
                    val eventsTrackingInfo = EngagementsTrackingInfo(
                        event = Event.LOAD,
                        engagementInfo = EngagementInfo.OutfitLandingPageBundleData(
                            outfitBundle =
                            outfit, position = 0
                        ),
                        extraInfo = outfit.getExtraInfo()
                    )
                    MelrifenData.engagements(eventsTrackingInfo = eventsTrackingInfo)
                }
            }
            NetworkResponse.Success(
                body =
                if (!ExperienceConfigManager.showWidget(DataApiType.OUTFIT_LANDING_PAGE)) OutfitLandingPage(
                    outfitBundle = null,
                    outfitBundleItems = null,
                    similarOutfits = null
                ) else filteredOutfitLandingPage, headers = response.headers
            )

        } else response
    }

    /**
     * isMNMSuggestions only feeds the isMixAndMatchEnabled flag of the result. The rest follows
     * the same filter, track and hide sequence as the other process methods.
     */
    suspend fun processOutfitResponse(
        response: NetworkResponse<Outfits>,
        requestId: String, isMNMSuggestions: Boolean
    ): NetworkResponse<Outfits> {
        return if (response is NetworkResponse.Success) {
            val newBody = response.body
            // The body-level account id wins; the first unfiltered outfit's id is the fallback, so
            // a value is known even if filtering removes that outfit.
            val accountId = newBody.accountId ?: newBody.list.firstOrNull()?.accountId
            val filteredOutfits = newBody.filter(requestId)
            val isMixAndMatch = isMixAndMatchEnabled(isMNMSuggestions)
            val outfitTrackingInfo = TrackingDataHandler.getOutfitReqResTrackingInfo(requestId)
            outfitTrackingInfo?.abGroup = TrackingDataHandler.abGroup(DataApiType.OUTFITS)
            if (filteredOutfits.isNotEmpty()) {
                val outfit = filteredOutfits.first()
                outfitTrackingInfo?.accountId = accountId
                // When the request carried an item number, the item in the first kept outfit whose
                // remoteId equals it supplies itemId. If nothing matches, itemId is left as it
                // was.
                outfitTrackingInfo?.let { outfitReqResTrackingInfo ->
                    if (outfitReqResTrackingInfo.itemNumber != null) {
                        outfit.items?.firstOrNull { it.remoteId == outfitReqResTrackingInfo.itemNumber }
                            ?.let { item ->
                                outfitReqResTrackingInfo.itemId = item.itemId
                            }
                    }
                }

                val eventsTrackingInfo = EngagementsTrackingInfo(
                    event = Event.LOAD,
                    engagementInfo = EngagementInfo.OutfitData(
                        outfit = outfit, position =
                        0
                    ),
                    extraInfo = outfit.getExtraInfo()
                )
                MelrifenData.engagements(eventsTrackingInfo = eventsTrackingInfo)
            } else if (outfitTrackingInfo != null) {
                outfitTrackingInfo.accountId = accountId
                MelrifenData.engagements(
                    eventsTrackingInfo =
                    EngagementsTrackingInfo(
                        event = Event.VISIT,
                        engagementInfo = EngagementInfo.EventDetails(requestId = requestId)
                    )
                )
            }
            // The derived accountId is written into the result, so callers see the fallback value
            // even when the body had none.
            val outfits = Outfits(
                list = if (!ExperienceConfigManager.showWidget(DataApiType.OUTFITS)) emptyList() else filteredOutfits,
                isMixAndMatchEnabled = isMixAndMatch,
                localizationVersion = newBody.localizationVersion,
                accountId = accountId
            )
            NetworkResponse.Success(
                body = outfits, headers = response.headers
            )
        } else response
    }


    /**
     * Only bundles of the first context item of each of the four lists are gathered, and the first
     * bundle across them in that order is returned. The result is null when all four are missing
     * or empty.
     */
    private fun findNotNullStyledForYouBundleData(styledForYou: StyledForYou): OutfitBundle? {
        val list: MutableList<OutfitBundle> = mutableListOf()

        list.addAll(styledForYou.browsed?.requested?.firstOrNull()?.bundles.orEmpty())
        list.addAll(styledForYou.browsed?.additional?.firstOrNull()?.bundles.orEmpty())
        list.addAll(styledForYou.purchased?.requested?.firstOrNull()?.bundles.orEmpty())
        list.addAll(styledForYou.purchased?.additional?.firstOrNull()?.bundles.orEmpty())

        return list.firstOrNull()
    }

    /**
     * Mix and match needs both the remote configuration and the caller's flag to be true.
     */
    private fun isMixAndMatchEnabled(isMNMSuggestions: Boolean): Boolean {
        return ExperienceConfigManager.isMixAndMatchEnabled() && isMNMSuggestions
    }

    // Extension functions for filtering data

    private fun ShopTheSet.filter(requestId: String): ShopTheSet {
        // For example, itemSets [[a,b],[c,d]] passes, while [[a],[c,d]] or three sets return a
        // copy with null itemSets and the same accountId.
        if (this.itemSets == null || this.itemSets.size != 2 || this.itemSets.any { it.isNullOrEmpty() } ||
            this.itemSets.first()?.size != this.itemSets.last()?.size) {
            return ShopTheSet(accountId = this.accountId, itemSets = null)
        }
        // Items are stamped in place and the same instance is returned, so callers see the
        // mutation on the original body.
        this.itemSets.forEach { itemSet -> itemSet?.forEach { it.requestId = requestId } }
        return this
    }

    /**
     * Browsed lists are tagged BROWSED and purchased lists PURCHASED. Each list is pruned by
     * updateRequestId before stamping.
     */
    private fun StyledForYou.filter(requestId: String): StyledForYou {
        this.browsed?.requested?.updateRequestId(requestId, ContextType.BROWSED)
        this.browsed?.additional?.updateRequestId(requestId, ContextType.BROWSED)
        this.purchased?.requested?.updateRequestId(requestId, ContextType.PURCHASED)
        this.purchased?.additional?.updateRequestId(requestId, ContextType.PURCHASED)
        return this
    }

    /**
     * The context item itself only gets the request id, while its bundles and their items also
     * receive the context type.
     */
    private fun MutableList<StyledForYouContextItem>.updateRequestId(
        requestId: String, contextType: ContextType
    ) {
        // Pruning runs first, so removed bundles and context items are never stamped.
        this.update()
        this.forEach {
            it.requestId = requestId
            it.bundles?.forEach { bundle ->
                bundle.requestId = requestId
                bundle.contextType = contextType
                bundle.items?.forEach { item ->
                    item.requestId = requestId
                    item.contextType = contextType
                }
            }
        }
    }

    /**
     * Every bundle is stamped and given its header details before the empty-item check, so dropped
     * bundles are still mutated. The returned list is new, and the original list is left with all
     * bundles.
     */
    private fun GalleryBundles.filter(requestId: String): List<OutfitBundle>? {
        val bundles = this.list ?: return null
        val list = mutableListOf<OutfitBundle>()

        bundles.forEach { bundle ->
            bundle.requestId = requestId
            // The header details are read once per bundle and serve both as bundleContext and as
            // the source of the items' context type. When they are null, the items get a null
            // context type.
            val headerDetails = bundle.getHeaderDetails()
            val contextType = headerDetails?.contextType
            bundle.bundleContext = headerDetails
            bundle.items?.forEach { item ->
                item.requestId = requestId
                item.contextType = contextType
            }
            val bundleList = bundle.items.orEmpty()
            if (bundleList.isNotEmpty()) list.add(bundle)
        }
        return list
    }

    private fun OutfitLandingPage.filter(requestId: String): OutfitLandingPage {
        // The main bundle is kept only when paired with a non-empty item list; otherwise both are
        // cleared together, so they are never half present.
        if (this.outfitBundle != null && !this.outfitBundleItems.isNullOrEmpty()) {
            this.outfitBundle?.requestId = requestId
            this.outfitBundleItems?.forEach { it.requestId = requestId }
        } else {
            this.outfitBundle = null
            this.outfitBundleItems = null
        }
        // similarOutfits is replaced by a new list holding only bundles with at least one item; a
        // null list stays null.
        this.similarOutfits = this.similarOutfits?.run {
            val filteredSimilarOutfits = ArrayList<OutfitBundle>()
            this.forEach { bundle ->
                bundle.requestId = requestId
                bundle.items?.forEach { item -> item.requestId = requestId }
                val bundleList = bundle.items.orEmpty()
                if (bundleList.isNotEmpty()) filteredSimilarOutfits.add(bundle)
            }
            filteredSimilarOutfits
        }
        return this
    }

    /**
     * An outfit is kept only if it has an image url (transparent or regular) and at least one
     * item. For example, an outfit with imageUrl set but an empty items list is stamped but
     * excluded.
     */
    private fun Outfits.filter(requestId: String): List<Outfit> {
        val outfits = mutableListOf<Outfit>()

        this.list.forEach { outfit ->
            outfit.requestId = requestId
            outfit.items?.forEach { item ->
                item.requestId = requestId
            }
            if (outfit.transparentImageUrl != null || outfit.imageUrl != null) {
                val items = outfit.items.orEmpty()
                if (items.isNotEmpty()) outfits.add(outfit)
            }
        }
        return outfits
    }

    // Drops unwanted bundles from every context item, then unwanted context items from the list
    private fun MutableList<StyledForYouContextItem>.update() {
        // Bundles are pruned inside each context item before context items are removed, so the
        // second removal judges each context item after its bundles have already been pruned.
        for (contextItem in this) {
            contextItem.bundles?.removeAll(ResponseHandlerUpdateClosure)
        }
        this.removeAll(ResponseHandlerUpdateClosure2)
    }

}
