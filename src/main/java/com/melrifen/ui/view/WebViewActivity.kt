/*
 * Shows a full-screen web page whose address arrives as a string extra, with back, forward,
 * refresh and done buttons above it. onCreate inflates the layout, hides the action bar, makes the
 * activity the click listener for the four buttons, then hands the extra to loadWebView.
 * loadWebView starts a load only for a non-null address and installs clients that show, advance
 * and hide the progress bar and keep followed links inside the same view. onClick compares the
 * tapped view with each button, looked up again by id, to pick the action.
 */
package com.melrifen.ui.view

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import com.melrifen.ui.R
import com.melrifen.ui.utils.Constants
import com.melrifen.ui.utils.Visibility

internal class WebViewActivity : AppCompatActivity(), View.OnClickListener {

    // Loads the given url into the web view and hooks up progress handling
    private fun loadWebView(url: String?) {
       val webView = findViewById<CustomWebView>(R.id.webView)

        // init webview for loading
        if (url != null) {
            findViewById<CustomWebView>(R.id.webView).loadUrl(url)
            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true
            webView.settings.loadsImagesAutomatically = true
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        // The clients are set even when url is null, so they are in place for any later navigation
        // in this view.
        webView.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                Visibility.gone(findViewById<ProgressBar>(R.id.loadingProgress))
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                Visibility.visible(findViewById<ProgressBar>(R.id.loadingProgress))
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                // Returning true tells the web view the app has handled the request; loading it
                // here keeps every followed link in this view.
                view.loadUrl(request.url.toString())
                return true
            }
        }

        webView.webChromeClient = object : WebChromeClient() {

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // newProgress is copied as is, so a page reported at 50 sets the bar's value to
                // 50.
                findViewById<ProgressBar>(R.id.loadingProgress).progress = newProgress
            }
        }
    }

    // Handles the navigation bar button clicks
    override fun onClick(view: View?) {

        //back
        if (view == findViewById<AppCompatImageView>(R.id.imgBackward)) {

            // Without a back entry the tap does nothing.
            if (findViewById<CustomWebView>(R.id.webView).canGoBack()) {
                findViewById<CustomWebView>(R.id.webView).goBack()
            }

        } else if (view == findViewById<AppCompatImageView>(R.id.imgForward)) {

            if (findViewById<CustomWebView>(R.id.webView).canGoForward()) {
                findViewById<CustomWebView>(R.id.webView).goForward()
            }

        } else if (view == findViewById<AppCompatImageView>(R.id.imgRefresh)) {
            findViewById<CustomWebView>(R.id.webView).reload()
        } else if (view == findViewById<AppCompatImageView>(R.id.imgDone)) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_webview)

        supportActionBar?.hide()

        findViewById<AppCompatImageView>(R.id.imgBackward).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.imgRefresh).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.imgForward).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.imgDone).setOnClickListener(this)

        // A missing extra gives null, so nothing is loaded while the buttons still work.
        loadWebView(intent?.getStringExtra(Constants.AFFILIATE_LINK))
    }
}
