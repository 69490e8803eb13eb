/*
 * Serializable wrapper for an add-item reply, with nullable add_item_response and
 * add_payment_instruments_response parts, both parsed as AddItemResponse.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AddItemResponseModel(
        @SerializedName("add_item_response")
        val addItemResponse: AddItemResponse?,

        @SerializedName("add_payment_instruments_response")
        val addPaymentInstrumentsResponse: AddItemResponse?

) : Serializable
