/*
 * Carries four integer point totals that Gson maps from JSON keys. It is Serializable so it can
 * travel with its wrapper.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PointsModel(

    @SerializedName("socialChallengesPointsValue")
    val socialChallangesPointsToValue: Int,

    @SerializedName("productReviewsPointsValue")
    val productReviewsPointsValue: Int,

    @SerializedName("emailClicksPointsValue")
    val emailClicksPointsValue: Int,

    @SerializedName("purchasePointsValue")
    val purchasePointsValue: Int
) : Serializable
