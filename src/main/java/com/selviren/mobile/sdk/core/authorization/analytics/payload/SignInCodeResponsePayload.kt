/*
 * Reports a sign-in code under "signInCodeResponse" and passes the code through maskAsSensitive
 * before it goes into the map; a null code is reported as null.
 */
package com.selviren.mobile.sdk.core.authorization.analytics.payload

import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload
import com.selviren.mobile.sdk.core.util.maskAsSensitive

internal data class SignInCodeResponsePayload(val code: String?) : AnalyticsPayload {
    override val identifier: String = "signInCodeResponse"

    override fun payload(): Map<String, String?> {
        return mapOf(
            "code" to code?.maskAsSensitive()
        )
    }

    internal companion object {
        fun from(code: String?): SignInCodeResponsePayload {
            return SignInCodeResponsePayload(code = code)
        }
    }
}
