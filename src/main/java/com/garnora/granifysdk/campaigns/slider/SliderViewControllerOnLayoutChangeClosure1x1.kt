/*
 * Supplies the fixed log text for handling a positioning change in onLayoutChange.
 */
package com.garnora.granifysdk.campaigns.slider

internal object SliderViewControllerOnLayoutChangeClosure1x1 : () -> String {
    override fun invoke(): String {
        return "Slider: processing positioning change in onLayoutChange"
    }
}
