/*
 * Carries one inbox page request's context (page, filter and caller callbacks) so the presenter
 * can parse, retry or report each listener event for that page.
 */
package app.inbox3

import filter.InboxFilter
import listener.DeleteInboxMessageListener
import paging.InboxMessagesResult
import paging.PageRequest

class InboxCallback(
    private val presenter: InboxPresenter,
    private val pageRequest: PageRequest,
    private val filter: InboxFilter?,
    private val successCallback: (InboxMessagesResult) -> Unit,
    private val failureCallback: (String) -> Unit
) : DeleteInboxMessageListener {

    /**
     * The listener's own retry lambda is ignored; retry decisions are left to the presenter's
     * handleError.
     */
    override fun onError(error: String, retry: (() -> Unit)?) {
        presenter.handleError(error, pageRequest, filter, successCallback, failureCallback)
    }

    override fun onResponse(response: String) {
        presenter.invokeOnResponse(response, failureCallback)
    }

    override fun onSuccess(response: String) {
        // Tracking and the last-fetch timestamp are recorded before the caller's success callback
        // runs.
        val result = presenter.parseResponse(response)
        presenter.tracker?.trackInboxMessages(result.getMessages(), null)
        presenter.updateLastFetch()
        successCallback.invoke(result)
    }
}
