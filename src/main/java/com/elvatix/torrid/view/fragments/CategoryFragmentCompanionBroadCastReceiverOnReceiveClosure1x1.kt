package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.CoroutineScope

// Reloads the menu of the currently shown category fragment, if there is one.
internal class CategoryFragmentCompanionBroadCastReceiverOnReceiveClosure1x1 : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Safe calls make this a no-op when no fragment is held or its view model is null.
        CategoryFragment.fragment.get()?.viewModel?.loadMenu()
    }
}
