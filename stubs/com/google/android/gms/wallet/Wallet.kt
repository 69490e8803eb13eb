// Stand-in for Google Pay (com.google.android.gms:play-services-wallet, not served by Maven Central
// here): only the members the app calls. No Google Pay sheet opens: a payment request is declined
// (its task fails with CANCELED, which comes back to the activity as RESULT_ERROR) unless a test sets
// PaymentsClient.approvedPaymentData, the payment data JSON then returned with RESULT_OK.
package com.google.android.gms.wallet

import android.app.Activity
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object WalletConstants {
    const val ENVIRONMENT_PRODUCTION = 1
    const val ENVIRONMENT_TEST = 3
}

object Wallet {
    class WalletOptions private constructor(val environment: Int) {
        class Builder {
            private var environment = WalletConstants.ENVIRONMENT_PRODUCTION
            fun setEnvironment(environment: Int) = apply { this.environment = environment }
            fun build() = WalletOptions(environment)
        }
    }

    @JvmStatic
    fun getPaymentsClient(activity: Activity, options: WalletOptions) = PaymentsClient(options.environment)
}

class PaymentsClient internal constructor(val environment: Int) {
    fun loadPaymentData(request: PaymentDataRequest): Task<PaymentData> {
        requests.add(request.toJson())
        return approvedPaymentData?.let { Tasks.forResult(PaymentData(it)) }
            ?: Tasks.forException(ApiException(Status(CommonStatusCodes.CANCELED)))
    }

    companion object {
        /** The payment requests asked for, as their JSON, oldest first. */
        @JvmStatic
        val requests: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

        /** The payment data a test approves; null declines. */
        @JvmStatic
        var approvedPaymentData: String? = null
    }
}

class PaymentDataRequest private constructor(private val json: String) {
    fun toJson() = json

    companion object {
        @JvmStatic
        fun fromJson(json: String) = PaymentDataRequest(json)
    }
}

/** The payment token and billing details, as the JSON Google Pay returns in the result intent. */
class PaymentData internal constructor(private val json: String) {
    fun toJson() = json

    companion object {
        const val EXTRA_PAYMENT_DATA = "com.google.android.gms.wallet.PaymentData"

        @JvmStatic
        fun getFromIntent(data: Intent): PaymentData? = data.getStringExtra(EXTRA_PAYMENT_DATA)?.let { PaymentData(it) }
    }
}

object AutoResolveHelper {
    const val RESULT_ERROR = 1
    const val EXTRA_STATUS = "com.google.android.gms.common.api.AutoResolveHelper.status"

    /**
     * The real helper opens the Google Pay sheet for the task and hands its outcome to the activity's
     * onActivityResult under [requestCode]; here the task's own outcome is handed on: its payment
     * data with RESULT_OK, or its failure's status with RESULT_ERROR.
     */
    @JvmStatic
    fun <T> resolveTask(task: Task<T>, activity: Activity, requestCode: Int) {
        task.addOnCompleteListener(activity) { t ->
            val data = Intent()
            val code = if (t.isSuccessful) {
                data.putExtra(PaymentData.EXTRA_PAYMENT_DATA, (t.result as PaymentData).toJson())
                Activity.RESULT_OK
            } else {
                data.putExtra(EXTRA_STATUS, (t.exception as? ApiException)?.status ?: Status(CommonStatusCodes.INTERNAL_ERROR))
                RESULT_ERROR
            }
            Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Intent::class.java)
                .apply { isAccessible = true }
                .invoke(activity, requestCode, code, data)
        }
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun getStatusFromIntent(data: Intent?): Status? = data?.getParcelableExtra(EXTRA_STATUS)
}
