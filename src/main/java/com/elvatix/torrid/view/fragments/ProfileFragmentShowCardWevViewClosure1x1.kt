/*
 * WebView client that reports each page start URL to the Embrace SDK entry point. When a page
 * finishes, it injects a script that cancels the default action of the apply-now and terms links
 * and calls the JavaScript interface named AndroidBridge instead.
 */
package com.elvatix.torrid.view.fragments

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient

import io.embrace.android.embracesdk.internal.instrumentation.bytecode.WebViewClientBytecodeEntrypoint

class ProfileFragmentShowCardWevViewClosure1x1 : WebViewClient() {
    public override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        WebViewClientBytecodeEntrypoint.onPageStarted(url)
    }

    public override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url);
        // Script injection is skipped unless the view has a handler and is attached to a window.
        // querySelector binds only the first matching element, and a missing element gets no
        // listener.
        if (view != null && view.getHandler() != null && view.isAttachedToWindow()) {
            // Route the page's apply and terms links to the native bridge
            view.evaluateJavascript("javascript:(function() {\n    var applyBtn = document.querySelector('.apply-now');\n    if (applyBtn) {\n        applyBtn.addEventListener('click', function(event) {\n            event.preventDefault();\n            AndroidBridge.onApplyNowClicked();\n        });\n    }\n\n    var termsBtn = document.querySelector('.tcc_terms a');\n    if (termsBtn) {\n        termsBtn.addEventListener('click', function(event) {\n            event.preventDefault();\n            AndroidBridge.onTermsClicked();\n        });\n    }\n})();", null)
        }
    }
}
