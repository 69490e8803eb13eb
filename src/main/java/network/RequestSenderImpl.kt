/*
 * Sends a GET to the given URL with caching turned off, through the injected RequestSender. The
 * injected ResponseHandler and the caller's listener are passed along for the response.
 */
package network

import be.HttpMethod
import be.Request
import be.RequestSender
import ce.DeleteInboxMessageListener
import ce.ResponseHandler

class RequestSenderImpl(private val requestSender: RequestSender, private val responseHandler: ResponseHandler):
    RequestHandler2 {
    override fun sendRequest(
        url: String,
        onResponseListener: DeleteInboxMessageListener
    ) {
        val request = Request(
            null,
            url,
            HttpMethod.GET
        )
        request.setShouldCache(false)
        requestSender.send(request, responseHandler, onResponseListener)
    }
}
