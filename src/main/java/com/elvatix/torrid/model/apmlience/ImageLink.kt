/*
 * Holds one image link's fields as Gson reads them from JSON, with separate URL type and value
 * fields for the app beside the general ones.
 */
package com.elvatix.torrid.model.apmlience

import com.google.gson.annotations.SerializedName

data class ImageLink(
    @SerializedName("imageUrlTarget")
    var imageUrlTarget: Boolean? = null,
    @SerializedName("imageUrlValue")
    var imageUrlValue: String? = null,
    @SerializedName("imagePromoID")
    var imagePromoID: String? = null,
    @SerializedName("imagePromoName")
    var imagePromoName: String? = null,
    @SerializedName("imagePromoCreative")
    var imagePromoCreative: String? = null,
    @SerializedName("imagePromoPostion")
    var imagePromoPostion: String? = null,
    @SerializedName("imageSourceCode")
    var imageSourceCode: String? = null,
    @SerializedName("imageUrlType")
    var imageUrlType: String? = null,
    @SerializedName("imageUrlTypeForApp")
    var imageUrlTypeForApp: String? = null,
    @SerializedName("imageUrlValueForApp")
    var imageUrlValueForApp: String? = null
)
