// Stand-in for the push/inbox SDK's inbox API (Cordial Android SDK, CordialInboxMessageApi), which
// no registry here serves. No inbox service can be reached from here, so every fetch answers
// through its failure callback and a delete changes nothing.
package inboxapi

import inboxmodel.InboxFilter
import inboxmodel.InboxMessagesResult
import inboxmodel.PageRequest

class CordialInboxMessageApi {

    fun fetchInboxMessages(
        pageRequest: PageRequest,
        inboxFilter: InboxFilter?,
        onSuccess: (InboxMessagesResult) -> Unit,
        onFailure: (String) -> Unit
    ) {
        onFailure(UNAVAILABLE)
    }

    fun fetch(mcID: String, onSuccess: (String) -> Unit, onFailure: (String) -> Unit) {
        onFailure(UNAVAILABLE)
    }

    fun deleteInboxMessage(mcID: String) {}

    private companion object {
        const val UNAVAILABLE = "The inbox service is not available"
    }
}
