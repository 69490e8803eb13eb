// Stand-in for the Klarna mobile SDK's payment view (com.klarna.mobile:sdk, KlarnaPaymentView and
// its callback and error), which no registry here serves. It answers each step through the
// registered callbacks and declines every authorization unless a test has set approvedAuthToken.
package com.selviren.mobile.sdk.api.payments

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.selviren.mobile.sdk.KlarnaMobileSDKError

class KlarnaPaymentsSDKError(name: String, message: String, isFatal: Boolean) :
    KlarnaMobileSDKError(name, message, isFatal)

interface KlarnaPaymentViewCallback {
    fun onInitialized(view: KlarnaPaymentView)
    fun onLoaded(view: KlarnaPaymentView)
    fun onLoadPaymentReview(view: KlarnaPaymentView, showForm: Boolean)
    fun onAuthorized(view: KlarnaPaymentView, approved: Boolean, authToken: String?, finalizeRequired: Boolean?)
    fun onReauthorized(view: KlarnaPaymentView, approved: Boolean, authToken: String?)
    fun onFinalized(view: KlarnaPaymentView, approved: Boolean, authToken: String?)
    fun onErrorOccurred(view: KlarnaPaymentView, error: KlarnaPaymentsSDKError)
}

class KlarnaPaymentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var category: String? = null
    private val callbacks = LinkedHashSet<KlarnaPaymentViewCallback>()
    private var clientToken: String? = null

    fun registerPaymentViewCallback(callback: KlarnaPaymentViewCallback) {
        callbacks.add(callback)
    }

    fun unregisterPaymentViewCallback(callback: KlarnaPaymentViewCallback) {
        callbacks.remove(callback)
    }

    fun initialize(clientToken: String, returnURL: String) {
        this.clientToken = clientToken
        callbacks.toList().forEach { it.onInitialized(this) }
    }

    fun load(sessionData: String?) {
        if (!ready()) return
        callbacks.toList().forEach { it.onLoaded(this) }
    }

    fun authorize(autoFinalize: Boolean, sessionData: String?) {
        if (!ready()) return
        val token = approvedAuthToken
        // Unlike Klarna's SDK, where finalizeRequired can be true when autoFinalize is false, this
        // stub ignores autoFinalize and sessionData and always reports false.
        callbacks.toList().forEach { it.onAuthorized(this, token != null, token, false) }
    }

    fun finalize(sessionData: String?) {
        if (!ready()) return
        val token = approvedAuthToken
        callbacks.toList().forEach { it.onFinalized(this, token != null, token) }
    }

    private fun ready(): Boolean {
        if (clientToken != null && category != null) return true
        val error = KlarnaPaymentsSDKError("InvalidClientToken", "Not initialized or no category", true)
        callbacks.toList().forEach { it.onErrorOccurred(this, error) }
        return false
    }

    companion object {
        /** The token an authorization answers with; null (the default) declines. Tests set it. */
        @JvmStatic
        var approvedAuthToken: String? = null
    }
}
