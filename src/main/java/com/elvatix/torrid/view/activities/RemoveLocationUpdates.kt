/*
 * Detaches the callback from the fused location client on the IO dispatcher, printing and
 * swallowing any exception thrown by the call; the returned Task is not awaited, so later failures
 * bypass the catch.
 */
package com.elvatix.torrid.view.activities

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Helper function to remove location updates safely on IO thread
suspend fun removeLocationUpdatesInBackground(client: FusedLocationProviderClient, callback: LocationCallback) {
    withContext(Dispatchers.IO) {
        try {
            client.removeLocationUpdates(callback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
