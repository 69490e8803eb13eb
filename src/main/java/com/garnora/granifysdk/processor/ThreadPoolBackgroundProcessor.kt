package com.garnora.granifysdk.processor

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class ThreadPoolBackgroundProcessor(onShutdown: () -> Unit) : BackgroundProcessor {

    /**
     * One worker thread and a queue capped at 30. The 31st pending task is rejected, which
     * triggers ShutdownSDKPolicy.
     */
    private val executor: ThreadPoolExecutor =
        ThreadPoolExecutor(1, 1, 0,
            TimeUnit.MILLISECONDS, LinkedBlockingQueue<Runnable>(30),
            ShutdownSDKPolicy(onShutdown))

    override fun execute(block: () -> Unit) = executor.execute(block)

    /**
     * The isShutdown check keeps repeated calls from shutting the executor down again after the
     * rejection policy has already done so.
     */
    override fun shutdownNow() {
        if (!executor.isShutdown) {
            executor.shutdownNow()
        }
    }
}
