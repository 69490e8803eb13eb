// Stand-in for Tealium's Kotlin SDK (com.tealium:kotlin-core and its lifecycle module), which no
// registry here serves: only what app/analytics2/TealiumTracker calls. Tracked events go to logcat.
package com.tealium.core

import android.app.Application
import android.util.Log
import com.tealium.dispatcher.Dispatch

enum class Environment(val environment: String) { DEV("dev"), QA("qa"), PROD("prod") }

interface CollectorFactory
interface ModuleFactory

object Collectors
object Modules

class TealiumConfig(
    val application: Application,
    val accountName: String,
    val profileName: String,
    val environment: Environment,
    val dataSourceId: String? = null,
    val collectors: MutableSet<CollectorFactory> = mutableSetOf(),
    val modules: MutableSet<ModuleFactory> = mutableSetOf()
)

class Tealium private constructor(val key: String, val config: TealiumConfig) {

    fun track(dispatch: Dispatch) {
        Log.i("Tealium", "${config.accountName}/${config.profileName} ${dispatch.name} ${dispatch.payload()}")
    }

    companion object {
        fun create(name: String, config: TealiumConfig, onReady: (Tealium.() -> Unit)? = null): Tealium =
            Tealium(name, config).also { onReady?.invoke(it) }
    }
}
