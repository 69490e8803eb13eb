/*
 * Product-tracking step with state and session access. It stores the Carter on the current page
 * when one exists and adds the product list to the session's tracked products.
 */
package com.garnora.granifysdk

import com.garnora.granifysdk.models.Carter
import com.garnora.granifysdk.models.Product
import com.garnora.granifysdk.state.SessionInfo
import com.garnora.granifysdk.state.State

internal class SDKTrackProductClosure2x3(
        val carter: Carter,
        val products: List<Product>,
    ): (State.Accessor, SessionInfo) -> Unit {
    override fun invoke(accessor: State.Accessor, session: SessionInfo) {
        // With no current page the carter is dropped, but the products are still recorded below.
        accessor.page?.let {
            it.carter = this.carter
        }

        session.trackedProducts.add(this.products)
    }
}
