/*
 * Formats the setCurrentProduct completion message; a null sku or product id prints as "null".
 */
package com.garnora.granifysdk

internal class SDKSetCurrentProductClosure2x4(
    val sdk: SDK,
    val sku: String?,
    val productId: String?
) : () -> String {
    override fun invoke(): String {
        return "Completed: setCurrentProduct (sku: ${sku}, product id: ${productId})"
    }
}
