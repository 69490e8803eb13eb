/*
 * Watches the shared Otto bus for app-wide events and reacts to them: network and API errors,
 * kill-switch and certificate-pinning failures, session-extension results, logout requests,
 * touches, activity results and SSO link-state changes. Reactions include alert dialogs, follow-up
 * events posted back on the bus, and clearing session state held by the plugin. The constructor
 * injects dependencies, registers on the bus and installs a global exception handler, so a new
 * instance starts receiving events at once and keeps receiving them until close() is called.
 * Session failures post a LogoutRequest, while OAuth logout requests and certificate errors during
 * an active session run the local logout sequence.
 */
package com.galdavan.accountcenter.core;

import ads.com.squareup.otto.Bus;
import ads.com.squareup.otto.Subscribe;
import ads.javax.inject.Inject;
import ads.retrofit.RetrofitError;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.bus.ActivityResultBus;
import com.galdavan.accountcenter.bus.ApplicationConfigurationChanged;
import com.galdavan.accountcenter.bus.DismissalRequest;
import com.galdavan.accountcenter.bus.ExtendSessionError;
import com.galdavan.accountcenter.bus.GlobalActivityResult;
import com.galdavan.accountcenter.bus.HandleErrorRequest;
import com.galdavan.accountcenter.bus.HideProgressStepperEvent;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.SetBrightnessRequest;
import com.galdavan.accountcenter.bus.TouchEvent;
import com.galdavan.accountcenter.configuration.app.ApplicationConfiguration;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.core.provider.InitializerProvider;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.network.errorhandler.BaseServiceError;
import com.galdavan.accountcenter.network.exception.CertPinningException;
import com.galdavan.accountcenter.network.model.RequestFactory;
import com.galdavan.accountcenter.network.model.request.configuration.ConfigurationRequest;
import com.galdavan.accountcenter.network.model.request.login.logout.LogoutRequest;
import com.galdavan.accountcenter.network.model.request.login.logout.OAuthLogoutRequest;
import com.galdavan.accountcenter.network.model.response.common.ReturnCode;
import com.galdavan.accountcenter.network.model.response.login.ExtendSessionResponse;
import com.galdavan.accountcenter.services.SessionExtenderHelper;
import com.galdavan.accountcenter.ui.common.GenericWebViewFragment;
import com.galdavan.accountcenter.ui.pinauthentication.PinAuthenticationManager;
import com.galdavan.accountcenter.ui.view.ConfirmTaskView;
import com.galdavan.accountcenter.utility.AlertDialogDisplayer;
import com.galdavan.accountcenter.utility.ExceptionHandler;
import com.galdavan.accountcenter.utility.Utility;
import com.galdavan.client.api.SsoHost;

import java.util.Date;

/**
 * Monitors the bus for events that are of general interest, especially network errors.
 *
 */
public class GlobalBusListener {
    public final String TAG = GlobalBusListener.class.getSimpleName();
    /**
     * Injected fields are filled by Injector.inject in the constructor, and several handlers
     * inject again before using them.
     */
    @Inject protected Bus bus;
    @Inject  protected IAnalytics analytics;
    @Inject  protected PinAuthenticationManager authenticationManager;
    @Inject  protected ConfigMapper configMapper;
    @Inject protected ADSNACPlugin plugin;
    @Inject protected RequestFactory requestFactory;
    /**
     * Static, so it is shared by every instance; the certificate-pinning and kill-switch handlers
     * show their dialog only while it is null, and only the kill-switch dialog buttons set it back
     * to null.
     */
    private static AlertDialog alertDialog;

    public GlobalBusListener() {
        // Injection must come first: bus.register and registerGlobalExceptionHandler both read the
        // injected fields.
        Injector.inject(this);
        // Registration is what makes the @Subscribe methods below receive events.
        bus.register(this);
        registerGlobalExceptionHandler();
    }

    /**
     * Shared failure path for a failed session extension, a non-success extend-session return code
     * and an account-center session error.
     */
    private void executeExtendSessionFailureSteps() {
        //timers must be stopped on a failed extendSession attempt
        try {
            // Each timer stop has its own try block, so an exception from the warning handler
            // still lets the logout handler be stopped.
            plugin.stopSessionWarningHandler();
        } catch (Exception e) {
            e.getMessage();
        }
        try {
            plugin.stopSessionLogoutHandler();
        } catch (Exception e) {
            e.getMessage();
        }

        FragmentActivity activity = plugin.getFragmentController().getActivity();
        String message = configMapper.get("errorGlobalExtendSessionFail").toString();
        // Falls back to an empty label when any link of the chain is null. For example, an empty
        // back stack gives a null top entry, so "" is passed to the dialog.
        String topBackStackEntryLabel = (plugin != null && plugin.getFragmentController() != null &&  plugin.getFragmentController().getTopBackStackEntry() != null && plugin.getFragmentController().getTopBackStackEntry().getName() != null )? plugin.getFragmentController().getTopBackStackEntry().getName() : "";
        AlertDialogDisplayer.alertOK(activity, message, Boolean.FALSE, topBackStackEntryLabel);
        // The LogoutRequest comes from the injected factory and is posted for whichever
        // subscribers handle that type.
        bus.post(requestFactory.create(LogoutRequest.class));
        // Posted after the logout request so any progress stepper still on screen is hidden.
        HideProgressStepperEvent progressEvent = new HideProgressStepperEvent();
        bus.post(progressEvent);
    }


    /**
     * Clears all session state: the warning dialog, both session timers, the usage-tracking flag,
     * the account id, the user name when it should not be remembered, and the logged-in flag.
     */
    private void executeLogoutSteps() {
        //remove a possible active session warning dialog - if the user logged out pro-actively (instead of TIMEOUT) the session warning dialog needs to be removed
        Dialog sessionAlertDialog = SessionExtenderHelper.sessionAlertDialog;
        if(sessionAlertDialog != null){
                try {
                    // A failure to dismiss is printed and does not stop the remaining logout
                    // steps.
                    sessionAlertDialog.dismiss();
                } catch (Exception e) {
                    e.getMessage();
                    e.printStackTrace();
                }
        }
        // Cleared even when dismissal failed, so a later logout does not try to dismiss the same
        // dialog again.
        SessionExtenderHelper.sessionAlertDialog = null;
        // Unlike the extend-session failure path, these stops are not guarded, so an exception
        // here skips every later step.
        plugin.stopSessionWarningHandler();
        plugin.stopSessionLogoutHandler();
        //now clear any state associated with the plugin
        plugin.setHasCalledUsageTrackingService(false);
        plugin.removeAccountId();
        Injector.inject(this);
        if (plugin != null) {
            ApplicationConfiguration applicationConfiguration = plugin.getApplicationConfiguration();

            // The flag is a nullable Boolean. When it is null the user name is kept; only an
            // explicit false clears it and posts ApplicationConfigurationChanged, so subscribers
            // see the new configuration.
            if (applicationConfiguration != null && applicationConfiguration.getRememberUserName() != null) {
                if (!applicationConfiguration.getRememberUserName()) {
                    applicationConfiguration.setUserName(null);
                    bus.post(new ApplicationConfigurationChanged(applicationConfiguration));
                }
            }
        }
        //Clear logged in flag
        authenticationManager.setAfterLoginSuccess(false);
    }

    private void logout() {

        // Brightness is reset before session state is cleared and the screen changes.
        bus.post(new SetBrightnessRequest(false));

        executeLogoutSteps();

        // A linked SSO host dismisses the hosting activity. Otherwise the app returns to the
        // initial route. Because LOG_OUT_EVENT is read after executeLogoutSteps, it reports the
        // session state that remains after cleanup.
        if (SsoHost.LinkState.LINKED.equals(plugin.getSsoHost().getLinkState())) {
            bus.post(new DismissalRequest(plugin.getFragmentController().getActivity()));
        } else {
            bus.post(
                    new RouteChangeRequest(plugin.getInitialRoute(), TransitionType.SLIDE_HORIZONTAL)
                            .withProperty("hideBackButton", plugin.isEmbedded())
                            .withProperty("LOG_OUT_EVENT", plugin.hasActiveUserSession()));
        }
    }


    /**
     * Register global exception handler
     */
    private void registerGlobalExceptionHandler() {
        if (plugin != null) {
            // The new handler is not assigned to any field; its constructor receives the plugin,
            // config mapper and bus.
            new ADSGlobalExceptionHandler(plugin, configMapper, bus);
        }
    }

    /**
     * Disconnect this GlobalBusListener from the bus, allowing it to be garbage collected.
     */
    public void close() {
        // After this the instance stops receiving events. Otto rejects unregistering an object
        // that is not registered, so close() should run once per construction.
        bus.unregister(this);
    }
    
    /**
     * Re-posts information about an Activity result to the bus so it is available for
     * consumers that did not make the original request, but require to know about the result
     * of all activity results.
     */
    @Subscribe
    public void onActivityResult(ActivityResultBus busActivityResult)
    {
        // Wrapping the result lets subscribers that never started the activity still see every
        // activity result.
        bus.post(new GlobalActivityResult(busActivityResult));
    }



    @Subscribe
    public void onApiError(RetrofitError e) {
        ADSNACPlugin plugin = this.plugin;
        // The error is passed to the exception handler before it is classified.
        ExceptionHandler.handleRetrofit(plugin.getApplication(), e);

        // A kill-switch error takes precedence. Its cause is re-posted so subscribers for that
        // cause type get it, the kill-switch dialog is shown, and the return skips the
        // certificate-pinning check.
        if (Utility.isKillSwitchError(e)) {
            bus.post(e.getCause());
            onKillSwitchException();
            return;
        }
        if (Utility.isCertPinError(e)) {
            // Certificate-pinning handling is delegated to Utility along with the bus.
            Utility.handleCertPinningError(bus, e);
        }
    }

    @Subscribe
    public void onCertPinException(CertPinningException certPinningException) {
        Injector.inject(this);

        certPinningException.getUrl();
        // An active session is logged out before the mismatch dialog is shown.
        if(plugin.hasActiveUserSession()){
            logout();
        }
        //check for other dialogs being shown if there is no other one, display
        if (alertDialog == null) {
            FragmentActivity activity = plugin.getFragmentController().getActivity();
            String title = configMapper.get("certMismatchErrorMessageTitle").toString();
            String body = configMapper.get("certMismatchErrorMessageDescription").toString();
            String okButtonText = configMapper.get("errorAlertOkayAction").toString();
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // The OK button unblocks the screen, removes the confirm view if one exists,
                    // and records the button click.
                    plugin.getFragmentController().unblockScreen();
                    ConfirmTaskView confirmTaskView = ConfirmTaskView.getInstance();
                    if(confirmTaskView != null) {
                        confirmTaskView.removeFromLayout();
                    }
                    analytics.trackAction("nac.buttonClick", "NAC:CertPinningError:" + configMapper.get("errorAlertOkayAction").toString());
                }
            };
            String topBackStackEntryLabel = (plugin != null && plugin.getFragmentController() != null && plugin.getFragmentController().getTopBackStackEntry() != null && plugin.getFragmentController().getTopBackStackEntry().getName() != null) ? plugin.getFragmentController().getTopBackStackEntry().getName() : "";
            // The dialog is kept in AlertDialogDisplayer.lastAlertDialog, not in this class's
            // alertDialog field.
            AlertDialogDisplayer.lastAlertDialog = AlertDialogDisplayer.alertOneButtonTitle(activity, title, body, okButtonText, listener, topBackStackEntryLabel);
            // The error itself is tracked when the dialog appears; the click is tracked separately
            // in the listener.
            analytics.trackAction("nac.error", "NAC:CertPinningError:" + configMapper.get("certMismatchErrorMessageDescription").toString());
        }
    }

    @Subscribe
    public void onConfigurationRequest(ConfigurationRequest configurationRequest) {
        ADSNACPlugin plugin = this.plugin;
        Date currentTime = new Date();
        long currentTimeTimeStamp = currentTime.getTime();
        // Compares epoch milliseconds with the plugin's expiry time, which is inclusive. For
        // example, with an expiry of 5000 and a current time of 5000, getInstance() is called. Its
        // return value is not used, so only the call's own effects matter.
        if (currentTimeTimeStamp >= plugin.getConfigurationExpireTime()) {
               InitializerProvider.getInstance();
        }
    }

    @Subscribe
    public void onExtendSessionFailure(ExtendSessionError extendSessionError) {
        // The event is marked handled before the failure steps run.
        extendSessionError.setHandled();
        executeExtendSessionFailureSteps();
    }

    @Subscribe
    public void onExtendSessionSuccess(ExtendSessionResponse extendSessionResponse) {
        // The comparison uses the enum's string form, so any other return code, including an
        // unknown one, is treated as a failed extension.
        if(!extendSessionResponse.getResponse().getClientReturnHeader().getReturnCode().equals(ReturnCode.EXTEND_SESSION_SUCCESS.toString())) {
            executeExtendSessionFailureSteps();
        }
    }

    @Subscribe
    public void onHandleErrorRequest(HandleErrorRequest handleErrorRequest) {
        BaseServiceError error = handleErrorRequest.getServiceError();
        ADSNACPlugin plugin = this.plugin;
        // While the app is backgrounded or offline, errors are dropped and nothing is shown.
        if (!plugin.isBackgrounded() && !plugin.isOffline()) {

            // A session error takes the extend-session failure path; any other error goes to the
            // plugin's service error message.
            if (error.isAccountCenterSessionError()) {
                executeExtendSessionFailureSteps();
            } else {
                plugin.displayServiceErrorMessage(error);
            }
        }
    }

    /**
     * Not a bus subscriber; onApiError calls it directly after re-posting the kill-switch cause.
     */
    public void onKillSwitchException() {
        Injector.inject(this);

        //check for other dialogs being shown, if there is no other one, display
        if (alertDialog == null) {
            boolean killSwitchURLHasBeenConfigured = configMapper.has("killSwitchURL", true);
            // With a configured URL, a two-button dialog lets the user open that URL. Without one,
            // a single OK alert shows only the body text.
            if (killSwitchURLHasBeenConfigured) {

                FragmentActivity activity = plugin.getFragmentController().getActivity();
                String body = configMapper.get("killSwitchBodyContent").toString();
                String okButtonText = configMapper.get("killSwitchPositiveButtonLabel").toString();
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // The static guard is cleared before the web view fragment replaces the
                        // current screen.
                        alertDialog = null;
                        //set the dialog state to show the desired killswitchURL webview
                        plugin.getFragmentController().changeFragments((GenericWebViewFragment.newInstance(configMapper.get("killSwitchURL").toString(), "", "", true, false, true)), TransitionType.SLIDE_VERTICAL);
                    }
                };
                String cancelButtonStringText = configMapper.get("killSwitchNegativeButtonLabel").toString();
                DialogInterface.OnClickListener negativeButtonListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // The negative button only clears the guard, so a later kill-switch error
                        // can show the dialog again.
                        alertDialog = null;
                    }
                };
                String topBackStackEntryLabel = (plugin != null && plugin.getFragmentController() != null &&  plugin.getFragmentController().getTopBackStackEntry() != null && plugin.getFragmentController().getTopBackStackEntry().getName() != null )? plugin.getFragmentController().getTopBackStackEntry().getName() : "";

                // The title is the literal "Error"; the body and button labels come from
                // configuration.
                AlertDialogDisplayer.alertTwoButtonsTitle(activity, "Error", body, okButtonText, listener, cancelButtonStringText, negativeButtonListener, topBackStackEntryLabel);
            } else {
                FragmentActivity activity = plugin.getFragmentController().getActivity();
                String body = configMapper.get("killSwitchBodyContent").toString();
                String topBackStackEntryLabel = (plugin != null && plugin.getFragmentController() != null &&  plugin.getFragmentController().getTopBackStackEntry() != null && plugin.getFragmentController().getTopBackStackEntry().getName() != null )? plugin.getFragmentController().getTopBackStackEntry().getName() : "";
                AlertDialogDisplayer.alertOK(activity, body, false, topBackStackEntryLabel);
            }
        }
    }

    @Subscribe
    public void onLastTouchEvent(TouchEvent touchEvent) {
        Injector.inject(this);
        if(plugin != null) {
            // Records the time of the latest touch on the plugin; injection runs first and a null
            // plugin skips the update.
            plugin.setLastTouchEvent(new Date());
        }
    }

    @Subscribe
    public void onLinkStateChange(SsoHost.LinkState linkState) {
        // The new link state is forwarded unchanged to the plugin's SSO host.
        plugin.getSsoHost().linkStateChanged(linkState);
    }

    @Subscribe
    public void onLogoutRequest(OAuthLogoutRequest logoutRequest) {
        // OAuth logout runs the full local logout sequence, including the route change or
        // dismissal.
        logout();
    }
}
