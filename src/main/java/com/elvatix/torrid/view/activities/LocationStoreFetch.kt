/*
 * Asks the activity's view model for nearby stores around one location, sending latitude and
 * longitude as text with fixed country and radius values and the activity's zip code.
 */
package com.elvatix.torrid.view.activities

import android.location.Location
import kotlinx.coroutines.CoroutineScope

class LocationStoreFetch(
    private val activity: StoreLocationActivity,
    private val location: Location,
    private val query: String?
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        activity.viewModel.fetchNearbyStores(
            location.latitude.toString(),
            location.longitude.toString(),
            "US",
            activity.zipCode,
            "50",
            query.orEmpty(),
            StoreLocationActivity.storeId ?: "",
            StoreLocationActivity.storeId ?: ""
        )
    }
}
