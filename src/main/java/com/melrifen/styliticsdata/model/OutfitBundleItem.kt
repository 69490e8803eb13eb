/*
 * Holds one item of an outfit bundle as Gson decodes it from JSON, with each annotated field bound
 * to the snake_case key named in its SerializedName annotation. Every JSON-backed property is
 * nullable, so a key missing from the payload leaves that property null rather than failing the
 * parse. The two unannotated vars, requestId and contextType, are mutable, so callers can set them
 * after the object is built.
 */
package com.melrifen.styliticsdata.model

import com.google.gson.annotations.SerializedName
import com.melrifen.styliticsdata.util.ContextType
import java.io.Serializable

/**
 * Because this is a data class, equals and hashCode compare every constructor property, requestId
 * and contextType included, so two items parsed from the same JSON are unequal once either of
 * those vars differs. Writing an instance with Java serialization also writes ContextType and the
 * runtime values inside otherClientItemIds, and each of those must itself be Serializable or the
 * write throws NotSerializableException.
 */
data class OutfitBundleItem(

    @field:SerializedName("promotions")
    val promotions: List<String>?,

    @field:SerializedName("color_hex")
    val colorHex: String?,

    @field:SerializedName("other_client_item_ids")
    val otherClientItemIds: Map<String, Any>?,

    @field:SerializedName("item_id")
    val itemId: Int?,

    @field:SerializedName("name")
    val name: String?,

    @field:SerializedName("affiliate_link")
    val affiliateLink: String?,

    @field:SerializedName("base_image_url")
    val baseImageUrl: String?,

    @field:SerializedName("remote_id")
    val remoteId: String?,

    @field:SerializedName("stocked")
    val stocked: Boolean?,

    @field:SerializedName("price")
    val price: Double?,

    @field:SerializedName("sale_price")
    val salePrice: Double?,

    @field:SerializedName("price_localized")
    val priceLocalized: String?,

    @field:SerializedName("sale_price_localized")
    val salePriceLocalized: String?,

    @field:SerializedName("account_username")
    val accountUsername: String?,

    var requestId: String = "",

    var contextType: ContextType?,

    @field:SerializedName("lookbook_image_url")
    val lookbookImageUrl: String?,

    @field:SerializedName("category")
    val category: String?,

    @field:SerializedName("tags")
    val tags: List<String>?,

    @field:SerializedName("department")
    val department: String?,

    @field:SerializedName("large_image_url")
    val largeImageUrl: String?,

    @field:SerializedName("small_image_url")
    val smallImageUrl: String?,

    @field:SerializedName("color")
    val color: String?,

    @field:SerializedName("account_id")
    val accountId: Int?,

    @field:SerializedName("product_id")
    val productId: String?,

    @field:SerializedName("transparent_image_url")
    val transparentImageUrl: String?,

    @field:SerializedName("username")
    val username: String?,

    @field:SerializedName("retailer_category")
    val retailerCategory: String?,

    @field:SerializedName("image_url")
    val imageUrl: String?,

    @field:SerializedName("brand")
    val brand: String?,

    @field:SerializedName("style")
    val style: String?,

    @field:SerializedName("sku")
    val sku: String?,

    @field:SerializedName("retailer_style")
    val retailerStyle: String?,

    @field:SerializedName("client_original_image_url")
    val clientOriginalImageUrl: String?,

    @field:SerializedName("retailer")
    val retailer: String?,

    @field:SerializedName("gender")
    val gender: String?,

    @field:SerializedName("skus")
    val skus: List<String>?,

    @field:SerializedName("retailer_color")
    val retailerColor: String?,

    @field:SerializedName("pattern")
    val pattern: String?
) : Serializable
