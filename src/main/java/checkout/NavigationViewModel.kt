/*
 * Lets a caller emit back_clicked on priceEvents, launched in the view model's own scope.
 */
package checkout

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class NavigationViewModel : BaseViewModel() {

    fun emitBackClicked() {
        viewModelScope.launch {
            priceEvents.emit("back_clicked")
        }
    }
}
