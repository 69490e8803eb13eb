/*
 * Wraps a BasketResponse that Gson reads from the "basket_reponse" key.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class BasketResponseModel(
    @SerializedName("basket_reponse")val basketResponse: BasketResponse?
)
