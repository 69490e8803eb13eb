/*
 * Holds one refinement attribute read from JSON with its list of values, plus mutable selection,
 * expand and show-less state that starts at defaults.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class RefinementsModel(
    val _type: String?,
    @SerializedName("attribute_id")
    val attributeId: String?,
    val label: String?,
    var values: List<RefinementValuesModel>?,
    var selectedCount : Int? = 0,
    var selectedValue: String = "" ,
    var isExpanded: Boolean = false,
    var showLess : Boolean = true
) {

}
