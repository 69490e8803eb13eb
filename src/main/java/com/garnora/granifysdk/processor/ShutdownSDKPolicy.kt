/*
 * Handles a task the thread pool refuses by logging an error, force-stopping that pool and then
 * calling the supplied shutdown callback.
 */
package com.garnora.granifysdk.processor

import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger

import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadPoolExecutor

class ShutdownSDKPolicy(private val onShutdown: () -> Unit) : RejectedExecutionHandler {
    override fun rejectedExecution(runnable: Runnable?, executor: ThreadPoolExecutor?) {
        Logger.write("Rejected Execution. The thread pool " +
                "has been shut down, or the thread pool queue exceeds the maximum. $executor", Level.ERROR)
        // The Java signature allows a null executor; in that case only the callback runs.
        executor?.shutdownNow()
        onShutdown()
    }
}
