package app.util

import android.os.Handler
import android.os.Looper

/**
 * Runs blocking work on a background thread and hands its result to the callback on the main
 * thread. When the work throws, the callback gets the error's message as a String instead.
 */
object CallbackLauncher {
    fun <T> launch(work: () -> T, callback: (Any?) -> Unit) {
        val main = Handler(Looper.getMainLooper())
        Thread {
            val result: Any? = try {
                work()
            } catch (e: Exception) {
                e.message ?: e.toString()
            }
            main.post { callback(result) }
        }.start()
    }
}
