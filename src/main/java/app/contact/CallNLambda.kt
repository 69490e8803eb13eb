/*
 * Wraps manager.prepareCall() as a no-argument function that returns whatever that call returns.
 */
package app.contact

import inbox.ContactManager

class CallNLambda(
    private val manager: ContactManager
) : (() -> Any?) {
    override fun invoke(): Any? {
        return manager.prepareCall()
    }
}
