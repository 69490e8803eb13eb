/*
 * Logs each message that the foreground cart fetch passes to this listener as a cart error.
 */
package com.elvatix.torrid.MyApplication

import app.network.ResponseListener
import app.util.EmbraceLogger

class GranifyCartCallback : ResponseListener {
    override fun onResponse(message: String?) {
        EmbraceLogger.logInfo("App foreground, on Granfiy Cart error $message")
    }
}
