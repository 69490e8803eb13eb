/*
 * Plain class with defaulted fields (isSelected false); equality is by reference, not value.
 */
package com.elvatix.torrid.model

class PdpSisterStylesModel(
    val styleValueSelected: String? = null,
    val styleValueUnSelected: String? = null,
    val extendedItemId: String? = null,
    val isSelected: Boolean? = false
)
