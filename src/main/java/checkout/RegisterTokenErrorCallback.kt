/*
 * Logs the response passed to this listener as an info message about user token registration.
 */
package checkout

import app.network.ResponseListener
import app.util.EmbraceLogger

class RegisterTokenErrorCallback : ResponseListener {
    override fun onResponse(response: String?) {
        EmbraceLogger.logInfo("Signup First VM, register user token on response error $response")
    }
}
