/*
 * Deletes stored events by row id, taken from each request's attempts field, which loadEvents
 * fills with the row _id.
 */
package eventstore

import event.model.EventRequest
import persistence.EventRepository

suspend fun deleteEventsById(
    events: List<EventRequest>,
    callback: () -> Unit,
    repository: EventRepository
) {
    events.forEach { event ->
        if (event.attempts != -1) {
            repository.databaseHelper()?.writableDatabase?.delete(
                "events",
                "_id=${event.attempts}", null
            )
        }
    }
    callback()
}
