/*
 * Shows the loading dialog and awaits loadInitialData. Only if the fragment is still visible
 * afterwards does it dismiss the dialog and show the home popup.
 */
package com.elvatix.torrid.view.fragments

import com.elvatix.torrid.utils.GlobalFunctions
import kotlinx.coroutines.CoroutineScope

internal class HomeFragmentOnViewCreatedClosure4x1(
    private val fragment: HomeFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.activity?.let {
            fragment.loadingDialogFragment.get()
                ?.let { dialog -> GlobalFunctions.showLoadingDialog(dialog, it) }
        }
        fragment.viewModel.loadInitialData()
        run {
            // Visibility is read after loading finishes, so a fragment hidden in the meantime
            // keeps the dialog and skips the popup.
            if (fragment.isVisible) {
                fragment.activity?.let {
                    fragment.loadingDialogFragment.get()
                        ?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) }
                }
                fragment.showGePopupHome()
            }
        }
    }
}
