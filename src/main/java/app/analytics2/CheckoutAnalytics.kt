package app.analytics2

import com.elvatix.torrid.model.PaymentInstruments
import java.util.Locale

/** Values the checkout screens put into their analytics data. */
object CheckoutAnalytics {

    /**
     * The payment option of "checkout_options": "klarna" when the screen marked an instrument with
     * a Klarna category, else the payment method (paypal, google_pay, ...), or for a card payment
     * (no method or credit_card) the card type of the order's card instrument, falling back to
     * [cardType].
     */
    fun buildPaymentOption(paymentMethod: String?, cardType: String?, instruments: List<PaymentInstruments>?): String {
        if (instruments?.any { !it.klarnaPaymentCategory.isNullOrEmpty() } == true) return "klarna"
        if (!paymentMethod.isNullOrEmpty() && !paymentMethod.equals("credit_card", true)) {
            return paymentMethod.lowercase(Locale.ROOT)
        }
        val card = instruments?.firstOrNull { it.paymentMethodId == "CREDIT_CARD" }?.paymentCard?.cardType ?: cardType
        return card.orEmpty().lowercase(Locale.ROOT)
    }
}
