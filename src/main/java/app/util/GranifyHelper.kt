/*
 * Converts the app's cart, order and product-detail models into the SDK's Product, Order and
 * DiscountCode types and passes them to the SDK's tracking calls. initiateGranify must run first:
 * it registers the group listener, activates the SDK and sets the shopper id. Within this object
 * every Price is built through getRoundedPrice, so each value sent is non-negative, rounded to two
 * places, and 0.0 when the source is missing. Cart and order lines get a per-unit price by
 * dividing the discounted line total by quantity, while product pages take per-variant prices from
 * cPriceDetails. Most SDK calls sit in try/catch blocks that log the failure and do not rethrow
 * it.
 */
package app.util

import android.content.Context
import com.garnora.granifysdk.Granify
import com.garnora.granifysdk.config.GranifyConfiguration
import com.garnora.granifysdk.models.Carter
import com.garnora.granifysdk.models.Currency
import com.garnora.granifysdk.models.DiscountCode
import com.garnora.granifysdk.models.MatchingGroup
import com.garnora.granifysdk.models.Order
import com.garnora.granifysdk.models.Price
import com.garnora.granifysdk.models.Product
import com.garnora.granifysdk.models.SiteIdentifier
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.OrderPlacedUpdatedModel
import com.elvatix.torrid.model.OrderPriceAdjustmentModel
import com.elvatix.torrid.model.ProductDetailData
import com.elvatix.torrid.model.ProductDetailVariants
import com.elvatix.torrid.model.ProductItemsAddItem
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.URL
import java.util.HashMap
import java.util.LinkedHashMap
import kotlin.math.abs

object GranifyHelper {

    /**
     * Site code wrapped in SiteIdentifier when the configuration is built.
     */
    const val siteId = "TRD01"


    fun initiateGranify(context: Context) {
        val id = SiteIdentifier(siteId)
        val config = GranifyConfiguration(applicationContext = context, siteId = id)

        try {
            // The listener is registered before activation, and each group it receives has its
            // name stored in MyApplication.granifyGroup.
            Granify.subscribeGroupAssigned { group: MatchingGroup ->
                group.let {
                    EmbraceLogger.logInfoWithProps("GRANIFY GROUP", mapOf("line" to "GranifyHelper initiateGranify:"+"36 "+it.name))
                    MyApplication.granifyGroup = it.name
                }
            }
            Granify.activateGranify(config)

            // A null or empty session id returns here, after activation, so the SDK runs without a
            // shopper id.
            val sessionId = AppSession.sessionId?.takeIf { it.isNotEmpty() } ?: return
            Granify.setShopperId(sessionId)
        }catch (e:Exception){
            EmbraceLogger.logInfoWithProps("Granify Error", mapOf("line" to "GranifyHelper initiateGranify:"+"39 "+e.message))
        }

    }

    fun showCampaign(conceptId: String) {
        try {
            Granify.showCampaign(conceptId)
        }catch (e:Exception){
            EmbraceLogger.logInfoWithProps("Granify Error", mapOf("line" to "GranifyHelper Granify Campaign:"+"47 "+e.message))
        }
    }
    /**
     * Builds a Product from one cart line and writes it into the caller's map with the line
     * quantity, or 1 when quantity is null. Because this is a map put, a later line whose Product
     * equals an earlier key replaces that quantity instead of adding to it.
     */
    fun ProductItemsAddItem.toAddItem(productMap: MutableMap<Product, Int>) {
        // unit price is only derived when a quantity is present
        val qty = this.quantity?.toInt()
        // Example: a priceAfterItemDiscount of 30.0 with quantity 4 gives a unit price of 7.5.
        // With no quantity the price is null, which rounds to 0.0.
        val updatedPrice = if (qty != null) this.priceAfterItemDiscount
            ?.let { per -> per / qty } else null
        val productPrice = Price(updatedPrice.getRoundedPrice())
        // When cListPrice is null, the list price falls back to the regular price.
        val productListPrice = Price(this.cListPrice?.getRoundedPrice()
            ?: this.price.getRoundedPrice())

        // When the line has no item image, the image comes from the cached image for the line's
        // lowercased colour, and that lookup can return null.
        val imageUrl = if (!this.cItemImage.isNullOrEmpty()) {
            URL(this.cItemImage)
        } else {
            (this.cAttributes?.color?.lowercase()).getColorImageUrl()
        }
        val product = Product(
            this.productId, this.cMasterId ?: this.productId,
            this.productName ?: "", productPrice, productListPrice,imageUrl)

        productMap[product] = if (this.quantity != null) this.quantity!!.toInt() else 1
    }
    /**
     * Takes the absolute value and then rounds half-even to two decimals, so the sign is dropped
     * and null becomes 0.0. For example, -19.999 becomes 20.0.
     */
    fun Float?.getRoundedPrice(): Double {
        val bd = (if (this != null) BigDecimal(abs(this.toDouble())) else BigDecimal.ZERO)
            .setScale(2, RoundingMode.HALF_EVEN)
        return bd.toDouble()
    }

    fun buildCartMap(cart: List<ProductItemsAddItem>?): Map<Product, Int> {
        // A LinkedHashMap keeps the products in cart order. A null or empty cart gives an empty
        // map.
        val productCart: MutableMap<Product, Int> = LinkedHashMap()
        if (!cart.isNullOrEmpty()) {
            for (item in cart) {
                item.toAddItem(productCart)
            }
        }
        return productCart
    }

    /**
     * A null or empty cart is still sent to the SDK, as an empty map.
     */
    fun trackCart(cart: List<ProductItemsAddItem>?) {
        val productCart = buildCartMap(cart)
        try {
            Granify.trackCart(productCart)
        }catch (e:Exception){
            EmbraceLogger.logInfoWithProps("Granify Error", mapOf("line" to "GranifyHelper trackCart :"+"83 "+e.message))
        }
    }

    /**
     * Uses the receiver as the colour key, with "" for null. Returns the first cached image link
     * as a URL, or null when there is no image or its link is empty.
     */
    fun String?.getColorImageUrl(): URL? {
        var imageUrl: URL? = null

        val image =
            ProductDetailCache.getImagesForFit(this ?: "", -1).orEmpty().firstOrNull()

        if (!image?.link.isNullOrEmpty()) {
            imageUrl = URL(
                ProductDetailCache.getImagesForFit(this ?: "", -1).orEmpty()
                    .firstOrNull()?.link ?: ""
            )
        }
        return imageUrl
    }


    /**
     * Assembles an Order from the place-order response and the collected price adjustments, sends
     * it, and then sends an empty cart. A null response leaves every total at 0.0 and the product
     * map empty.
     */
    fun trackOrder(
        placeOrderResponse: OrderPlacedUpdatedModel?,
        subTotal: Float,
        orderNumber: String,
        discountsGranify: MutableList<OrderPriceAdjustmentModel>
    ) {
        // Total list price is the sum of each item's cTotalListPrice, with missing values counted
        // as 0. For example, 10.5 + 20.0 gives 30.5.
        val totalLP = Price((placeOrderResponse
            ?.createPlaceOrderResponse?.productItems
            ?.fold(0f) { sum, item -> sum + (item.cTotalListPrice ?: 0f) } ?: 0f).getRoundedPrice()
        )
        val totalPP = Price(placeOrderResponse?.createPlaceOrderResponse?.orderTotal.getRoundedPrice())
        val shipping = Price(placeOrderResponse?.createPlaceOrderResponse?.shippingTotal.getRoundedPrice())
        val tax = Price(subTotal.getRoundedPrice())
        val subTot = Price(placeOrderResponse?.createPlaceOrderResponse?.productTotal.getRoundedPrice())


        val discount = mutableListOf<DiscountCode>()
        // Each adjustment becomes one DiscountCode, keyed by its coupon code, with its rounded
        // price.
        if (discountsGranify.isNotEmpty()) {
            discountsGranify.forEach { disc ->
                discount.add(
                    DiscountCode("${disc.couponCode}", price = Price(disc.price.getRoundedPrice()))
                )
            }
        }

        // Unlike the cart path, items without a quantity are left out of the order's product map
        // entirely.
        val discountPriceList = HashMap<Product, Int>()
        placeOrderResponse?.createPlaceOrderResponse?.productItems?.forEach {
           // Order items take their image only from cItemImage and have no colour-based fallback.
           var imageUrl = if (!it.cItemImage.isNullOrEmpty()) {
                URL(it.cItemImage)
            } else {
                null
            }

            val productId = Product(
                productId = it.productId,
                sku = it.cMasterId ?: it.productId,
                title = it.productName ?: "",
                price = Price(
                    (if (it.quantity != null)
                        it.priceAfterItemDiscount?.div(it.quantity!!.toInt())
                    else null).getRoundedPrice()
                ),
                regularPrice = Price(
                    (if (it.cListPrice != null) it.cListPrice else it.price).getRoundedPrice()
                ),
                image = imageUrl,
                color = it.cColorCode
            )
            if (it.quantity != null)
                discountPriceList[productId] = it.quantity!!.toInt()
        }


        // Arguments are positional, so their order must match the Order constructor. The currency
        // is always USD.
        val brandOrder = Order(
            orderNumber, totalLP, subTot, tax, shipping, totalPP, discountPriceList, discount,
            currency = Currency.USD,
        )

        try {
            // The empty cart is sent only after trackOrder returns. If trackOrder throws, the cart
            // is not emptied.
            Granify.trackOrder(brandOrder)
            Granify.trackCart(items = emptyMap())
        }catch (e:Exception){
            EmbraceLogger.logInfoWithProps("Granify Error", mapOf("line" to "GranifyHelper trackGranifyOrder :"+"211 "+e.message))
        }

    }

    /**
     * The sku falls back from master id, to product id, to "". The image is the first image of the
     * first image group, and a blank link gives null.
     */
    fun createProduct(
        productDetailResponse: ProductDetailData?,
        price: Price,
        listPrice: Price
    ): Product {
        return Product(
            productId = productDetailResponse?.id ?: "",
            sku = productDetailResponse?.master?.masterId ?: productDetailResponse?.id
            ?: "",
            title = productDetailResponse?.name ?: "",
            price = price,
            regularPrice = listPrice,
            color = productDetailResponse?.cColor,
            image = productDetailResponse?.imageGroups?.firstOrNull()?.images?.firstOrNull()?.link?.let {
                if (it.isNotBlank()) URL(it) else null
            }
        )
    }

    /**
     * The productId and colour come from the variant, while the sku and title come from the parent
     * product detail.
     */
    fun createVariantProduct(
        product: ProductDetailVariants,
        productDetailResponse: ProductDetailData?,
        price: Price,
        listPrice: Price,
        imageUrl: URL?
    ): Product {
        return Product(
            productId = product.productId ?: "",
            sku = productDetailResponse?.master?.masterId ?: productDetailResponse?.id
            ?: "",
            title = productDetailResponse?.name ?: "",
            price = price,
            regularPrice = listPrice,
            image = imageUrl,
            color = product.variationValues?.color,
        )
    }

    /**
     * Sends one Product for each qualifying variant, or a single Product built from the detail
     * response when the variant list is null or empty.
     */
    fun trackProducts(
        item: List<ProductDetailVariants>?,
        productDetailResponse: ProductDetailData?,
        clickListener: Carter,
        isLooks: Boolean
    ) {
        val productList = mutableListOf<Product>()
        if (!item.isNullOrEmpty()) {
            item.forEach { product ->
                if (ProductDetailCache.swatchModels
                        .any { it.colorName.lowercase() == product.variationValues?.color?.lowercase() }
                    || product.orderable == true
                ) {


                    // For looks, the variant's own price is used as both the sale price and the
                    // list price.
                    val price = if (isLooks) {
                        Price(product.price.getRoundedPrice())
                    } else {
                        val productPrice =
                            productDetailResponse?.cPriceDetails?.variants?.get(product.productId)?.price


                        // Price fallback order is the variant's entry in cPriceDetails, then the
                        // sale price, then the base price.
                        val variantPrice = productPrice
                            ?: productDetailResponse?.cPriceDetails?.salePrice?.price
                            ?: productDetailResponse?.price
                        Price(variantPrice.getRoundedPrice())
                    }

                    val listPrice =
                        if (isLooks) {
                            Price(product.price.getRoundedPrice())
                        } else
                            Price(
                                (productDetailResponse?.cPriceDetails?.variants?.get(product.productId)?.listPrice
                                    ?: productDetailResponse?.cPriceDetails?.listPrice?.price
                                    ?: productDetailResponse?.cListPrice
                                    ?: productDetailResponse?.price).getRoundedPrice()
                            )
                    var imageUrl: URL? = (product.variationValues?.color?.lowercase())
                        .getColorImageUrl()

                    productList.add(
                        createVariantProduct(product, productDetailResponse, price, listPrice, imageUrl)
                    )
                }
            }
        } else {
            // With no variants, the list price falls back to the base price when cListPrice is
            // null.
            val lt = Price((productDetailResponse?.cListPrice ?: productDetailResponse?.price).getRoundedPrice())
            val p = Price((productDetailResponse?.price).getRoundedPrice())

            productList.add(createProduct(productDetailResponse, p, lt))
        }

        try {
            Granify.trackProduct(
                products = productList,
                carter = clickListener
            )

        // The current product is set only for the no-variant case, and only after trackProduct has
        // returned without throwing.
        if(item.isNullOrEmpty()){
            setCurrentProduct(productDetailResponse?.id,productDetailResponse)
        }
        }catch (e:Exception){
            EmbraceLogger.logInfoWithProps("Granify Error", mapOf("line" to "GranifyHelper trackGranifyProduct :"+"121 "+e.message))
        }


    }

    /**
     * The sku is resolved from master id, then product id, then the sku argument. The SDK is
     * called only when the result is non-null, with "" standing in for a null productId.
     */
    fun setCurrentProduct(
        productId: String?,
        productDetailResponse: ProductDetailData?,
        sku: String? = ""
    ) {
        val cSku = productDetailResponse?.master?.masterId ?: productDetailResponse?.id ?: sku

        cSku?.let {
            Granify.setCurrentProduct(it, productId ?: "")
        }

    }

}
