/*
 * Holds one recommended product with its price, links and recommendation tokens; only
 * isViewEventTriggered can change after construction.
 */
package com.elvatix.torrid.model.monetate

data class Item(
    val _affinity: Double,
    val _rawAffinity: Double,
    val id: String,
    val imageLink: String,
    val itemGroupId: String?,
    val link: String,
    val price: Double,
    val productType: String,
    val recSetId: Int,
    val recToken: String,
    val salePrice: Double? = null,
    val title: String,
    var isViewEventTriggered: Boolean = false
)
