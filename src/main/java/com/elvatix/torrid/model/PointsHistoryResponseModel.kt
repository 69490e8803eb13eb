/*
 * Wraps one points breakdown under the hyphenated JSON key Gson reads.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PointsHistoryResponseModel(

    @SerializedName("get-customer-points-history-response")
    val getCustomerPoints: PointsModel
) : Serializable
