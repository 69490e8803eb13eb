/*
 * Suspending block that passes the captured payment instrument id to the view model's
 * updateDefaultPayment. When the id is null, it makes no call. The coroutine scope it receives is
 * not used.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.CoroutineScope

internal class PaymentMethodsFragmentSetDefaultPaymentMethodClosure2(
    private val paymentInstrumentId: String?,
    private val fragment: PaymentMethodsFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        paymentInstrumentId?.let { fragment.viewModel.updateDefaultPayment(it) }
    }
}
