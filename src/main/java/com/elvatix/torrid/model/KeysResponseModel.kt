/*
 * Gson maps a configuration response onto this data class, and nullable fields accept a missing or
 * null JSON value.
 */
package com.elvatix.torrid.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class KeysResponseModel(
    val success: Boolean?,
    val appConfig: AppConfigModel?,
    @SerializedName("variationsSizeMap")
    val variationsSizeMap: Map<String, String>?,
    val exclusionClassCodeList: ArrayList<String>?,
    val unexposedVariationClassCodeList: ArrayList<String>?,
    val deptValues: ArrayList<DepartmentCodes>?,
    val initalSearchList: ArrayList<InitialSearchList>?,
    val isNGASTSEnableIfBopisOOS: Boolean,
    @SerializedName("brFacetMapping")
    var brFacetMapping: JsonObject?,
    val sortingOptions: ArrayList<SortMappingItem>?,
    @SerializedName("CartFreeShippingThreshold")
    val cartFreeShippingThreshold: Int?,
    var tokenization: TokenizationModal
)
