/*
 * Reads one CheckInventory object from the JSON field named by the fixed numeric key.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class Products(
    @SerializedName("11047441")
    val checkInventory: CheckInventory
)
