/*
 * Suspend closure that emits the AnalyticsEvents event name into the guest sign-in view model's
 * eventFlow, ignoring the scope it receives.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.CoroutineScope
import app.util.AnalyticsEvents

internal class GuestSignInFragmentInitClosure3x1(
    private val fragment: GuestSignInFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.eventFlow.emit(AnalyticsEvents.eventName())
    }
}
