package checkout

import app.network.ResponseListener
import app.util.EmbraceLogger

/**
 * Guest token errors are only logged. The user sees no event, and no retry follows.
 */
class GuestTokenErrorCallback(private val origin: String = "LoginVM, guest token api,") : ResponseListener {
    override fun onResponse(error: String?) {
        EmbraceLogger.logInfo("$origin on response error $error")
    }
}
