package com.elvatix.torrid.utils

import android.app.Activity
import android.content.Context
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority

/** Checks that location (GPS) is on and, from an activity, asks the user to turn it on. */
class GpsUtils(private val context: Context) {

    fun isGpsEnabled(): Boolean = isGpsEnabled(context) == true

    /**
     * Answers true when GPS is on or the location settings are satisfied. When the user can fix
     * the settings, the system dialog opens (its answer comes to the activity's result, request
     * code [GPS_REQUEST]) and false is answered now.
     */
    fun turnGpsOn(onGpsStatus: (Boolean) -> Unit) {
        if (isGpsEnabled()) {
            onGpsStatus(true)
            return
        }
        val request = LocationSettingsRequest.Builder()
            .addLocationRequest(LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10_000L).build())
            .setAlwaysShow(true)
            .build()
        LocationServices.getSettingsClient(context).checkLocationSettings(request)
            .addOnSuccessListener { onGpsStatus(true) }
            .addOnFailureListener { e ->
                val activity = context as? Activity
                if (e is ResolvableApiException && activity != null) {
                    runCatching { e.startResolutionForResult(activity, GPS_REQUEST) }
                }
                onGpsStatus(false)
            }
    }

    fun requestGpsEnable(onGpsStatus: (Boolean) -> Unit) = turnGpsOn(onGpsStatus)

    companion object {
        const val GPS_REQUEST = 1001
    }
}
