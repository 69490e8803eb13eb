/*
 * Wraps the response object that Gson finds under a hyphenated JSON key.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class RoundUpDonationModel (
    @SerializedName("add-roundup-donation-response")
   val addRoundupDonationResponse: AddRoundUpResponse?)
