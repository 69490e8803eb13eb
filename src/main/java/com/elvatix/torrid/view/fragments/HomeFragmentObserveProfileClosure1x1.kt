/*
 * Reacts to each profile-flow emission by refreshing home-screen content, and never reads the
 * emitted value itself. Everything except homePageViewTracking runs only when the fragment has a
 * context and the network is available. AppSession.isSessionExpired is queried afresh before each
 * gated step. A live session checks the cart and launches further work, while an expired one hides
 * the loader and requests a token refresh.
 */
package com.elvatix.torrid.view.fragments

import app.util.CoroutineLauncher
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.utils.GlobalFunctions
import kotlinx.coroutines.flow.FlowCollector
import app.util.AppSession
import app.util.EmbraceLogger

internal class HomeFragmentObserveProfileClosure1x1<T>(
    private val fragment: HomeFragment
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        fragment.context?.let { context ->
            if (GlobalFunctions.isNetworkAvailable(context)) {

                MyApplication.killSwitchModel?.let {
                    if (it.isAmplienceEnabledAndroid == true) {
                        fragment.amplienceHomeComponents()
                    }
                }
                // A null killSwitchModel matches neither the true check above nor this false
                // check, so in that case no Amplience branch runs at all.
                if (MyApplication.killSwitchModel?.isAmplienceEnabledAndroid == false) {
                    if (!AppSession.isSessionExpired()) {
                        fragment.trackedLaunch(HomeFragmentObserveProfileClosure1x1x2(fragment))
                    }
                }
                if (!AppSession.isSessionExpired()) {
                    EmbraceLogger.logInfo("EXISTING CART EVENT", mapOf("line" to "HomeFragment 567"))
                    fragment.viewModel.checkExistingCart(cartListener = fragment.viewModel)
                } else {
                    fragment.activity?.let {
                        fragment.loadingDialogFragment.get()
                            ?.let { dialog ->
                                GlobalFunctions.dismissLoadingDialog(dialog, it)
                                EmbraceLogger.logInfo("HIDE LOADER", mapOf("line" to "HomeFragment 553"))
                            }
                    }
                }
                // Runs whenever the network check passes, regardless of session state or kill
                // switch.
                fragment.getHomeComponents()
                if (!AppSession.isSessionExpired()) {
                    fragment.trackedLaunch(HomeFragmentObserveProfileClosure1x1x4(fragment))
                }
                if (!AppSession.isSessionExpired()) {
                    if (!AppSession.userEmail.isNullOrEmpty()) {
                        fragment.trackedLaunch(HomeFragmentObserveProfileClosure1x1x5(fragment))
                    }
                } else {
                    // Reset only on the expired-session path, just before the view model is asked
                    // to refresh the token.
                    MyApplication.getInstance().basketUpdating = false
                    fragment.viewModel.refreshToken()
                }
                fragment.setDefaultStoreByLocation()
            }
        }
        fragment.homePageViewTracking()
    }
}
