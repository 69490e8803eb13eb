/*
 * Holds a note's type, read from JSON key "_type", and its link.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class NotesModel(
    @SerializedName("_type")
    val type: String?,

    val link: String?
)
