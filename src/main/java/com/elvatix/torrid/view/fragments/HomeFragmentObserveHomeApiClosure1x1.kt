/*
 * Routes each status string from the home view model to the matching HomeFragment handler. Most
 * keys map one-to-one to an observe method. Two keys read nullable view-model fields and do
 * nothing while those are null. One key stores the first nearby store as the session default. Any
 * string not listed dismisses the loading dialog.
 */
package com.elvatix.torrid.view.fragments

import app.util.AppSession
import app.util.AnalyticsEvents
import app.util.EmbraceLogger
import com.elvatix.torrid.utils.GlobalFunctions
import kotlinx.coroutines.flow.FlowCollector

class HomeFragmentObserveHomeApiClosure1x1<T>(private val fragment: HomeFragment) :
    FlowCollector<String> {
    /**
     * Matching is exact and case-sensitive. The barcode key is computed by
     * AnalyticsEvents.barcodeEventName() when that branch is reached, so it is compared as a value
     * rather than a fixed literal, and earlier literal branches win on a tie.
     */
    override suspend fun emit(message: String) {
        when (message) {
            "error_auth" -> fragment.observeAuthFailure()
            AnalyticsEvents.barcodeEventName() -> fragment.observeBarcode()
            "message_icon_clicked" -> fragment.observeMessage()
            "deal_icon_clicked" -> fragment.observeDeals()
            "error_future_preview" -> fragment.viewModel.loadGlobalBanners()

            "success_store_detail" -> fragment.observeStoreDetail()
            "baseket_updated" -> fragment.observeUpdateBasket()
            "baseket_error" -> fragment.observeBasketError()
            "success_fetch_cordial_message_count" -> {
                fragment.viewModel.categoryList?.let { fragment.onFetchInboxCount(it) }
            }

            "error_fetch_cordial_message_count" -> {
                fragment.viewModel.pageTitle?.let { fragment.onFetchInboxCountError(it) }
            }

            "success_near_by_store" -> {
                // Only the first entry of nearbyStores, in the view model's order, becomes the
                // session default. An empty list leaves AppSession.defaultStore as it was.
                if (fragment.viewModel.nearbyStores.isNotEmpty()) {
                    val defaultStore = GlobalFunctions.toDefaultStore(
                        fragment.viewModel.nearbyStores[0]
                    )
                    AppSession.defaultStore = defaultStore
                }
            }

            "login" -> fragment.observeLogin()
            "token_refreshed" -> fragment.observeTokenRefreshed()
            "login_failed" -> fragment.observeLoginFailed()
            "ge_price_success" -> fragment.observeGePriceAndUpdate()
            "ge_price_api" -> fragment.observeGePriceFailed()
            else -> {
                // Unlisted strings land here. The dialog is dismissed only when the fragment has
                // an activity and loadingDialogFragment.get() returns a loader; otherwise nothing
                // happens.
                fragment.activity?.let { activity ->
                    fragment.loadingDialogFragment.get()?.let { loader ->
                        GlobalFunctions.dismissLoadingDialog(loader, activity)
                        EmbraceLogger.logInfoWithProps(
                            "HIDE LOADER",
                            mapOf("line" to "HomeFragment 895")
                        );
                    }
                }
            }
        }
    }
}
