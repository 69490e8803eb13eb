/*
 * Contract for submitting blocks of work and immediately stopping the processor.
 */
package com.garnora.granifysdk.processor

interface BackgroundProcessor {
    fun execute(block: () -> Unit)
    fun shutdownNow()
}
