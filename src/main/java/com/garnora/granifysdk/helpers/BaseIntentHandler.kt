/*
 * Wraps one BroadcastReceiver that passes each received intent to the overridable onEventReceived,
 * and uses isRegistered to track whether it is registered on the given context with the given
 * filter. Calls to registerIntentListener and unregisterIntentListener are meant to alternate, and
 * repeated calls to either one only log a debug message.
 */
package com.garnora.granifysdk.helpers

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger

@SuppressLint("UnspecifiedRegisterReceiverFlag")
open class BaseIntentHandler(
    private val context: Context,
    private val intentFilter: IntentFilter,
) {

    /**
     * Set only after registerReceiver returns, and cleared in unregister's finally block even if
     * unregistering threw.
     */
    var isRegistered: Boolean = false

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            onEventReceived(intent)
        }
    }

    /**
     * Does nothing by default; subclasses override it, and the intent may be null.
     */
    open fun onEventReceived(intent: Intent?) {}

    fun registerIntentListener() {
        if (!isRegistered) {
            Logger.write("${javaClass.simpleName} intent listener registered" , Level.DEBUG)

            // From API 33 the receiver is registered as not exported, so broadcasts from other
            // apps do not reach it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                context.registerReceiver(receiver, intentFilter)
            }

            isRegistered = true

        } else {
            Logger.write("${javaClass.simpleName} intent listener already registered", Level.DEBUG)
        }
    }

    fun unregisterIntentListener() {
        if (!isRegistered) {
            Logger.write("${javaClass.simpleName} intent listener attempted unregister without being registered", Level.DEBUG)
            return
        }
        Logger.write("${javaClass.simpleName} intent listener unregistered", Level.DEBUG)

        try {
            context.unregisterReceiver(receiver)
        } catch (e: IllegalStateException) {
            Logger.write("${javaClass.simpleName} isRegistered state mismatch caught in unregister", Level.WARN)
        } finally {
            // Cleared on every path, so a later registerIntentListener call registers again.
            isRegistered = false
        }
    }
}
