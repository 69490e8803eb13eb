/*
 * Exposes the manager's readNetworkState as a function object returning a nullable Boolean.
 */
package app.quadedex

import contactordersync.ContactOrderManager

class ReadNetworkStateLambda(private val outer: ContactOrderManager) : () -> Boolean? {
    override fun invoke() = outer.readNetworkState()
}
