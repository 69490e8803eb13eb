/*
 * Sends an order to the matching server's orders/update endpoint through VolleyRequester, and
 * retries when the answer does not confirm the update. queueRequest builds a fresh request body
 * through OrderRequestModel.create on each attempt, then hands the deserializer and two callbacks
 * to the requester. A transport error is only logged. A response that is null, or whose
 * orderUpdated is not 1, re-queues the order with one fewer retry until the count reaches zero.
 */
package com.garnora.granifysdk.requests.matching.order

import com.garnora.granifysdk.Constants
import com.garnora.granifysdk.config.SDKConfiguration
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger
import com.garnora.granifysdk.models.Order
import com.garnora.granifysdk.requests.JsonPostRequestDetails
import com.garnora.granifysdk.requests.JsonRequestDetails
import com.garnora.granifysdk.requests.VolleyRequester
import com.garnora.granifysdk.state.State

internal class OrderRequester(
    private val sdkConfig: SDKConfiguration,
    private val state: State,
    private val volleyRequester: VolleyRequester
) {
    /**
     * With retries = 2 the order can be sent up to three times: the first attempt, then the
     * retries at 1 and 0. Any IllegalStateException from create is thrown here, before anything is
     * queued.
     */
    fun queueRequest(order: Order, retries: Int = Constants.MAX_REQUEST_RETRIES) {
        volleyRequester.queueRequest(
            requestDetails(order),
            OrderResponseModel.OrderResponseDeserializer(),
            { errorMessage: String, _: Level -> handleError(errorMessage, order) },
            { orderResponseModel: OrderResponseModel? ->
                handleResponse(
                    orderResponseModel,
                    order,
                    retries
                )
            }
        )
    }

    /**
     * The error path ends here and queues no retry, unlike a failed response; the Level passed by
     * the requester is ignored and ERROR is always used.
     */
    private fun handleError(errorMessage: String, order: Order) {
        Logger.write(
            "Error in order response: Matching returned " + errorMessage + " for order ID: " + order.orderNumber,
            Level.ERROR
        )
    }

    private fun handleResponse(
        orderResponseModel: OrderResponseModel?,
        order: Order,
        retries: Int
    ) {
        if (shouldRetry(orderResponseModel)) {
            val failureMessage =
                if (orderResponseModel == null) "Order response is null (likely due to a deserialization error)" else "Matching failed to update order"
            Logger.write(
                "$failureMessage. Order ID: ${order.orderNumber}, $retries retries remaining.",
                Level.WARN
            )
            // At zero the failure is logged as an error and the order is not sent again.
            if (retries > 0) {
                queueRequest(order, retries - 1)
            } else {
                Logger.write(
                    "Max order request retries attempted; matching failed to update order. Order ID: ${order.orderNumber}.",
                    Level.ERROR
                )
            }
        } else {
            Logger.write(
                "Order request succeeded, received response: ${orderResponseModel?.orderUpdated}. Order ID: ${order.orderNumber}",
                Level.INFO
            )
        }
    }

    private fun requestDetails(order: Order): JsonRequestDetails {
        return JsonPostRequestDetails(
            url(),
            OrderRequestModel.create(order, sdkConfig, state).toJSONObject()
        )
    }

    private fun shouldRetry(orderResponseModel: OrderResponseModel?): Boolean {
        // Only orderUpdated equal to 1 counts as success, so 0 or any other value triggers a
        // retry.
        return orderResponseModel == null || orderResponseModel.orderUpdated != 1
    }

    private fun url(): String {
        return sdkConfig.siteConfiguration.matchingServerAddress + "/javascript/orders/update"
    }
}
