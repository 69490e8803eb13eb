/*
 * Suspend block that reverse-geocodes one location into at most one address. It returns Any?
 * because the result is either the geocoder's list or, on an IOException, an error message string,
 * so callers must check the type.
 */
package com.elvatix.torrid.view.fragments

import android.location.Geocoder
import android.location.Location

import java.io.IOException

internal class ChooseStoreFragmentAddressFromLocationClosure1x2(
    private val geocoder: Geocoder,
    private val location: Location
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        return try {
            geocoder.getFromLocation(location.latitude, location.longitude, 1)
        } catch (e: IOException) {
            "Google Service is not available at the moment please try again later."
        }
    }
}
