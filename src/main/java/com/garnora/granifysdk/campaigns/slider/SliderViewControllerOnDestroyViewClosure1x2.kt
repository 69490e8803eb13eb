/*
 * Supplies the fixed log text marking the end of slider onDestroyView.
 */
package com.garnora.granifysdk.campaigns.slider

internal object SliderViewControllerOnDestroyViewClosure1x2 : () -> String {
    override fun invoke(): String {
        return "Slider: onDestroyView completed"
    }
}
