/*
 * Sets the match request's shopper id by wrapping the given value, null included, in a new
 * ShopperId.
 */
package com.garnora.granifysdk

import com.garnora.granifysdk.models.ShopperId
import com.garnora.granifysdk.requests.matching.match.MatchRequestModel

internal class SDKSetShopperIdClosure2x2(val shopperId: String?) : (MatchRequestModel) -> Unit {
    override fun invoke(request: MatchRequestModel) {
        request.siteShopperId = ShopperId(shopperId)
    }
}
