package app.payment

import com.elvatix.torrid.MyApplication.MyApplication

/**
 * Payment configuration.
 *
 * <ul>
 * <li>gateway: As Google Pay API is a payment gateway-agnostic API interface, the value
 * for the corresponding PSP provider is specified.</li>
 * <li>gatewayMerchantId: The Google Pay merchant ID used with the gateway.</li>
 * </ul>
 */
abstract class GooglePayConfig private constructor() {
    /**
     * All lists and maps are built when the companion first loads. The merchant ID is read from
     * MyApplication.keysModelCache at that moment and not refreshed afterward.
     */
    companion object {
        /**
         * Card networks supported by your app and your gateway.
         *
         *
         * By default, Google Pay requests for payment data from all the supported card networks
         * configured in your payment processor, even if they are not supported by the app. For better
         * logging and analytics, consider limiting the [CardParameters.setAllowedCardNetworks]
         * to the card networks supported by your app.
         */
        private val allowedCardNetworks = listOf(
            "AMEX",
            "DISCOVER",
            "JCB",
            "MASTERCARD",
            "VISA"
        )

        /**
         * Card authentication methods supported by your app and your gateway.
         *
         *
         * Restricting the value to "PAN_ONLY" Can reduce the user interaction with the Google Pay
         * overlay, reducing latency and friction. (While descriptively similar, this is different
         * than the card authentication methods reported by [PaymentsClient.isReadyToPay].)
         * For more information, see [CardParameters.allowedCardNetworks].
         */
        private val allowedAuthMethods =
            listOf("PAN_ONLY", "CRYPTOGRAM_3DS")

        /**
         * Parameters required by your payment processor.
         *
         *
         * Google Pay is a payment gateway agnostic API. Different payment processors have different
         * requirements in order to initiate the payment flow. You need process and provide the
         * payment token according to your payment processor instructions.
         */
        private val gatewayParameters: Map<String, String?> = mutableMapOf(
            "gateway" to "firstdata",
            "gatewayMerchantId" to MyApplication.keysModelCache.googlePay?.merchantId
        )

        /**
         * Parameters required by your payment processor.
         */
        private val tokenizationParameters: Map<String, String> = mutableMapOf(
            "protocolVersion" to "ECv1",
            "publicKey" to ""
        )

        /** Country codes allowed for addresses  */
        private val allowedCountryCodes = listOf("US", "GB")
        /**
         * Returns the stored map itself, not a copy.
         */
        fun getGatewayParameters(): Map<String, String?> {
            return gatewayParameters
        }

        fun getAllowedAuthMethods(): List<String> {
            return allowedAuthMethods
        }

        fun getAllowedCardNetworks(): List<String> {
            return allowedCardNetworks
        }
    }
}
