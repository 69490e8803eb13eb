/*
 * Logs each message that the foreground re-authentication passes to this listener as a response
 * error.
 */
package com.elvatix.torrid.MyApplication

import app.network.ResponseListener
import app.util.EmbraceLogger

class LoginResponseCallback : ResponseListener {
    override fun onResponse(message: String?) {
        EmbraceLogger.logInfo("App foreground, on response error $message")
    }
}
