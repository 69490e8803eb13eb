/*
 * Builds the log text for an IllegalStateException ignored while destroying, embedding the
 * exception's string form.
 */
package com.garnora.granifysdk.campaigns.slider

internal class SliderViewControllerDestroyClosure2(private val e: IllegalStateException) : () -> String {
    override fun invoke(): String {
        return "Slider: Ignoring exception on destroy: $e"
    }
}
