/*
 * Wraps one outfit bundle for an outfit landing page cell. Click, call-to-action click and view
 * each build an OutfitBundleInfo from the bundle and the given position and pass it to the
 * optional landing-page listener. Call-to-action click and view also send a tracking event tagged
 * with the COLLAGE component, while a plain click only invokes the listener. The other members
 * expose the bundle, its image URL, configs and the flag for showing the SDK product list.
 */
package com.melrifen.ui.viewmodel

import com.melrifen.styliticsdata.model.OutfitBundle
import com.melrifen.styliticsdata.tracking.engagements.Event
import com.melrifen.styliticsdata.tracking.engagements.UIComponent
import com.melrifen.ui.model.OutfitBundleInfo
import com.melrifen.ui.model.OutfitBundleProductListScreenConfig
import com.melrifen.ui.model.OutfitLandingPageInfo
import com.melrifen.ui.utils.TrackOutfits
import com.melrifen.ui.utils.getExtraInfo

class AdditionalBundlesCellViewModel(
    private val outfitBundle: OutfitBundle,
    private val outfitLandingPageInfo: OutfitLandingPageInfo,
    private val displayProductListFromSDK: Boolean,
    private val outfitBundleProductListScreenConfig: OutfitBundleProductListScreenConfig,
) {

    /**
     * One tracker per view model instance, shared by the click and view events.
     */
    private val trackOutfits = TrackOutfits()

    private fun outfitBundleInfo(position: Int): OutfitBundleInfo =
        OutfitBundleInfo(outfitBundle, position)

    /**
     * The extra info is always built for the COLLAGE component, whatever event is sent.
     */
    private fun trackOutfits(event: Event, outfitBundleInfo: OutfitBundleInfo) {
        trackOutfits.track(
            event,
            outfitBundleInfo.outfitBundle,
            outfitBundleInfo.position,
            outfitBundleInfo.outfitBundle.getExtraInfo(UIComponent.COLLAGE)
        )
    }

    fun bottomLabelConfig() = outfitLandingPageInfo.outfitLandingPageConfigs.bottomLabel

    val bundleUrl: String?
        get() = outfitBundle.transparentImageUrl

    fun onOutfitClick(position: Int) {
        // Both the listener holder and each callback are nullable, and a missing one is skipped
        // without error.
        outfitLandingPageInfo.outfitLandingPageListeners?.onOutfitClick?.invoke(outfitBundleInfo(position))
    }

    fun onOutfitClickCTA(position: Int) {

        // The listener fires before tracking, and each call builds its own OutfitBundleInfo.
        outfitLandingPageInfo.outfitLandingPageListeners?.onOutfitClickCTA?.invoke(outfitBundleInfo(position))

        trackOutfits(Event.CLICK, outfitBundleInfo(position))
    }

    fun onOutfitView(position: Int) {

        outfitLandingPageInfo.outfitLandingPageListeners?.onOutfitView?.invoke(outfitBundleInfo(position))

        trackOutfits(Event.VIEW, outfitBundleInfo(position))
    }

    fun outfitBundle() = outfitBundle

    fun outfitBundleProductListScreenConfig() = outfitBundleProductListScreenConfig

    /**
     * Reports the constructor flag that decides whether a call-to-action click opens the SDK's
     * product list screen.
     */
    fun shouldDisplayProductList(): Boolean = displayProductListFromSDK

    //    Configs.
    fun widgetConfigs() = outfitLandingPageInfo.outfitLandingPageConfigs.outfitCard
}
