/*
 * Supplies the fixed log text for hiding the slider UI on the main thread.
 */
package com.garnora.granifysdk.campaigns.slider

internal object SliderViewControllerHideClosure2x1 : () -> String {
    override fun invoke(): String {
        return "Slider: Hiding UI on main thread"
    }
}
