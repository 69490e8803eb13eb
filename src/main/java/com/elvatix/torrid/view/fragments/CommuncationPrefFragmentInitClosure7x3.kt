/*
 * Coroutine block that submits the preference map given at construction through the
 * communication-preferences view model; the scope goes unused.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.CoroutineScope

internal class CommuncationPrefFragmentInitClosure7x3(
    private val fragment: CommuncationPrefFragment,
    private val map: Map<String, Any>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.submitPreferences(map)
    }
}
