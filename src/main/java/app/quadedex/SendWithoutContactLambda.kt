/*
 * When invoked, caches the captured orders through the manager with a not-registered message. It
 * passes no post action, so nothing runs after caching.
 */
package app.quadedex

import contactordersync.ContactOrderManager
import shared.OrderCallback

class SendWithoutContactLambda(
    private val outer: ContactOrderManager,
    private val callback: OrderCallback?,
    private val orders: List<ContactOrder>,
) : () -> Unit {
    override fun invoke() = outer.cacheOrders(
        callback,
        orders,
        "Failed to send the contact orders because the contact is not registered. Saving contact orders to the cache",
        null,
    )
}
