/*
 * Saves one set-contact request and its list to the manager's cache when there is no network,
 * logging that reason.
 */
package app.inapp.actions

import contacts.SetContactManager
import requests.ContactRequest

internal class NoNetworkCacheAction(private val manager: SetContactManager,
                                    private val requests: List<ContactRequest>,
                                    private val request: ContactRequest) : () -> Unit {
    override fun invoke() {
        // The last argument is null, so unlike JwtAbsentCacheAction no success callback is
        // supplied.
        manager.saveContactRequest(
            request,
            requests,
            "Failed to set contact because there is no network connection, saving set contact request to the cache",
            null,
        )
    }
}
