/*
 * Each collector gets its own flow. It first emits the current connectivity, then registers a
 * default-network callback that pushes later changes. Stopping collection unregisters that
 * callback.
 */
package util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import app.api3.ScreenStateProvider
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/** Whether the device is online: the state at collection first, then each change. */
class NetworkStateMonitor(context: Context) : ScreenStateProvider {

    private val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * distinctUntilChanged drops repeats, such as the first true followed by the true that
     * onAvailable sends when the callback is registered on a connected device.
     */
    private val online: Flow<Boolean> = callbackFlow {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                trySend(true)
            }

            override fun onLost(network: Network) {
                // Losing one network may leave another active, so the state is read again rather
                // than sending false.
                trySend(isConnected())
            }
        }
        trySend(isConnected())
        connectivity.registerDefaultNetworkCallback(callback)
        awaitClose { connectivity.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()

    override fun getState(): Flow<Boolean> = online

    @Suppress("DEPRECATION")
    fun isConnected(): Boolean = connectivity.activeNetworkInfo?.isConnected == true
}
