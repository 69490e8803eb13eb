/*
 * Supplies the fixed log text marking the end of slider onConfigurationChanged handling.
 */
package com.garnora.granifysdk.campaigns.slider

internal object SliderViewControllerOnConfigurationChangedClosure1x3 : () -> String {
    override fun invoke(): String {
        return "Slider: onConfigurationChanged completed"
    }
}
