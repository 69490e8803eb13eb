package app.util

/** How a bag item reaches the shopper; [name] is the shipment type the server sends. */
enum class DeliveryType {
    STH,
    BOPIS,
    STS
}
