/*
 * Holds one sub-brand's settings, parsed by Gson, with SerializedName mapping JSON keys onto
 * camel-case properties. Every parameter has a default, so Kotlin generates a no-argument
 * constructor and keys missing from the JSON keep these defaults.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

/**
 * The four Boolean flags are kept separate per page type and per platform, so each reads its own
 * JSON key.
 */
data class SubBrand(
    val subBrandName: String = "",
    val shopAllTitle: String = "",
    @SerializedName("categoryIdOfPLP")
    val categoryIdOfPlp: String = "",
    @SerializedName("isCLPRecoEnablediOS")
    val isClpRecoEnablediOS:Boolean=false,
    @SerializedName("isPDPRecoEnablediOS")
    val isPdpRecoEnablediOS:Boolean=false,
    @SerializedName("isCLPRecoEnabledAndroid")
    val isClpRecoEnabledAndroid:Boolean=false,
    @SerializedName("isPDPRecoEnabledAndroid")
    val isPdpRecoEnabledAndroid:Boolean=false,
    val monetatePageType: String = "",
    val ugcGalleryName: String = "",
    val ugcDataSourceID: String = "",
    val ugcComponentTitle: String = "",
    val ugcMediaContainerType: String = "",
    val ugcMediaContainerId: String = "",
    var videoGalleryId:String? = "",
    var videoGalleryTitle:String? = ""
)
