/*
 * Supplies the fixed log text marking the start of slider onDestroyView.
 */
package com.garnora.granifysdk.campaigns.slider

internal object SliderViewControllerOnDestroyViewClosure1x1 : () -> String {
    override fun invoke(): String {
        return "Slider: onDestroyView starting"
    }
}
