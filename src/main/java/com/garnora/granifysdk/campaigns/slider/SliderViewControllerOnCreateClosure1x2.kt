/*
 * Supplies the fixed log text marking the end of slider onCreate.
 */
package com.garnora.granifysdk.campaigns.slider

internal object SliderViewControllerOnCreateClosure1x2 : () -> String {
    override fun invoke(): String {
        return "Slider: onCreate completed"
    }
}
