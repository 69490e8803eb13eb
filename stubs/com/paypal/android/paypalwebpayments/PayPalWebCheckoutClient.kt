// Stand-in for the PayPal Android SDK's web checkout (com.paypal.android.paypalwebpayments, not
// served by Maven Central here): only the members the app calls. No browser flow runs: a start is
// declined and a finish has no result, unless a test sets the outcome through nextStartResult /
// nextFinishResult.
package com.paypal.android.paypalwebpayments

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import com.paypal.android.corepayments.CoreConfig
import com.paypal.android.corepayments.PayPalSDKError

enum class PayPalWebCheckoutFundingSource { PAYPAL }

class PayPalWebCheckoutRequest(val orderId: String, val fundingSource: PayPalWebCheckoutFundingSource)

sealed class PayPalPresentAuthChallengeResult {
    class Success(val authState: String) : PayPalPresentAuthChallengeResult()
    class Failure(val error: PayPalSDKError) : PayPalPresentAuthChallengeResult()
}

sealed class PayPalWebCheckoutFinishStartResult {
    class Success(val orderId: String?, val payerId: String?) : PayPalWebCheckoutFinishStartResult()
    class Failure(val error: PayPalSDKError, val orderId: String?) : PayPalWebCheckoutFinishStartResult()
    object NoResult : PayPalWebCheckoutFinishStartResult()
}

class PayPalWebCheckoutClient(context: Context, configuration: CoreConfig, urlScheme: String) {

    fun start(activity: ComponentActivity, request: PayPalWebCheckoutRequest): PayPalPresentAuthChallengeResult =
        nextStartResult ?: PayPalPresentAuthChallengeResult.Failure(PayPalSDKError(0, "PayPal checkout declined"))

    fun finishStart(intent: Intent, authState: String): PayPalWebCheckoutFinishStartResult =
        nextFinishResult ?: PayPalWebCheckoutFinishStartResult.NoResult

    companion object {
        var nextStartResult: PayPalPresentAuthChallengeResult? = null
        var nextFinishResult: PayPalWebCheckoutFinishStartResult? = null
    }
}
