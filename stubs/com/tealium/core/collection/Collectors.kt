// Stand-in for the data collectors of Tealium's Kotlin SDK (com.tealium:kotlin-core); see
// com/tealium/core/Tealium.kt.
package com.tealium.core.collection

import com.tealium.core.CollectorFactory
import com.tealium.core.Collectors

private class NamedCollector(val name: String) : CollectorFactory

val Collectors.App: CollectorFactory get() = NamedCollector("App")
val Collectors.Connectivity: CollectorFactory get() = NamedCollector("Connectivity")
val Collectors.Device: CollectorFactory get() = NamedCollector("Device")
