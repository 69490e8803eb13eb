/*
 * Product record with required SKU, id, title, current and regular price; every other field is
 * optional, defaulting to null or, for custom properties, an empty map.
 */
package com.garnora.granifysdk.models

import java.net.URL

data class Product(
    val sku: String,
    val productId: String,
    val title: String,
    val price: Price,
    val regularPrice: Price,
    val image: URL? = null,
    val stock: ProductStock? = null,
    val reviews: ProductReviews? = null,
    val category: String? = null,
    val subCategory: String? = null,
    val color: String? = null,
    val size: String? = null,
    val childSiteOwnerId: SiteIdentifier? = null,
    val customProperties: Map<String, StringOrInt> = mapOf(),
)
