/*
 * SDKProcessor runs SDK work on a background processor and gates each piece of work on the SDK's
 * activation state. invokeBlockIfActivated and invokeBlockIfNotActivated both hand a block to
 * process. process queues it and checks the state on the worker when the task runs, not when it is
 * queued. activate moves the state to ACTIVE, and handleShutdown moves it to SHUTDOWN.
 * handleShutdown is reached through deactivate, through a failure in the default thread pool, or
 * through a queued task that finds the SDK shut down. If a block throws, shutDownDueToException
 * counts a metric, logs, deactivates and reports SDK_SHUTDOWN to onError.
 */
package com.garnora.granifysdk.processor

import com.garnora.granifysdk.ActivatedSDKContext
import com.garnora.granifysdk.Constants
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger
import com.garnora.granifysdk.metrics.Counter
import com.garnora.granifysdk.models.ErrorType

internal class SDKProcessor(
    private val backgroundProcessor: BackgroundProcessor? = null
) {
    /**
     * The getter is synchronized on this instance, like activate and handleShutdown, so a worker
     * thread reads the latest state. The private setter leaves those methods as the only writers.
     */
    @get:Synchronized
    var activationState: SDKActivationState = SDKActivationState.INACTIVE
        private set
    /**
     * Set together with ACTIVE in activate and cleared in handleShutdown. It is the context handed
     * to blocks from invokeBlockIfActivated.
     */
    private var activatedContext: ActivatedSDKContext? = null
    /**
     * When null, errors are only logged at INFO and never reach the caller.
     */
    var onError: ((ErrorType, String) -> Unit)? = null

    // Without an injected processor, a thread pool is used that shuts the SDK down on failure
    private val internalProcessor: BackgroundProcessor by lazy {
        backgroundProcessor ?: ThreadPoolBackgroundProcessor(
            ::handleShutdown
        )
    }

    @Synchronized
    private fun handleShutdown() {
        Logger.write(
            { "SDKProcessor: handling shutdown (from state $activationState)" },
            Level.DEBUG
        )
        // The match queuer is stopped before the reference is dropped, because nothing else here
        // can reach it afterwards.
        activationState = SDKActivationState.SHUTDOWN
        activatedContext?.matchQueuer?.stop()
        activatedContext = null

        Logger.write(
            "Granify SDK has been shut down. No further API calls will be processed.",
            Level.WARN
        )
    }

    @Synchronized
    fun activate(activatedSDKContext: ActivatedSDKContext) {
        Logger.write({ "SDKProcessor: activating" }, Level.DEBUG)
        activationState = SDKActivationState.ACTIVE
        activatedContext = activatedSDKContext
        Logger.write({ "SDKProcessor: activation complete" }, Level.DEBUG)
    }

    fun deactivate() {
        Logger.write({ "SDKProcessor: deactivating" }, Level.DEBUG)

        // The state becomes SHUTDOWN before the pool is stopped. Any task the pool still runs then
        // sees SHUTDOWN and skips its block.
        handleShutdown()
        internalProcessor.shutdownNow()

        Logger.write({ "SDKProcessor: deactivation complete" }, Level.DEBUG)
    }

    private fun invokeSubscribeErrorCallback(type: ErrorType, errMsg: String) {
        val callback = onError
        if (callback != null) {
            callback.invoke(type, errMsg)
        } else {
            Logger.write(
                "Error callback not provided; unable to propagate error: \n\t$errMsg",
                Level.INFO
            )
        }
    }

    private fun tryBlock(block: () -> Unit) {
        try {
            block()
        } catch (e: Exception) {
            shutDownDueToException(e)
        }
    }

    fun invokeBlockIfActivated(block: (ActivatedSDKContext) -> Unit) {
        process(
            {
                // If the context is null while the state is ACTIVE, the block is skipped without
                // reporting an error.
                activatedContext?.let {
                    block(it)
                }
            },
            expectedState = SDKActivationState.ACTIVE,
            unexpectedStateError = StateError(
                type = ErrorType.SDK_NOT_ACTIVATED,
                message = "Operation requiring active Granify SDK attempted prior to activation"
            )
        )
    }

    fun invokeBlockIfNotActivated(block: () -> Unit) {
        process(
            block,
            expectedState = SDKActivationState.INACTIVE,
            unexpectedStateError = StateError(
                type = ErrorType.SDK_ALREADY_ACTIVATED,
                message = "Operation requiring an inactive Granify SDK attempted after activation"
            )
        )
    }

    private fun process(
        block: () -> Unit,
        expectedState: SDKActivationState,
        unexpectedStateError: StateError
    ) {
        internalProcessor.execute {
            // The state is read once, so every branch below tests the same snapshot even if
            // another thread changes the state meanwhile.
            val state = activationState
            when {
                state == SDKActivationState.SHUTDOWN -> {
                    // Each task queued after shutdown runs handleShutdown again instead of its
                    // block. Three queued calls therefore log the WARN message three times.
                    handleShutdown()
                }

                state == expectedState -> {
                    tryBlock(block)
                }

                else -> invokeSubscribeErrorCallback(
                    type = unexpectedStateError.type,
                    errMsg = unexpectedStateError.message
                )
            }
        }
    }

    fun shutDownDueToException(e: Exception) {
        try {
            sendShutdownMetric(Constants.Metrics.SHUTDOWN_DUE_TO_EXCEPTION)

            val shutDownMessage = "An error occurred. Shutting down Granify SDK. ${e.stackTraceToString()}"
            Logger.write(shutDownMessage, Level.ERROR)
            // Deactivation runs before the callback, so the SDK is already SHUTDOWN when onError
            // hears of it.
            deactivate()
            invokeSubscribeErrorCallback(
                type = ErrorType.SDK_SHUTDOWN,
                errMsg = shutDownMessage
            )
        } catch (shutdownException: Exception) {
            sendShutdownMetric(Constants.Metrics.EXCEPTION_IN_SHUTDOWN)

            val shutDownMessage = "Exception causing sdk shutdown occurred: ${e.stackTraceToString()}"
            Logger.writeToConsole(shutDownMessage, Level.CRITICAL)
            Logger.writeToConsole(
                "Fatal exception in 'shutDownDueToException' handling: ${shutdownException.stackTraceToString()}",
                Level.CRITICAL
            )
        }
    }

    private fun sendShutdownMetric(metricName: String) {
        try {
            // Failures are caught here so that counting the metric can never interrupt either
            // shutdown path.
            Counter.count(metricName)
        } catch (e: Exception) {
            Logger.writeToConsole(
                "Exception in shutdown metric counting: ${e.stackTraceToString()}",
                Level.CRITICAL
            )
        }
    }

    /**
     * Pairs the error type with its message for the mismatched-state branch of process.
     */
    data class StateError(
        val type: ErrorType,
        val message: String
    )
}
