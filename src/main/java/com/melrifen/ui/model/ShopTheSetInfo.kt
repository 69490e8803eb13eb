package com.melrifen.ui.model

/**
 * Represents information about the "Shop the Set" feature.
 * This data class holds configuration settings and a listener for customizing the
 * Shop the Set functionality.
 *
 */
data class ShopTheSetInfo constructor(
    var shopTheSetConfig: ShopTheSetConfigs = ShopTheSetConfigs(),
    val shopTheSetListener: ShopTheSetListener? = null
)
