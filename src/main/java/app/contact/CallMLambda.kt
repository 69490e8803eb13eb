/*
 * Wraps the manager's callState call as a no-argument function returning its result.
 */
package app.contact

import inbox.ContactManager

class CallMLambda(
    private val manager: ContactManager
) : (() -> Any?) {
    override fun invoke(): Any? {
        return manager.callState()
    }
}
