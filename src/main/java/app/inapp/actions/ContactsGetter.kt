/*
 * Returns the manager's hasJwtToken result, exposed as a Boolean function.
 */
package app.inapp.actions

import contacts.SetContactManager

internal class ContactsGetter(private val manager: SetContactManager) : () -> Boolean {
    override fun invoke(): Boolean = manager.hasJwtToken()
}
