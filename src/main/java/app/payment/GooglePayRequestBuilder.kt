package app.payment

import android.app.Activity
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import com.elvatix.torrid.MyApplication.MyApplication
import java.math.BigDecimal
import java.math.RoundingMode
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class GooglePayRequestBuilder {
    /**
     * Shared by every getPaymentDataRequest call. Each call writes its keys into this same object,
     * so the latest price replaces the earlier one.
     */
    val baseRequest = JSONObject().apply {
        put("apiVersion", 2)
        put("apiVersionMinor", 0)
    }
    /**
     * Lists are copied into JSON arrays once, when the builder is constructed.
     */
    val allowedCardNetworks = JSONArray(GooglePayConfig.getAllowedCardNetworks())
    val allowedAuthMethods = JSONArray(GooglePayConfig.getAllowedAuthMethods())
    val merchantInfo =
        JSONObject().put("merchantName", MyApplication.keysModelCache.googlePay?.merchantName)

    /**
     * Card representation used by all requests.
     */
     fun getCardPaymentMethod(): JSONObject? {
        val cardPaymentMethod = JSONObject()
        val parameters = JSONObject()

        /**
         * You may restrict the card payment methods and formats supported by your app. You need to
         * contact your gateway to support the card networks you include in the
         * [allowedCardNetworks].
         */
        parameters.put("allowedAuthMethods", allowedAuthMethods)
        parameters.put("allowedCardNetworks", allowedCardNetworks)
        // Together with format FULL, this makes Google Pay return the complete billing address
        // with the token.
        parameters.put("billingAddressRequired", true)

        val billingAddressParameters = JSONObject().apply {
            put("format", "FULL")
        }
        parameters.put("billingAddressParameters", billingAddressParameters)

        cardPaymentMethod.put("type", "CARD")
        cardPaymentMethod.put("parameters", parameters)
        return cardPaymentMethod
    }

    /**
     * Configure your site's support for payment methods supported by the Google Pay API.
     *
     *
     * This value is passed as a part of the JSON object defined in
     * [getPaymentDataRequest].
     *
     * @see [PaymentMethodTokenizationSpecification](https://developers.google.com/pay/api/android/reference/object.PaymentMethodTokenizationSpecification)
     */
     fun getTokenizedPaymentMethod(): JSONObject? {
        // Adds the gateway tokenization spec to a fresh card method, so the two calls never share
        // an object.
        return getCardPaymentMethod()?.apply {
            put("tokenizationSpecification", getTokenizationSpecification())
        }
    }

    /**
     * Info about the merchant requesting payment information
     */
     fun getMerchantInfoObject(): JSONObject? {
        return merchantInfo

    }

    /**
     * Formats a price given in cents with two decimal places.
     */
     fun formatPrice(price: Long): String? {
        // Cents go to currency with two decimals: 1999 becomes "19.99", and 5 becomes "0.05".
        // Dividing by 100 is always exact, so rounding never changes the digits.
        return BigDecimal(price).divide(getPriceDivisor())
            .setScale(2, RoundingMode.HALF_EVEN).toString()
    }
      /**
       * Always targets the production Wallet environment, so test cards are not accepted.
       */
      fun getPaymentsClient2(activity: Activity): PaymentsClient? {
        val walletOptions = Wallet.WalletOptions.Builder()
            .setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION)
            .build()

       return Wallet.getPaymentsClient(activity, walletOptions)
    }
    /**
     * Holds the Tokenization Spec
     */
      fun getTokenizationSpecification(): JSONObject? {
      return JSONObject().apply {
          put("type", "PAYMENT_GATEWAY")
          // JSONObject copies the gateway map, so a null merchant ID drops the gatewayMerchantId
          // key.
          put("parameters", JSONObject(GooglePayConfig.getGatewayParameters()))
      }
  }
    /**
     * The divisor converts prices given in cents into currency units.
     */
    fun getPriceDivisor(): BigDecimal {
    return centsDivisor
}

    /**
     * An object describing information requested in a Google Pay payment sheet
     */
     fun getPaymentDataRequest(price : Long): JSONObject? {
        // A JSONException yields null rather than a partial request.
        try {
            return baseRequest.apply {
                put("allowedPaymentMethods", JSONArray().put(getTokenizedPaymentMethod()))
                // formatPrice never returns null here, so the !! cannot throw.
                put("transactionInfo", getTransactionInfo(formatPrice(price)!!))
                put("merchantInfo", getMerchantInfoObject())
                put("emailRequired", true)
                put("shippingAddressParameters", JSONObject().apply {
                    put("phoneNumberRequired", true)
                    // Shipping addresses are limited to US and GB.
                    put("allowedCountryCodes", JSONArray(listOf("US", "GB")))
                })
                put("shippingAddressRequired", true) //Explicit Google Pay Specifying Shipping Address Is A Required Parameter

            }
        } catch (e: JSONException) {
            return null
        }
    }

    /**
     * Information about the requested payment for Google Pay API (see [PaymentRequest][https://w3c.github.io/payment-request/#paymentrequest-interface])
     * @param totalPrice
     */
   fun getTransactionInfo(totalPrice: String): JSONObject? {
        return JSONObject().apply {
            put("totalPrice", totalPrice)
            // FINAL means the shown total is the charged amount. It is always in USD with country
            // US.
            put("totalPriceStatus", "FINAL")
            put("countryCode", "US")
            put("currencyCode", "USD")
        }
    }
    /** Divisor used to convert cents into currency units
     */
    val centsDivisor = BigDecimal(100L)
}
