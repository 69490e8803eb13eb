/*
 * Supplies the fixed log text announcing that the slider is being shown.
 */
package com.garnora.granifysdk.campaigns.slider

internal object SliderViewControllerShowClosure2x1 : () -> String {
    override fun invoke(): String {
        return "Slider: Showing"
    }
}
