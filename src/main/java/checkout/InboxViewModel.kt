/*
 * Fetches the first page of inbox messages and reports the outcome, along with each inbox UI
 * action, as string events on priceEvents. A fetch stores either the result or the error text in a
 * public field and then emits a matching event, so collectors read inboxMessages or error once the
 * event arrives. The click handlers only emit an event name and change no state.
 */
package checkout

import androidx.lifecycle.viewModelScope
import inboxapi.CordialInboxMessageApi
import inboxmodel.InboxMessagesResult
import inboxmodel.PageRequest
import kotlinx.coroutines.launch

class InboxViewModel : BaseViewModel() {

    private val fetcher = CordialInboxMessageApi()
    /**
     * Neither field is reset by a later fetch, so each keeps the last value from its own outcome.
     */
    var error: String? = null
    var inboxMessages: InboxMessagesResult? = null

    private fun onInboxMessages(inboxMessages: InboxMessagesResult) {
        this.inboxMessages = inboxMessages
        // The field is assigned before the emit is launched, so a collector reacting to the event
        // sees the new result.
        viewModelScope.launch { priceEvents.emit("success_fetch_cordial_message") }
    }

    private fun onFetchError(error: String) {
        this.error = error
        viewModelScope.launch { priceEvents.emit("error_fetch_cordial_message") }
    }

    suspend fun fetchCordialMessages() {
        // Only page 1, holding at most 50 messages, is requested.
        val pageRequest = PageRequest(pageNumber = 1, pageSize = 50)

        // The success callback goes to onInboxMessages and the failure callback to onFetchError,
        // so exactly one event follows whichever callback the fetcher invokes.
        fetcher.fetchInboxMessages(
            pageRequest,
            null,
            { inboxMessages ->
                onInboxMessages(inboxMessages)
            },
            { error ->
                onFetchError(error)
            }
        )
    }

    fun onBackClicked() {
        viewModelScope.launch { priceEvents.emit("back_clicked") }
    }

    fun onCancelClicked() {
        viewModelScope.launch { priceEvents.emit("cancel_clicked") }
    }

    fun onCheckReadMessages() {
        viewModelScope.launch { priceEvents.emit("check_read_messages") }
    }

    fun onCheckUnreadMessages() {
        viewModelScope.launch { priceEvents.emit("check_unread_messages") }
    }

    fun onClicked() {
        viewModelScope.launch { priceEvents.emit("clicked") }
    }

    fun onDeleteClicked() {
        viewModelScope.launch { priceEvents.emit("delete_clicked") }
    }

    fun onDeselectAllClicked() {
        viewModelScope.launch { priceEvents.emit("deselect_all_clicked") }
    }

    fun onEditClicked() {
        viewModelScope.launch { priceEvents.emit("edit_clicked") }
    }

    fun onMarkReadClicked() {
        viewModelScope.launch { priceEvents.emit("mark_read_clicked") }
    }

    fun onSelectAllClicked() {
        viewModelScope.launch { priceEvents.emit("select_all_clicked") }
    }
}
