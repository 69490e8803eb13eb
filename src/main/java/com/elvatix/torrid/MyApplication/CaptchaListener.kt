/*
 * Sends DataDome captcha lifecycle events to the Embrace logger as info events, each with a fixed
 * label and a "line" prop. The dismissed, loaded and success callbacks then call the base
 * listener's handler, while onError only logs.
 */
package com.elvatix.torrid.MyApplication

import co.datadome.sdk.DataDomeSDKListener
import app.util.EmbraceLogger

class CaptchaListener : DataDomeSDKListener() {
    override fun onCaptchaDismissed() {
        EmbraceLogger.logInfoWithProps(
            "DATADOME CAPTCHA DISMISSED",
            mapOf(
                "line" to "MyApplication 886: DataDome Captcha Dismissed"
            )
        )
        super.onCaptchaDismissed()

    }

    override fun onCaptchaLoaded() {
        EmbraceLogger.logInfoWithProps(
            "DATADOME CAPTCHA LOADED",
            mapOf(
                "line" to "MyApplication 881: DataDome Captcha Launched"
            )
        )
        super.onCaptchaLoaded()

    }

    override fun onCaptchaSuccess() {
        EmbraceLogger.logInfoWithProps(
            "DATADOME CAPTCHA SUCCESS",
            mapOf(
                "line" to "MyApplication 876: DataDome Captcha Success"
            )
        )
        super.onCaptchaSuccess()
    }

    /**
     * Only the message is logged, not the status code. A null errorMessage becomes the text
     * "null", because Kotlin's toString on a null reference returns that string.
     */
    override fun onError(statusCode: Int, errorMessage: String?) {
        EmbraceLogger.logInfoWithProps(
            "DATADOME CAPTCHA ERROR",
            mapOf(
                "line" to "MyApplication 872",
                "errorMessage" to errorMessage.toString()
            )
        )

    }
}
