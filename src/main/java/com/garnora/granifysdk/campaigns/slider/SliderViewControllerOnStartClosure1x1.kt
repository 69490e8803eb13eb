/*
 * Supplies the fixed log text marking the start of slider onStart.
 */
package com.garnora.granifysdk.campaigns.slider

internal object SliderViewControllerOnStartClosure1x1 : () -> String {
    override fun invoke(): String {
        return "Slider: onStart starting"
    }
}
