/*
 * Converts CheckInventory to and from JSON text with Gson.
 */
package com.elvatix.torrid.model

import com.google.gson.Gson

class CheckInventoryConvertor {
    /**
     * A null inventory becomes an empty string.
     */
    fun fromCheckInventoryToJson(inventory: CheckInventory?) =
        inventory?.let { Gson().toJson(it) } ?: ""

    /**
     * Null or blank input yields an all-empty CheckInventory without parsing.
     */
    fun fromJsonToCheckInventory(inventory: String?): CheckInventory =
        if (!inventory.isNullOrBlank()) Gson().fromJson(inventory, CheckInventory::class.java) else CheckInventory()
}
