/*
 * Runs a caller-supplied snapshot task repeatedly on a ScheduledWorker, first with zero delay and
 * then every intervalMillis (2000 by default), with each run wrapped in a trace section. start
 * keeps the returned future so that stop can cancel it.
 */
package snapshot

import logging.InternalLogger
import logging.LogEventType
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import tracing.SectionTracer
import worker.ScheduledWorker

internal class SnapshotScheduler(
    private val worker: ScheduledWorker,
    private val logger: InternalLogger,
    private val intervalMillis: Long = 2000,
) {
    private var future: ScheduledFuture<*>? = null

    private fun snapshotTask(task: () -> Unit) = Runnable {
        try {
            SectionTracer.startSection("snapshot-session")
            try {
                task()
            } catch (e: Exception) {
                logger.logThrowable(
                    LogEventType.FG_SESSION_CACHE_FAIL, e
                )
            }
        } finally {
            SectionTracer.endSection()
        }
    }

    fun start(provider: () -> Unit) {
        future = worker.schedulePeriodically(
            snapshotTask(provider),
            0,
            intervalMillis,
            TimeUnit.MILLISECONDS
        )
    }

    fun stop() {
        // Passing false lets a snapshot that is already running finish; calling stop before start
        // does nothing.
        future?.cancel(false)
    }
}
