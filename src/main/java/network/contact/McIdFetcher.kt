/*
 * Fetches data for one mcId by building a GET request to the endpoint URL for that id. The request
 * is sent with the shared response handler along with the caller's listener.
 */
package network.contact

import request.HttpMethod
import request.HttpRequest
import request.RequestSender
import response.DeleteInboxMessageListener
import response.ResponseHandler
import config.CordialApiEndpoints

internal class McIdFetcher(
    private val requestSender: RequestSender,
    private val responseHandler: ResponseHandler,
    private val cordialApiEndpoints: CordialApiEndpoints,
) : InboxStore {

    override fun fetchMcId(
        mcID: String,
        onResponseListener: DeleteInboxMessageListener
    ) {
        val url = cordialApiEndpoints.mcIdUrl(mcId = mcID)
        val request = HttpRequest(null, url, HttpMethod.GET)
        requestSender.sendRequest(request, responseHandler, onResponseListener)
    }
}
