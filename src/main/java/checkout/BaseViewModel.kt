package checkout

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Base of the screens' view models: each reports what its screen should do next ("success",
 * "error", "api_error", "show_loader", ...) as one string on [priceEvents].
 */
open class BaseViewModel : ViewModel() {
    val priceEvents = MutableSharedFlow<String>()
}
