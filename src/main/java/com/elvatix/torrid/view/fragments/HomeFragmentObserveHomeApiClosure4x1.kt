/*
 * Stores a fetched wishlist on the hosting activity, cast to BaseActivity, after hiding the
 * loader.
 */
package com.elvatix.torrid.view.fragments

import app.util.EmbraceLogger
import com.elvatix.torrid.model.GetCustomerWishlistResponse
import com.elvatix.torrid.view.activities.BaseActivity
import kotlinx.coroutines.flow.FlowCollector

class HomeFragmentObserveHomeApiClosure4x1<T>(private val fragment: HomeFragment) :
    FlowCollector<GetCustomerWishlistResponse> {
    override suspend fun emit(value: GetCustomerWishlistResponse) {
        // Only hiding the loader depends on visibility; the wishlist is saved to the activity
        // either way.
        if (fragment.isVisible) {
            fragment.hideLoader()
            EmbraceLogger.logInfoWithProps("HIDE LOADER", mapOf("line" to "HomeFragment 634"));
        }
        (fragment.activity as BaseActivity).wishlist = value
    }
}
