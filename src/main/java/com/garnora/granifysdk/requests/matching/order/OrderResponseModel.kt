/*
 * Deserializes the order-update response. toModel reads the order_updated integer, and getInt
 * throws if it is missing or not numeric.
 */
package com.garnora.granifysdk.requests.matching.order

import com.garnora.granifysdk.serializers.Deserializer

import org.json.JSONObject

internal class OrderResponseModel(val orderUpdated: Int) {
    class OrderResponseDeserializer : Deserializer<OrderResponseModel?> {
        override fun toModel(json: JSONObject): OrderResponseModel {
            return OrderResponseModel(json.getInt("order_updated"))
        }
    }
}
