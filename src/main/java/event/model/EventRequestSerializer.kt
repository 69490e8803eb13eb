/*
 * Creates event records from the current device info and clock, and writes lists of them as a JSON
 * array. Optional fields are left out of each object instead of being written as null.
 */
package event.model

import org.json.JSONArray
import org.json.JSONObject
import config.DeviceInfo
import util.Clock
import util.PropertiesConverter

internal class EventRequestSerializer {

    /**
     * Created once per serializer, so every event from this instance reads its identity and
     * location from the same DeviceInfo.
     */
    val deviceInfo = DeviceInfo()

    fun createEvent(eventName: String, properties: Map<*, *>?, mcId: String?): EventRequest {
        return EventRequest(
            deviceId = deviceInfo.deviceId,
            primaryKey = deviceInfo.primaryKey,
            timestamp = Clock.timestamp(),
            eventName = eventName,
            longitude = deviceInfo.getLongitude(),
            latitude = deviceInfo.getLatitude(),
            properties = properties,
            mcId = mcId
        )
    }

    /**
     * The format looks like:
     * ```
     * [
     *   {
     *     "deviceId": "mc_123",
     *     "timestamp": "2018-09-02T14:04:00+00:00",
     *     "event": "Page Viewed",
     *     "properties": {
     *       "title": "/consultant/dashboard/analytics",
     *       "authorized": "1",
     *       "eventCreated": 1535896840.044453
     *     }
     *   }
     * ]
     * ```
     */
    fun serializeEvents(eventRequests: List<EventRequest>): String {
        val json = JSONArray()
        for (request in eventRequests) {
            val jsonObject = JSONObject()
            jsonObject.put("deviceId", request.deviceId)
            // An empty primary key is omitted, just like the null fields below.
            if (request.primaryKey.isNotEmpty()) {
                jsonObject.put("primaryKey", request.primaryKey)
            }
            jsonObject.put("timestamp", request.timestamp)
            jsonObject.put("event", request.eventName)
            val longitude = request.longitude
            if (longitude != null) {
                // JSONObject.put throws JSONException for NaN or infinite doubles, so such a
                // coordinate fails the whole batch.
                jsonObject.put("lon", longitude)
            }
            val latitude = request.latitude
            if (latitude != null) {
                jsonObject.put("lat", latitude)
            }
            if (request.properties != null) {
                jsonObject.put("properties", PropertiesConverter.toJsonObject(request.properties))
            }
            if (request.mcId != null) {
                // The key is mcID; event, lon and lat also differ from their field names.
                jsonObject.put("mcID", request.mcId)
            }
            json.put(jsonObject)
        }
        // An empty list yields "[]".
        return json.toString()
    }
}
