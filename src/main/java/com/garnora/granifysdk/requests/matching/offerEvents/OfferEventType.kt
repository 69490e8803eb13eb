package com.garnora.granifysdk.requests.matching.offerEvents

/**
 * An offer event's name as sent to the matching server. The SDK itself sends ACK and CLKCLOSE; a
 * campaign page may send any other name, which is passed on as given.
 */
data class OfferEventType(val value: String) {
    companion object {
        val ACK = OfferEventType("ACK")
        val CLKCLOSE = OfferEventType("CLKCLOSE")

        fun from(value: String): OfferEventType = OfferEventType(value.uppercase())
    }

    override fun toString(): String = value
}
