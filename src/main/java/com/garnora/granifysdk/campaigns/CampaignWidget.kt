package com.garnora.granifysdk.campaigns

import androidx.fragment.app.FragmentActivity
import com.garnora.granifysdk.campaigns.webview.WidgetData
import com.garnora.granifysdk.models.PageType
import com.garnora.granifysdk.models.RestrictionState
import com.garnora.granifysdk.models.SliderMargins
import com.garnora.granifysdk.state.State

/**
 * The Campaign Widget
 *
 * @param offerId: The offer id of the campaign
 * @param activity: The main activity of the app
 * @param state: The [State] of the sdk
 */
internal interface CampaignWidget {
    /**
     * offer id of the campaign
     */
    var offerId: String?
    /**
     * the status of the campaign
     */
    var status: CampaignStatus
    /**
     * if required should have a fresh view controller
     */
    var requiresNewViewController: Boolean
    /**
     * the widget data
     */
    var widgetData: WidgetData?
    /**
     * the state of the sdk
     */
    var state: State
    /**
     * The current activity
     */
    var activity: FragmentActivity
    /**
     * The campaign widget view controller
     */
    var viewController: CampaignWidgetViewController?

    /**
     * Updates the campaign with the given widget data
     *
     * @param widgetData: The new [WidgetData]
     */
    fun updateWidgetData(widgetData: WidgetData?)

    /**
     * Replaces the activity and the view controller of the campaign
     *
     * @param activity: The current activity
     * @param viewController: The new view controller
     */
    fun updateViewController(activity: FragmentActivity, viewController: CampaignWidgetViewController?)

    /**
     * Shows the webview
     */
    fun show()

    /**
     * Hides the campaign
     */
    fun hide()

    /**
     * Destroys the campaign
     */
    fun destroy()

    /**
     * Sets the layout change handler of the ViewController
     *
     * @param marginsProvider: Provides the slider margins for elements to be between
     */
    fun onLayoutChange(marginsProvider: (() -> SliderMargins?)?)

    /**
     * Triggered on state changes
     *
     * @param previous: The previous [RestrictionState]
     * @param current: The current [RestrictionState]
     */
    fun restrictionStateChanged(pageRestrictionState: RestrictionState?, sessionRestrictionState: RestrictionState?)

    /**
     * Updates the page type of the campaign
     *
     * @param pageType: The new [PageType]
     */
    fun updatePageType(pageType: PageType)

    /**
     * destroy the current campaign if not already shown
     */
    fun pendingDestroy()
}
