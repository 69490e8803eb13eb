/*
 * Reverse-geocodes one location into at most one address with the platform Geocoder, and the
 * companion helper runs such a task on the IO dispatcher before delivering its result on the main
 * thread.
 */
package com.elvatix.torrid.view.activities

import android.location.Geocoder
import android.location.Location
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReverseGeocoder(
    private val geocoder: Geocoder,
    private val location: Location
) {
    /**
     * Returns the geocoder's address list, or a user-facing message string if the lookup throws
     * IOException, so callers must check the result's type.
     */
    suspend operator fun invoke(): Any? {
        return try {
            @Suppress("DEPRECATION")
            geocoder.getFromLocation(location.latitude, location.longitude, 1)
        } catch (e: IOException) {
            "Google Service is not available at the moment please try again later."
        }
    }

    companion object {
        /** Runs task off the main thread and hands its result to callback on the main thread. */
        fun geocode(task: suspend () -> Any?, callback: (Any?) -> Unit) {
            CoroutineScope(Dispatchers.Main).launch {
                callback(withContext(Dispatchers.IO) { task() })
            }
        }
    }
}
