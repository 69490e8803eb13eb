/*
 * Suspend block that passes the captured payment's instrument id to the fragment's account
 * settings view model as the new default payment.
 */
package com.elvatix.torrid.view.fragments

import com.elvatix.torrid.model.PaymentMethodsModel
import kotlinx.coroutines.CoroutineScope

internal class AccountSettingsFragmentRenderPaymentsSectionClosure1x1(
    private val firstPayment: PaymentMethodsModel,
    private val fragment: AccountSettingsFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only a payment with an instrument id can be updated.
        firstPayment.paymentInstrumentId?.let {
            // Here it is the non-null instrument id; a null id skips the call.
            fragment.accountSettingsViewModel.updateDefaultPayment(it)
        }
    }
}
