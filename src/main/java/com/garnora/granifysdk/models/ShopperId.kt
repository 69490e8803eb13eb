/*
 * Wrapper for a nullable shopper id, serialized with a dedicated serializer.
 */
package com.garnora.granifysdk.models

import com.garnora.granifysdk.serializers.ShopperIdSerializer
import kotlinx.serialization.Serializable

@Serializable(with = ShopperIdSerializer::class)
internal class ShopperId(val shopperId: String?)
