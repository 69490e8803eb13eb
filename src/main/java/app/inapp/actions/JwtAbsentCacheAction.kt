/*
 * Saves one set-contact request, along with its full request list and a log message, to the
 * manager's cache when the JWT is absent.
 */
package app.inapp.actions

import contacts.SetContactManager
import requests.ContactRequest

internal class JwtAbsentCacheAction(private val manager: SetContactManager,
                                    private val requests: List<ContactRequest>,
                                    private val request: ContactRequest) : () -> Unit {
    override fun invoke() {
        // The success callback cancels the manager's pending job.
        manager.saveContactRequest(
            request,
            requests,
            "Failed to set contact because the jwt is absent, saving set contact request to the cache",
            onCacheSuccess = { manager.pendingJob().cancel() },
        )
    }
}
