/*
 * Models one replacement product as Gson reads it from JSON and turns it into an OutfitItem that
 * can take the place of an existing item. The conversion is a merge. Product data such as name,
 * prices, images, SKUs and retailer comes from the replacement. Styling and placement data, such
 * as color, pattern, tags, coords, stock state and request id, comes from the item being replaced.
 */
package com.melrifen.styliticsdata.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these properties by reflection from the snake_case keys, including the hyphenated
 * "collage-dimensions". A key missing from the JSON leaves its property null, which is why every
 * property is nullable. Values under otherClientItemIds are untyped, so Gson reads their numbers
 * as Double.
 */
data class ReplacementItem(
    @SerializedName("account_username") val accountUsername: String?,
    @SerializedName("affiliate_link") val affiliateLink: String?,
    @SerializedName("brand") val brand: String?,
    @SerializedName("category") val category: String?,
    @SerializedName("client_original_image_url") val clientOriginalImageUrl: String?,
    @SerializedName("collage-dimensions") val collageDimensions: CollageDimensions?,
    @SerializedName("gender") val gender: String?,
    @SerializedName("id") val id: Int?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("item_id") val itemId: Int?,
    @SerializedName("large_image_url") val largeImageUrl: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("other_client_item_ids") val otherClientItemIds: Map<String, Any>?,
    @SerializedName("price") val price: Double?,
    @SerializedName("price_localized") val priceLocalized: String?,
    @SerializedName("product_id") val productId: String?,
    @SerializedName("promotions") val promotions: List<String>?,
    @SerializedName("region") val region: String?,
    @SerializedName("remote_id") val remoteId: String?,
    @SerializedName("retailer") val retailer: String?,
    @SerializedName("retailer_style") val retailerStyle: String?,
    @SerializedName("row_widget_image_url") val rowWidgetImageUrl: String?,
    @SerializedName("sale_price") val salePrice: Double?,
    @SerializedName("sale_price_localized") val salePriceLocalized: String?,
    @SerializedName("sku") val sku: String?,
    @SerializedName("skus") val skus: List<String>?,
    @SerializedName("small_image_url") val smallImageUrl: String?,
    @SerializedName("style") val style: String?,
    @SerializedName("username") val username: String?
)

/**
 * If oldItem is null, every field it would supply is null, except requestId, which falls back to
 * an empty string. collageDimensions, id, region and rowWidgetImageUrl are not passed on to the
 * new item.
 */
fun ReplacementItem.toOutfitItem (oldItem: OutfitItem?) = OutfitItem(
    accountId = oldItem?.accountId,
    accountUsername = this.accountUsername,
    affiliateLink = this.affiliateLink,
    baseImageUrl = oldItem?.baseImageUrl,
    brand = this.brand,
    category = this.category,
    clientOriginalImageUrl = this.clientOriginalImageUrl,
    color = oldItem?.color,
    gender = this.gender,
    imageUrl = this.imageUrl,
    itemId = this.itemId,
    largeImageUrl = this.largeImageUrl,
    name = this.name,
    otherClientItemIds = this.otherClientItemIds,
    pattern = oldItem?.pattern,
    price = this.price,
    priceLocalized = this.priceLocalized,
    productId = this.productId,
    promotions = this.promotions,
    remoteId = this.remoteId,
    retailer = this.retailer,
    retailerColor = oldItem?.retailerColor,
    retailerStyle = this.retailerStyle,
    salePrice = this.salePrice,
    salePriceLocalized = this.salePriceLocalized,
    sku = this.sku,
    skus = this.skus,
    smallImageUrl = this.smallImageUrl,
    stocked = oldItem?.stocked,
    style = this.style,
    tags = oldItem?.tags,
    username = this.username,
    coords = oldItem?.coords,
    lookbookImageUrl = oldItem?.lookbookImageUrl,
    department = oldItem?.department,
    colorHex =  oldItem?.colorHex,
    transparentImageUrl = oldItem?.transparentImageUrl,
    retailerCategory = oldItem?.retailerCategory,
    requestId = oldItem?.requestId ?: ""
)
