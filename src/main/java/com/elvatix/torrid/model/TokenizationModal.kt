/*
 * Holds nullable tokenization credentials; Gson reads merchantId from tokenization_cert_mid and
 * the rest by field name.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class TokenizationModal(
    val publicKey: String?,
    val key: String?,
    val secret: String?,
    val keyId : String?,
    @SerializedName("tokenization_cert_mid")
    val merchantId: String?

    )
