package com.garnora.granifysdk.models

import com.garnora.granifysdk.serializers.WishListItemSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import java.net.URL
import java.util.Date

/**
 * Represents an item in a wish list.
 *
 * Requires:
 * productId - A unique identifier for the product
 * inStock - If the product can be added to the cart
 *
 * Optional Params:
 * title - The title of the product
 * image - URL object using the image URL String
 * price - A Price object for the price of the product
 * regularPrice - A Price object for the original price of the product, without discount applied.
 * sku - sku for the product, if different from the product id.
 * dateAdded - The date the item was added
 * priceWhenAdded - The price of the item when it was added
 *
 * @property productId A unique identifier for the product
 * @property inStock If the product can be added to the cart
 * @property sku SKU for the product, if different from the product id
 * @property price A Price object for the price of the product
 * @property regularPrice A Price object for the original price of the product, without discount applied
 * @property title The title of the product
 * @property image URL object using the image URL String
 * @property dateAdded The date the item was added
 * @property priceWhenAdded The price of the item when it was added
 */
@Serializable(with = WishListItemSerializer::class)
data class WishListItem(
    val productId: String,
    val inStock: Boolean,
    val sku: String? = null,
    val price: Price? = null,
    val regularPrice: Price? = null,
    val title: String? = null,
    val image: URL? = null,
    val dateAdded: Date? = null,
    val priceWhenAdded: Price? = null
) {
    /**
     * Secondary constructor for creating a WishListItem from a Product object
     * Additional Params:
     *
     * @param product - A Product object
     * @param date - If supplied, sets the added date.
     * @param price - If supplied, sets the price when added.
     */
    @JvmOverloads
    @Throws(IllegalArgumentException::class)
    constructor(product: Product, date: Date? = null, price: Price? = null) : this(
        productId = product.productId,
        inStock = requireNotNull(product.stock) { "Stock for product=$product is null" }.inStock(),
        sku = product.sku,
        price = product.price,
        regularPrice = product.regularPrice,
        title = product.title,
        image = product.image,
        dateAdded = date,
        priceWhenAdded = price
    ) {
        // Runs after the primary constructor arguments, including inStock, have been evaluated
        // from product.stock.
        validateInStock(product = product)
    }

    /**
     * Validates that the product has a non-null stock value
     *
     * @param product The product to validate
     * @throws IllegalArgumentException if product.stock is null
     */
    private fun validateInStock(product: Product) {
        // Throws IllegalArgumentException whose message embeds the product's toString output.
        requireNotNull(product.stock) {
            "Stock for product=$product is null"
        }
    }

}
