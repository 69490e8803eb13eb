package checkout

import androidx.lifecycle.ViewModel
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
}
