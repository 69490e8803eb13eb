/*
 * Order-tracking step that runs with an activated SDK context. It logs processing, sends a
 * TRACK_ORDER_START event and queues the order through a new OrderRequester. It then sends
 * TRACK_ORDER_END and logs completion, so the two events bracket the queueing call.
 */
package com.garnora.granifysdk

import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger
import com.garnora.granifysdk.models.Event
import com.garnora.granifysdk.models.Order
import com.garnora.granifysdk.requests.matching.events.EventTypes
import com.garnora.granifysdk.requests.matching.order.OrderRequester

internal class SDKTrackOrderClosure2(
    val orderLogDetails: String,
    val sdk: SDK,
    val details: Order
) : (ActivatedSDKContext) -> Unit {
    override fun invoke(context: ActivatedSDKContext) {
        Logger.write("Processing: $orderLogDetails", Level.INFO)
        // The start event is built from the same context state that the order request and the end
        // event use.
        this.sdk.sendEvent(
            Event.createEventWithMatchingGroup(
                EventTypes.TRACK_ORDER_START,
                context.state
            ),
            context
        )
        // A fresh OrderRequester is built on each call from the context's configuration, state and
        // Volley requester.
        OrderRequester(
            context.sdkConfiguration,
            context.state,
            context.volleyRequester
        ).queueRequest(this.details)
        this.sdk.sendEvent(
            Event.createEventWithMatchingGroup(
                EventTypes.TRACK_ORDER_END,
                context.state
            ),
            context
        )
        // The completion message goes to the logger as a TrackOrderCompletedLog supplier.
        Logger.write(TrackOrderCompletedLog(this.orderLogDetails), Level.INFO)
    }
}
