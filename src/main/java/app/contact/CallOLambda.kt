/*
 * Wraps manager.startCall() as a no-argument function that passes back that call's result.
 */
package app.contact

import inbox.ContactManager

class CallOLambda(
    private val manager: ContactManager
) : (() -> Any?) {
    override fun invoke(): Any? {
        return manager.startCall()
    }
}
