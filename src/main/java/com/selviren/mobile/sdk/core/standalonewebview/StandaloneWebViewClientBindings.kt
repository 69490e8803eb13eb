package com.selviren.mobile.sdk.core.standalonewebview

import android.webkit.WebView

/**
 * bind the web view client and chrome client of [StandaloneWebViewClient] to [WebView]
 *
 * @param [client] instance of [StandaloneWebViewClient] we create internally for [this]
 */
internal fun WebView.bindClients(client: StandaloneWebViewClient) {
    // Both clients must come from the same StandaloneWebViewClient so they share one merchant
    // client and user script set.
    this.webViewClient = client.webViewClient
    this.webChromeClient = client.chromeClient
}
