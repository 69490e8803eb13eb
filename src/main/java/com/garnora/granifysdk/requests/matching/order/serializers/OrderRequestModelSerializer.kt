/*
 * Writes an OrderRequestModel as the OrderRequest JSON object. It copies the model field for field
 * into OrderRequestSurrogate and encodes that with the surrogate's generated serializer. Two
 * fields change form on the way: each discount code becomes a DiscountCodeSurrogate, and the
 * client order date becomes a Long taken from its time property. The descriptor comes from the
 * same surrogate, so the declared shape and the written shape agree.
 */
package com.garnora.granifysdk.requests.matching.order.serializers

import com.garnora.granifysdk.models.LineItem
import com.garnora.granifysdk.models.Price
import com.garnora.granifysdk.models.SiteIdentifier
import com.garnora.granifysdk.requests.matching.order.OrderRequestModel
import com.garnora.granifysdk.serializers.SerializerOnly
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder

/**
 * Writes an order update for /javascript/orders/update.
 */
internal object OrderRequestModelSerializer : SerializerOnly<OrderRequestModel> {
    override val descriptor: SerialDescriptor = OrderRequestSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: OrderRequestModel) {
        // Each discount code keeps its code and has its price written under the key amount. For
        // example, a code with a price of 5.0 becomes an entry with code and amount 5.0. Line
        // items are passed through as they are.
        val surrogate = OrderRequestSurrogate(
            siteId = value.siteId,
            childSiteId = value.childSiteId,
            uuid = value.uuid,
            session = value.session,
            method = value.method,
            codeVersion = value.codeVersion,
            protocolVersion = value.protocolVersion,
            orderNumber = value.orderNumber,
            currency = value.currency,
            lineItemsTotal = value.lineItemsTotal,
            subtotal = value.subtotal,
            totalTax = value.totalTax,
            totalShipping = value.totalShipping,
            total = value.total,
            financialStatus = value.financialStatus,
            lineItems = value.lineItems,
            discountCodes = value.discountCodes.map { DiscountCodeSurrogate(it.code, it.price) },
            clientOrderDate = value.clientOrderDate.time
        )
        encoder.encodeSerializableValue(OrderRequestSurrogate.serializer(), surrogate)
    }

    /**
     * One entry of discount_codes: the code text and its Price, renamed from the model's price to
     * amount.
     */
    @Serializable
    data class DiscountCodeSurrogate(val code: String, val amount: Price)

    /**
     * The keys are snake_case through SerialName wherever the Kotlin name differs. session,
     * protocolVersion and clientOrderDate are numeric types, so they go out as JSON numbers. csid
     * defaults to null.
     */
    @Serializable
    @SerialName("OrderRequest")
    data class OrderRequestSurrogate(
        @SerialName("site_id") val siteId: SiteIdentifier,
        @SerialName("csid") val childSiteId: SiteIdentifier? = null,
        val uuid: String,
        val session: Long,
        val method: String,
        @SerialName("code_version") val codeVersion: String,
        @SerialName("protocol_version") val protocolVersion: Int,
        @SerialName("order_number") val orderNumber: String,
        val currency: String,
        @SerialName("line_items_total") val lineItemsTotal: Price,
        val subtotal: Price,
        @SerialName("total_tax") val totalTax: Price,
        @SerialName("total_shipping") val totalShipping: Price,
        val total: Price,
        @SerialName("financial_status") val financialStatus: String,
        @SerialName("line_items") val lineItems: List<LineItem>,
        @SerialName("discount_codes") val discountCodes: List<DiscountCodeSurrogate>,
        @SerialName("client_order_date") val clientOrderDate: Long
    )
}
