/*
 * Flow collector for a boolean signal that drives the checkout loading state. Only while neither
 * the order nor the payment fragment is found by tag, true shows the shared loading dialog and
 * then starts token evaluation, while false hides the loader, dismisses the dialog and toasts a
 * connection-issue message.
 */
package com.elvatix.torrid.view.fragments

import com.elvatix.torrid.utils.GlobalFunctions
import com.torrid.android.R
import kotlinx.coroutines.flow.FlowCollector

internal class CheckoutFragmentInitClosure4x2<T>(private val fragment: CheckoutFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // With no attached activity both lookups yield null, so the branch below still runs; the
        // dialog calls are skipped but evaluateToken or hideLoader still happen.
        val orderFragment =
            fragment.activity?.supportFragmentManager?.findFragmentByTag(fragment.getString(R.string.fragment_id_order))
        val paymentFragment =
            fragment.activity?.supportFragmentManager?.findFragmentByTag(fragment.getString(R.string.fragment_id_payment))

        // Only react while neither the order nor the payment screen is showing.
        if (orderFragment == null && paymentFragment == null) {
            if (value) {
                fragment.activity?.let {
                    GlobalFunctions.showLoadingDialog(fragment.loadingDialogFragment.get(), it)
                }
                fragment.evaluateToken()

            } else {
                fragment.hideLoader()
                fragment.activity?.let {
                  GlobalFunctions.dismissLoadingDialog(fragment.loadingDialogFragment.get(), it)
                }
                fragment.context?.let {
                    GlobalFunctions.showToastSafely(it, fragment.getString(R.string.internet_connection_issue))
                }

            }
        }

    }
}
