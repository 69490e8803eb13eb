package com.selviren.mobile.sdk.core.analytics.model.payload.general

import com.selviren.mobile.sdk.api.KlarnaProduct
import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

/**
 * An [AnalyticsPayload] that represents which products are enabled.
 * The products are sent as a comma separated list of their values.
 */
internal data class MultiComponentEnabledProductsSetPayload(
    val products: Collection<KlarnaProduct>
) : AnalyticsPayload {

    override fun getIdentifier() = "component"

    /**
     * Products with values "x" and "y" give "x,y"; an empty collection gives an empty string.
     */
    override fun payload() = mapOf(
        "products" to products.joinToString(",") { it.value }
    )
}
