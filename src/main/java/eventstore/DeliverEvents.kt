/*
 * Passes the loaded events to the callback on the calling context.
 */
package eventstore

import event.model.EventRequest

suspend fun deliverEvents(callback: (List<EventRequest>) -> Unit, events: List<EventRequest>) =
    callback(events)
