/*
 * Exposes the manager's readNetworkConnection as a function object returning a nullable Boolean.
 */
package app.quadedex

import contactordersync.ContactOrderManager

class ReadNetworkConnectionLambda(private val outer: ContactOrderManager) : () -> Boolean? {
    override fun invoke() = outer.readNetworkConnection()
}
