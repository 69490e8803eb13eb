/*
 * Supplies the fixed log text marking the end of slider onStart.
 */
package com.garnora.granifysdk.campaigns.slider

internal object SliderViewControllerOnStartClosure1x2 : () -> String {
    override fun invoke(): String {
        return "Slider: onStart completed"
    }
}
