/*
 * Launches a coroutine that resets the manager's session with null, without waiting for it.
 */
package app.inapp.actions

import concurrency.CoroutineScopes
import contacts.SetContactManager

internal class LaunchSyncAction(private val manager: SetContactManager) : () -> Unit {
    override fun invoke() {
        CoroutineScopes.scope().launch { manager.resetSession(null) }
    }
}
