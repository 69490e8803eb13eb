// Stand-in for the dispatches of Tealium's Kotlin SDK (com.tealium:kotlin-core); see
// com/tealium/core/Tealium.kt.
package com.tealium.dispatcher

interface Dispatch {
    val name: String
    fun payload(): Map<String, Any>
}

class TealiumEvent(eventName: String, private val data: Map<String, Any>? = null) : Dispatch {
    override val name = eventName
    /**
     * Unlike Tealium's SDK, this payload has no tealium_event_type key.
     */
    override fun payload(): Map<String, Any> = mapOf("tealium_event" to name) + data.orEmpty()
}

class TealiumView(viewName: String, private val data: Map<String, Any>? = null) : Dispatch {
    override val name = viewName
    override fun payload(): Map<String, Any> = mapOf("screen_title" to name) + data.orEmpty()
}
