/*
 * Groups three immutable item counts, one for each delivery type.
 */
package com.elvatix.torrid.model

data class ItemCountByDeliveryType(
    val bopisCount: Int,
    val sthCount: Int,
    val stsCount: Int
)
