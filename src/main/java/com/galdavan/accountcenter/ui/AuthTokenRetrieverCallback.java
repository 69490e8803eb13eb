package com.galdavan.accountcenter.ui;

import ads.javax.inject.Inject;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.network.AuthTokenRetriever;
import com.galdavan.accountcenter.network.model.RequestFactory;
import com.galdavan.accountcenter.network.model.response.authtoken.AuthTokenResponse;
import com.galdavan.accountcenter.network.model.response.error.AuthTokenError;
import com.galdavan.client.api.SsoHost;

/**
 * A class which implements Callbacks for {@link com.galdavan.accountcenter.network.AuthTokenRetriever}.
 */
public class AuthTokenRetrieverCallback implements AuthTokenRetriever.Callback {
  @Inject protected ADSNACPlugin plugin;
  @Inject protected ConfigMapper configMapper;
  @Inject protected RequestFactory requestFactory;

  private final static String TAG = AuthTokenRetrieverCallback.class.getSimpleName();

  private SignInManager signInManager;
  private final String ac_interactive_mla = "ac_interactive mla";
  public AuthTokenRetrieverCallback(SignInManager signInManager) {
    // Injection runs before the manager is stored, so injected fields are already set when the
    // constructor returns.
    Injector.inject(this);
    this.signInManager = signInManager;
  }

  /**
   * Callback for a failed response from the {@link AuthTokenRetriever}.<br>
   * Displays an alert containing the error.
   ************
   * @param errorResponse The error object returned from the response.
   */
  @Override
  public void onFailure(AuthTokenError errorResponse) {
    errorResponse.getErrorTitle();
    errorResponse.getMessage();
    // Marks the error as handled before the alert is shown.
    errorResponse.setHandled();
    // Used when the response has no title of its own.
    String errorTitle = "An Error Has Occurred";
    if (errorResponse.getErrorTitle() != null) {
      errorTitle = errorResponse.getErrorTitle();
    }
    // The last argument is the top back stack entry name, or "" when there is none. The activity
    // argument is null when there is no fragment controller.
    SecureWorkflow.AlertDisplayer.displayAlert(signInManager, errorTitle, errorResponse.getMessage(),
      plugin.getApplication().getString(android.R.string.ok), plugin.getFragmentController() != null
        ? plugin.getFragmentController().getActivity() : null, plugin != null && plugin.getFragmentController() != null
        && plugin.getFragmentController().getTopBackStackEntry() != null
        && plugin.getFragmentController().getTopBackStackEntry().getName() != null
                                                   ? plugin.getFragmentController().getTopBackStackEntry().getName()
                                                   : "");
  }

  /**
   * Callback for a successful response from the {@link AuthTokenRetriever}.<br>
   * Shows an alert if single sign-on is disabled, otherwise requests a SAML assertion from the
   * {@link SsoHost}.
   ************
   * @param response The response object returned from the {@link AuthTokenRetriever}.
   */
  @Override
  public void onSuccess(AuthTokenResponse response) {
    // The flag is read from configuration on every success; when it is false, the host is never
    // asked for an assertion.
    if (configMapper.get("isSingleSignOnEnabled").toBoolean()) {
      // With no SSO host set, a successful token response does nothing.
      if (plugin != null && plugin.getSsoHost() != null) {
        //Request a SAML assertion for the login from the host application
        plugin.getSsoHost().getSamlAssertion(SsoHost.SamlAssertionReason.LOGIN, new SsoHost.Callback() {
          @Override
          public void onFailure(Exception e) {
            e.getMessage();
            // Alerted as the retriever's own failure to get the assertion is.
            AuthTokenError authTokenError = new AuthTokenError();
            authTokenError.setAuthTokenGeneralException(e);
            authTokenError.setErrorTitle(configMapper.get("errorFaultySamlTitle").toString());
            authTokenError.setMessage(configMapper.get("errorFaultySamlMessage").toString());
            AuthTokenRetrieverCallback.this.onFailure(authTokenError);
          }

          @Override
          public void onSuccess(String assertion) {
          }
        });
      }
    } else {
      // Alert text, body and button label all come from configuration keys.
      SecureWorkflow.AlertDisplayer.displayAlert(signInManager,
        configMapper.get("ssoDisabledHeader").toString(), configMapper.get("ssoDisabledBody")
          .toString(),
        configMapper.get("ssoDisabledButton").toString(), plugin.getFragmentController() != null
          ? plugin.getFragmentController().getActivity() : null, plugin != null && plugin.getFragmentController() != null
          && plugin.getFragmentController().getTopBackStackEntry() != null
          && plugin.getFragmentController().getTopBackStackEntry().getName() != null ? plugin.getFragmentController().getTopBackStackEntry()
          .getName() : "");
    }
  }
}
