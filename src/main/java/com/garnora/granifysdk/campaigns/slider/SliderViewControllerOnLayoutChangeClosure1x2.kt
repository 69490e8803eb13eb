/*
 * Supplies the fixed log text for a null positioning that prevents applying the new position.
 */
package com.garnora.granifysdk.campaigns.slider

internal object SliderViewControllerOnLayoutChangeClosure1x2 : () -> String {
    override fun invoke(): String {
        return "Slider: positioning is null, cannot apply new position"
    }
}
