// Stand-in for Tealium's lifecycle module (com.tealium:kotlin-lifecycle); see com/tealium/core/Tealium.kt.
package com.tealium.lifecycle

import com.tealium.core.ModuleFactory
import com.tealium.core.Modules

private object LifecycleModule : ModuleFactory

val Modules.Lifecycle: ModuleFactory get() = LifecycleModule
