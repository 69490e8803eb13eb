/*
 * Stores one event as a row in the events table, then runs the optional callback without switching
 * dispatcher.
 */
package eventstore

import android.content.ContentValues
import converters.PropertiesConverter
import event.model.EventRequest
import persistence.EventRepository

suspend fun insertEvent(
    repository: EventRepository,
    event: EventRequest,
    callback: (() -> Unit)? = null
) {
    // Returns without calling the callback when no database helper exists.
    val db = repository.databaseHelper() ?: return

    val values = ContentValues()
    values.put("TIMESTAMP", event.timestamp)
    values.put("EVENT_NAME", event.eventName)
    // Null location, properties and mcId values are left out of the row instead of being put as
    // null.
    event.longitude?.let { values.put("LONGITUDE", it.toDouble()) }
    event.latitude?.let { values.put("LATITUDE", it.toDouble()) }
    // Stored as JSON text, which loadEvents parses back with PropertiesConverter.fromJson.
    event.properties?.let {
        values.put(
            "PROPERTIES",
            PropertiesConverter.toJson(it).toString()
        )
    }
    event.mcId?.let { values.put("MC_ID", it) }
    db.writableDatabase.insert(
        "events", null, values
    )

    callback?.invoke()
}
