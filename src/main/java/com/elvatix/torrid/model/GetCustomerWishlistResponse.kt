/*
 * Holds a customer product list that Gson parses from JSON. SerializedName maps the snake_case
 * keys onto these fields, and nested Event and ItemsLink objects come along with the items.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class GetCustomerWishlistResponse(
    var _v: String,
    var _type:String,
    @SerializedName("creation_date")
    var creationDate: Date?,
    @SerializedName("customer_product_list_items")
    var customerProductListItems: ArrayList<CustomerProductListItem>,
    var event: Event,
    var id: String,
    @SerializedName("items_link")
    var itemsLink: ItemsLink,
    @SerializedName("last_modified")
    var lastModified: Date?,
    var `public`: Boolean,
    var type: String,
    var count: Int,
    val data: List<CustomerProductListItem>
) {
    /**
     * Gson uses this no-arg constructor when it exists, so keys missing from the JSON keep these
     * empty defaults; only the two dates stay null.
     */
    constructor() : this(
        _v = "",
        _type ="",
        creationDate = null,
        customerProductListItems = arrayListOf(),
        event = Event(),
        id = "",
        itemsLink = ItemsLink(),
        lastModified = null,
        `public` = false,
        type = "",
        count = 0,
        data = arrayListOf()
    )
}
