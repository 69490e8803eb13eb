/*
 * Inflates the slider layout, wires the controller to it and returns the view from the inflate
 * call, logging at debug level on entry and exit. It stores a new SliderViews on the controller
 * before any setup step, so the later setup calls can reach the close button, layout and web view.
 */
package com.garnora.granifysdk.campaigns.slider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.garnora.granifysdk.R
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger

internal class SliderViewControllerOnCreateViewClosure(
    private val inflater: LayoutInflater,
    private val container: ViewGroup?,
    private val controller: SliderViewController
) : () -> View {
    override fun invoke(): View {
        Logger.write({ "Slider: onCreateView starting" }, Level.DEBUG)
        val view = inflater.inflate(R.layout.slider, container)
        // This must come before the setup calls below, because they reach the views through this
        // holder.
        controller._sliderViews = SliderViews(view)
        val positioning = controller.positioning()
        controller.setCancelable(false)
        controller.setupClickListeners()
        controller.setButtonStyle()
        // When positioning is null, layout setup and web view loading are skipped, and the view is
        // returned without them.
        if (positioning != null) {
            controller.setupLayout(positioning)
            controller.prepareAndLoadWebView(positioning)
        }
        Logger.write({ "Slider: onCreateView completed" }, Level.DEBUG)
        return view
    }
}
