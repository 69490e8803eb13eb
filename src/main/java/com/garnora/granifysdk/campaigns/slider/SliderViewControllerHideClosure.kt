/*
 * Supplies the fixed log text announcing that the slider is being hidden.
 */
package com.garnora.granifysdk.campaigns.slider

internal object SliderViewControllerHideClosure : () -> String {
    override fun invoke(): String {
        return "Slider: Hiding"
    }
}
