/*
 * Starts a contact sync for the captured request list through the manager's repository.
 */
package app.inapp.actions

import contacts.ContactsUpsertCallback
import contacts.SetContactManager
import requests.ContactRequest

internal class SyncContactsAction(private val manager: SetContactManager,
                                  private val requests: List<ContactRequest>,
                                  private val request: ContactRequest) : () -> Unit {
    override fun invoke() {
        // The callback receives the manager, the whole list and the single request so that it can
        // handle the sync result.
        manager.contactsRepository().syncContacts(
            requests,
            ContactsUpsertCallback(manager, requests, request),
        )
    }
}
