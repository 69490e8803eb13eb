package com.melrifen.styliticsdata.repository

import com.melrifen.styliticsdata.model.Outfits
import com.melrifen.styliticsdata.model.ReplacementItems
import com.melrifen.styliticsdata.model.engagements.EngagementsTrackingInfo
import com.melrifen.styliticsdata.model.galleries.GalleryBundles
import com.melrifen.styliticsdata.model.olp.OutfitLandingPage
import com.melrifen.styliticsdata.model.purchase.PurchasedItems
import com.melrifen.styliticsdata.model.shoptheset.ShopTheSet
import com.melrifen.styliticsdata.model.styledforyou.StyledForYou
import com.melrifen.styliticsdata.network.NetworkResponse
import com.melrifen.styliticsdata.repository.datasource.DataSource

/**
 * Handles data operations. Provides a clean API so that the rest of the app can retrieve this data easily.
 */
class Repository {

    /**
     * All members live in the companion object, so callers use them as
     * Repository.outfitLandingPage(...) with no instance; the class keeps no state between calls.
     */
    companion object {

        /**
         * Fetch an Outfit Landing Page
         *
         * @param olpId the OLP ID you wish to retrieve
         * @param queryMap Map<String, Any> containing the correct keys and values
         * @param response NetworkResponse<OutfitLandingPage> if successful, data is an OutfitLandingPage
         */
        suspend fun outfitLandingPage(
            olpId: Int,
            queryMap: Map<String, Any>,
            response: (NetworkResponse<OutfitLandingPage>) -> Unit
        ) {
            // A new DataSource is built on every call, so nothing is cached or shared between
            // requests; any state in DataSource or its remote starts fresh each time.
            DataSource().remote.outfitLandingPage(olpId, queryMap) {
                // The callback is forwarded as is, so success and failure both reach the caller
                // through the same NetworkResponse without being changed or filtered here.
                response(it)
            }
        }

        /**
         * Fetch dynamic galleries
         *
         * @param queryMap Map<String, Any> with correct keys and values
         * @param response NetworkResponse<GalleryBundles> if successful, data is a GalleryBundles object
         */
        suspend fun dynamicGalleries(
            queryMap: Map<String, Any>,
            response: (NetworkResponse<GalleryBundles>) -> Unit
        ) {
            // The queryMap is passed through untouched; key names and value types must already
            // match what the remote endpoint expects, since nothing is checked here.
            DataSource().remote.dynamicGalleries(queryMap) {
                response(it)
            }
        }

        /**
         * Fetch replacement items
         *
         * @param queryMap Map<String, Any> with correct keys and values
         * @param response NetworkResponse<ReplacementItems> if successful, data is a ReplacementItems object
         */
        suspend fun replacements(
            queryMap: Map<String, Any>,
            response: (NetworkResponse<ReplacementItems>) -> Unit
        ) {
            DataSource().remote.replacements(queryMap) {
                response(it)
            }
        }

        /**
         * Fetch Styled For You sets
         *
         * @param queryMap Map<String, Any> with correct keys and values
         * @param response NetworkResponse<StyledForYou> if successful, data is a StyledForYou object
         */
        suspend fun styledForYou(
            queryMap: Map<String, Any>,
            response: (NetworkResponse<StyledForYou>) -> Unit
        ) {
            DataSource().remote.styledForYou(queryMap) {
                response(it)
            }
        }

        /**
         * Send engagements
         *
         * @param engagements EngagementsTrackingInfo with correct values
         * @param response NetworkResponse<Unit> if successful, returns Unit.
         */
        suspend fun engagements(
            engagements: EngagementsTrackingInfo,
            response: (NetworkResponse<Unit>) -> Unit
        ) {
            // Engagements report no payload; a NetworkResponse<Unit> only tells the caller whether
            // the send succeeded.
            DataSource().remote.engagements(engagements) {
                response(it)
            }
        }

        /**
         * Send purchases
         *
         * @param purchasedItems PurchasedItems with correct fields complete.
         * @param response NetworkResponse<Unit> if successful, returns Unit
         */
        suspend fun purchases(
            purchasedItems: PurchasedItems,
            response: (NetworkResponse<Unit>) -> Unit
        ) {
            // Like engagements, purchases only report success or failure through
            // NetworkResponse<Unit>.
            DataSource().remote.purchases(purchasedItems) {
                response(it)
            }
        }

        /**
         * Fetch outfits
         *
         * @param queryMap Map<String, Any> with correct keys and values
         * @param includeItems include item information
         * @param response NetworkResponse<Outfits> if successful, data is an Outfits object
         */
        suspend fun outfits(
            queryMap: Map<String, Any>,
            includeItems: Boolean,
            response: (NetworkResponse<Outfits>) -> Unit
        ) {
            // includeItems is passed to the remote call separately from queryMap, so adding it to
            // the map as well may send it twice.
            DataSource().remote.outfits(queryMap, includeItems) {
                response(it)
            }
        }

        /**
         * Fetch shop the set
         *
         * @param queryMap Map<String, Any> with correct keys and values
         * @param response NetworkResponse<ShopTheSet> if successful, data is a ShopTheSet object
         */
        suspend fun shopTheSet(
            queryMap: Map<String, Any>,
            response: (NetworkResponse<ShopTheSet>) -> Unit
        ) {
            DataSource().remote.shopTheSet(queryMap) {
                response(it)
            }
        }

        /**
         * Sends device metrics
         *
         * @param queryMap Map<String, Any?> with keys and values
         * @param response NetworkResponse<Unit> if successful, returns Unit
         */
        suspend fun deviceMetrics(
            queryMap: Map<String, Any?>,
            response: (NetworkResponse<Unit>) -> Unit
        ) {
            // Unlike the fetch calls, this map allows null values, so absent metrics can be passed
            // as null keys and left to the remote call to handle.
            DataSource().remote.deviceMetrics(queryMap) {
                response(it)
            }
        }

        /**
         * Sends crash information
         *
         * @param queryMap Map<String, Any?> with keys and values
         * @param response NetworkResponse<Unit> if successful, returns Unit
         */
        suspend fun crashes(
            queryMap: Map<String, Any?>,
            response: (NetworkResponse<Unit>) -> Unit
        ) {
            // Crash reports take nullable values like deviceMetrics; both run in the caller's
            // coroutine, so they are cancelled along with it.
            DataSource().remote.crashes(queryMap) {
                response(it)
            }
        }
    }
}
