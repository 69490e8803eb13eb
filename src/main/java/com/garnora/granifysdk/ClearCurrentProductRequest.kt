/*
 * Match-request mutation that passes ClearCurrentProductSiteState to the request's
 * withSiteStateData, clearing the current product.
 */
package com.garnora.granifysdk

import com.garnora.granifysdk.requests.matching.match.MatchRequestModel

internal object ClearCurrentProductRequest : (MatchRequestModel) -> Unit {
    override fun invoke(request: MatchRequestModel) {
        request.withSiteStateData(ClearCurrentProductSiteState)
    }
}
