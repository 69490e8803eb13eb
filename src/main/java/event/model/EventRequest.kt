/*
 * Holds one tracked event: device identity, time, name, optional coordinates, properties and mcId,
 * and is Serializable.
 */
package event.model

import java.io.Serializable

internal class EventRequest(
    var deviceId: String,
    var primaryKey: String,
    val timestamp: String,
    val eventName: String,
    val longitude: Double?,
    val latitude: Double?,
    val properties: Map<*, *>?,
    val mcId: String?
) : Serializable {

    var attempts = -1
}
