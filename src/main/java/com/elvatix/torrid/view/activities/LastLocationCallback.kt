package com.elvatix.torrid.view.activities

import android.location.Location
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

class LastLocationCallback(private val callback: (Location) -> Unit) : LocationCallback() {
    override fun onLocationResult(locationResult: LocationResult) {
        val locations = locationResult.locations
        // Uses the last (most recent) location of the batch; an empty batch skips the callback rather than
        // passing null.
        val lastLocation = if (locations.isNotEmpty()) locations.last() else null
        lastLocation?.let { callback(it) }
        super.onLocationResult(locationResult)
    }
}
