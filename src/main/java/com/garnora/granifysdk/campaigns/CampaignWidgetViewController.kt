package com.garnora.granifysdk.campaigns

import com.garnora.granifysdk.models.PageType
import com.garnora.granifysdk.models.SliderMargins

/**
 * The widget side reaches the controller only through this interface, so each implementation
 * decides how the widget is drawn and laid out.
 */
internal interface CampaignWidgetViewController {

    /**
     * The pageType of the current page
     */
    fun getPageType() : PageType?

    /**
     * The layoutType of the current page
     */
    fun getLayoutType() : LayoutType

    /**
     * The safe area margins of the widget, which should not interfere with any elements of UI that are under the layered widget
     */
    fun getSafeArea() : SliderMargins?

    /**
     * Shows the campaign widget
     */
    fun show() : Boolean

    /**
     * Destroys the campaign widget and related views
     */
    fun destroy()

    /**
     * Hides the campaing widget from the user
     */
    fun hide()

    /**
     * This is run when the layout of the widget should be updated
     *
     * @param margins the new margins which this widget should not interfere with
     */
    fun onLayoutChange(margins: SliderMargins?)

    /**
     * This evaluates JS inside the running WebView
     *
     * @param script The script to run inside the WebView
     */
    fun evaluateJavaScript(script: String)

    /**
     * Updates the page type triggered by a restriction state change, acts a wrapper for the setter
     *
     * @param pageType a new pageType to set to the view controller
     */
    fun updatePageType(pageType: PageType)

    /**
     * Sets whether the widget captures keyboard input; does nothing by default.
     *
     * @param flag - whether keyboard input should be captured
     */
    fun setCaptureKeyboardFlag(flag: Boolean = false) {}
}
