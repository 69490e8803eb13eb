/*
 * Builds the JSON body of an order-update request from an Order, the SDK configuration and the
 * shopper and site values held in State. create reads those State values inside runSynced and
 * passes them to the private constructor. The property initializers copy the order's totals and
 * turn each product-quantity entry into a LineItem. toJSONObject then encodes the instance with
 * OrderRequestModelSerializer through RequestEncoder's format and parses the resulting string back
 * into a JSONObject.
 */
package com.garnora.granifysdk.requests.matching.order

import com.garnora.granifysdk.config.SDKConfiguration
import com.garnora.granifysdk.models.LineItem
import com.garnora.granifysdk.models.Order
import com.garnora.granifysdk.models.Product
import com.garnora.granifysdk.models.SiteIdentifier
import com.garnora.granifysdk.requests.RequestEncoder
import com.garnora.granifysdk.requests.matching.order.serializers.OrderRequestModelSerializer
import com.garnora.granifysdk.state.State

import java.util.Date

import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString

import org.json.JSONObject

@Serializable(with = OrderRequestModelSerializer::class)
internal class OrderRequestModel private constructor(
    order: Order,
    configuration: SDKConfiguration,
    uuid: String,
    siteId: SiteIdentifier,
    childSiteId: SiteIdentifier?
) {
    val currency = order.currency.description
    val orderNumber = order.orderNumber
    val lineItemsTotal = order.lineItemsTotal
    val subtotal = order.subtotal
    val totalTax = order.totalTax
    val totalShipping = order.totalShipping
    val total = order.total
    val financialStatus = defaultFinancialStatus
    /**
     * Each map entry is a product and its quantity, and the quantity is narrowed to Int with toInt
     * before the LineItem is built.
     */
    val lineItems = order.lineItems.map { convertToLineItem(it.key, it.value.toInt()) }
    val discountCodes = order.discountCodes
    /**
     * Set when the model is constructed, so each call to create gives a fresh date.
     */
    val clientOrderDate = Date()
    val siteId: SiteIdentifier
    var childSiteId: SiteIdentifier?
    val uuid = uuid
    val session = -1L
    val method = "post"
    val codeVersion: String
    val protocolVersion: Int

    init {
        this.siteId = siteId
        this.childSiteId = childSiteId
        this.codeVersion = configuration.codeVersion
        this.protocolVersion = configuration.protocolVersion
    }

    private fun convertToLineItem(product: Product, quantity: Int): LineItem {
        return LineItem(
            product.sku,
            product.productId,
            quantity,
            product.price.amount,
            product.regularPrice.amount,
            product.title,
            product.childSiteOwnerId?.identifier
        )
    }

    fun toJSONObject(): JSONObject {
        // Encodes to a JSON string with the custom serializer, then parses that string into an
        // org.json JSONObject for the request body.
        return JSONObject(RequestEncoder().format.encodeToString(this))
    }

    companion object {
        const val defaultFinancialStatus = "paid"

        fun create(
            orderInfo: Order,
            sdkConfig: SDKConfiguration,
            state: State
        ): OrderRequestModel {
            var orderRequestModel: OrderRequestModel? = null
            // The shopper uuid, siteId and childSiteId are all read from State within this single
            // runSynced block.
            state.runSynced {
                orderRequestModel = OrderRequestModel(
                    orderInfo,
                    sdkConfig,
                    shopper.uuid,
                    siteId,
                    childSiteId
                )
            }
            // If the block did not assign the model, creation fails with IllegalStateException
            // instead of returning null.
            return orderRequestModel
                ?: throw IllegalStateException("Unable to create Order Request, missing required values")
        }
    }
}
