/*
 * Holds two optional callbacks taking an Int position, both null unless supplied.
 */
package com.melrifen.ui.model

data class HotspotViewListeners(
    val onShopTheLookClicked: ((position: Int) -> Unit)? = null,
    val onInfoLabelClicked: ((position: Int) -> Unit)? = null
)
