/*
 * When invoked, tells the contact order manager to disable syncing.
 */
package app.quadedex

import contactordersync.ContactOrderManager

class DisableSyncLambda(private val outer: ContactOrderManager) : () -> Unit {
    override fun invoke() = outer.setSyncDisabled(true)
}
