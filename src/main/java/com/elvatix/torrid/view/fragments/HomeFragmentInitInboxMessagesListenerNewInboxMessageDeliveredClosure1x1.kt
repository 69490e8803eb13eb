/*
 * Suspend block that ignores its coroutine scope and only asks the fragment's view model to
 * connect the inbox.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.CoroutineScope

class HomeFragmentInitInboxMessagesListenerNewInboxMessageDeliveredClosure1x1(private val fragment: HomeFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.connectInbox()
    }
}
