/*
 * Adapts a location callback to a plain function: each non-empty result passes only its first
 * location on, empty results are ignored, and the base handler still runs afterward.
 */
package com.elvatix.torrid.view.activities

import android.location.Location
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

class BaseActivityLocationCallback(private val onLocation: (Location) -> Unit) : LocationCallback() {
    override fun onLocationResult(locationResult: LocationResult) {
        if (!locationResult.locations.isEmpty()) {
            val location = locationResult.locations.let { it.first() }
            onLocation(location)
        }
        super.onLocationResult(locationResult)
    }
}
