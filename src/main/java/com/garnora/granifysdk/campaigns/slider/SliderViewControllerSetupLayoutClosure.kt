/*
 * Supplies the fixed log text for setupLayout failing to get a window.
 */
package com.garnora.granifysdk.campaigns.slider

internal object SliderViewControllerSetupLayoutClosure : () -> String {
    override fun invoke(): String {
        return "Slider: setupLayout failed to get window"
    }
}
