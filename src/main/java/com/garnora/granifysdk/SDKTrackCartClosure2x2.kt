/*
 * State-access step for cart tracking that merges the given product quantities into the shopper's
 * cart, or creates a cart when there is none. It then queues a cart mutation on the match request.
 */
package com.garnora.granifysdk

import com.garnora.granifysdk.models.Cart
import com.garnora.granifysdk.models.Product
import com.garnora.granifysdk.requests.matching.match.mutations.CartMutation
import com.garnora.granifysdk.state.State
import java.util.Date

internal class SDKTrackCartClosure2x2(
        val items: Map<Product, Int>,
        val timestamp: Date,
        val context: ActivatedSDKContext,
    ): (State.Accessor) -> Unit {
    override fun invoke(accessor: State.Accessor) {
        // A null cart falls through the elvis operator to Cart.create, which gets the same items
        // and timestamp.
        accessor.shopper.cart =
            accessor.shopper.cart?.updatedCart(this.items, this.timestamp)
                ?: Cart.create(this.items, this.timestamp)

        // The mutation is built from the context's shared state.
        this.context.matchRequestMutator.addMutation(CartMutation(this.context.state))
    }
}
