package com.garnora.granifysdk.example

import androidx.fragment.app.FragmentActivity
import com.garnora.granifysdk.Granify
import com.garnora.granifysdk.campaigns.slider.SliderViewController
import com.garnora.granifysdk.config.GranifyConfiguration
import com.garnora.granifysdk.models.Carter
import com.garnora.granifysdk.models.MatchingGroup
import com.garnora.granifysdk.models.Navigator
import com.garnora.granifysdk.models.PageIdentifier
import com.garnora.granifysdk.models.PageType
import com.garnora.granifysdk.models.Product
import com.garnora.granifysdk.models.SiteIdentifier
import com.garnora.granifysdk.models.SliderMargins

/**
 * Example host for the campaign SDK: it does what the app does through app/util/GranifyHelper
 * (activation, shopper ID, group listener) and CommonBaseActivity (page views with zero slider
 * margins, the Navigator), and records what campaigns ask it to open.
 */
class GranifyExampleActivity : FragmentActivity(), Navigator, Carter {
    val requests = mutableListOf<String>()
    var group: MatchingGroup? = null

    /** As GranifyHelper.initiateGranify: the group listener first, then activation, then the shopper. */
    fun startGranify(siteId: String, shopperId: String) {
        Granify.subscribeGroupAssigned { group = it }
        Granify.activateGranify(GranifyConfiguration(applicationContext, SiteIdentifier(siteId)))
        Granify.setShopperId(shopperId)
    }

    /** As the home screen does: a page view. */
    fun showHome() {
        Granify.trackPageView(PageIdentifier(PageType.HOME, "home"), this, this, { SliderMargins(0, 0, 0, 0) })
    }

    /** As a product page does: the page view, then the product shown on it. */
    fun showProduct(product: Product) {
        Granify.trackPageView(PageIdentifier(PageType.PRODUCT, product.productId), this, this, { SliderMargins(0, 0, 0, 0) })
        Granify.trackProduct(listOf(product), this)
        Granify.setCurrentProduct(product.sku, product.productId)
    }

    /** The campaign slider, once the SDK has put one up. */
    fun slider(): SliderViewController? =
        supportFragmentManager.findFragmentByTag("GranifySlider") as? SliderViewController

    override fun navigateToProduct(productID: String, sku: String?) {
        requests += "product $productID"
    }

    override fun navigateToCart() {
        requests += "cart"
    }

    override fun addCurrentProductToCart() {
        requests += "add to cart"
    }
}
