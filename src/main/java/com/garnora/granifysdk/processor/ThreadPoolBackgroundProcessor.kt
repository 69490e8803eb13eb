/*
 * Runs SDK work on a fixed-size pool with a bounded queue. When the queue is full or the pool is
 * shut down, the rejected task goes to ShutdownSDKPolicy, which stops the pool and fires
 * onShutdown.
 */
package com.garnora.granifysdk.processor

import com.garnora.granifysdk.Constants
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class ThreadPoolBackgroundProcessor(onShutdown: () -> Unit) : BackgroundProcessor {

    private val executor: ThreadPoolExecutor =
        ThreadPoolExecutor(Constants.SDK_PROCESSOR_NUM_THREADS, Constants.SDK_PROCESSOR_NUM_THREADS, 0,
            TimeUnit.MILLISECONDS, LinkedBlockingQueue<Runnable>(Constants.SDK_PROCESSOR_QUEUE_SIZE),
            ShutdownSDKPolicy(onShutdown))

    override fun execute(block: () -> Unit) = executor.execute(block)

    override fun shutdownNow() {
        // Skips the call when the pool is already stopped, for example after the rejection policy
        // ended it.
        if (!executor.isShutdown) {
            executor.shutdownNow()
        }
    }
}
