/*
 * Supplies the fixed log text for ignoring a show request because of a positioning error.
 */
package com.garnora.granifysdk.campaigns.slider

internal object SliderViewControllerShowClosure : () -> String {
    override fun invoke(): String {
        return "Slider: Ignoring show request; positioning error"
    }
}
