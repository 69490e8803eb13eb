/*
 * Calls manager.setRegistered when invoked, and only ever passes true.
 */
package app.contact

import inbox.ContactManager

class SetRegisteredLambda(
    private val manager: ContactManager
) : (() -> Unit) {
    override fun invoke() {
        manager.setRegistered(true)
    }
}
