/*
 * Base class that runs the subclass's queueRequest repeatedly on a single-thread scheduler, first
 * after the initial delay and then with a fixed gap in seconds between the end of one run and the
 * start of the next. start schedules once per instance, stop shuts the executor down, and resume
 * replaces a shut-down executor and schedules again. Because started is never cleared, restarting
 * after stop goes through resume, not start.
 */
package com.garnora.granifysdk.periodic

import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

abstract class PeriodicRequestQueuer(
    private val initial_delay_seconds: Long,
    private val delay_period_seconds: Long,
    private var executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
) {
    private var started = false

    abstract fun queueRequest()

    private fun schedule() {
        if (executor.isShutdown) {
            Logger.write(
                { "${this::class.java.simpleName}: Executor was shutdown, creating a new one" },
                Level.DEBUG
            )
            executor = Executors.newSingleThreadScheduledExecutor()
        }
        executor.scheduleWithFixedDelay(
            ::queueRequestWithErrorHandling,
            initial_delay_seconds,
            delay_period_seconds,
            TimeUnit.SECONDS
        )
    }

    /**
     * Exceptions are caught here because a ScheduledExecutorService cancels all later runs of a
     * periodic task once one run throws.
     */
    private fun queueRequestWithErrorHandling() {
        executeWithExceptionHandling {
            this.queueRequest()
        }
    }

    fun executeWithExceptionHandling(process: () -> Unit) {
        try {
            process()
        } catch (error: Exception) {
            Logger.write(
                "${this::class.java.simpleName} execution failed due to exception: ${error.stackTraceToString()}",
                Level.ERROR
            )
        }
    }

    fun start() {
        if (started) {
            Logger.write({ "${this::class.java.simpleName}: start() ignored; already started" }, Level.DEBUG
            )
            return
        }
        Logger.write({ "${this::class.java.simpleName}: starting" }, Level.DEBUG)

        this.schedule()
        // started is set only after schedule returns, so a failure while scheduling leaves start
        // callable again.
        this.started = true
    }

    fun resume() {
        if (!executor.isShutdown) {
            Logger.write(
                { "${this::class.java.simpleName}: resume() ignored; executor already running" },
                Level.DEBUG
            )
            return
        }
        Logger.write({ "${this::class.java.simpleName}: resuming with new executor" }, Level.DEBUG)

        executor = Executors.newSingleThreadScheduledExecutor()
        schedule()
    }

    fun stop() {
        if (executor.isShutdown) {
            Logger.write(
                { "${this::class.java.simpleName}: stop() ignored; executor already stopped" },
                Level.DEBUG
            )
            return
        }
        Logger.write({ "${this::class.java.simpleName}: stopping" }, Level.DEBUG)

        // shutdownNow interrupts a run in progress and drops pending runs, and a shut-down
        // executor cannot be reused, which is why resume creates a new one.
        executor.shutdownNow()
    }
}
