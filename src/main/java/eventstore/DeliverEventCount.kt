/*
 * Passes the event count to the callback on whatever context calls it.
 */
package eventstore

suspend fun deliverEventCount(callback: (Long) -> Unit, eventCount: Long) =
    callback(eventCount)
