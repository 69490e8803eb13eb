/*
 * Holds one outfit, its items and similar outfits from the JSON keys outfit, items and
 * similar_outfits. Unlike the gallery models, it is not Serializable and its fields are mutable
 * vars.
 */
package com.melrifen.styliticsdata.model.olp

import com.google.gson.annotations.SerializedName
import com.melrifen.styliticsdata.model.OutfitBundle
import com.melrifen.styliticsdata.model.OutfitBundleItem

data class OutfitLandingPage
    (
    @SerializedName("outfit")
    var outfitBundle: OutfitBundle?,
    @SerializedName("items")
    var outfitBundleItems: List<OutfitBundleItem>?,
    @SerializedName("similar_outfits")
    var similarOutfits: List<OutfitBundle>?
)
