/*
 * Marks the manager as synced when it is given an empty request list; a non-empty list changes
 * nothing.
 */
package app.inapp.actions

import contacts.SetContactManager
import requests.ContactRequest

internal class EmptyRequestsHandler(private val manager: SetContactManager) : (List<ContactRequest>) -> Unit {
    override fun invoke(upsertContactRequests: List<ContactRequest>) {
        if (upsertContactRequests.isEmpty()) manager.setSynced(true)
    }
}
