/*
 * Reads every row of the events table into EventRequest objects and hands the list to the callback
 * on the main thread. Each request's attempts field carries the row _id, which deleteEventsById
 * later uses as its delete key.
 */
package eventstore

import android.provider.BaseColumns
import converters.PropertiesConverter
import converters.toNullableDouble
import event.model.EventRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import persistence.EventRepository

suspend fun loadEvents(
    repository: EventRepository,
    callback: (List<EventRequest>) -> Unit
) {
    // With no database helper the function returns and the callback is never called.
    val db = repository.databaseHelper() ?: return

    // No orderBy is given, so the list's order is not fixed by this query.
    val cursor = db.readableDatabase.query(
        "events",
        arrayOf(
            BaseColumns._ID,
            "TIMESTAMP",
            "EVENT_NAME",
            "LONGITUDE",
            "LATITUDE",
            "PROPERTIES",
            "MC_ID"
        ),
        null,  // selection
        null,  // selectionArgs
        null,  // groupBy
        null,  // having
        null  // orderBy
    )

    val events = mutableListOf<EventRequest>()
    try {

    // An empty table skips the loop, and the callback still receives an empty list.
    if (cursor.moveToFirst()) {
        // Column indices are looked up once, before the loop, and reused for every row.
        val idIndex = cursor.getColumnIndex(BaseColumns._ID)
        val timestampIndex = cursor.getColumnIndex("TIMESTAMP")
        val eventIndex = cursor.getColumnIndex("EVENT_NAME")
        val longitudeIndex = cursor.getColumnIndex("LONGITUDE")
        val latitudeIndex = cursor.getColumnIndex("LATITUDE")
        val propertiesIndex = cursor.getColumnIndex("PROPERTIES")
        val mcIdIndex = cursor.getColumnIndex("MC_ID")

        do {
            val timestamp = cursor.getString(timestampIndex)
            val event = cursor.getString(eventIndex)
            val longitude = cursor.getDouble(longitudeIndex).toNullableDouble()
            val latitude = cursor.getDouble(latitudeIndex).toNullableDouble()
            val propertiesString = cursor.getString(propertiesIndex)
            val properties = PropertiesConverter.fromJson(propertiesString)
            val mcId = cursor.getString(mcIdIndex)

            // The first two arguments are empty strings for every loaded event.
            val eventRequest = EventRequest(
                "",
                "",
                timestamp,
                event,
                longitude,
                latitude,
                properties,
                mcId
            )
            // For a row with _id 7, attempts becomes 7.
            eventRequest.attempts = cursor.getInt(idIndex)

            events.add(eventRequest)
        } while (cursor.moveToNext())
    }
    withContext(Dispatchers.Main) {
        deliverEvents(callback, events)
    }
    // The cursor is closed after delivery, and also if parsing, the callback or cancellation throws.
    } finally {
        cursor.close()
    }
}
