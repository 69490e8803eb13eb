package com.selviren.mobile.sdk.core.feature.authenticationbrowser.action.model

/**
 * Represents the parsed request to show the authentication browser.
 */
internal data class ShowAuthenticationBrowserRequest(private val url: String, private val ephemeral: Boolean) {

    /**
     * The raw url.
     */
    val rawUrl: String
        get() = url

    /**
     * Flag to force an ephemeral browser session.
     */
    val isEphemeral: Boolean
        get() = ephemeral

    /**
     * Spells the getter names out so the log text does not depend on the private constructor
     * parameter names.
     */
    override fun toString(): String {
        return "ShowAuthenticationBrowserRequest(url=$url, isEphemeral=$ephemeral)"
    }
}
