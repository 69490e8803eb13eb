package com.melrifen.styliticsdata.util

/**
 * Event level for shop-the-set tracking, with the string sent for each.
 */
@Suppress("UNUSED")
public enum class ShopTheSetEventType(public val value: String) {
   // Tracked at an Outfit/Context Set level
   SET("set"),

   // Tracked at an Item/SKU level
   ITEM("item")
}
