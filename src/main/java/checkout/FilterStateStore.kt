package checkout

import androidx.lifecycle.viewModelScope
import app.util.AnalyticsEvents
import kotlinx.coroutines.launch

class FilterStateStore : BaseViewModel()
{

    fun emitApplyClicked()
    {
        // Each click launches its own coroutine, so emit can suspend without blocking the caller.
        viewModelScope.launch {
            events.emit("apply_clicked")
        }
    }

    fun emitSelectClicked()
    {
        viewModelScope.launch {
            events.emit( AnalyticsEvents.clickedEvent())
        }
    }

    fun emitClearClicked()
    {
        viewModelScope.launch {
            events.emit("clear_clicked")
        }
    }

    fun emitCrossClicked()
    {
        viewModelScope.launch {
            events.emit("cross_clicked")
        }
    }

    /**
     * Both maps start empty and are never filled here; callers are expected to write into them.
     */
    val viewMoreItems: HashMap<String, Any> = HashMap<String, Any>()
    val viewMoreItemsById: HashMap<String, Any> = HashMap<String, Any>()

}
