package com.melrifen.ui.model

import com.melrifen.styliticsdata.model.engagements.ShopTheSetItemsInfo

/**
 * Callback functions are invoked to notify when a user views or clicks on an item
 * associated with the "Shop the Set" feature.
 *
 */
data class ShopTheSetListener(
    val onItemClick: ((data: ShopTheSetItemsInfo) -> Unit)? = null,
    val onItemView: ((data: ShopTheSetItemsInfo) -> Unit)? = null
)
