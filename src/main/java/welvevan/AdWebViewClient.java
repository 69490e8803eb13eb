/*
 * Routes an ad WebView's page events. The first page finish reports a unit launch through the
 * bridge's telemetry. Every link the page tries to follow is intercepted and opened in a new
 * full-screen dialog with its own WebView, so the ad view itself never navigates. In that dialog
 * the close button, dismiss text and title appear once the linked page has loaded, and the close
 * button, the dismiss text and the back key each close it.
 */
package welvevan;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import io.embrace.android.embracesdk.internal.instrumentation.bytecode.WebViewClientBytecodeEntrypoint;

public class AdWebViewClient extends WebViewClient {
    /**
     * Uses the runtime class name, so a subclass logs under its own name.
     */
    public final String       logTag = this.getClass().getName();

    /**
     * Set by the first onPageFinished; after that, later page finishes in this client skip the
     * launch telemetry.
     */
    public boolean pageLoaded = false;
    public final Context context;
    public AdWebView bridge;

    public AdWebViewClient(AdWebView bridge, Context context) {
        this.bridge = bridge;
        this.context = context;
    }

    /**
     * Each call builds and shows a separate dialog and keeps no reference to it, so two
     * intercepted links open two stacked dialogs.
     */
    public void showPopupWindow(String adUrl) {
        Logger2.logDebug("FluentAdWebViewClient", "----------- showPopupWindow: " + adUrl);
        // Create a new Dialog
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The layout must contain all five view ids looked up below; a missing one yields null
        // from findViewById, and the listener calls on it would throw.
        dialog.setContentView(LayoutIds.layoutResId);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Full-screen and no-limits flags together let the dialog window cover the whole screen,
        // including the area under the system bars.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        dialog.setCancelable(true);

        WebView webView = dialog.findViewById(ViewIds.webViewId);
        ImageView closeButton = dialog.findViewById(ViewIds.closeButtonId);
        TextView dismissText = dialog.findViewById(ViewIds.dismissTextId);
        CardView card = dialog.findViewById(ViewIds.cardId);

        TextView titleView = dialog.findViewById(ViewIds.titleId);
        // A white rectangle with zero radius replaces the card's own background, so the content
        // area has square corners.
        GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
        backgroundDrawable.setColor(Color.WHITE);
        backgroundDrawable.setCornerRadius(0);

        // Set the background to the CardView
        card.setBackground(backgroundDrawable);
        card.setOnClickListener(v -> {
            // Prevent dismiss when clicking inside the dialog content
        });
        dismissText.setOnClickListener(v -> {
            dialog.dismiss();
        });

        closeButton.setOnClickListener(v -> {
            dialog.dismiss();
        });

        // The popup gets its own plain client instead of this class, so a link clicked inside the
        // popup loads in place rather than opening yet another dialog.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                // Controls and title stay in their layout state until the linked page finishes;
                // the title comes from the loaded page's document title.
                closeButton.setVisibility(View.VISIBLE);
                dismissText.setVisibility(View.VISIBLE);
                titleView.setText(view.getTitle());
                titleView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Reports the page start to the instrumentation entry point, as the outer
                // onPageStarted does.
                WebViewClientBytecodeEntrypoint.onPageStarted(url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Logger2.logDebug("WebView", "Loading URL: " + request.getUrl().toString());
                return false; // Allow loading within the WebView
            }
        });

        // Configure WebView settings
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true); // Enable JavaScript if needed
        webSettings.setDomStorageEnabled(true); // Enable DOM storage if needed
        // An https page loaded here will not fetch any http subresources.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // Loading starts before the dialog is shown, so the page may already be loading when it
        // appears.
        webView.loadUrl(adUrl);

        // Returning false leaves the key event unconsumed after back has dismissed the dialog.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss();
            }
            return false;
        });

        // Show the dialog after binding views and setting listeners
        dialog.show();
    }
    @Override
    public void onPageFinished(WebView view, String url) {
        Logger2.logDebug("FluentAdWebViewClient", "----------- onPageFinished: " + url);
        super.onPageFinished(view, url);
        // Repeated finishes occur when the ad page reloads or navigates inside frames; only the
        // first counts.
        if (this.pageLoaded) {
            // Don't track page load event for this unit more than once.
            return;
        }
        this.pageLoaded = true;
        if (url != null) {
            Logger2.logDebug(logTag, url);
        }
        // Depends on the bridge passed to the constructor being non-null and already holding its
        // telemetry.
        this.bridge.telemetry.trackUnitLaunched();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        WebViewClientBytecodeEntrypoint.onPageStarted(url);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Logger2.logDebug("FluentAdWebViewClient", "----------- shouldOverrideUrlLoading: " + request.getUrl().toString());
        // Stays empty if parsing throws, which selects the toast branch below.
        String message = "";
        try {
            Uri uri = Uri.parse(request.getUrl().toString());
            message = String.valueOf(uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(!message.isEmpty()) {
            showPopupWindow(message);
        } else {
            Toast.makeText(context, "URL parsing failed", Toast.LENGTH_SHORT).show();
        }
        // Always true, so the ad WebView never loads the requested URL itself; it is shown only in
        // the popup or not at all.
        return true;
    }

}
