/*
 * Wraps the JSON "bundles" array as a list of OutfitBundle, which stays null when the key is
 * absent.
 */
package com.melrifen.styliticsdata.model.galleries

import com.google.gson.annotations.SerializedName
import com.melrifen.styliticsdata.model.OutfitBundle

import java.io.Serializable

data class GalleryBundles(
    @SerializedName("bundles")
    val list: List<OutfitBundle>?
) : Serializable
