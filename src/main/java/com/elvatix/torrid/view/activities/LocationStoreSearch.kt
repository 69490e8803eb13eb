/*
 * Asks the activity's view model for stores near one location, sending latitude and longitude as
 * text with fixed country, unit and numeric arguments, the activity's zip code and the shared
 * storeId.
 */
package com.elvatix.torrid.view.activities

import android.location.Location
import kotlinx.coroutines.CoroutineScope

class LocationStoreSearch(
    private val activity: StoreLocationActivity,
    private val location: Location
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        activity.viewModel.fetchStoresNearby(
            location.latitude.toString(),
            location.longitude.toString(),
            "US",
            activity.zipCode,
            "mi",
            "50",
            "0",
            "",
            storeId = StoreLocationActivity.storeId ?: ""
        )
    }
}
