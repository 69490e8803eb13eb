/*
 * Suspend closure that reads the gift email field's current text and passes it to the fragment's
 * recipient verification, ignoring its scope.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.CoroutineScope

internal class GiftingTCTRFragmentOnViewCreatedClosure4x1(
    private val fragment: GiftingTCTRFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val email = fragment.binding.giftEmailInput.text.toString()
        fragment.verifyGiftRecipientEmail(email)
    }
}
