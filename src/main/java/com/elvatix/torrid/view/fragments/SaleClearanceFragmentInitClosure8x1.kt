package com.elvatix.torrid.view.fragments

import app.util.AnalyticsEvents
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that emits the analytics event name through the view model's events.
 */
class SaleClearanceFragmentInitClosure8x1(val fragment: SaleClearanceFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.priceEvents.emit(AnalyticsEvents.eventName())
    }
}
