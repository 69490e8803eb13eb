package com.garnora.granifysdk.models

import com.garnora.granifysdk.requests.matching.events.EventTypes
import com.garnora.granifysdk.state.State
import java.util.Date

/**
 * One analytics event, stamped with the time it was made and the session's matching group.
 */
internal class Event(val event: EventTypes, val matchingGroup: MatchingGroup?, val sessionId: Long?, val time: Date = Date()) {
    companion object {
        fun createEventWithMatchingGroup(eventType: EventTypes, state: State): Event =
            state.runSynced { Event(eventType, session?.matchingGroup, session?.sessionId) }
    }

    override fun toString(): String = "${event.identifier} (mg=${matchingGroup?.groupId})"
}
