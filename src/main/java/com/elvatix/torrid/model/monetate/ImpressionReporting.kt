/*
 * Gson model for one impression report, mapping snake_case JSON keys onto camelCase properties for
 * experience, variant and control details.
 */
package com.elvatix.torrid.model.monetate

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All parameters have defaults, so missing keys leave nulls and an empty tags list;
 * controlAllocation is held as a Double.
 */
data class ImpressionReporting(
    @SerializedName("is_control") var isControl: Boolean? = null,
    @SerializedName("has_targets") var hasTargets: Boolean? = null,
    @SerializedName("tags") var tags: ArrayList<String> = ArrayList(),
    @SerializedName("experience_type") var experienceType: String? = null,
    @SerializedName("experience_name") var experienceName: String? = null,
    @SerializedName("experience_id") var experienceId: Int? = null,
    @SerializedName("experience_label") var experienceLabel: String? = null,
    @SerializedName("variant_label") var variantLabel: String? = null,
    @SerializedName("control_allocation") var controlAllocation: Double? = null

) : Serializable
