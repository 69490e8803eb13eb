/*
 * Cancels the manager's pending task, doing nothing when none is returned.
 */
package app.inapp.actions

import contacts.SetContactManager

internal class CancelPendingAction(private val manager: SetContactManager) : () -> Unit {
    override fun invoke() {
        manager.pendingTask()?.cancel()
    }
}
