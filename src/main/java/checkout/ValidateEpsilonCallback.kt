/*
 * Logs the response passed to this listener as an info message about Epsilon validation.
 */
package checkout

import app.network.ResponseListener
import app.util.EmbraceLogger

class ValidateEpsilonCallback : ResponseListener {
    override fun onResponse(response: String?) {
        EmbraceLogger.logInfo("Validate Epsilon, on response error $response")
    }
}
