/*
 * Holds the basket state returned after a shipping address is set: totals and taxes kept as
 * strings, item and shipment lists, customer info and basket metadata.
 */
package com.elvatix.torrid.model

/**
 * Every property is nullable and has no default, so callers must pass each one when building it by
 * hand; most are var and can change after creation.
 */
data class SetShippingAddressResponseModel(
    val notes: Notes?,
    var tax_total: String?,
    var adjusted_shipping_total_tax: String?,
    var shipping_total_tax: String?,
    var product_sub_total: String?,
    var _resource_state: String?,
    val shipping_items: List<com.elvatix.torrid.model.ShippingItems>?,
    var currency: String?,
    var customer_info: CustomerInfo?,
    var channel_type: String?,
    var last_modified: String?,
    var product_total: String?,
    var product_items: List<com.elvatix.torrid.model.ProductItems>?,
    var shipping_total: String?,
    var _type: String?,
    var creation_date: String?,
    var adjusted_merchandize_total_tax: String?,
    var shipments: List<com.elvatix.torrid.model.Shipments>?,
    var agent_basket: String?,
    var _v: String?,
    var basket_id: String?,
    var merchandize_total_tax: String?,
    var order_total: String?,
    var taxation: String?
)
