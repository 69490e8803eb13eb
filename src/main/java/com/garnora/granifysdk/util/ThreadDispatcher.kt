/*
 * Queues tasks onto the main thread's looper, so they run later, even when called from that
 * thread.
 */
package com.garnora.granifysdk.util

import android.os.Handler
import android.os.Looper

import com.garnora.granifysdk.helpers.ThreadDispatcherExceptionNotifier
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger

open class ThreadDispatcher {
    private val handler = Handler(Looper.getMainLooper())

    open fun runOnMain(task: () -> Unit) {
        handler.post {
            try {
                task()
            } catch (e: Exception) {
                Logger.write({ "Caught exception on main thread: ${e.message}" }, Level.DEBUG)
                ThreadDispatcherExceptionNotifier.publish(e)
            }
        }
    }
}
