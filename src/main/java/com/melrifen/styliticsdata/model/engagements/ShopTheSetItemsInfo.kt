/*
 * Describes a Shop the Set pair of top and bottom items and which one the user acted on. The
 * action-item getters all route through actionItemPosition, so any position other than TOP
 * resolves to the bottom item.
 */
package com.melrifen.styliticsdata.model.engagements

import com.melrifen.styliticsdata.model.shoptheset.ShopTheSetItem
import com.melrifen.styliticsdata.util.ShopTheSetActionItemPosition

data class ShopTheSetItemsInfo(
    val topItem: ShopTheSetItem,
    val topItemPosition: Int,
    val bottomItem: ShopTheSetItem,
    val bottomItemPosition: Int,
    val actionItemPosition: ShopTheSetActionItemPosition
) {
    private fun isTopActionItem(): Boolean = actionItemPosition == ShopTheSetActionItemPosition.TOP

    private fun getActionItem(): ShopTheSetItem = if (isTopActionItem()) topItem else bottomItem

    internal val itemId: Int?
        get() = getActionItem().itemId

    internal val salePrice: Double?
        get() = getActionItem().salePrice

    internal val price: Double?
        get() = getActionItem().price

    internal val promotions: List<String>?
        get() = getActionItem().promotions

    val position: Int
        get() = if (isTopActionItem()) topItemPosition else bottomItemPosition

    internal val pageURL: String?
        get() = getActionItem().affiliateLink

    /**
     * Both ids are required. If either item lacks an id the whole result is null, e.g. top 7 with
     * a null bottom gives null, not [7].
     */
    val collectionIds: List<Int>?
        get() {
            val topId = topItem.itemId
            val bottomId = bottomItem.itemId
            return if (topId != null && bottomId != null) {
                listOf(topId, bottomId)
            } else {
                null
            }
        }
}
