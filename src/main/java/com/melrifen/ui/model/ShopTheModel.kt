/*
 * Holds a name as an Int, a position and a size, defaulting to 60 by 60 at the top left.
 */
package com.melrifen.ui.model

import com.melrifen.ui.utils.ShopTheModelPosition

data class ShopTheModel(
    val name:Int=0,
    val position: ShopTheModelPosition = ShopTheModelPosition.TOP_LEFT,
    val width:Float = 60.0f,
    val height:Float = 60.0f
) {
    /**
     * Keys match the property names, and the position stays an enum value rather than a string.
     */
    fun toMap(): Map<String, Any> {
        return mapOf(
            "name" to name,
            "position" to position,
            "width" to width,
            "height" to height
        )
    }

}
