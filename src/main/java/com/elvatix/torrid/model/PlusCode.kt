/*
 * Holds a Gson-mapped pair of compound and global code strings.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class PlusCode(
    @SerializedName("compound_code")
    val compoundCode: String,
    @SerializedName("global_code")
    val globalCode: String
)
