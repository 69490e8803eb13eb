/*
 * Sets the manager's pending flag to true when invoked.
 */
package app.inapp.actions

import contacts.SetContactManager

internal class SetManagerFlagAction(private val manager: SetContactManager) : () -> Unit {
    override fun invoke() = manager.setPending(true)
}
