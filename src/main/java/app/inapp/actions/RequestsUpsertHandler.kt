/*
 * Routes a batch of contact requests: an empty batch resets the upsert flag, and any other batch
 * is passed to the manager.
 */
package app.inapp.actions

import contacts.SetContactManager
import requests.ContactRequest
import state.FlagStore

internal class RequestsUpsertHandler(private val onEmpty: (() -> Unit)?,
                                     private val manager: SetContactManager) : (List<ContactRequest>) -> Unit {
    override fun invoke(upsertContactRequests: List<ContactRequest>) {
        if (upsertContactRequests.isEmpty()) {
            // The flag is cleared before onEmpty runs, so the callback already sees it as false.
            FlagStore.upsertFlag().set(false)
            onEmpty?.invoke()
        } else {
            // The requests are upserted first and then cached.
            manager.upsertRequests(upsertContactRequests)
            manager.cacheRequests(upsertContactRequests)
        }
    }
}
