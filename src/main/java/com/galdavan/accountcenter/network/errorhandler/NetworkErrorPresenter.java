/*
 * Decides how a failed network request is shown to the user. Federated-login and OAuth requests
 * are not shown in the error view; the presenter posts a SendOfflineRequest event on the bus
 * instead. For any other request it builds a NetworkErrorView inside the fragment controller's
 * root view and registers it with the controller. It does this only when the root view exists and
 * no such view is already a child.
 */
package com.galdavan.accountcenter.network.errorhandler;

import ads.com.squareup.otto.Bus;
import ads.javax.inject.Inject;

import android.view.ViewGroup;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.bus.SendOfflineRequest;
import com.galdavan.accountcenter.network.callback.ServiceErrorHandler;
import com.galdavan.accountcenter.network.model.request.NetworkRequest;
import com.galdavan.accountcenter.network.model.request.OAuthRequest;
import com.galdavan.accountcenter.network.model.request.sso.federatedlogin.FederatedLoginRequest;
import com.galdavan.accountcenter.ui.view.NetworkErrorView;

public class NetworkErrorPresenter {

	@Inject protected ADSNACPlugin plugin;
	@Inject protected Bus bus; 
	/**
	 * Kept between calls: when plugin is null, the root view from an earlier call stays in use.
	 */
	ViewGroup rootView;

	public NetworkErrorPresenter( ){
		Injector.inject(this);
	}

	public void presentErrorForRequest(NetworkRequest request, ServiceErrorHandler uiCallback) {
		if (plugin != null) {
			rootView = plugin.getFragmentController().getRootView();
		}
		
		// Errors of FederatedLoginRequest and OAuthRequest are not shown in the
        // error view; an offline request event is posted instead
        if (request.getClass() == FederatedLoginRequest.class
                || request.getClass() == OAuthRequest.class) {
            bus.post(new SendOfflineRequest());
            return;
        }

        // Prevents stacking a second error view over one already shown.
        if ((rootView != null) && !networkErrorViewAlreadyDisplayed (rootView)) {
				NetworkErrorView networkErrorView = new NetworkErrorView(
						plugin.getFragmentController().getActivity(), null, rootView, request, uiCallback);
				plugin.getFragmentController().setNetworkErrorView(networkErrorView);
				plugin.getFragmentController().getNetworkErrorView().show();
		}
	}
	
	/**
	 * Checks only direct children of rootView; a NetworkErrorView nested deeper is not counted.
	 */
	private boolean networkErrorViewAlreadyDisplayed (ViewGroup rootView) {
		int networkErrorViewCount = 0;
		int count = rootView.getChildCount();
		for (int i = 0; i < count; i++) {
			if (rootView.getChildAt(i) instanceof NetworkErrorView) {
				networkErrorViewCount += 1;
			}
		}
		return (networkErrorViewCount > 0);
	}
}
