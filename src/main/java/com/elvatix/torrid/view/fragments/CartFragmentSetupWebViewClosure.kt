/*
 * A WebViewClient that lets the WebView load every URL itself and reports each page start to the
 * imported instrumentation hook.
 */
package com.elvatix.torrid.view.fragments

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import io.embrace.android.embracesdk.internal.instrumentation.bytecode.WebViewClientBytecodeEntrypoint

class CartFragmentSetupWebViewClosure : WebViewClient() {
    /**
     * Returning false keeps every navigation inside this WebView instead of handing the URL
     * elsewhere.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean = false

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        WebViewClientBytecodeEntrypoint.onPageStarted(url)
    }
}
