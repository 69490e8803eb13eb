/*
 * Builds cart snapshots that track, per SKU, how many units were added since the previous
 * snapshot. create sums quantities by SKU, subtracts the counts the old cart carried, and stores
 * the new totals for the next updatedCart call.
 */
package com.garnora.granifysdk.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

import java.util.Date

import kotlin.math.max

@Serializable
data class Cart(
    val items: List<CartedProduct>,
    @Transient val updatedAt: Date = Date(),
    @Transient val addToCartCount: Map<String, Int> = mapOf()
) {
    companion object {

        private fun getCurrentAddToCartCounts(cartedProducts: Map<Product, Int>): Map<String, Int> {
          return  cartedProducts.toList().fold(mapOf<String, Int>()) { dict, rawTuple ->
                val product = rawTuple.first
                val quantity = rawTuple.second

                // Products sharing a SKU are summed, so 2 and 3 of sku x give x to 5.
                dict + (product.sku to (dict[product.sku] ?: 0) + quantity)
            }
        }

        private fun subtractPreviousAddToCartCounts(
            currentCounts: Map<String, Int>,
            previousCounts: Map<String, Int>
        ): Map<String, Int> {
            return currentCounts.mapValues {
                // Floored at zero: current 5 against previous 2 gives 3, and against previous 7
                // gives 0. SKUs found only in previousCounts are dropped.
                max(0, it.value - (previousCounts[it.key] ?: 0))
            }
        }

        fun create(
            items: Map<Product, Int>,
            timestamp: Date,
            existingAddCounts: Map<String, Int> = mapOf()
        ): Cart {
            val currentAddCounts = getCurrentAddToCartCounts(items)
            val newAddCounts =
                subtractPreviousAddToCartCounts(currentAddCounts, existingAddCounts)

            return Cart(items = items.map {
                CartedProduct(
                    product = it.key,
                    quantity = it.value,
                    addToCartCount = newAddCounts[it.key.sku] ?: 0
                )
            }, updatedAt = timestamp, addToCartCount = currentAddCounts)
        }
    }

    fun updatedCart(items: Map<Product, Int>, timestamp: Date): Cart {
        return create(
            items = items,
            timestamp = timestamp,
            existingAddCounts = addToCartCount
        )
    }
}
