/*
 * On each Amplience data emission, shows the loader only if its view is GONE, then fills the
 * Amplience adapter. The emitted model itself is not read here.
 */
package com.elvatix.torrid.view.fragments

import android.view.View
import app.util.EmbraceLogger
import com.elvatix.torrid.model.apmlience.CommonDataModel
import kotlinx.coroutines.flow.FlowCollector

class HomeFragmentObserveHomeApiClosure8x1<T>(private val fragment: HomeFragment) : FlowCollector<CommonDataModel> {
    override suspend fun emit(value: CommonDataModel) {
        if (fragment.binding?.loaderView?.visibility == View.GONE) {
            fragment.showLoader()
            EmbraceLogger.logInfoWithProps("SHOW LOADER", mapOf("line" to "HomeFragment 880"));
        }
        fragment.populateAmplienceAdapter()
    }
}
