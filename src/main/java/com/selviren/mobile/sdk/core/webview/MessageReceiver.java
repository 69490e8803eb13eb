/*
 * Defines a single-method callback for receiving string messages from WebView JavaScript.
 */
package com.selviren.mobile.sdk.core.webview;

import android.webkit.JavascriptInterface;

@FunctionalInterface
public interface MessageReceiver {

    /**
     * On Android 4.2 and later, only annotated methods are callable from page JavaScript.
     */
    @JavascriptInterface
    void postMessage(String message);
}
