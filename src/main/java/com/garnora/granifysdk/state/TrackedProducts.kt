/*
 * Keeps a size-bounded, least-recently-used store of products keyed by sku and product id, plus a
 * current product that add or setCurrent can change.
 */
package com.garnora.granifysdk.state

import android.util.LruCache

import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger
import com.garnora.granifysdk.models.Product

class TrackedProducts(maxSize: Int) {
    private val cache: LruCache<TrackedProductKey, Product> = LruCache(maxSize)
    var currentProduct: Product? = null
        private set

    private fun findProduct(sku: String, productId: String): Product? {
        val key = TrackedProductKey(sku, productId)
        val product = cache.get(key)
        if (product == null) {
            Logger.write("Product with sku '$sku' and id '$productId' not found", Level.WARN)
        }
        return product
    }

    fun add(products: Collection<Product>) {
        for (product in products) {
            val key = TrackedProductKey(product.sku, product.productId)
            cache.put(key, product)
        }

        // The current product changes only when exactly one product is added, so adding several
        // leaves the previous one in place, even if it was later evicted.
        if (products.size == 1) {
            currentProduct = products.first()
        }
    }

    fun items(): Collection<Product> {
        return cache.snapshot().values
    }

    fun setCurrent(sku: String, productId: String): Product? {
        // A failed lookup logs a warning and sets the current product to null rather than keeping
        // the old one.
        currentProduct = findProduct(sku, productId)
        return currentProduct
    }

    data class TrackedProductKey(val sku: String, val productId: String)
}
