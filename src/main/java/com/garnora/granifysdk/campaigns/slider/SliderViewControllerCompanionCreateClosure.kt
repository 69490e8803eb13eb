/*
 * Supplies the fixed log text for skipping slider creation after the fragment manager was
 * destroyed.
 */
package com.garnora.granifysdk.campaigns.slider

internal object SliderViewControllerCompanionCreateClosure : () -> String {
    override fun invoke(): String {
        return "Slider: Skipping creation; fragment manager destroyed"
    }
}
