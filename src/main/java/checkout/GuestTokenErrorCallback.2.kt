package checkout

import app.network.ResponseListener
import app.util.EmbraceLogger

class GuestTokenErrorCallback : ResponseListener {
    override fun onResponse(response: String) {
        // The failure is only logged; no retry or event follows.
        EmbraceLogger.logInfo("Signup First VM, Guest token on response error $response")
    }
}
