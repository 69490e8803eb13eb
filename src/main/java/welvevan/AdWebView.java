/*
 * Connects JavaScript running in a WebView to the host app: handleEvent is exposed to page scripts
 * and receives messages of the form "name,value". Confirmed offers show the view, stop the timer
 * and record telemetry; an exit message closes the view; a content-height message resizes it. The
 * five-argument constructor sets the telemetry object and starts a 15-second timer. Unless a
 * nonzero offer count cancels it first, the timer closes the view and records a timeout. View
 * changes are posted to a main-looper Handler, because JavaScript interface calls arrive off the
 * UI thread.
 */
package welvevan;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;

// The class is used for communications between the JavaScript frames and other code
public class AdWebView {

    public Integer counter = 0;
    public Boolean counterFlag = Boolean.FALSE;

    public final Context context;
    public WebView webView;
    public Handler mainHandler;
    /**
     * new Handler() binds to the Looper of the constructing thread and throws if that thread has
     * none. The five-argument constructor must therefore run on a Looper thread, such as the main
     * thread.
     */
    public Handler timeoutHandler;
    public Runnable timeoutRunnable;
    public WelvevanListener viewCallback;

    public String unitId = "";

    public String logTag = AdWebView.class.toString();

    public AdTelemetry telemetry;

    // Class constructor.
    public AdWebView(Context context, WebView webView, WelvevanListener callback, String unitId) {
        this.context = context;
        this.viewCallback = callback;
        this.webView = webView;
        this.unitId = unitId;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public AdWebView(Context context, WebView webView, AdTelemetry telemetry, WelvevanListener callback, String unitId) {
        this(context, webView, callback, unitId);
        this.telemetry = telemetry;
        timeoutHandler = new Handler();

        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                Logger2.logDebug(logTag, "------------ Timeout Runnable is run. -----------");

                closeWebView();
                AdWebView.this.telemetry.trackTimeout();
            }
        };

        // Set a timer to perform a state change after 15 seconds
        // it will be cancelled if any offers are returned.
        timeoutHandler.postDelayed(timeoutRunnable, 15000L);
    }

    // When the web view is closed, call the view callback
    public void closeWebView() {
        // Runs on the main thread and acts only while the WebView still has a parent. Removing it
        // first makes a repeated close do nothing, so destroy and onViewDismiss run at most once
        // per attachment.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Logger2.logDebug("closeWebView","-----------  Close Web View ----------");

                ViewGroup parent = (ViewGroup) webView.getParent();
                if (parent != null) {
                    parent.removeView(webView);
                    webView.destroy();

                    if (viewCallback != null) {
                        viewCallback.onViewDismiss(unitId);
                    }

                    Logger2.logDebug("closeWebView","----------- closeWebView After Web View destroy ----------");


                }
            }
        });

    }

    /**
     * removeCallbacks has no effect once the timer has already fired.
     */
    public final void cancelTimeout() {
        timeoutHandler.removeCallbacks(timeoutRunnable);
    }

    /**
     * Example: "data-ft-confirmed,3" shows the view, cancels the timer, stores 3 offers and
     * records unit-displayed. "data-ft-confirmed,0" records unit-no-offers but leaves the timer
     * running, so 15 seconds after construction the view is closed and a timeout is recorded too.
     * Null arguments are ignored.
     */
    @JavascriptInterface
    public void handleEvent(String eventName, String eventData){
        if (eventName != null && eventData != null) {
            Logger2.logDebug("------------- JsObjectHandleEvent: ", eventName);



            String[] eventItems = eventName.split(",");
            /*
             * Only take actions on expected events.
             */
            if (eventItems != null) {

                if (eventItems.length > 0 && eventItems[0].equals("data-ft-confirmed")) {
                    // The count is compared as text, so only the exact string "0" means no offers.
                    // A non-numeric count reaches Long.parseLong after the view is shown and the
                    // timer cancelled, and its NumberFormatException ends the call before
                    // telemetry is updated.
                    if (!eventItems[1].equals("0")) {
                        Logger2.logDebug("JsObject", "Received acme co ad offers");
                        showWebView();
                        cancelTimeout();

                        telemetry.setOffersAvailable(Long.parseLong(eventItems[1]));
                        telemetry.trackUnitDisplayed();
                    } else {
                        telemetry.trackNoOffers();
                        Logger2.logDebug("JsObject", "Did not receive acme co ad offers");
                    }

                }

                Logger2.logDebug("handleEvent","-----------  Event: " + eventItems[0]);

                // The close is only posted, while cancelTimeout runs at once, so the timer is
                // stopped before the close executes.
                if (eventItems.length > 0 && eventItems[0].equals("data-ft-exit")) {
                    /**
                     * Close ad container
                     */
                    Logger2.logDebug("JsObject", "Detected user exited ad container");
                    closeWebView();
                    cancelTimeout();
                }
                if (eventItems.length > 0 && eventItems[0].equals("data-ft-content-height")) {
                    Logger2.logDebug("JsObject", "----------- Received content height event");
                    Logger2.logDebug("event data",
                            "----------- counterFlag: " + counterFlag);

                    Double contentHeight = 0.0;
                    try {
                        contentHeight = Double.parseDouble(eventItems[1]);
                    } catch (Exception e) {
                        // set a default and hope that we can clean up if we get it wrong
                    }

                    // Heights under 100 are ignored, including a missing or unparsable value left
                    // at the 0.0 default.
                    if (contentHeight >= 100) {
                        final Double finalAdViewHeight = contentHeight;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {


                                Logger2.logDebug("handleEvent", "----------- Handle event Before webview.setLayoutParams ---------- height: " + webView.getHeight());
                                ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();

                                Logger2.logDebug("handleEvent", "----------- Handle event ---------- finalAdViewHeight: " + String.valueOf(finalAdViewHeight));
                                Logger2.logDebug("handleEvent", "----------- Handle event ---------- rounded finalAdViewHeight: " + (int)Math.ceil(finalAdViewHeight));

                                // check device density and compensate for it.
                                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                                Logger2.logDebug("Density", "Device density factor: " + metrics.density);

                                // The reported height is multiplied by the display density and
                                // rounded up: 250.4 at density 2.0 gives ceil(500.8) = 501 pixels.
                                layoutParams.height = (int)Math.ceil(finalAdViewHeight * metrics.density);

                                Logger2.logDebug("LayoutParams", "Height: " + (int)Math.ceil(finalAdViewHeight * metrics.density));

                                webView.setLayoutParams(layoutParams);
                                webView.requestLayout();
                                // Posted again so the listener runs after this layout pass has
                                // been queued; viewCallback is null-checked here, as in
                                // closeWebView and showWebView.
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        WelvevanListener callback = viewCallback;
                                        if (callback != null) {
                                            // The listener gets the unscaled value as text, e.g.
                                            // "250.4", not the pixel height.
                                            callback.onContentHeightChanged(unitId, finalAdViewHeight.toString());
                                        }

                                    }
                                });
                                Logger2.logDebug("handleEvent", "----------- Handle event After webview.setLayoutParams ---------- height: " + webView.getHeight());


                            }
                        });
                    }
                }
            }

        }
    }

    /**
     * The posted runnables read viewCallback when they execute, so a replacement also affects
     * callbacks already posted.
     */
    public void setViewCallback(WelvevanListener callback) {
        viewCallback = callback;
    }

    /**
     * The layout change is posted to the main thread, but onViewLoaded is called at once on the
     * calling thread. From handleEvent, the listener can therefore run before the new layout
     * params are applied.
     */
    public void showWebView() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {

                Logger2.logDebug("DH", "Setting to visible");
                // Replaces any earlier params, including a height set by a content-height event,
                // with full width and wrap-content height.
                webView.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT));
                Logger2.logDebug("webViewLoaded","----------- webViewLoaded After webview.setLayoutParams ---------- height: " + webView.getHeight());

            }
        });
        if(viewCallback != null){
            viewCallback.onViewLoaded(unitId);
        }
    }

}
