package com.elvatix.torrid.view.fragments

import checkout.SearchViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Reads the current search input when the coroutine runs, not when the closure is built.
 */
class SearchFragmentInitClosure5x1(private val fragment: SearchFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val vm: SearchViewModel = fragment.viewModel
        val dataBinding = fragment.binding ?: return
        // A null input turns into the text "null" via toString, so the search still
        // runs, on that lowercased string.
        vm.searchItems(dataBinding?.searchInput?.text.toString().lowercase())
    }
}
