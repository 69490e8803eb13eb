/*
 * Builds Tealium analytics payloads for the product detail page and sends them through
 * TealiumTracker. initHelper stores the binding, view model and fragment, and it must run before
 * any tracking call so that view-model tags are filled; clearRefs drops those references again.
 * Wishlist tracking starts from the shared product tag map built by getProductTags and adds
 * event-specific keys. Jump-link and swatch events build small maps straight from the view model's
 * baseProductData.
 */
package com.elvatix.torrid.view.fragments.pdp

import app.analytics2.AnalyticsEvent2
import app.analytics2.TealiumTracker
import app.binding.FragmentProductDetailBinding
import checkout.ProductDetailViewModel
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.ProductDetailData

class PdpTealiumImplHelper {
    private var viewModel: ProductDetailViewModel? = null
    private var binding: FragmentProductDetailBinding? = null
    private var productDetailFragment: ProductDetailFragment? = null

    /**
     * Most values are wrapped in one-element arrays. A swatch name containing a space, such as
     * "Navy Blue", is replaced by data.cColor, while "Navy" is used as given. Prices first look up
     * the variant keyed by productID. The final price falls back to data.price, and the original
     * price tries cListPrice before price.
     */
    private fun getProductTags(data: ProductDetailData, selectedSwatchColor: String, productID: String): MutableMap<String, Any> {

        val mColor = if (selectedSwatchColor.contains(" ")) data.cColor else selectedSwatchColor
        // product_promo_code is a list rather than an array. It comes from splitting the view
        // model's applicablePromoMsgs on "|", or else the first promotion id split on ",", or else
        // it is an empty string. product_size holds null when no view model is set.
        val map = mutableMapOf(Pair("product_color", arrayOf(mColor)),
            Pair("product_id", arrayOf("${data.master?.masterId}-${data.cColorCode}")),
            Pair("product_name", arrayOf(data.name)),
            Pair("product_price", arrayOf(data.cPriceDetails?.variants?.get(productID)?.listPrice ?: data.price)),
            Pair("product_final_price", arrayOf(data.cPriceDetails?.variants?.get(productID)?.price ?: data.price)),
            Pair("product_original_price", arrayOf(data.cPriceDetails?.variants?.get(productID)?.listPrice ?: data.cListPrice ?: data.price)),
            Pair("product_sku", arrayOf(productID)),
            Pair("event_label", "${data.id} - ${data.name}"),
            Pair("event_category", "ecommerce"),
            Pair("class_code", arrayOf(data.cClassCode)),
            Pair("dept_code", arrayOf(data.cDepartmentCode)),
            Pair("product_brand", arrayOf(data.brand)),
            Pair("product_is_clearance", arrayOf(data.cIsClearance)),
            Pair("product_primary_category", arrayOf(data.primaryCategoryId)),
            Pair("product_category", arrayOf(data.productCategory1)),
            Pair("product_category2", arrayOf(data.productCategory2)),
            Pair("product_category3", arrayOf(data.productCategory3)),
            Pair("product_category4", arrayOf(data.productCategory4)),
            Pair("product_category5", arrayOf(data.productCategory5)),
            Pair("product_size", arrayOf(viewModel?.selectedSize)),
            Pair("product_promo_code", (viewModel?.productDetail?.cPriceDetails?.applicablePromoMsgs?.split("|"))
                    ?: data.productPromotions?.firstOrNull()?.promotionId?.split(",") ?: ""),
            Pair("product_subbrand", arrayOf(data.cSubBrand ?: ""))
        )
        return map
    }

    /**
     * After this call, tags taken from the view model come out null, and string templates render
     * them as "null".
     */
    fun clearRefs() {
        binding = null
        productDetailFragment =null
        viewModel = null
    }

    /**
     * Returns the same instance so that creation and setup can be chained.
     */
    fun initHelper(binding: FragmentProductDetailBinding,
                   viewModel: ProductDetailViewModel, productDetailFragment: ProductDetailFragment): PdpTealiumImplHelper {
        this.binding = binding
        this.viewModel = viewModel
        this.productDetailFragment = productDetailFragment

        return this
    }

    /**
     * A null product sends no event. The quantity is always reported as 1.
     */
    fun trackAddToWishtlist(data: ProductDetailData?, selectedSwatchColor: String, productID: String) {
        // tealium analytics
        data ?: return
        val map = getProductTags(data, selectedSwatchColor, productID)
        map["event_action"] = "wishlist_add"
        map["product_quantity"] = arrayOf("1")
        TealiumTracker.trackEvent(AnalyticsEvent2.ADD_TO_WISHLIST.value, map)
    }

    /**
     * The label is null when initHelper has not run or clearRefs has been called.
     */
    fun trackJumpLinkEvent() {
        val map = mutableMapOf(
            Pair("event_action", "jump link - product"),
            Pair("event_category", "engagement"),
            Pair("event_label", viewModel?.baseProductData?.name)
        )
        TealiumTracker.trackEvent(AnalyticsEvent2.JUMP_LINK.value, map)
    }

    fun trackSwatchClick(color: String) {
        // device_type, is_tablet and is_mobile all derive from one isTablet flag, so they always
        // agree. Without a view model, product_id becomes "null-null".
        val map = mutableMapOf(
            Pair("event_action", "color swatch - product"),
            Pair("device_type", if (MyApplication.getInstance().isTablet) "tablet" else "mobile"),
            Pair("product_id", "${viewModel?.baseProductData?.master?.masterId}-${viewModel?.baseProductData?.cColorCode}"),
            Pair("is_tablet", MyApplication.getInstance().isTablet),
            Pair("is_mobile", !MyApplication.getInstance().isTablet),
            Pair("event_category", "engagement"),
            Pair("event_label", "$color - ${viewModel?.baseProductData?.primaryCategoryId}")
        )
        TealiumTracker.trackEvent(AnalyticsEvent2.COLOR_SWATCH_CLICK.value, map)
    }

}
