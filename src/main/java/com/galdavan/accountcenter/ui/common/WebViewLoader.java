package com.galdavan.accountcenter.ui.common;

import ads.com.squareup.otto.Bus;
import ads.javax.inject.Inject;

import android.graphics.Bitmap;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.utility.Utility;


/**
 * This class helps loading the content to WebView.
 * <p/>
 * 1. This class has been introduced to load the content of the WebView completely.
 * 2. calls the callback function whenever page load is successful or failed.
 * <p/>
 * Limitations
 * 1. Limited to single one WebView in a class.
 * 2. This helper class applies to the WebView implemented with WebViewClient.
 */
public class WebViewLoader {

    /**
     * The bus and config mapper are injected here but are not read anywhere in this class.
     */
    @Inject
    protected Bus bus;
    @Inject
    protected ADSNACPlugin plugin;
    @Inject
    protected ConfigMapper configMapper;

    /**
     * Only one callback is held, so a second load call replaces the callback of the first.
     */
    private WebViewLoaderCallback callback;

    public WebViewLoader() {
        Injector.inject(this);
    }

    /**
     * fetches the html content from the loaded Url.
     *
     * @param view webView object
     */

    private void fetchWebViewContent(WebView view) {

        // Reads the inner HTML of the first body element. The result comes back as a JSON-encoded
        // string, which is why it is parsed before use.
        view.evaluateJavascript("javascript:(function() {return document.getElementsByTagName('body')[0].innerHTML;})();", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                pageLoaded(Utility.parseJSONContent(value));
            }
        });
    }

    private boolean isValidUrl(String url) {
        // Accepts any non-null text that contains a slash; it does not check the scheme or host.
        return url != null && url.lastIndexOf('/') != -1;
    }

    private void pageLoaded(String pageContent) {
        // Throws if called before load has set a callback.
        callback.onSuccess(pageContent);
    }

    /**
     * @param webView  Web view
     * @param weburl   web url to be loaded
     * @param callback callback on the web view content loaded.
     */
    public void load(WebView webView, String weburl, final WebViewLoaderCallback callback) {
        this.callback = callback;

        // An invalid URL reports failure right away and never touches the WebView.
        if (!isValidUrl(weburl)) {
            pageLoadFailed();
            return;
        }

        // The client is set after loadUrl is called, so callbacks for the start of this load may
        // fire before it is attached.
        webView.loadUrl(weburl);
        webView.setWebViewClient(new WebViewClient() {

            private boolean loadFailed;

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                // The content is fetched only once the page has finished loading.
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (loadFailed) {
                    return;
                }
                fetchWebViewContent(view);

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (!loadFailed) {
                    loadFailed = true;
                    pageLoadFailed();
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                if (request.isForMainFrame() && !loadFailed) {
                    loadFailed = true;
                    pageLoadFailed();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });


    }

    /**
     * Callback of the pageload failed.
     */

    public void pageLoadFailed() {
        callback.onFailure();
    }

    /**
     * Callback which returns the WebView content whenever the WebView is loaded.
     */
    public interface WebViewLoaderCallback {

        void onSuccess(String pageContent);

        void onFailure();

    }
}
