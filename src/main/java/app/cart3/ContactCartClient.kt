/*
 * Sends one contact-cart upsert as a POST. The request's device ID, optional primary key and
 * mapped cart items go into a JSON array that holds a single object. That array is serialized and
 * handed to the request sender with the endpoint URL, the shared response handler and the caller's
 * listener.
 */
package app.cart3

import app.network.ApiRequest
import network.HttpMethod
import network.RequestSender
import core.DeleteInboxMessageListener
import core.ResponseHandler
import org.json.JSONArray
import org.json.JSONObject
import endpoints.CordialApiEndpoints
import cartrequest.CartItemMapper
import cartrequest.ContactCartRequest

class ContactCartClient(
    private val requestSender: RequestSender,
    private val responseHandler: ResponseHandler,
    private val cordialApiEndpoints: CordialApiEndpoints
) : ContactCartApi {

    override fun upsertContactCart(upsertContactCartRequest: ContactCartRequest,
                                   onResponseListener: DeleteInboxMessageListener) {
        val requestsJson = JSONArray()
        // Wrapping the single request in a list makes the body a one-element JSON array, for
        // example [{"deviceId":"d1","cartitems":[...]}].
        for (request in listOf(upsertContactCartRequest)) {
            val requestJson = JSONObject()
            val cartItemsJson = JSONArray()
            requestJson.put("deviceId", request.deviceId)
            // An empty primary key leaves the field out rather than sending an empty string.
            if (request.primaryKey.isNotEmpty()) {
                requestJson.put("primaryKey", request.primaryKey)
            }
            for (cartItem in request.cartItems) {
                cartItemsJson.put(CartItemMapper.toJson(cartItem))
            }
            // An empty item list still sends "cartitems" as an empty array.
            requestJson.put("cartitems", cartItemsJson)
            requestsJson.put(requestJson)
        }
        val body = requestsJson.toString()
        val url =
            cordialApiEndpoints.contactCartUrl()

        val request = ApiRequest(body, url, HttpMethod.POST)
        requestSender.send(
            request,
            responseHandler,
        onResponseListener)
    }

}
