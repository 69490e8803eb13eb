/*
 * Shows a URL from the arguments full screen in a WebView that carries the app session's cookies.
 * init copies AppSession.sessionCookie into the CookieManager for the target URL and loads the
 * page when the device is online. onResume routes the back key into the WebView's own history.
 * GlobalFunctions.granifyRestriction is set on each resume, and onDestroyView clears it.
 */
package com.elvatix.torrid.view.fragments

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.webkit.WebView
import android.webkit.WebViewClient
import app.util.AppSession
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.activities.BaseActivity
import com.torrid.android.R

class WebViewWithSessionBridgeFragment : BaseFragment() {

    /**
     * Both views are assigned in onCreateView before init runs.
     */
    private lateinit var fullWebView: WebView
    private lateinit var loader1: View

    @SuppressLint("SetJavaScriptEnabled")
    fun init() {
        var url = arguments?.getString("url")
        if (!URLUtil.isNetworkUrl(url)) {
            url = "https://$url/"
        }

        // Hand the app session's cookies over to the WebView for the target URL
        val sessionCookies = AppSession.sessionCookie
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)

        // Each ";"-separated piece is stored as its own cookie for the URL, and flush writes it to
        // persistent storage.
        sessionCookies.split(";").forEach {
            cookieManager.setCookie(url, it)
            cookieManager.flush()
        }
        // Lets pages in this WebView also send third-party cookies.
        cookieManager.setAcceptThirdPartyCookies(fullWebView, true)
        // Offline, nothing is loaded and only a toast is shown; the cookies are set either way.
        if (GlobalFunctions.isNetworkAvailable(requireContext()) ) {
            fullWebView.webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                }

                override fun onPageFinished(view: WebView?, url: String?) {}
            }

            fullWebView.settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
            }
            url?.let { fullWebView.loadUrl(it) }
        } else {
            GlobalFunctions.showToastSafely(
                requireContext(),
                getString(R.string.internet_connection_issue)
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_full_webview, container, false)

        fullWebView = view.findViewById(R.id.fullWebView)
        loader1 = view.findViewById(R.id.loader1)


        // init runs after both views are found because it uses fullWebView; the activity's bottom
        // bar and indicator are hidden afterwards.
        init()
        (activity as? BaseActivity)?.binding?.bottomBar?.visibility = View.GONE
        (activity as? BaseActivity)?.binding?.bottomIndicator?.visibility = View.GONE

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        GlobalFunctions.granifyRestriction = false
    }

    override fun onResume() {
        super.onResume()
        // The root must hold focus for its key listener to receive the back key.
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()

        requireView().setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_UP &&
                keyCode == KeyEvent.KEYCODE_BACK
            ) {
                // Back steps through the WebView history; returning false at the first page lets
                // the activity handle back as usual.
                if (fullWebView.canGoBack()) {
                    fullWebView.goBack()
                    true
                } else {
                    false
                }
            } else {
                false
            }
        }
        GlobalFunctions.granifyRestriction = true
    }


}
