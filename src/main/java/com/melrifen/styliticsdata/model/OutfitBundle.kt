/*
 * Holds one outfit bundle as read from JSON, with each @SerializedName key mapped to a nullable
 * property, so any key absent from the payload arrives as null. The mutable requestId, contextType
 * and bundleContext have no @SerializedName, so their JSON names, if any, come from the
 * converter's field naming.
 */
package com.melrifen.styliticsdata.model

import com.google.gson.annotations.SerializedName
import com.melrifen.styliticsdata.model.galleries.BundleContext
import com.melrifen.styliticsdata.model.galleries.Personalization
import com.melrifen.styliticsdata.util.ContextType
import java.io.Serializable

/**
 * The requestId default of "" only applies when this constructor is called. For Java serialization
 * of an instance to succeed, every non-null nested value must also be Serializable, including the
 * OutfitBundleItem elements in items and the personalization, bundleContext and contextType
 * values.
 */
data class OutfitBundle(
    @SerializedName("personalization")
    val personalization: Personalization?,
    @SerializedName("lookbook_image_url")
    val lookbookImageUrl: String?,
    @SerializedName("similar_item_remote_id")
    val similarItemRemoteId: String?,
    @SerializedName("primary_melrifen_item_id")
    val primaryMelrifenItemId: Int?,
    @SerializedName("large_image_url")
    val largeImageUrl: String?,
    @SerializedName("account_id")
    val accountId: Int?,
    @SerializedName("transparent_image_url")
    val transparentImageUrl: String?,
    @SerializedName("username")
    val username: String?,
    @SerializedName("base_image_url")
    val baseImageUrl: String?,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("primary_remote_id")
    val primaryRemoteId: String?,
    @SerializedName("cover_image_url")
    val coverImageUrl: String?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("account_username")
    val accountUsername: String?,
    @SerializedName("items")
    val items: List<OutfitBundleItem>?,
    @SerializedName("anchor_items")
    val anchorItems: List<String>?,
    var requestId: String = "",
    var contextType: ContextType?,
    var bundleContext: BundleContext?,
    @SerializedName("tags")
    val tags: List<String>?,
    @SerializedName("updated_at")
    val updatedAt: String?,
    @SerializedName("relative_boost")
    val relativeBoost: String?,
    @SerializedName("primary_requested_id")
    val primaryRequestedId: String?
) : Serializable
