/*
 * Displays either a remote page or HTML text wrapped by Utility.applyTemplate in a WebView, with a
 * title on the action bar. The factory methods pack content, title, analytics name and flags into
 * the fragment's arguments bundle. onCreateView reads them back to choose between loadUrl and
 * loadDataWithBaseURL, then reports the analytics state. onResume shows the action bar and sets
 * the title each time the fragment returns to the front. Because everything lives in the arguments
 * bundle, the values survive the system recreating the fragment.
 */
package com.galdavan.accountcenter.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.utility.Utility;

/**
 * Shows a web page, or configured HTML content in the SDK's page template, under a title.
 */
public class GenericWebViewFragment extends ADSNACFragment {
    /**
     * Keys of the arguments bundle: newInstance writes them and onCreateView and onResume read
     * them back, so renaming one must be done on both sides.
     */
    private static final String CONTENT = "CONTENT";
    private static final String TITLE = "TITLE";
    private static final String OMNITURE_NAME = "OMNITURE_NAME";
    private static final String IS_URL = "IS_URL";
    private static final String SHOW_CLOSE = "SHOW_CLOSE";

    /**
     * Configured HTML content under the title.
     */
    public static GenericWebViewFragment newInstance(String content, String title, String omnitureName) {
        // All three flags are off, so the content is treated as HTML, the back button is kept and
        // no close action is offered.
        return newInstance(content, title, omnitureName, false, false, false);
    }

    /**
     * @param isUrl          the content is a URL to load, not HTML
     * @param hideBackButton the action bar shows no back button
     * @param showClose      the action bar offers to close the page
     */
    public static GenericWebViewFragment newInstance(String content, String title, String omnitureName,
                                                     boolean isUrl, boolean hideBackButton, boolean showClose) {
        GenericWebViewFragment fragment = new GenericWebViewFragment();
        Bundle arguments = new Bundle();
        arguments.putString(CONTENT, content);
        arguments.putString(TITLE, title);
        arguments.putString(OMNITURE_NAME, omnitureName);
        arguments.putBoolean(IS_URL, isUrl);
        arguments.putBoolean(SHOW_CLOSE, showClose);
        fragment.setArguments(arguments);
        // The hide-back-button flag goes to the base class helper instead of being put under one
        // of this class's keys.
        fragment.addHideBackButtonArgument(hideBackButton);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is stored in the inherited view field before super.onCreateView
        // runs, and it is super's result, not the inflated view, that this method returns.
        view = inflater.inflate(R.layout.ads_fragment_generic_webview, container, false);
        View result = super.onCreateView(inflater, container, savedInstanceState);
        WebView webView = (WebView) view.findViewById(R.id.adsnac_generic_webview);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        Bundle arguments = getArguments();
        String content = arguments.getString(CONTENT);
        // With IS_URL false, as in the three-argument factory, the content is HTML text rather
        // than an address.
        if (arguments.getBoolean(IS_URL)) {
            webView.loadUrl(content);
        } else {
            // The assets folder serves as the base URL, so relative links in the templated HTML,
            // such as images or styles, resolve to files shipped in the app's assets. The history
            // URL is null.
            webView.loadDataWithBaseURL("file:///android_asset/",
                    Utility.applyTemplate(getActivity(), content, ""), "text/html", "utf-8", null);
        }
        // Reported once per view creation, not on every resume.
        mAnalytics.trackState(arguments.getString(OMNITURE_NAME));
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the title is set again whenever the user comes back to this
        // fragment.
        showActionBar();
        setActionBarTitle(getArguments().getString(TITLE));
    }
}
