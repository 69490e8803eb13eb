/*
 * Shows a terms page in a web view, with the address and title carried in the fragment arguments
 * so they are kept if the fragment is recreated. The action bar's close posts a
 * DismissTermsAndConditionsRequest instead of going back itself.
 */
package com.galdavan.accountcenter.ui.rewards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.DismissTermsAndConditionsRequest;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.view.ActionBarView;

/**
 * The rewards terms, shown over a certificate page of the digital card.
 */
public class RewardsTermsFragment extends ADSNACFragment {
    /**
     * Bundle keys for the address and the action bar title that newInstance stores.
     */
    private static final String URL = "URL";
    private static final String TITLE = "TITLE";

    public static RewardsTermsFragment newInstance(String url, String title) {
        RewardsTermsFragment fragment = new RewardsTermsFragment();
        Bundle arguments = new Bundle();
        arguments.putString(URL, url);
        arguments.putString(TITLE, title);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated into the inherited view field before super.onCreateView runs, and
        // the web view is found in that layout. The view returned to Android is the one that super
        // gives back.
        view = inflater.inflate(R.layout.ads_fragment_generic_webview, container, false);
        View result = super.onCreateView(inflater, container, savedInstanceState);
        WebView webView = (WebView) view.findViewById(R.id.adsnac_generic_webview);
        // A plain WebViewClient keeps link navigation inside this web view rather than handing it
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getArguments().getString(URL));
        return result;
    }

    /**
     * Titles the shared action bar with the terms, and makes its close hide them again.
     */
    public void configureActionBar() {
        setActionBarTitle(getArguments().getString(TITLE));
        showCancel(new ActionBarView.LeftButtonOnClickListener() {
            @Override
            public void onClick(View v) {
                bus.post(new DismissTermsAndConditionsRequest());
            }
        }, false);
    }
}
