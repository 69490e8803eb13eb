package com.selviren.mobile.sdk.core.feature.authenticationbrowser.action.model

import android.net.Uri
import com.selviren.mobile.sdk.core.feature.authenticationbrowser.AuthenticationResult

/**
 * Represents the parsed response of showing the authentication browser.
 */
internal sealed class ShowAuthenticationBrowserResponse {
    /**
     * Contains the redirect uri.
     */
    class RedirectResponse(val redirectUri: Uri) : ShowAuthenticationBrowserResponse()

    /**
     * Contains the raw authentication result.
     */
    class AuthenticationResultResponse(val result: AuthenticationResult, val message: String? = null) : ShowAuthenticationBrowserResponse()
}
