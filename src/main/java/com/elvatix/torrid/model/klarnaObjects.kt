/*
 * Carries a Klarna session ID, client token, payment categories and an optional error that
 * defaults to null.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class klarnaObjects(
    val sessionID: String?,
    val clientToken:String?,
    @SerializedName("payment_method_categories")
    val payment_method_categories: ArrayList<KlarnaPaymentCategories>,
    val klarnaError:String? = null
    )
