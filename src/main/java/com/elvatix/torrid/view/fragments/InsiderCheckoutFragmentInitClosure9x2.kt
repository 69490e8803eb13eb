/*
 * Flow collector for a boolean connectivity signal that toggles the fragment's loading dialog. For
 * each value it first looks up the order and payment fragments by tag in the hosting activity, and
 * ignores the value if either one exists. True shows the loading dialog and re-evaluates the
 * token. False dismisses the dialog and shows a connection-issue toast.
 */
package com.elvatix.torrid.view.fragments

import com.elvatix.torrid.utils.GlobalFunctions
import com.torrid.android.R
import kotlinx.coroutines.flow.FlowCollector

class InsiderCheckoutFragmentInitClosure9x2(private val insiderFragment: InsiderCheckoutFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // With no attached activity, both lookups are null, so the branch below still runs and
        // only the activity-bound steps are skipped.
        val orderFragment = insiderFragment.activity?.supportFragmentManager?.findFragmentByTag(
            insiderFragment.getString(R.string.fragment_id_order))
        val paymentFragment = insiderFragment.activity?.supportFragmentManager?.findFragmentByTag(
            insiderFragment.getString(R.string.fragment_id_payment))

        // Connectivity changes are only handled while neither order nor payment screen is shown
        if (orderFragment == null && paymentFragment == null) {
            if (value) {
                insiderFragment.activity?.let {
                    // A null dialog leaves nothing to show or dismiss.
                    val dialog = insiderFragment.loadingDialogFragment.get()
                    if (dialog != null) {
                        GlobalFunctions.showLoadingDialog(dialog, it)
                    }
                }
                insiderFragment.evaluateToken()
            } else {
                insiderFragment.activity?.let {
                    val dialog = insiderFragment.loadingDialogFragment.get()
                    if (dialog != null) {
                        GlobalFunctions.dismissLoadingDialog(dialog, it)
                    }
                }
                insiderFragment.context?.let {
                    GlobalFunctions.showToastSafely(
                        it,
                        insiderFragment.getString(R.string.internet_connection_issue)
                    )
                }
            }
        }
    }
}
