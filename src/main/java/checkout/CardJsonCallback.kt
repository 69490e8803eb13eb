/*
 * Acts as a bridge from a card-details callback to a suspended caller. It builds a
 * PaymentInstrument from the amount, the label and the card fields held by PaymentViewModel,
 * serializes it with Gson and resumes the stored continuation with that JSON. The caller must
 * already be suspended on that continuation, and a continuation can be resumed only once.
 */
package checkout

import com.google.gson.Gson
import com.elvatix.torrid.model.PaymentCard
import com.elvatix.torrid.model.PaymentInstrument
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Builds the payment instrument JSON (card number or wallet token) and resumes the waiting continuation with it.
class CardJsonCallback(
    private val continuation: Continuation<String?>,
    private val amount: Float,
    private val label: String,
    private val viewModel: PaymentViewModel
) : (String?) -> Unit {

    override fun invoke(jsonString: String?) {
        // Runs in a new IO scope that is not tied to the view model's lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            // A null or empty string selects the raw-card path with the formatted card number;
            // otherwise the string is sent as the last card field and the number is left null.
            val payment = if (jsonString.isNullOrEmpty()) {
                PaymentInstrument(
                    amount = amount,
                    paymentMethodId = label,
                    cardDetails = PaymentCard(
                        GlobalFunctions.formatCardNumber(viewModel.cardNumber),
                        viewModel.cardCode,
                        viewModel.cardHolder,
                        viewModel.cardType,
                        viewModel.expiryMonth,
                        viewModel.expiryYear,
                        null
                    )
                )
            } else {

                PaymentInstrument(
                    amount = amount,
                    paymentMethodId = label,
                    cardDetails = PaymentCard(
                        null,
                        viewModel.cardCode,
                        viewModel.cardHolder,
                        viewModel.cardType,
                        viewModel.expiryMonth,
                        viewModel.expiryYear,
                        jsonString
                    )
                )
            }

            val gson = Gson()
            val payloadJson = gson.toJson(payment)
            continuation.resumeWith(kotlin.Result.success(payloadJson))
        }
    }

}
