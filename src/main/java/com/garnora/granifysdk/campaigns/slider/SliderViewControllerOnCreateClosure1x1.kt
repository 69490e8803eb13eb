/*
 * Supplies the fixed log text marking the start of slider onCreate.
 */
package com.garnora.granifysdk.campaigns.slider

internal object SliderViewControllerOnCreateClosure1x1 : () -> String {
    override fun invoke(): String {
        return "Slider: onCreate starting"
    }
}
