/*
 * Copies the shopper's cart into a match request, both as its cart contents and as the list of
 * products in the site-state data.
 */
package com.garnora.granifysdk.requests.matching.match.mutations

import com.garnora.granifysdk.models.Cart
import com.garnora.granifysdk.models.CartItemInfo
import com.garnora.granifysdk.mutators.ModelMutation
import com.garnora.granifysdk.requests.matching.match.MatchRequestModel
import com.garnora.granifysdk.state.State
import java.util.Date

internal class CartMutation(val state: State) : ModelMutation<MatchRequestModel> {

    lateinit var cart: Cart

    /**
     * The cart is read once, inside runSynced, when the mutation is built, so later cart changes
     * do not reach mutate.
     */
    init {
        state.runSynced {
            // With no shopper cart, an empty cart stamped with the current time is used.
            cart = shopper.cart ?: Cart.create(mapOf(), timestamp = Date())
        }
    }

    override fun mutate(model: MatchRequestModel) {
        model.cartContents = cart
        model.withSiteStateData {
            it.cartItemInfo = CartItemInfo(products = cart.items.map { it.product })
        }
    }
}
