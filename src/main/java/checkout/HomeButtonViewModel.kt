/*
 * Turns home-screen button taps into string events, launching each emit in viewModelScope so the
 * call returns without suspending.
 */
package checkout

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class HomeButtonViewModel : BaseViewModel()
{
    val clickState = ObservableField<String>()

    fun emitShopNow()
    {
        viewModelScope.launch {
            priceEvents.emit("shop_now")
        }
    }

    fun emitSignIn()
    {
        viewModelScope.launch {
            priceEvents.emit("sign_in")
        }
    }


}
