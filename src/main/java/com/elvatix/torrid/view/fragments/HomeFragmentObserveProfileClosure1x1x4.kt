/*
 * Suspend block that ignores its coroutine scope and asks the view model to load menu options.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.CoroutineScope

class HomeFragmentObserveProfileClosure1x1x4(private val fragment: HomeFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.loadMenuOptions()
    }
}
