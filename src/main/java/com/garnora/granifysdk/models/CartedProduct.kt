/*
 * One cart line: a product, its quantity, and the units added in the latest Cart update.
 */
package com.garnora.granifysdk.models

import com.garnora.granifysdk.serializers.CartedProductSerializer

import kotlinx.serialization.Serializable

@Serializable(with = CartedProductSerializer::class)
data class CartedProduct(val product: Product, var quantity: Int, var addToCartCount: Int)
