/*
 * Manages one ad widget from URL request to display. init2 checks its inputs, sets up the event
 * sink and telemetry, and asks for the ad URL with a Referer header. The answer arrives through
 * onSuccess or onFailure. A URL is stored, mined for tracking ids, and merged with the caller's
 * params into launchUrl. createView registers the view id, then builds a WebView and wires it to a
 * JavaScript bridge and clients. show loads a wrapper page that frames launchUrl. If a URL is
 * still missing, pendingShow defers the display until setMerchantAdUrl calls show again.
 */
package welvevan;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Pattern;

import app.api.ApiCallback;
import app.api.EventSink;
import app.api.EventSinkImpl;

/**
 * Ad Flow Widget class for managing AD web views.
 */
public class WelvevanWidgetImpl implements WelvevanWidget, ApiCallback {
    /**
     * Class.toString yields the form "class welvevan.WelvevanWidgetImpl", which becomes the log
     * tag.
     */
    public static final String TAG = WelvevanWidgetImpl.class.toString();
    /**
     * Replaced with a new bridge on every configureWebView call, so it always belongs to the most
     * recently configured WebView.
     */
    public AdWebView bridge;
    public WebView webView;
    public Context context;
    public AdTelemetry session;
    public boolean pendingShow = false; // Flag to track if show should be deferred
    public String merchantAdUrl = ""; // Store merchant URL for deferred use
    /**
     * Rebuilt only by updateLaunchUrl, and only while params is non-empty; show needs it
     * non-empty.
     */
    public String launchUrl = ""; // Store launch URL for deferred use

    public WelvevanListener listener = null;
    public String apiKey = "";
    public String referer = "";
    public EventSink api;
    /**
     * Replaced by validateParams only when the incoming map is non-empty. Every entry, including
     * "viewId", later becomes a query parameter on the launch URL.
     */
    public HashMap params = new HashMap();

    /**
     * Key under which WelvevanWidgetRegistry holds this widget; setCurrentViewId keeps the two in
     * step.
     */
    public String viewId;


    @Override
    public View createView(HashMap params) {
        Logger2.logDebug(TAG, "------------------------------ setParams ---------------------------");
        Logger2.logDebug(TAG, "-------------- Remove Instanced Id: " + viewId);
        Logger2.logDebug(TAG, "-------------- Update New Instanced Id: " + (String) params.getOrDefault("viewId", this.viewId));
        Logger2.logDebug(TAG, "------------------------------------------------------------------------");

        // When params has no "viewId" entry, getOrDefault returns the current id and the registry
        // is left unchanged.
        this.setCurrentViewId((String) params.getOrDefault("viewId", this.viewId));
        // Each call makes a fresh WebView; attachView then replaces the stored webView and bridge
        // with it.
        WebView webView = new WebView(context);
        return this.attachView(params,webView);
    }

    @Override
    public void onFailure(String error) {
        Logger2.logWarn(TAG, "Failure: " + error);
    }

    @Override
    public void onSuccess(String url) {
        // A non-empty URL goes through setMerchantAdUrl, which can trigger a deferred show.
        if(!url.isEmpty()) {
            Logger2.logDebug(TAG, "--- Result: " + url);
            AdTelemetry.trackUrlRetrieved();
            this.setMerchantAdUrl(url);
        } else {
            Logger2.logDebug(TAG, "Ad url is empty");
            AdTelemetry.trackUrlEmpty();
            // Closing is posted to the main thread after 300 ms, where WebView work must run.
            // getBridge is read when the task runs, so it uses whichever bridge exists at that
            // moment.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    getBridge(WelvevanWidgetImpl.this).closeWebView();
                }
            }, 300L);
        }

    }

    /**
     * Static accessors used by the anonymous callbacks to read the current field values at event
     * time.
     */
    public static WelvevanListener getListener(WelvevanWidgetImpl welvevanWidget) {
        return welvevanWidget.listener;
    }
    public static AdWebView getBridge(WelvevanWidgetImpl welvevanWidget) {
        return welvevanWidget.bridge;
    }

    public static String getTag() {
        return TAG;
    }

    /* Configures the webview and its JavaScript bridge.*/
    public final WebView configureWebView(WebView webView) {
        // Precondition: the caller supplies the WebView; a null one is rejected instead of being
        // created here.
        if(webView == null) {
            // Callers must create the webView before calling this method.
            throw new IllegalArgumentException("Webview needs to be created before calling this method. If you're seeing this error as a user of the SDK, please report this issue to FluentCo support.");
        }
        // The wrapper forwards each event to listener, read again on every call, so a listener set
        // after configuration still receives events. Dismiss also removes this widget from the
        // registry and clears the telemetry client id.
        WelvevanListener viewCallback = new WelvevanListener() {
            @Override
            public void onContentHeightChanged(String viewId, String height) {

                Logger2.logDebug(getTag(), "------------- onContentHeightChanged ----------------");
                Logger2.logDebug(getTag(), "------------- viewId: " + viewId);
                Logger2.logDebug(getTag(), "------------- height: " + height);
                if(getListener(WelvevanWidgetImpl.this) != null) {
                    getListener(WelvevanWidgetImpl.this).onContentHeightChanged(viewId, height);
                }
            }

            @Override
            public void onViewDismiss(String viewId) {
                Logger2.logDebug(getTag(), "------------- onViewDismiss ----------------");
                Logger2.logDebug(getTag(), "------------- viewId: " + viewId);
                if(getListener(WelvevanWidgetImpl.this) != null) {
                    getListener(WelvevanWidgetImpl.this).onViewDismiss(viewId);
                }
                onViewDismiss2();
                WelvevanWidgetImpl.getBridge(WelvevanWidgetImpl.this).telemetry.clientId = "";
            }

            @Override
            public void onViewLoaded(String viewId) {

                Logger2.logDebug(getTag(), "------------- onViewLoaded ----------------");
                Logger2.logDebug(getTag(), "------------- viewId: " + viewId);
                if(getListener(WelvevanWidgetImpl.this) != null) {
                    getListener(WelvevanWidgetImpl.this).onViewLoaded(viewId);
                }

            }
        };
        // Uses session, so attachView must assign session before calling this method.
        this.bridge = new AdWebView(this.context, webView, this.session, viewCallback, this.viewId);
        WebViewClient webViewClient = new AdWebViewClient(bridge, this.context);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new LoggingChromeClient());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Registered as "Android", the name the wrapper page's script calls handleEvent on.
        webView.addJavascriptInterface(this.bridge, "Android");
        // Before layout, getHeight reports 0, so this log usually shows 0.
        Logger2.logDebug(TAG, "------ setChromeWebViewComponentConfig -> Height: " + webView.getHeight());
        return webView;
    }

    @Override
    public WelvevanWidgetImpl setListener(final WelvevanListener callback) {
        this.listener = callback;
        final AdWebView jsBridge = this.bridge;
        // Without a bridge the callback is only stored in listener; the wrapper callback built in
        // configureWebView will later read it from there.
        if(jsBridge == null) {
            Logger2.logWarn(TAG,"The javascriptEventBridge object is null. This is a warning that init() should be called prior to setting the welvevan listener otherwise the events will not propagate correctly.");
            return this;
        }
        jsBridge.setViewCallback(callback);
        return this;

    }


    /**
     * Initializes the widget and requests the ad URL. After initialization, the user can call show()
     * to show the ad to the user.
     *
     * @param apiToken - Must not be null or empty.
     * @param referer - Sent as the Referer header of the ad request.
     */
    public void init2(Context applicationContext, final String apiToken, final String referer) {
        // Validate required fields
        if (applicationContext == null ) {
            throw new IllegalArgumentException("applicationContext must not be null or empty.");
        }
        if (apiToken == null || apiToken.isEmpty()) {
            throw new IllegalArgumentException("apiKey must not be null or empty.");
        }
        this.context = applicationContext;

        // The sink is created only once per widget. configure below is applied even when the sink
        // already existed, with the same two resource strings.
        if(api == null) api =  new EventSinkImpl(context.getString(ResourceIds.styleResId),
                 context.getString(ResourceIds.messageResId));
        AdTelemetry.init(applicationContext, this.api, apiToken, referer);
        Logger2.logDebug("==========base_url==========", context.getString(ResourceIds.styleResId));
        api.configure(context.getString(ResourceIds.styleResId),
                context.getString(ResourceIds.messageResId));

        // Both fields must be set before loadAd, which reads them rather than the parameters.
        this.referer = referer;
        this.apiKey = apiToken;
        loadAd();
    }

    /**
     * Launches the webview. Before calling show(), init2() must have been called to request the ad URL.
     * If the ad URL is not available yet, showing is deferred until it is set.
     */
    @Override
    public void show() {
        Logger2.logDebug(TAG, "------ MerchantAdUrl: " + merchantAdUrl);
        Logger2.logDebug(TAG, "------ launchUrl: " + launchUrl);
        // Both URLs are needed: merchantAdUrl comes from onSuccess, and launchUrl needs non-empty
        // params. Either missing defers the call.
        if(this.merchantAdUrl == null || this.merchantAdUrl.isEmpty() || this.launchUrl == null || this.launchUrl.isEmpty()) {
            // If the merchantAdUrl is not set, then we cannot proceed
            // This is to ensure that the ad can be shown correctly.
            // If the adUrl is not set, we defer the show until setMerchantAdUrl() is called.
            this.pendingShow = true;
            Logger2.logDebug(TAG,"------ The webview or merchantAdUrl isn't set");
            return;
        }
        this.pendingShow = false; // Reset pending show flag
        // Precondition: attachView has run, so bridge and webView are non-null.
        bridge.telemetry.trackPartnerData(this.params);
        Logger2.logDebug(TAG, "------ Hash code of WebView object: " + webView.hashCode());
        Logger2.logInfo(TAG,"------ launch URL is " + encodeBase64(this.launchUrl));
        // The launch URL is not loaded directly; it is embedded in wrapper HTML that sets it as an
        // iframe source.
        webView.loadData(this.buildAdWrapperHtml(this.launchUrl), "text/html", "UTF-8");

    }

    public void onViewDismiss2() {
        // Removes the entry under the current viewId; an id no longer in the map is only logged.
        WelvevanWidgetRegistry.removeWidget(this.viewId);
        Logger2.logDebug(TAG, "------------------------------ onViewDismiss ---------------------------");
        Logger2.logDebug(TAG, "-------------- Remove Instanced Id: " + this.viewId);
        Logger2.logDebug(TAG, "------------------------------------------------------------------------");
    }

    public void setCurrentViewId(String viewId) {
        // The registry is re-keyed only on a real change. The first call from
        // WelvevanWidgetRegistry.createWidget runs before the widget is stored, so updateWidgetId
        // finds no old key, logs "not found" and only the field changes.
        if(!Objects.equals(this.viewId, viewId)) {
            Logger2.logDebug(TAG, "------------------------------ setCurrentViewId ---------------------------");
            Logger2.logDebug(TAG, "-------------- Remove Instanced Id: " + this.viewId);
            Logger2.logDebug(TAG, "-------------- Update New Instanced Id: " + viewId);
            Logger2.logDebug(TAG, "------------------------------------------------------------------------");
            WelvevanWidgetRegistry.updateWidgetId(this.viewId, viewId);
            this.viewId = viewId;
        }
    }

    /**
     * Sets the merchant ad URL which is used to build the launch URL.
     * If show() was called before, the ad is shown now.
     * @param merchantAdUrl The merchant ad URL.
     */
    public void setMerchantAdUrl(String merchantAdUrl) {
        // Logs the previous value, before the assignment below.
        Logger2.logDebug(TAG, "--- set(MerchantAdUrl): " + this.merchantAdUrl);
        this.merchantAdUrl = merchantAdUrl;
        // An exception here is rethrown, which skips updateLaunchUrl and showIfReady for this URL.
        this.parseMerchantUrl(merchantAdUrl);
        this.updateLaunchUrl();
        // show only runs if it was deferred earlier; otherwise the ad waits for an explicit show
        // call.
        this.showIfReady(); // Call show if the ad is ready
    }

    /**
     * Validates the params and configures the given WebView to show the ad.
     *
     * @param params The ad parameters.
     * @param webView The WebView to configure.
     * @return The configured WebView.
     * @throws IllegalArgumentException if the WebView is null.
     */
    public View attachView(HashMap params, WebView webView) {
        // Params are stored before updateLaunchUrl, so the launch URL is built from the new map
        // whenever merchantAdUrl is already known.
        validateParams(params);
        this.updateLaunchUrl();

        // A fresh telemetry object is created per attached view, and configureWebView hands it to
        // the new bridge.
        session = new AdTelemetry();
        this.webView = this.configureWebView(webView);

        return this.webView;
    }

    public final void parseMerchantUrl(String merchantAdUrl) {
        try {
            // Missing parameters come back as null and are passed on as null. getQueryParameter
            // throws on an opaque URI such as a "mailto:" one, and that exception is wrapped and
            // rethrown below.
            Uri uri = Uri.parse(merchantAdUrl);
            String epid = uri.getQueryParameter("sourceid");
            String unitCode = uri.getQueryParameter("configid");
            String implementationType = uri.getQueryParameter("implementationType");
            AdTelemetry.setTrackingIds(epid, unitCode, implementationType);
        } catch(Exception ex) {
            throw new RuntimeException(ex);

        }

    }

    public final void showIfReady() {
        if (this.pendingShow) {
            this.show(); // Execute deferred show
        }
    }

    public final void loadAd() {
        if (this.apiKey == null || this.apiKey.isEmpty()) {
            Logger2.logWarn(TAG, "API key is missing");
            return;
        }

        // Only the Referer header is sent; this widget is passed as the callback, so the result
        // arrives in onSuccess or onFailure.
        HashMap headers = new HashMap();
        headers.put("Referer", this.referer);
        api.load(this.apiKey, headers, null, this);
    }
    public void validateParams(HashMap params) {
        // An empty map leaves the stored params unchanged instead of clearing them.
        if (params.size() > 0) {
            Uri.Builder builder = new Uri.Builder();

            String email = (String) params.get("email");
            String amount = (String) params.get("transactionAmount");

            if (email != null) {
                String emailRegex = "^(.+)@(\\S+)$";
                Pattern emailPattern = Pattern.compile(emailRegex);
                // Format checks only log; a mismatching value is still stored and sent.
                if (!emailPattern.matcher(email).matches()) {
                    Logger2.logDebug(TAG, "The email address is not in a valid format. Please make sure you provide a correct email address, e.g., 'example@example.com'.");
                }
            }

            if (amount != null) {
                // Accepts digits with up to two decimals: "12", "12.5" and "12.50" match, while
                // "12.505", "-1" and ".5" only log.
                String amountRegex = "^\\d+(\\.\\d{1,2})?$";
                Pattern amountPattern = Pattern.compile(amountRegex);
                if (!amountPattern.matcher(amount).matches()) {
                    Logger2.logDebug(TAG, "Amount is not invalid");
                }
            }
            this.params = params;
        }

    }

    public final String combineQueryAndAdUrlParams() {
        Logger2.logDebug(TAG, "--- combineQueryandAdUrlParams -- ");
        String finalUrl = "";

        // Parse the base URL
        try {
            // The base is rebuilt from scheme, host and path only, so any port, fragment or user
            // info in the merchant URL is not carried over.
            URI uri = new URI(this.merchantAdUrl);
            String existingQuery = uri.getQuery();

            String baseUrl = String.format("%s://%s%s", uri.getScheme(), uri.getHost(), uri.getPath());
            Uri.Builder builder = Uri.parse(baseUrl).buildUpon();

            if (existingQuery != null && !existingQuery.isEmpty()) {
                // Parse existing query parameters into a Map
                Map<String, String> queryParamsMap = new HashMap<>();
                String[] queryPairs = existingQuery.split("&");
                for (String pair : queryPairs) {
                    // Only exact key=value pairs are kept. For "a=1&b=2&c", a and b are copied and
                    // c is logged and skipped; "k=x=y" splits into three parts and is skipped too.
                    String[] keyValue = pair.split("=");
                    if (keyValue.length == 2) {
                        queryParamsMap.put(keyValue[0], keyValue[1]);
                    } else {
                        Logger2.logDebug(TAG, "Invalid query parameter pair: " + pair);
                    }
                }
                // Append query parameters to the builder
                if (queryParamsMap.size() > 0) {
                    // The order of copied parameters follows HashMap iteration, not their order in
                    // the original query.
                    this.appendQueryParams(queryParamsMap, builder);
                }
            }
            // Caller params are appended after the merchant's own parameters; a key present in
            // both appears twice.
            this.appendQueryParams(this.params, builder);
            finalUrl = builder.build().toString();

            Logger2.logDebug(TAG, "--- combineQueryandAdUrlParams -> finalUrl: " + finalUrl);
            Logger2.logDebug(TAG, finalUrl);
        } catch (URISyntaxException e) {
            // Handle URI syntax exception
            e.printStackTrace();
        }
        // Stays empty when the merchant URL fails to parse, which leaves launchUrl empty and makes
        // show defer.
        return finalUrl;
    }

    public final void appendQueryParams(Map params, Uri.Builder builder) {
        if(params != null) {
            Set<Map.Entry> entries = params.entrySet();
            for (Map.Entry entry : entries) {
                // Keys and values are written through toString, so non-String values appear in
                // their toString form; entries with empty values are dropped.
                String value = entry.getValue().toString();
                if (!value.isEmpty()) {
                    builder.appendQueryParameter(entry.getKey().toString(), entry.getValue().toString());
                } else {
                    // Log a warning if a parameter is empty
                    Logger2.logDebug(TAG, entry.getKey().toString() + " is empty");
                }
            }
        }

    }

    public final void updateLaunchUrl() {
        Logger2.logDebug(TAG, "--- updateLaunchUrl: " + this.params);
        // With empty params launchUrl keeps its previous value, initially "".
        if(this.params != null && !this.params.isEmpty()) {
            this.launchUrl = this.combineQueryAndAdUrlParams();
        }
    }
    public final String encodeBase64(String input) {
        try {
            // Base64.DEFAULT adds line breaks every 76 characters and a trailing newline. Encoding
            // "abc" gives "YWJj" followed by a newline. On failure the input is returned
            // unencoded.
            byte[] data = Base64.encodeToString(input.getBytes(), Base64.DEFAULT).getBytes();
            return new String(data);
        } catch (Exception e) {
            return input;
        }
    }
    
    public final String buildAdWrapperHtml(String adFrameSrc) {
        Logger2.logDebug("FluentWelvevanWidget", "----------- getAdWrapperHtml: " + adFrameSrc);

        // The script forwards every window message, with its origin, to the bridge. On load it
        // posts a test message, decodes the Base64 URL with atob, which skips the line breaks, and
        // sets it as the iframe source through encodeURI. Base64 keeps quotes and backticks in the
        // URL out of the script literal.
        String html = "<html><head>" +
                "    <meta name=\"viewport\"" +
                "          content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\">" +
                "    <style type=\"text/css\">" +
                "body { margin: 0; padding: 0; overflow: hidden; width: 100%; height: 100%; }" +
                ".contentFrame { width: 100%; height: 100%; border: none; }" +
                "    </style>" +
                "    <script>" +
                "        window.addEventListener('message', function(event) {" +
                "            Android.handleEvent(event.data, event.origin);" +
                "        });" +
                "        window.onload = function() {" +
                "            window.postMessage('Test message', '*');" +
                "            const url = `" + encodeBase64(adFrameSrc) + "`;" +
                "            const decodedString = atob(url);" +
                "            document.getElementById(\"iframeId\").src = encodeURI(decodedString);" +
                "        }" +
                "    </script>" +
                "</head>" +
                "<body>" +
                "<iframe" +
                "        id=\"iframeId\"" +
                "        class=\"contentFrame\"" +
                "        src=\"\"" +
                "        allowfullscreen></iframe></body></html>";

        // Returned as a string for show, which loads it through loadData as UTF-8 HTML.
        return html;

    }

}
