/*
 * Marks a product as current in the session's tracked products and, when that yields a product,
 * queues a match-request mutation that sets the site state's current product from it.
 */
package com.garnora.granifysdk

import com.garnora.granifysdk.models.CurrentProduct
import com.garnora.granifysdk.state.SessionInfo
import com.garnora.granifysdk.state.State

internal class SDKSetCurrentProductClosure2x3(
    val sku: String,
    val productId: String,
    val context: ActivatedSDKContext
) : (State.Accessor, SessionInfo) -> Unit {
    override fun invoke(runSyncedWithSession: State.Accessor, session: SessionInfo) {
        // When setCurrent returns null, no mutation is added, so the next match request gets no
        // currentProduct change from this call.
        session.trackedProducts.setCurrent(sku, productId)?.let { product ->
            context.matchRequestMutator.addMutation { request ->
                request.withSiteStateData { siteStateData ->
                    siteStateData.currentProduct = CurrentProduct(product)
                }
            }
        }
    }
}
