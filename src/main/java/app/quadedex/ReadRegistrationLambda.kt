/*
 * Exposes the manager's readRegistration as a function object returning a nullable Boolean.
 */
package app.quadedex

import contactordersync.ContactOrderManager

class ReadRegistrationLambda(private val outer: ContactOrderManager) : () -> Boolean? {
    override fun invoke() = outer.readRegistration()
}
