/*
 * When invoked, saves the captured orders through the manager's storage. The result goes to a
 * ContactOrderStorageCallback built from the same manager, callback and orders.
 */
package app.quadedex

import contactordersync.ContactOrderManager
import contactordersync.ContactOrderStorageCallback
import shared.OrderCallback

class EnqueueOrdersLambda(
    private val outer: ContactOrderManager,
    private val callback: OrderCallback?,
    private val orders: List<ContactOrder>,
) : () -> Unit {
    override fun invoke() = outer.contactOrderStorage.save(
        orders,
        ContactOrderStorageCallback(outer, callback, orders),
    )
}
