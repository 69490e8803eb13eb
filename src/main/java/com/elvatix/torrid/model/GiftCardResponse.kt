/*
 * Holds a gift card balance reply with balances and status as strings, plus an unannotated code
 * field.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GiftCardResponse(
    @SerializedName("currentBalance")
    var currentBalance: String,
    @SerializedName("previousBalance")
    var previousBalance: String,
    @SerializedName("errorMessage")
    var errorMessage: String,
    @SerializedName("Status")
    var Status: String,
    var code: String,
) : Serializable {

    /**
     * Replaces the code rather than appending to it.
     */
    fun add(code: String) {
        this.code = code
    }

    // Gift cards are identified by their code alone.
    override fun equals(other: Any?): Boolean = other is GiftCardResponse && code == other.code

    /**
     * Hashing only the code matches equals, so two replies with the same code but different
     * balances count as one in a set.
     */
    override fun hashCode(): Int = code.hashCode()
}
