/*
 * Logs the response text passed to this listener as an info message about account existence.
 */
package checkout

import app.network.ResponseListener
import app.util.EmbraceLogger

class AccountExistCallback : ResponseListener {
    override fun onResponse(response: String?) {
        EmbraceLogger.logInfo("Account Exist, on response error $response")
    }
}
