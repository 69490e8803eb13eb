/*
 * Routes each String event from a flow to a MenuFragment handler; two keys come from
 * AnalyticsEvents and the rest are literal strings, and values matching no branch are ignored.
 */
package com.elvatix.torrid.view.fragments

import app.util.AnalyticsEvents
import com.elvatix.torrid.utils.GlobalFunctions
import kotlinx.coroutines.flow.FlowCollector

internal class MenuFragmentObserveMenuApiClosure1x1(
    private val fragment: MenuFragment
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        val analytics = AnalyticsEvents.Companion
        when (value) {
            analytics.barcodeScan() -> fragment.observeBarcodeClick()
            analytics.changeStore() -> fragment.observeChangeStore()
            "error_internet" -> fragment.observeInternetIssue()
            "error_auth" -> fragment.observeAuthFailure()
            "login_failed" -> fragment.context?.let {
                GlobalFunctions.logoutUser(it, true)
            }

            "token_refreshed", "login" -> fragment.observeTokenRefresh()
            "success_default_store" -> fragment.observeDefaultStore()
            "lhn_default_store_details" -> fragment.observeLhnDefaultStoreChange()
            "success_near_by_store" -> fragment.observeLhnDefaultStoreChange()
            "ge_price_success" -> fragment.observeGePriceAndUpdate()
            "ge_price_api" -> fragment.observeGePriceFailed()
        }
    }
}
