/*
 * Handles the outcome of one inbox delete request. On success it notifies the listener and then
 * removes the message from both stores. On failure it notifies the listener and logs the response.
 * A transport error is passed to DeleteInboxMessageUseCase.deleteInboxMessage, which either saves
 * the request or reports failure.
 */
package app.inbox2

import inboxrequest.DeleteInboxMessageRequest
import requestcallback.DeleteInboxMessageListener
import shared.OrderCallback
import logging.AppLogger

internal class DeleteInboxMessageCallback(
    private val request: DeleteInboxMessageRequest,
    private val inboxDeleter: DeleteInboxMessageUseCase,
    private val listener: OrderCallback?,
) : DeleteInboxMessageListener {

    override fun onSuccess(response: String) {
        listener?.onSuccess()
        inboxDeleter.removeMessageLocally(request.id)
    }

    override fun onFailure(response: String) {
        listener?.onFailure()
        AppLogger.logError("Cannot delete inbox message due to the error: $response")
    }

    override fun onError(
        error: String,
        onCacheFail: (() -> Unit)?,
    ) = inboxDeleter.deleteInboxMessage(
        listener = listener,
        request = request,
        errorMessage = error,
        post = onCacheFail,
    )
}
