/*
 * Gson maps four snake_case JSON keys per entry onto two flags, a name and a recommender id.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class EinsteinDataModel(
    @SerializedName("is_active") var isActive: Boolean,
    @SerializedName("is_param_required") var isParamRequired: Boolean,
    @SerializedName("name") var name: String,
    @SerializedName("recommender_id") var recommenderId: String
)
