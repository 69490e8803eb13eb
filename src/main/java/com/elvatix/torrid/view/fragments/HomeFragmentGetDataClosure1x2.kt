/*
 * Reacts to each Boolean from HomeFragment's data flow. True picks one action, checked in order:
 * an expired session clears the application's basketUpdating flag and refreshes the token without
 * loading content; otherwise an enabled Amplience flag in the kill switch selects Amplience
 * loading, and anything else selects the SFCC fallback. False hides the loader and shows the
 * internet-connection toast, using requireContext, which throws if the fragment is not attached.
 */
package com.elvatix.torrid.view.fragments

import app.util.AppSession
import android.content.Context
import app.util.EmbraceLogger
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.utils.GlobalFunctions
import com.torrid.android.R
import kotlinx.coroutines.flow.FlowCollector

class HomeFragmentGetDataClosure1x2<T>(private val fragment: HomeFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            when {
                AppSession.isSessionExpired() -> {
                    MyApplication.getInstance().basketUpdating = false
                    fragment.viewModel.refreshTokenWithDefaults()
                }


                // Amplience content loads only while MyApplication.amplienceComponents is empty,
                // like the SFCC check below, so an already filled list is not reloaded.
                MyApplication.killSwitchModel?.isAmplienceEnabledAndroid == true -> {
                    if (MyApplication.amplienceComponents.isEmpty()) {
                        fragment.amplienceHomeComponents()
                    }
                }

                else -> {
                    // The SFCC fallback loads only while components is empty, so repeated true
                    // emissions do not reload it.
                    if (fragment.viewModel.components.isEmpty()) {
                        fragment.sfccHomeComponents()
                    }
                }
            }
        } else {
            fragment.hideLoader()
            EmbraceLogger.logInfoWithProps("HIDE LOADER", mapOf("line" to "HomeFragment 487"));
            val context: Context = fragment.requireContext()
            GlobalFunctions.showToastSafely(
                context,
                fragment.getString(R.string.internet_connection_issue)
            )
        }
    }
}
