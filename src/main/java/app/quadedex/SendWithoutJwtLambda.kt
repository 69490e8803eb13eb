/*
 * When invoked, caches the captured orders with a missing-JWT message. It passes FlushQueueLambda
 * as the post action, so a JWT update is requested along with caching.
 */
package app.quadedex

import contactordersync.ContactOrderManager
import shared.OrderCallback

class SendWithoutJwtLambda(
    private val outer: ContactOrderManager,
    private val callback: OrderCallback?,
    private val orders: List<ContactOrder>,
) : () -> Unit {
    override fun invoke() = outer.cacheOrders(
        callback,
        orders,
        "Failed to send the contact orders because the jwt is absent. Saving contact orders to the cache",
        FlushQueueLambda(outer),
    )
}
