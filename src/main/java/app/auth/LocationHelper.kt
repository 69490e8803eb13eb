package app.auth

import android.location.Geocoder
import android.location.Location
import com.elvatix.torrid.MyApplication.MyApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.io.IOException
import java.util.Locale

/** The device's last known location and the country it lies in (ISO code, upper case). */
object LocationHelper {

    private val country = MutableStateFlow<String?>(null)

    var lastLocation: Location? = null
        private set

    fun countryFlow(): StateFlow<String?> = country

    /** Keeps [location] and looks up its country off the main thread. */
    fun updateLocation(location: Location) {
        lastLocation = location
        val context = MyApplication.appContext
        if (!Geocoder.isPresent()) return
        CoroutineScope(Dispatchers.IO).launch {
            try {
                @Suppress("DEPRECATION")
                val address = Geocoder(context, Locale.US).getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()
                address?.countryCode?.let { country.value = it.uppercase(Locale.ROOT) }
            } catch (e: IOException) {
                // No geocoder service: the country stays as it was.
            }
        }
    }

    fun saveLocation(location: Location) = updateLocation(location)

    fun save(location: Location) = updateLocation(location)
}
