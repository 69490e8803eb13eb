/*
 * Custom ConstraintLayout that inflates outfit_layout and renders one of several content types
 * through overloaded load methods, each handing the data to its own loader or template. Most
 * loaders receive viewId, a random UUID made per instance. The refresh methods later use it to
 * look up the templates registered for this view through TemplateRefreshObservable and pass them
 * new data or config. The gallery, styled-for-you, shop-the-set and landing-page loads inflate a
 * layout into the same ViewStub and keep it in view. The companion clearData drops state for a
 * request id through the cleanup observers and the view model factory.
 */
package com.melrifen.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.melrifen.styliticsdata.model.Outfit
import com.melrifen.styliticsdata.model.OutfitBundle
import com.melrifen.styliticsdata.model.Outfits
import com.melrifen.styliticsdata.model.galleries.GalleryBundles
import com.melrifen.styliticsdata.model.olp.OutfitLandingPage
import com.melrifen.styliticsdata.model.shoptheset.ShopTheSet
import com.melrifen.styliticsdata.model.styledforyou.StyledForYou
import com.melrifen.ui.mnm.MixAndMatchManager
import com.melrifen.ui.model.DynamicGalleryInfo
import com.melrifen.ui.model.GridConfig
import com.melrifen.ui.model.OutfitBundleProductListConfig
import com.melrifen.ui.model.OutfitBundleProductListListener
import com.melrifen.ui.model.OutfitBundleProductListScreenConfig
import com.melrifen.ui.model.OutfitLandingPageInfo
import com.melrifen.ui.model.ShopTheSetInfo
import com.melrifen.ui.model.StyledForYouInfo
import com.melrifen.ui.utils.CleanUpObservable
import com.melrifen.ui.utils.Constants
import com.melrifen.ui.utils.DynamicGalleryLoader
import com.melrifen.ui.utils.DynamicGalleryProductListLoader
import com.melrifen.ui.utils.IWidgetConfig
import com.melrifen.ui.utils.OlpLoader
import com.melrifen.ui.utils.OutfitsTemplate
import com.melrifen.ui.utils.ProductListScreenManager
import com.melrifen.ui.utils.ProductListScreenTemplate
import com.melrifen.ui.utils.ProductListTemplate
import com.melrifen.ui.utils.ShopTheSetLoader
import com.melrifen.ui.utils.StyledForYouLoader
import com.melrifen.ui.utils.TemplateRefreshObservable
import com.melrifen.ui.viewmodel.ViewModelFactory
import java.text.ParseException
import java.util.UUID

class MelrifenUIApi(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet) {

    /**
     * Holds the layout inflated from the ViewStub, and stays null until a stub-based load runs.
     */
    private var view: View? = null
    /**
     * Made new for every instance. It is the key the refresh methods use to find this view's
     * templates, so templates registered under another view's id are not touched.
     */
    val viewId = UUID.randomUUID().toString()

    init {
        View.inflate(context, R.layout.outfit_layout, this)
    }

    /**
     * @param enableMixAndMatch
     * A flag set that decides to enable or disable Mix&Match functionality.
     */
    fun load(
        outfits: Outfits,
        outfitsTemplate: OutfitsTemplate,
        enableMixAndMatch: Boolean = true,
        productListScreenTemplate: ProductListScreenTemplate = ProductListScreenTemplate.Standard(),
    ) {
        // Reads layoutParams.height, so the view needs layout params before this call. A
        // match_parent or wrap_content height arrives as the negative constant -1 or -2, not a
        // pixel size.
        OutfitsTemplate.load(this, outfits, outfitsTemplate, enableMixAndMatch, productListScreenTemplate, layoutParams.height, viewId)
    }


    /**
     * @param enableProductListScreen
     * A flag set that decides to enable or disable product list screen
     *
     * @param outfitBundleProductListScreenConfig
     * Configurations for OutfitBundle Product List screen
     */
    fun load(
        galleryBundles: GalleryBundles,
        dynamicGalleryInfo: DynamicGalleryInfo = DynamicGalleryInfo(),
        enableProductListScreen: Boolean = true,
        outfitBundleProductListScreenConfig: OutfitBundleProductListScreenConfig = OutfitBundleProductListScreenConfig()
    ) {
        // The gallery layout is inflated only once and reused on later loads
        view ?: kotlin.run {
            view = findViewById<ViewStub>(R.id.viewStub).apply {
                layoutResource = R.layout.layout_dynamic_gallery
            }.inflate()
        }

        view?.let {
            DynamicGalleryLoader().loadView(
                Pair(it, findViewById(R.id.clParent)),
                galleryBundles = galleryBundles,
                enableProductListScreen = enableProductListScreen,
                dynamicGalleryInfo = dynamicGalleryInfo,
                outfitBundleProductListScreenConfig = outfitBundleProductListScreenConfig,
                viewId = viewId
            )
        }
    }

    /**
     * @param outfitBundleProductListConfig
     * Style the UI of product information shown in the ProductList for the given OutfitBundle
     */
    fun load(
        outfitBundle: OutfitBundle,
        outfitBundleProductListConfig: OutfitBundleProductListConfig = OutfitBundleProductListConfig(),
        listener: OutfitBundleProductListListener? = null
    ) {
        // Works on this view itself instead of an inflated stub layout.
        DynamicGalleryProductListLoader().loadView(
            context = context, view = this, outfitBundle = outfitBundle,
            productListConfig = outfitBundleProductListConfig, listener, viewId
        )
    }

    fun load(outfit: Outfit, productListTemplate: ProductListTemplate) {
        ProductListTemplate.load(context, this, outfit, productListTemplate)
    }


    /**
     * Declared so Java callers must handle a ParseException that may come out of the
     * styled-for-you loader.
     */
    @Throws(ParseException::class)
    fun load(
        styledForYou: StyledForYou,
        styledForYouInfo: StyledForYouInfo = StyledForYouInfo(),
        enableProductListScreen: Boolean = true,
        outfitBundleProductListScreenConfig: OutfitBundleProductListScreenConfig = OutfitBundleProductListScreenConfig()
    ) {
        // Inflates the stub on every call. Once inflated, a ViewStub is gone from the hierarchy,
        // so a second call, or a call after any other stub-based load, finds no stub by this id.
        view = findViewById<ViewStub>(R.id.viewStub).apply {
            layoutResource = R.layout.layout_styled_for_you
        }.inflate()

        view?.let {
            StyledForYouLoader().loadView(
                context = context,
                views = Pair(it, findViewById(R.id.clParent)),
                styledForYou = styledForYou,
                styledForYouInfo = styledForYouInfo,
                enableProductListScreen = enableProductListScreen,
                outfitBundleProductListScreenConfig = outfitBundleProductListScreenConfig,
                viewId = viewId
            )
        }
    }


    fun load(
        shopTheSet: ShopTheSet,
        shopTheSetInfo: ShopTheSetInfo = ShopTheSetInfo()
    ) {
        // The same one-time stub rule as the styled-for-you load applies here.
        view = findViewById<ViewStub>(R.id.viewStub).apply {
            layoutResource = R.layout.layout_shop_the_set
        }.inflate()

        view?.let {
            ShopTheSetLoader().apply {
                this.load(
                    views = Pair(it, findViewById(R.id.clParent)),
                    shopTheSet = shopTheSet,
                    shopTheSetInfo = shopTheSetInfo,
                    viewId = viewId
                )
            }
        }
    }

    fun load(
        outfitLandingPage: OutfitLandingPage,
        outfitLandingPageInfo: OutfitLandingPageInfo = OutfitLandingPageInfo(),
        enableProductListScreen: Boolean = true,
        outfitBundleProductListScreenConfig: OutfitBundleProductListScreenConfig = OutfitBundleProductListScreenConfig()
    ) {
        // The same one-time stub rule as the styled-for-you load applies here.
        view = findViewById<ViewStub>(R.id.viewStub).apply {
            layoutResource = R.layout.layout_olp
        }.inflate()

        view?.let {
            OlpLoader().load(
                views = Pair(it, findViewById(R.id.clParent)),
                outfitLandingPage = outfitLandingPage,
                outfitLandingPageInfo = outfitLandingPageInfo,
                enableProductListScreen = enableProductListScreen,
                outfitBundleProductListScreenConfig = outfitBundleProductListScreenConfig,
                viewId = viewId
            )
        }

    }

    fun closeProductListScreen(requestId: String) {
        ProductListScreenManager.dismissProductListScreen(requestId)
    }

    /**
     * Does nothing when both arguments are null. Otherwise each template registered under viewId
     * is refreshed with the same outfits and config.
     */
    fun refreshTemplate(outfits: Outfits? = null, widgetConfig: IWidgetConfig? = null) {
        if (outfits != null || widgetConfig != null) {
            TemplateRefreshObservable.observe(viewId).forEach {
                // Mix-and-match data is updated and the list scrolled back to position 0 only when
                // outfits come with a config that is not a GridConfig. Outfits with a null config
                // do both, while a GridConfig, with or without outfits, does neither. This runs
                // inside the loop, so with two registered templates the update and scroll happen
                // twice.
                if (outfits != null && widgetConfig !is GridConfig) {
                    MixAndMatchManager.updateMixAndMatchData(outfits)
                    // This assumes the inflated template contains rvMelrifenUIApi. If it does
                    // not, findViewById returns null and this throws.
                    findViewById<RecyclerView>(R.id.rvMelrifenUIApi).smoothScrollToPosition(0)
                }
                it.refresh(outfits, widgetConfig)
            }
        }
    }

    /**
     * Follows refreshTemplate without the mix-and-match step: a call with both arguments null is
     * ignored, and each template for viewId gets the bundles and config.
     */
    fun refreshDynamicGalleryTemplate(bundles: GalleryBundles? = null, widgetConfig: IWidgetConfig? = null) {
        if (bundles != null || widgetConfig != null)
            TemplateRefreshObservable.observe(viewId).forEach {
                it.refresh(bundles, widgetConfig)
            }
    }

    fun refreshShopTheSetTemplate(shopTheSet: ShopTheSet? = null, widgetConfig: IWidgetConfig? = null) {
        if (shopTheSet != null || widgetConfig != null)
            TemplateRefreshObservable.observe(viewId).forEach {
                it.refresh(shopTheSet, widgetConfig)
            }
    }
    /**
     * Declared so Java callers handle a ParseException that a template refresh may throw.
     */
    @Throws(ParseException::class)
    fun refreshStyledForYouTemplate(styledForYou: StyledForYou? = null, widgetConfig: IWidgetConfig? = null) {
        if (styledForYou != null || widgetConfig != null)
            TemplateRefreshObservable.observe(viewId).forEach {
                it.refresh(styledForYou, widgetConfig)
            }
    }
    fun refreshOLPTemplate(olp: OutfitLandingPage? = null, widgetConfig: IWidgetConfig? = null) {
        if (olp != null || widgetConfig != null)
            TemplateRefreshObservable.observe(viewId).forEach {
                it.refresh(olp, widgetConfig)
            }
    }

    companion object {
        /**
         * Clear-data observers run first for the request id, then the request's view model is
         * removed. Being in the companion, it needs no view instance.
         */
        fun clearData(requestId: String) {
            CleanUpObservable.observe(Constants.CLEAR_DATA_FOR_REQUEST)
                .forEach { it.clearData(requestId) }
            ViewModelFactory.removeViewModel(requestId)
        }
    }

}
