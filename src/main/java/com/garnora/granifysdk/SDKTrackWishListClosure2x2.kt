/*
 * Match-request mutation that sets the request's wish list to a new WishList with the given name
 * and items.
 */
package com.garnora.granifysdk

import com.garnora.granifysdk.models.WishList
import com.garnora.granifysdk.models.WishListItem
import com.garnora.granifysdk.requests.matching.match.MatchRequestModel

internal class SDKTrackWishListClosure2x2(
        val name: String,
        val contents: List<WishListItem>
    ): (MatchRequestModel) -> Unit {
    override fun invoke(it: MatchRequestModel) {
        // Any wish list already on the request is replaced, not merged.
        it.wishList = WishList(name, contents)
    }
}
