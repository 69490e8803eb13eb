/*
 * Returns the manager's hasActiveConfig result, exposed as a Boolean function.
 */
package app.inapp.actions

import contacts.SetContactManager

internal class OptionalStateGetter(private val manager: SetContactManager) : () -> Boolean {
    override fun invoke(): Boolean = manager.hasActiveConfig()
}
