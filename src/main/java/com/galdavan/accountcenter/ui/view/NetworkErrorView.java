/*
 * Builds a full-screen panel with a title, a body and two buttons, all texts from the
 * configuration, and attaches itself to the given root view on show. Retry removes the panel and
 * posts the stored request on the bus; close removes it and calls the screen's error handler. The
 * request and root view are fixed at construction, so a panel serves only the request it was built
 * with.
 */
package com.galdavan.accountcenter.ui.view;

import ads.com.squareup.otto.Bus;
import ads.javax.inject.Inject;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.network.callback.ServiceErrorHandler;
import com.galdavan.accountcenter.network.model.request.NetworkRequest;

/**
 * Covers the screen when a request could not reach the service: retry sends it again, close hands
 * the error to the screen.
 */
public class NetworkErrorView extends LinearLayout {
    @Inject
    protected Bus bus;
    @Inject
    protected ConfigMapper configMapper;

    private final ViewGroup rootView;
    private final NetworkRequest request;
    private final ServiceErrorHandler uiCallback;

    public NetworkErrorView(Context context, AttributeSet attrs, ViewGroup rootView, NetworkRequest request,
                            ServiceErrorHandler uiCallback) {
        super(context, attrs);
        this.rootView = rootView;
        this.request = request;
        this.uiCallback = uiCallback;
        // Injection must come before the configMapper calls below, or they run on null.
        Injector.inject(this);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Clickable so taps on the panel are not passed to the views beneath it.
        setClickable(true);
        setBackgroundColor(configMapper.get("bodyBackground").toColor());
        TextView title = new TextView(context);
        // The second argument is a fallback text for a key the configuration leaves without a
        // value.
        title.setText(configMapper.get("networkFailureTitle").toString("No connection"));
        addView(title);
        TextView body = new TextView(context);
        body.setText(configMapper.get("networkFailureBody").toString());
        addView(body);
        Button retry = new Button(context);
        retry.setText(configMapper.get("networkFailureRetryButton").toString("Try again"));
        retry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removed first, so the screen is uncovered while the request is sent again.
                hide();
                bus.post(NetworkErrorView.this.request);
            }
        });
        addView(retry);
        Button close = new Button(context);
        close.setText(configMapper.get("errorAlertOkAction").toString("OK"));
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                // With no handler, close only removes the panel.
                if (NetworkErrorView.this.uiCallback != null) {
                    NetworkErrorView.this.uiCallback.handleServiceError();
                }
            }
        });
        addView(close);
    }

    public void show() {
        // Added only while detached, so calling show twice doesn't add it twice; without a root
        // view it cannot appear.
        if (getParent() == null && rootView != null) {
            rootView.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Raises the panel above siblings already in the root.
        bringToFront();
    }

    public void hide() {
        // Does nothing when the panel isn't attached.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
