/*
 * Handles a sign-in error by logging it, emitting error_auth from the login view model's scope,
 * then recording a failed login.
 */
package checkout

import androidx.lifecycle.viewModelScope
import app.network.ResponseListener
import app.util.EmbraceLogger
import kotlinx.coroutines.launch

class SignInErrorCallback(private val viewModel: LoginViewModel) : ResponseListener {
    override fun onResponse(error: String?) {
        EmbraceLogger.logInfo("LoginVM, sign in api, on response error $error")
        viewModel.viewModelScope.launch { viewModel.priceEvents.emit("error_auth") }
        viewModel.trackLoginFailed()
    }
}
