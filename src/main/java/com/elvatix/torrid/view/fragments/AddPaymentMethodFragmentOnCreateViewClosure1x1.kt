package com.elvatix.torrid.view.fragments

import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.CoroutineScope

// Forwards view model updates to the fragment while its lifecycle is active.
internal class AddPaymentMethodFragmentOnCreateViewClosure1x1(
    val fragment: AddPaymentMethodFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // flowWithLifecycle stops collecting when the lifecycle drops below STARTED and restarts
        // above it, so updates never reach a stopped fragment.
        fragment.viewModel.uiState
            .flowWithLifecycle(fragment.lifecycle)
            .collect(PaymentMethodStateCollector(fragment = fragment))
    }
}
