package checkout

import app.network.ResponseListener
import app.util.EmbraceLogger

/**
 * Guest token errors are only logged. The user sees no event.
 */
class GuestTokenErrorCallback : ResponseListener {
    override fun onResponse(error: String?) {
        EmbraceLogger.logInfo("LoginVM, guest token api, on response error $error")
    }
}
