/*
 * Pairs an email with a preferred store ID that Gson reads from c_preferredStoreID.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class DefaultStoreModel(
    var email: String? = null,
    @SerializedName("c_preferredStoreID")
    var cStoreId: String? = null
)
