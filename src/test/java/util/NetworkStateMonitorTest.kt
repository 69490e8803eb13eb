/*
 * Checks that the state flow of NetworkStateMonitor emits the device's connectivity at the moment
 * the monitor is built: true with Robolectric's default network, and false once the shadow
 * ConnectivityManager reports no active network.
 */
package util

import android.content.Context
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NetworkStateMonitorTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun firstValueIsTheCurrentConnectivity() = runBlocking {
        assertTrue(NetworkStateMonitor(context).state.first())

        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Clearing the shadow's active network changes only what a monitor built afterwards reads,
        // so a second monitor is built to observe it.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        assertFalse(NetworkStateMonitor(context).state.first())
    }
}
