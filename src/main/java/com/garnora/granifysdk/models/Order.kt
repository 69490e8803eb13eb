/*
 * Describes an order with price totals, per-product quantities and discount codes; @JvmOverloads
 * lets Java callers omit the trailing fields, which default to "paid" and USD.
 */
package com.garnora.granifysdk.models

data class Order @JvmOverloads constructor(
    val orderNumber: String,
    val lineItemsTotal: Price,
    val subtotal: Price,
    val totalTax: Price,
    val totalShipping: Price,
    val total: Price,
    val lineItems: HashMap<Product, Int>,
    val discountCodes: List<DiscountCode>,
    val financialStatus: String = defaultFinancialStatus,
    val currency: Currency = Currency.USD,
) {
    companion object {
        const val defaultFinancialStatus = "paid"
    }

    /**
     * Counts units rather than distinct products: {A: 2, B: 3} gives 5, and an empty map gives 0.
     */
    internal fun getItemCount(): Int {
        return lineItems.values.sum()
    }
}
