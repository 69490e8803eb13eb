/*
 * Builds the log text for an IllegalStateException ignored while destroying an already created
 * slider, including the exception.
 */
package com.garnora.granifysdk.campaigns.slider

internal class SliderViewControllerOnCreateClosure1x3(private val e: IllegalStateException) : () -> String {
    override fun invoke(): String {
        return "Slider: Ignoring exception on already created destroy: $e"
    }
}
