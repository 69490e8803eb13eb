package util

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import app.util.CoroutineLauncher
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** Runs [block] in this screen's lifecycle scope (cancelled when the screen is destroyed). */
fun LifecycleOwner.launch(block: suspend CoroutineScope.() -> Unit): Job = CoroutineLauncher.launch(this, block)

/** As [launch], but an exception from [block] is logged instead of crashing the app. */
fun launchSafely(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Job =
    CoroutineLauncher.launch(owner) {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("launchSafely", "Background work failed", e)
        }
    }
