/*
 * Gson-mapped holder pairing a customer number with a mutable, nullable list of orders.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class OrderList(
    @SerializedName("customer_no")
    var customerNo: String?,

    var orders: MutableList<Order>?
)
