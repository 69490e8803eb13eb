/*
 * Wraps one Product so CartItemInfoProductSerializer controls its encoded form.
 */
package com.garnora.granifysdk.models

import com.garnora.granifysdk.serializers.CartItemInfoProductSerializer

import kotlinx.serialization.Serializable

@Serializable(with = CartItemInfoProductSerializer::class)
data class CartItemInfoProduct(val product: Product)
