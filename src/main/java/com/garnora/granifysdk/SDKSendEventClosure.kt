/*
 * Builds an events requester from the activated context's configuration, state and Volley
 * requester plus the given event, then queues it; invoke does not read the accessor argument.
 */
package com.garnora.granifysdk

import com.garnora.granifysdk.models.Event
import com.garnora.granifysdk.requests.matching.events.EventsRequester
import com.garnora.granifysdk.state.State

internal class SDKSendEventClosure(
    private val context: ActivatedSDKContext,
    private val event: Event
) : (State.Accessor) -> Unit {
    override fun invoke(runSynced: State.Accessor) {
        EventsRequester(
            context.sdkConfiguration,
            context.state,
            context.volleyRequester,
            event
        ).queueRequest()
    }
}
