package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

/**
 * Data class for the SelectedRefinementsModel
 * @constructor is used to initialize the data class
 * @param cgid is used to hold the cgid
 * @param orderableOnly is used to hold the orderableOnly
 * @param refine is used to hold the refine
 * @param sort is used to hold the sort
 */
data class SelectedRefinementsModel(
    val cgid: String?,
    @SerializedName("orderable_only")
    val orderableOnly: Boolean?,
    var refine: ArrayList<RefinesModel>,
    var sort: String? = null
)
