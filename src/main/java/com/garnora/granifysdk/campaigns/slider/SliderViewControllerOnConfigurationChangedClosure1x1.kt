/*
 * Supplies the fixed log text marking the start of slider onConfigurationChanged handling.
 */
package com.garnora.granifysdk.campaigns.slider

internal object SliderViewControllerOnConfigurationChangedClosure1x1 : () -> String {
    override fun invoke(): String {
        return "Slider: onConfigurationChanged starting"
    }
}
