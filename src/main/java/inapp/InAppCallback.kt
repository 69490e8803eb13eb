/*
 * Forwards delete-inbox-message results to the in-app manager: success goes to handleSuccess, and
 * both errors and failures go to handleError.
 */
package inapp

import api.DeleteInboxMessageListener

internal class InAppCallback(private val manager: InAppMessagesManager) : DeleteInboxMessageListener {
    override fun onSuccess(response: String) = manager.handleSuccess(response)

    /**
     * The retry function is dropped; only the error text is passed on.
     */
    override fun onError(error: String, retry: (() -> Unit)?) = manager.handleError(error)

    override fun onFailure(response: String) = manager.handleError(response)
}
