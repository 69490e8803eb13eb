/*
 * Builds the same log text for an exception caught by the safe-execution handler, embedding the
 * exception's string form.
 */
package com.garnora.granifysdk.campaigns.slider

internal class SliderViewControllerSafeExecuteClosure2(private val e: Exception) : () -> String {
    override fun invoke(): String {
        return "Slider: caught exception in safe execution handler: $e"
    }
}
