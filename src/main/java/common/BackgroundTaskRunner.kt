package common

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

/**
 * Runs a blocking task off the main thread and hands its result to [execute]'s callback on the
 * main thread; a task that throws hands on its message as a String instead.
 */
object BackgroundTaskRunner {
    private val executor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun execute(task: () -> Any?, callback: (Any?) -> Unit) {
        executor.execute {
            val result = try {
                task()
            } catch (e: Exception) {
                e.message ?: e.toString()
            }
            mainHandler.post { callback(result) }
        }
    }
}
