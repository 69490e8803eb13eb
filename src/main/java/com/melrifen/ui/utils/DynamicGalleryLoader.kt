/*
 * Builds a horizontally swiping card gallery and keeps its dot indicator in step with later
 * template refreshes. loadView asks ViewModelFactory for a DynamicGalleryViewModel and, inside the
 * callback, stores the pager, dots and view model and sets up the adapter, side padding and page
 * gutter. It then saves the bullet settings, draws the dots, registers under viewId for refreshes
 * and reports the gallery config to DeviceMetricsManager. refresh and viewPagerIndicator read the
 * lateinit fields assigned in that callback, so they depend on it having run first.
 */
package com.melrifen.ui.utils

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

import com.melrifen.styliticsdata.model.galleries.GalleryBundles
import com.melrifen.ui.R
import com.melrifen.ui.adaptor.DynamicGalleryAdapter
import com.melrifen.ui.model.DynamicGalleryConfig
import com.melrifen.ui.model.DynamicGalleryInfo
import com.melrifen.ui.model.OutfitBundleProductListScreenConfig
import com.melrifen.ui.view.ViewPagerIndicator
import com.melrifen.ui.viewmodel.DynamicGalleryViewModel
import com.melrifen.ui.viewmodel.ViewModelFactory

internal class DynamicGalleryLoader : TemplateRefreshObserver {

    /**
     * Assigned only inside the factory callback in loadView; reading it earlier throws.
     */
    private lateinit var viewPager: ViewPager2
    private lateinit var pagerDots: ViewPagerIndicator
    private lateinit var dynamicGalleryViewModel: DynamicGalleryViewModel
    /**
     * Null means no dot indicator is drawn, both on load and on refresh.
     */
    private var bullet: DynamicGalleryConfig.Bullet? = null

    fun loadView(
        views: Pair<View, ConstraintLayout>,
        galleryBundles: GalleryBundles,
        enableProductListScreen: Boolean,
        dynamicGalleryInfo: DynamicGalleryInfo,
        outfitBundleProductListScreenConfig: OutfitBundleProductListScreenConfig,
        viewId: String
    ) {

        val inflatedView = views.first
        val layout = views.second

        ViewModelFactory.getDynamicGalleryViewModel(
            galleryBundles,
            dynamicGalleryInfo,
            enableProductListScreen,
            outfitBundleProductListScreenConfig,
            viewId
        ) {
            this.viewPager = inflatedView.findViewById(R.id.viewPager)
            this.pagerDots = inflatedView.findViewById(R.id.pagerDots)
            this.dynamicGalleryViewModel = it
            layout.matchParent()

            // Only exactly one bundle hides the dots; a null list or any other size leaves them
            // visible.
            if (galleryBundles.list?.size == 1) {
                Visibility.gone(pagerDots)
            }

            val adapter = DynamicGalleryAdapter(it)
            viewPager.adapter = adapter

            val widget = dynamicGalleryInfo.dynamicGalleryConfig.widget
            // Turning off clipping, together with the side padding below, lets the neighbouring
            // cards show in the padded area.
            viewPager.clipChildren = false
            viewPager.clipToPadding = false
            // Keeps one page on each side laid out, so the peeking neighbours are already drawn.
            viewPager.offscreenPageLimit = 1

            // cardPeek is in dp; the same pixel padding goes on left and right, so both neighbours
            // peek by the same amount.
            val padding = widget.cardPeek.dpToPx()
            viewPager.setPadding(
                padding, 0, padding, 0
            )

            // Adds cardGutter dp of spacing between adjacent pages.
            viewPager.setPageTransformer(MarginPageTransformer(widget.cardGutter.toFloat().dpToPx()))
        }

        this.bullet = dynamicGalleryInfo.dynamicGalleryConfig.bullet
        viewPagerIndicator()
        TemplateRefreshObservable.register(viewId, this)

        DeviceMetricsManager.updateSDKParameters(
            configs = dynamicGalleryInfo.dynamicGalleryConfig.toMap(inflatedView.context),
            widgetType = WidgetType.DYNAMIC_GALLERIES
        )
    }

    override fun refresh(galleryBundles: GalleryBundles?, widgetConfig: IWidgetConfig?) {

        // Any other config type keeps the previously stored bullet settings.
        if (widgetConfig is DynamicGalleryConfig) {
            this.bullet = widgetConfig.bullet
        }

        // Jumps to the first page without animation before the dots are redrawn.
        viewPager.setCurrentItem(0, false)
        viewPagerIndicator()
    }

    private fun viewPagerIndicator() {
        // The dot count comes from the view model's bundlesSize, not from the galleryBundles
        // passed to refresh.
        bullet?.let { bullet ->
            pagerDots.load(
                pagesLimit = dynamicGalleryViewModel.bundlesSize,
                defaultDotsColor = bullet.defaultColor,
                selectedDotsColor = bullet.highlightedColor,
                dotIndicatorHeight = bullet.paddingVertical,
                viewPager = viewPager
            )
        }
    }
}
