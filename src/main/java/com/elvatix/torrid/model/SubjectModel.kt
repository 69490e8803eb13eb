/*
 * Wraps the list of subject entries read from the JSON key SARS.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class SubjectModel(
    @SerializedName("SARS")
    val sars: ArrayList<SubjectModelList>
)
