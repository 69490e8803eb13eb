package checkout

import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.PaymentTokenModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class PaymentTokenCallback(private val continuation: Continuation<String?>) :
    (PaymentTokenModel?, ErrorModel?) -> Unit {

    /**
     * Handles the payment token result by resuming with the first token's data.
     *
     * @param response The payment token response.
     * @param error The error response, if any.
     */
    override fun invoke(
        response: PaymentTokenModel?,
        error: ErrorModel?
    ) {
        // Any missing step, including an empty token list, yields null; the error argument is
        // ignored.
        val tokenData = response?.paymentTokens?.firstOrNull()?.tokenData
        // A continuation resumes only once, so this callback must be invoked at most once.
        continuation.resume(tokenData)
    }
}
