/*
 * Turns apply, select, clear and cross clicks into string events on the inherited priceEvents
 * flow, each emitted in its own viewModelScope coroutine so callers need not suspend.
 */
package checkout

import androidx.lifecycle.viewModelScope
import app.util.AnalyticsEvents
import kotlinx.coroutines.launch

class HomeActionsViewModel : BaseViewModel()
{

    fun emitApplyClicked()
    {
        viewModelScope.launch {
            priceEvents.emit("apply_clicked")
        }
    }

    fun emitSelectClicked()
    {
        viewModelScope.launch {
            // The select event's text comes from AnalyticsEvents, not a literal like the other
            // three.
            priceEvents.emit( AnalyticsEvents.clickedEvent())
        }
    }

    fun emitClearClicked()
    {
        viewModelScope.launch {
            priceEvents.emit("clear_clicked")
        }
    }

    fun emitCrossClicked()
    {
        viewModelScope.launch {
            priceEvents.emit("cross_clicked")
        }
    }

    val viewMoreItems: HashMap<String, Boolean> = HashMap<String, Boolean>()
    val viewMoreItemsById: HashMap<String, Boolean> = HashMap<String, Boolean>()

}
