// Stand-in for the DataDome bot-protection SDK (co.datadome.sdk), which no registry here serves:
// only the members the app calls. Nothing is challenged: requests pass through unchanged.
package co.datadome.sdk

import android.app.Application
import okhttp3.Interceptor
import okhttp3.Response

object DataDomeSDK {
    @JvmStatic
    fun with(application: Application, clientSideKey: String?, appVersion: String?): Builder =
        Builder(application, clientSideKey, appVersion)

    class Builder(val application: Application, val clientSideKey: String?, val appVersion: String?) {
        var listener: DataDomeSDKListener? = null
            private set

        fun listener(listener: DataDomeSDKListener?): Builder {
            this.listener = listener
            return this
        }
    }
}

/** Captcha lifecycle callbacks; the SDK's base implementations do nothing. */
abstract class DataDomeSDKListener {
    open fun onCaptchaDismissed() {}
    open fun onCaptchaLoaded() {}
    open fun onCaptchaSuccess() {}
    open fun onError(statusCode: Int, errorMessage: String?) {}
}

class DataDomeInterceptor(val application: Application, val builder: DataDomeSDK.Builder) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
