/*
 * Shows an OutfitLandingPage in a recycler view and reapplies its scroll-bar and background
 * settings on refresh. load registers for refreshes, then asks ViewModelFactory for a view model;
 * its callback finds the recycler, attaches an OlpSectionAdapter and applies the configs.
 * olpRecyclerView is the only shared state, and until the callback sets it, refresh does nothing.
 */
package com.melrifen.ui.utils

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melrifen.styliticsdata.model.olp.OutfitLandingPage
import com.melrifen.ui.R
import com.melrifen.ui.adaptor.OlpSectionAdapter
import com.melrifen.ui.model.OutfitBundleProductListScreenConfig
import com.melrifen.ui.model.OutfitLandingPageConfigs
import com.melrifen.ui.model.OutfitLandingPageInfo
import com.melrifen.ui.viewmodel.ViewModelFactory

internal class OlpLoader : TemplateRefreshObserver {

    private var olpRecyclerView: RecyclerView? = null

    override fun refresh(dataForRefresh: OutfitLandingPage?, config: IWidgetConfig?) {
        olpRecyclerView?.run {
            scrollToPosition(0)
            // Any other config, or null, still scrolls to the top but leaves the settings
            // unchanged; dataForRefresh is never read.
            if (config is OutfitLandingPageConfigs) {
                setRecyclerViewConfigs(this, config)
            }
        }
    }

    private fun setRecyclerViewConfigs(view: RecyclerView, configs: OutfitLandingPageConfigs) {
        view.isVerticalScrollBarEnabled = configs.showScrollBar
        view.setBackgroundColor(ContextCompat.getColor(view.context, configs.backgroundColor))
    }

    fun load(views: Pair<View, ConstraintLayout>, outfitLandingPage: OutfitLandingPage, outfitLandingPageInfo: OutfitLandingPageInfo, enableProductListScreen: Boolean, outfitBundleProductListScreenConfig: OutfitBundleProductListScreenConfig, viewId: String) {
        val root = views.first
        views.second.matchParent()

        TemplateRefreshObservable.register(viewId, this)
        ViewModelFactory.getOlpViewModel(outfitLandingPage, outfitLandingPageInfo, enableProductListScreen, outfitBundleProductListScreenConfig, viewId) {
            olpRecyclerView = root.findViewById(R.id.rvOutfitLandingPage)
            olpRecyclerView?.apply {
                adapter = OlpSectionAdapter(it)
                setRecyclerViewConfigs(this, outfitLandingPageInfo.outfitLandingPageConfigs)
            }
        }
        // This runs only if olpRecyclerView is already non-null here, that is, if the factory
        // callback has run by now or an earlier load set it; otherwise no parameters are sent.
        olpRecyclerView?.context?.let {
            DeviceMetricsManager.updateSDKParameters(outfitLandingPageInfo.outfitLandingPageConfigs.toMap(it), WidgetType.OUTFIT_LANDING_PAGE)
        }
    }

}
