/*
 * Writes each response's data, null included, to the info log and does nothing else.
 */
package checkout

import app.network.ResponseListener
import app.util.EmbraceLogger

class ForgotPwdErrorCallback : ResponseListener { override fun onResponse(data: String?) { EmbraceLogger.logInfo("Forgot pwd confirmation vm: on response error $data") } }
