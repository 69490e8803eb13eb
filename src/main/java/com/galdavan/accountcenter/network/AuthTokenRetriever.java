package com.galdavan.accountcenter.network;

import ads.com.squareup.otto.Bus;
import ads.com.squareup.otto.Subscribe;
import ads.javax.inject.Inject;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.network.model.RequestFactory;
import com.galdavan.accountcenter.network.model.request.sso.federatedlogin.FederatedLoginRequest;
import com.galdavan.accountcenter.network.model.request.sso.federatedlogin.OAuthFederatedLoginRequest;
import com.galdavan.accountcenter.network.model.request.sso.link.OAuthSingleSignOnLinkRequest;
import com.galdavan.accountcenter.network.model.response.authtoken.AuthTokenResponse;
import com.galdavan.accountcenter.network.model.response.error.AuthTokenError;
import com.galdavan.accountcenter.utility.SharedPrefUtility;
import com.galdavan.accountcenter.utility.Utility;
import com.galdavan.client.api.SsoHost;

/**
 * Encapsulates the process of getting an SSO OAuth token.
 *
 * The caller will create the appropriate callback to acquire the SAML token first from a client side SsoHost.
 *
 * Injected with Dagger.
 */
public class AuthTokenRetriever
{
	private static final String TAG = AuthTokenRetriever.class.getSimpleName();

	@Inject
	protected Bus bus;

	@Inject
	protected ADSNACPlugin plugin;

	@Inject
	protected ConfigMapper configMapper;

	@Inject
	protected RequestFactory requestFactory;

	@Inject
	IAnalytics analytics;

	private Callback authTokenRetrieverCallback;

	public AuthTokenRetriever()
	{
		//Injects this instance of this file.
		Injector.inject(this);
	}

	/**
	 * Go through the entire process of a using an SsoHost to acquire the SAML, and then posting the link or login request.
	 *
	 * An AuthTokenError will be given on an error in the process.
	 *  Successful results on a request will be handled by the onAuthTokenResponse method.
	 *
	 */
	public void getAuthToken(SsoHost ssoHost, final SsoHost.SamlAssertionReason samlAssertionReason, Callback callback)
	{
		authTokenRetrieverCallback = callback;

		ssoHost.getSamlAssertion(samlAssertionReason, new SsoHost.Callback() {
			@Override
			public void onSuccess(String samlAssertion)
			{
				Utility.largeLog(TAG, "Retrieved SAML");

				bus.register(AuthTokenRetriever.this);

				if (samlAssertionReason == SsoHost.SamlAssertionReason.LINK)
				{
					OAuthSingleSignOnLinkRequest request = new OAuthSingleSignOnLinkRequest();
					request.initialize(samlAssertion);
					bus.post(request);
				}
				else if (samlAssertionReason == SsoHost.SamlAssertionReason.LOGIN)
				{
					FederatedLoginRequest request = new OAuthFederatedLoginRequest();
					request.initialize(SharedPrefUtility.getAppId(plugin.getFragmentController().getActivity()), samlAssertion, "ac_interactive mla");
					bus.post(request);
				}
			}

			@Override
			public void onFailure(Exception e)
			{
				//Let Analytics to track our SSO failures
				analytics.trackAction("nac.LinkError", "Link SAML Failure");

				AuthTokenError authTokenError = new AuthTokenError();
				authTokenError.setAuthTokenGeneralException(e);
				authTokenError.setErrorTitle(configMapper.get("errorFaultySamlTitle").toString());
				authTokenError.setMessage(configMapper.get("errorFaultySamlMessage").toString());

				//Return our auth token error as a custom general exception
				authTokenRetrieverCallback.onFailure(authTokenError);
			}
		});
	}

	@Subscribe
	public void onAuthTokenError(AuthTokenError error)
	{
		//Let Analytics to track OAUTH failures
		analytics.trackAction("nac.LinkError", "Link OAUTH Failure");

		bus.unregister(this);
		plugin.getFragmentController().toggleBlockScreenLinkContent(false);
		authTokenRetrieverCallback.onFailure(error);
	}

	@Subscribe
	public void onAuthTokenResponse(AuthTokenResponse authTokenResponse)
	{
		bus.unregister(this);
		plugin.getFragmentController().toggleBlockScreenLinkContent(false);
		authTokenRetrieverCallback.onSuccess(authTokenResponse);
	}

	public interface Callback
	{
		void onSuccess(AuthTokenResponse authTokenResponse);

		void onFailure(AuthTokenError error);
	}
}
