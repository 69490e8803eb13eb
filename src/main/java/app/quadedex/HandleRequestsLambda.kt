/*
 * Processes a batch of contact order requests. An empty list clears the shared sync flag so a
 * later sync can start.
 */
package app.quadedex

import contactordersync.ContactOrderManager
import shared.FlagStore

class HandleRequestsLambda(private val outer: ContactOrderManager) : (List<ContactOrder>) -> Unit {
    override fun invoke(requests: List<ContactOrder>) {
        if (requests.isEmpty()) {
            FlagStore.syncFlag().set(false)
        } else {
            // Orders are prepared before sending, so sendOrders receives the prepared list and not
            // the raw requests.
            val prepared = outer.prepareOrders(requests)
            outer.sendOrders(prepared)
        }
    }
}
