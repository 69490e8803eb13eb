/*
 * Runs the account-linking flow. The Presenter registers on the Otto bus, blocks the screen and
 * asks AuthTokenRetriever for a token; the AuthTokenRetrieverCallback then requests a SAML
 * assertion from the SSO host and posts an OAuthSingleSignOnLinkRequest. The Presenter waits on
 * the bus for a link response, a link error or a token failure and unregisters on the first one.
 * On success it clears the stored user configuration and routes to enrollment with the link
 * success screen as destination, while a CancelDownstreamProcessingRequest stops the callback from
 * acting on later results.
 */
package com.galdavan.accountcenter.ui.link;

import ads.com.squareup.otto.Bus;
import ads.com.squareup.otto.Subscribe;
import ads.javax.inject.Inject;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.bus.BackCanCancelLinkAccounts;
import com.galdavan.accountcenter.bus.CancelDownstreamProcessingRequest;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.configuration.settings.User;
import com.galdavan.accountcenter.core.Configurator;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.network.AuthTokenRetriever;
import com.galdavan.accountcenter.network.errorhandler.AuthTokenRetrieverFailure;
import com.galdavan.accountcenter.network.model.request.sso.link.OAuthSingleSignOnLinkRequest;
import com.galdavan.accountcenter.network.model.response.authtoken.AuthTokenResponse;
import com.galdavan.accountcenter.network.model.response.common.ReturnCode;
import com.galdavan.accountcenter.network.model.response.error.AuthTokenError;
import com.galdavan.accountcenter.network.model.response.error.SingleSignOnLinkError;
import com.galdavan.accountcenter.network.model.response.sso.SingleSignOnLinkResponse;
import com.galdavan.accountcenter.ui.SecureWorkflow;
import com.galdavan.accountcenter.ui.WorkflowPresenter;
import com.galdavan.accountcenter.ui.securehome.SecureHomeWorkflow;
import com.galdavan.accountcenter.ui.view.ConfirmTaskView;
import com.galdavan.accountcenter.utility.AlertDialogDisplayer;
import com.galdavan.client.api.SsoHost;

public class CompleteLinkAccountsWorkflow extends SecureWorkflow {
  private static final String TAG = CompleteLinkAccountsWorkflow.class.getSimpleName();

  public static final String USERNAME = "username";

  public CompleteLinkAccountsWorkflow() {
    Injector.inject(this);
  }

  /**
   * After authentication this workflow shows the secure home presenter; the linking Presenter is
   * only handed out through getPresenter.
   */
  @Override
  public void afterAuthentication(RouteChangeRequest request) {
    SecureHomeWorkflow.SecureHomeWorkflowPresenter presenter = new SecureHomeWorkflow.SecureHomeWorkflowPresenter();
    presenter.present(request);
  }

  @Override
  public String getOmnitureKey() {
    return "CompleteLinkAccounts";
  }

  @Override
  public WorkflowPresenter getPresenter() {
    return new Presenter();
  }

  public static class Presenter implements WorkflowPresenter {

    @Inject protected IAnalytics analytics;
    @Inject AuthTokenRetriever authTokenRetriever;
    @Inject protected ADSNACPlugin plugin;
    @Inject protected Bus bus;
    /**
     * Cleared only when the link error handler removes a still displayed ConfirmTaskView; nothing
     * in this class sets it back to true.
     */
    protected boolean isConfirmTaskViewVisible = true;

    private String username;
    private boolean cameFromRegistration;

    public Presenter() {
      Injector.inject(this);
    }

    /**
     * Each bus handler unregisters first, so the presenter reacts to at most one outcome of a
     * linking attempt. A token failure ends the attempt without navigation, since the callback
     * unblocks the screen before posting it.
     */
    @Subscribe
    public void onAuthTokenFailure(AuthTokenRetrieverFailure authTokenRetrieverFailure) {
      bus.unregister(this);
    }

    @Subscribe
    public void onSingleSignOnLinkError(SingleSignOnLinkError singleSignOnLinkError) {
      bus.unregister(this);
      // Remove a still displayed confirm task view before handling the error
      if (ConfirmTaskView.getInstance() != null) {
        ConfirmTaskView.getInstance().removeFromLayout();
        isConfirmTaskViewVisible = false;
      }

      // A LINK_ACCOUNTS_ALREADY_LINKED return code counts as success: the error is marked handled
      // and the normal success path runs, while any other code is left unhandled here.
      if (ReturnCode.LINK_ACCOUNTS_ALREADY_LINKED.getReturnCode().equals(singleSignOnLinkError.getReturnCode())) {
        singleSignOnLinkError.setHandled();
        handleSingleSignOnLinkSuccess();
      }
    }

    @Subscribe
    public void onSingleSignOnLinkResponse(SingleSignOnLinkResponse singleSignOnLinkResponse) {
      bus.unregister(this);
      handleSingleSignOnLinkSuccess();
      analytics.trackAction("nac.Link", "Link Success");
    }

    @Override
    public void present(RouteChangeRequest request) {
      bus.register(this);
      // Defaults to false when the request lacks the flag; on success it is passed on to the
      // enrollment request.
      cameFromRegistration = request.getPropertyOrDefault("MVC_REGISTRATION_FLAG", Boolean.FALSE).booleanValue();
      username = plugin.getApplicationConfiguration().getUserName();

      bus.post(new BackCanCancelLinkAccounts());

      plugin.getFragmentController().toggleBlockScreenLinkContent(true);

      // The callback shares this bus and registers itself on it in its constructor, so it can
      // receive cancellation requests.
      authTokenRetriever.getAuthToken(plugin.getSsoHost(), SsoHost.SamlAssertionReason.LINK,
              new AuthTokenRetrieverCallback(bus));
    }


    private void handleSingleSignOnLinkSuccess() {
      // Clears the encrypted User configuration stored for the username read in present, then
      // tells the SSO host the accounts are now linked.
      Configurator.ClearEncryptedConfiguration(plugin.getApplication(), plugin.getADSKey(),username, plugin.getEnvironment(), User.class);
      plugin.getSsoHost().linkStateChanged(SsoHost.LinkState.LINKED);

      plugin.getFragmentController().unblockScreen();
      // The link success request is nested inside the enrollment request under DESTINATION_KEY, so
      // only the enrollment request is posted; both carry withPreviousAsExitNAC.
      RouteChangeRequest routeChangeRequest = new RouteChangeRequest(WorkflowRegistry.LINK_SUCCESS, TransitionType.SLIDE_HORIZONTAL).withPreviousAsExitNAC();
      RouteChangeRequest nacViewRequest = new RouteChangeRequest(WorkflowRegistry.MVC_ENROLLMENT, TransitionType.SLIDE_HORIZONTAL)
              .withProperty("DESTINATION_KEY", routeChangeRequest).withPreviousAsExitNAC();
      if(cameFromRegistration){
        nacViewRequest.withProperty("MVC_REGISTRATION_FLAG", Boolean.TRUE);
      }
      bus.post(nacViewRequest);
    }
  }

  public static class AuthTokenRetrieverCallback implements AuthTokenRetriever.Callback {
    @Inject protected ADSNACPlugin plugin;
    @Inject protected ConfigMapper configMapper;

    private Bus bus;
    /**
     * Set once a CancelDownstreamProcessingRequest arrives; after that onSuccess does nothing and
     * onFailure only unblocks the screen and marks the error handled.
     */
    private boolean cancelDownstreamProcessing;
    public AuthTokenRetrieverCallback(Bus bus) {
      Injector.inject(this);
      this.bus = bus;
      this.bus.register(this);
      cancelDownstreamProcessing = false;
    }

    @Subscribe
    public void onCancelDownstreamProcessingRequest(CancelDownstreamProcessingRequest cancelDownstreamProcessingRequest) {
      bus.unregister(this);
      cancelDownstreamProcessing = true;
    }


    @Override
    public void onFailure(final AuthTokenError exception) {
      exception.getErrorTitle();
      exception.getMessage();
      plugin.getFragmentController().unblockScreen();
      exception.setHandled();
      if (!cancelDownstreamProcessing) {
        // Falls back to the configured "errorFaultySamlTitle" text when the error has no title.
        // The dialog is stored as the last alert dialog, and its last argument is the top back
        // stack entry's name, or an empty string when any link in that chain is null.
        String msg = exception.getErrorTitle() != null ? exception.getErrorTitle() : configMapper.get("errorFaultySamlTitle").toString();
        AlertDialogDisplayer.lastAlertDialog = AlertDialogDisplayer.alertOneButtonTitle(plugin.getFragmentController().getActivity(), msg,
            exception.getMessage(), plugin.getApplication().getString(android.R.string.ok), null,
            (plugin == null || plugin.getFragmentController() == null ||
                    plugin.getFragmentController().getTopBackStackEntry() == null ||
                        plugin.getFragmentController().getTopBackStackEntry().getName() == null) ?
                                "" : plugin.getFragmentController().getTopBackStackEntry().getName());
        bus.unregister(this);
        bus.post(new AuthTokenRetrieverFailure());
      }
    }

    @Override
    public void onSuccess(AuthTokenResponse response) {
      if (!cancelDownstreamProcessing) {
        // Once unregistered here, a cancellation that arrives after the token succeeded no longer
        // stops the SAML step.
        bus.unregister(this);
        if (plugin != null && plugin.getSsoHost() != null) {
          // The assertion is requested for the LINK reason. A failure unblocks the screen and
          // posts AuthTokenRetrieverFailure, which ends the presenter's wait, and a success wraps
          // the assertion in an OAuthSingleSignOnLinkRequest posted on the bus.
          plugin.getSsoHost().getSamlAssertion(SsoHost.SamlAssertionReason.LINK, new SsoHost.Callback() {
            @Override
            public void onFailure(Exception exception) {
              exception.getMessage();
              plugin.getFragmentController().unblockScreen();
              bus.post(new AuthTokenRetrieverFailure());
            }

            @Override
            public void onSuccess(String samlAssertion) {
              OAuthSingleSignOnLinkRequest request = new OAuthSingleSignOnLinkRequest();
              request.initialize(samlAssertion);
              bus.post(request);
            }
          });
        }
      }
    }
  }
}
