/*
 * Reacts to each Boolean from a flow. On true it shows the loader and, if the list is initialized,
 * clears the end-of-list flags and reloads from the start: search results from offset 0, or the
 * product list. If the list isn't initialized, it hides the loader instead. On false it hides the
 * loader and shows a connection-problem toast.
 */
package com.elvatix.torrid.view.fragments

import app.util.CoroutineLauncher
import app.util.EmbraceLogger
import com.elvatix.torrid.utils.GlobalFunctions
import com.torrid.android.R
import java.util.ArrayList
import kotlinx.coroutines.flow.FlowCollector

internal class ProductListMasterFragmentGetDataClosure1x2(private val fragment: ProductListMasterFragment) :
    FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            fragment.showLoader()
            EmbraceLogger.logInfoWithProps("SHOW LOADER", mapOf("line" to "ProductListMasterFragment 764"))
            if (fragment.isListInitialized) {
                fragment.clearEndOfListFlags()

                if (fragment.isBloomSearch()) {
                    val products = fragment.viewModel.products
                    // Handle the empty product list scenario; products that are not loaded yet
                    // count as empty, so the search below still runs and hides the loader.
                    if (products.isNullOrEmpty()) {
                        fragment.productListAdapter?.get()?.updateList(ArrayList())
                    }
                    CoroutineLauncher.launch(fragment) {
                        fragment.viewModel.fetchSearchResults(
                            fragment.viewModel.searchTerm,
                            0,
                            fragment.model
                        )
                    }
                } else {
                    CoroutineLauncher.launch(fragment) {
                        fragment.viewModel.fetchProductList(fragment.model)
                    }
                }
            } else {
                // Nothing has been fetched yet, so the loader shown above is taken down right
                // away.
                fragment.hideLoader()
            }
        } else {
            fragment.hideLoader()
            EmbraceLogger.logInfoWithProps("HIDE LOADER", mapOf("line" to "ProductListMasterFragment 802"))
            // The toast is skipped when the fragment has no context.
            fragment.context?.let {
                GlobalFunctions.showToastSafely(
                    it,
                    fragment.getString(R.string.internet_connection_issue)
                )
            }
        }
    }
}
