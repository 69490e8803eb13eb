/*
 * Logs any message passed to onResponse as an Embrace info event labelled a foreground response
 * error.
 */
package com.elvatix.torrid.MyApplication

import app.network.ResponseListener
import app.util.EmbraceLogger

class ForegroundResponseCallback : ResponseListener {
    override fun onResponse(msg: String?) {
        EmbraceLogger.logInfoWithProps("App foreground, on response error " + msg)
    }
}
