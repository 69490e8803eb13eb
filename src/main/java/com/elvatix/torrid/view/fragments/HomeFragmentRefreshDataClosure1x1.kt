/*
 * Watches the activity's push-permission flow while the fragment lifecycle is at least started,
 * and turns each distinct boolean into loader and data-loading work. A true value starts a data
 * load, while a false value hides the loader and shows a connection-issue toast. Consecutive equal
 * values are dropped, so the same state reported twice does not trigger work again.
 */
package com.elvatix.torrid.view.fragments

import app.util.CoroutineLauncher
import android.view.View
import androidx.lifecycle.flowWithLifecycle
import com.elvatix.torrid.utils.GlobalFunctions
import com.torrid.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import app.util.AppSession
import app.util.EmbraceLogger

internal class HomeFragmentRefreshDataClosure1x1(
    private val fragment: HomeFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.baseActivity.pushPermissionFlow.flowWithLifecycle(fragment.lifecycle)
            .distinctUntilChanged { old, new -> old == new }
            .collect { value ->
                if (value) {
                    fragment.binding?.loaderView?.let {
                        // Loading starts only when the loader is currently gone, so a true
                        // arriving mid-load does not start a second request; a null binding skips
                        // it entirely.
                        if (it.visibility == View.GONE) {
                            fragment.showLoader()
                            EmbraceLogger.logInfo("SHOW LOADER", mapOf("line" to "HomeFragment 501"))
                            // Logged-in users go through loadCustomerProfile, and guests go
                            // through loadGlobalBanners.
                            if (AppSession.isLoggedIn) {
                                CoroutineLauncher.launch(fragment) { fragment.viewModel.loadCustomerProfile() }
                            } else {
                                CoroutineLauncher.launch(fragment) { fragment.viewModel.loadGlobalBanners() }
                            }
                        }
                    }
                } else {
                    fragment.hideLoader()
                    EmbraceLogger.logInfo("HIDE LOADER", mapOf("line" to "HomeFragment 511"))
                    GlobalFunctions.showToastSafely(
                        fragment.requireContext(),
                        fragment.getString(R.string.internet_connection_issue)
                    )
                }
            }
    }
}
