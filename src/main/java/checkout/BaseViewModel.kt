package checkout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthManager
import com.elvatix.torrid.MyApplication.MyApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Base of the screens' view models: each reports what its screen should do next ("success",
 * "error", "api_error", "show_loader", ...) as one string on [priceEvents].
 */
open class BaseViewModel : ViewModel() {
    val priceEvents = MutableSharedFlow<String>()

    // The screens collect the same events under the names they were written with.
    val priceFlow: SharedFlow<String> get() = priceEvents
    val uiState: SharedFlow<String> get() = priceEvents
    val uiStateFlow: SharedFlow<String> get() = priceEvents
    val eventFlow: MutableSharedFlow<String> get() = priceEvents
    val actionFlow: SharedFlow<String> get() = priceEvents
    val events: MutableSharedFlow<String> get() = priceEvents

    fun signInWithCredentials(email: String, password: String) {
        if (MyApplication.isLoginInProgress) {
            return
        }
        val authManager by lazy { AuthManager.getInstance() }
        viewModelScope.launch(Dispatchers.Default) { authManager.signIn(email, password) }
    }

    fun signInDefault() {
        if (MyApplication.isLoginInProgress) return
        val authManager by lazy { AuthManager.getInstance() }
        viewModelScope.launch(Dispatchers.Default) {
            authManager.refreshToken()
        }
    }

    // The screens wait for "token_refreshed" before they go on with their request.
    fun refreshToken(basketId: String? = null) {
        viewModelScope.launch(Dispatchers.Main) {
            if (AuthManager.getInstance().refreshToken().getOrNull()?.apiResponse?.response != null) {
                priceEvents.emit("token_refreshed")
            } else {
                priceEvents.emit("error")
            }
        }
    }

    fun refreshTokenWithDefaults() = refreshToken()
}
