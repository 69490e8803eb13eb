/*
 * Pairs a product id with whether its item was clicked, false by default.
 */
package com.elvatix.torrid.model

data class BopisItemClicked(val pid: String?, var isItemClicked: Boolean? = false)
