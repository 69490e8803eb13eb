/*
 * Groups a gateway response, source, card details and payment tokens, all non-null.
 */
package com.elvatix.torrid.model

data class PaymentTokenModel(
    val gatewayResponse: GatewayResponse,
    val source: Source,
    val cardDetails: List<CardDetail>,
    val paymentTokens: List<PaymentToken>
)
