package checkout

import android.location.Geocoder
import android.location.Location
import java.io.IOException

/**
 * Looks up at most one address for the location, or yields an error message when the geocoder fails.
 */
class ReverseGeocodeTask(
    private val geocoder: Geocoder,
    private val location: Location
) : suspend () -> Any? {

    /**
     * Returns either the address list or a String message, so callers must check the type.
     */
    override suspend fun invoke(): Any? {
        return try {
            @Suppress("DEPRECATION")
            geocoder.getFromLocation(location.latitude, location.longitude, 1)

        } catch (e: IOException) {
            "Google Service is not available at the moment please try again later."
        }
    }
}
