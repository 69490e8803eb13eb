/*
 * Reacts to each emitted boolean for the profile fragment. False shows a connection-problem toast.
 * True either refreshes the token of an expired logged-in session, or, for a live logged-in
 * session, shows the loading dialog and launches the profile data fetches.
 */
package com.elvatix.torrid.view.fragments

import app.util.CoroutineLauncher
import com.elvatix.torrid.utils.GlobalFunctions
import com.torrid.android.R
import kotlinx.coroutines.flow.FlowCollector
import app.util.AppSession

internal class ProfileFragmentInitClosure4x2(private val fragment: ProfileFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) {
            val context = fragment.requireContext()
            val message = fragment.getString(R.string.internet_connection_issue)
            GlobalFunctions.showToastSafely(context, message)
        } else {
            // An expired session wins: a logged-in user only gets a token refresh with no data
            // fetch, and a logged-out user gets nothing.
            if (AppSession.isSessionExpired()) {
                if (AppSession.isLoggedIn) {
                    fragment.viewModel.refreshToken()
                }
            } else if (AppSession.isLoggedIn) {
                val activity = fragment.activity
                if (activity != null) {
                    // The dialog is held weakly and skipped if already collected or if the
                    // fragment has no activity.
                    val loadingDialog = fragment.loadingDialogFragment.get()
                    if (loadingDialog != null) {
                        GlobalFunctions.showLoadingDialog(loadingDialog, activity)
                    }
                }

                // The four fetches are called in order inside one coroutine tied to the fragment,
                // and a missing customer id is sent as an empty string.
                CoroutineLauncher.launch(fragment) {
                    fragment.viewModel.fetchLastOrder()
                    fragment.viewModel.fetchCustomerProfile()
                    fragment.viewModel.fetchSlotId()
                    fragment.viewModel.fetchWishlist(AppSession.customerId.orEmpty())
                }
            }

        }
    }

}
