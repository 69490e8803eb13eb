/*
 * Paged store-list reply, with total, count and start kept as strings.
 */
package com.elvatix.torrid.model

data class GetStoresResponse(
    val total: String,
    val data: List<Data>?,
    val _v: String,
    val _type: String,
    val count: String,
    val start: String
)
