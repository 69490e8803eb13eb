/*
 * Order summary mapped from JSON by Gson, where annotations bind mixed-case keys such as "Total"
 * and "Product_Images".
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class Order(
    @SerializedName("order_no")
    var orderNo: String?,
    @SerializedName("creation_date")
    var creationDate: String?,
    @SerializedName("Total")
    var total: String?,
    var status: String?,
    var returnURL : String?,
    @SerializedName("Product_Images")
    val productImages: List<ProductImage>?,

    @SerializedName("Currency")
    val currency: String?,

    @SerializedName("FormattedTotal")
    val formattedTotal: String?


)
