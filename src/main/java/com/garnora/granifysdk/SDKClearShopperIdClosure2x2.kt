/*
 * Clears the shopper id on a match request by wrapping null in a new ShopperId rather than nulling
 * the field.
 */
package com.garnora.granifysdk

import com.garnora.granifysdk.models.ShopperId
import com.garnora.granifysdk.requests.matching.match.MatchRequestModel

internal object SDKClearShopperIdClosure2x2 : (MatchRequestModel) -> Unit {
    override fun invoke(request: MatchRequestModel) {
        request.siteShopperId = ShopperId(null)
    }
}
