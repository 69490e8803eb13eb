/*
 * Carries a session id and timestamp, plus extra keys that default to an empty map.
 */
package app.analytics

data class EventMetadata @JvmOverloads constructor(
    val sessionId : String,
    val timestamp : Long,
    val additionalCustomKeys: Map<String, Any?> = mapOf()
)
