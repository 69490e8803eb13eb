/*
 * Drives sign-in around a message bus: signInOnline and signOut post request objects built by the
 * injected RequestFactory, and callers pass the outcome to handleLoginComplete or
 * handleLoginError. A primary-success code copies the user's name into the
 * ApplicationConfiguration, updates the login counter and offline flags, and calls the success
 * listener; an out-of-band code opens a second-factor screen instead. Errors are mapped by return
 * code or HTTP response to a configured message, shown in a one-button alert kept in
 * AlertDialogDisplayer.lastAlertDialog, and usually reported to analytics. showEula holds
 * completion behind an agreement screen when the accepted and configured versions differ, and the
 * flag set through setPinConfirmPassword changes how several errors are handled.
 */
package com.galdavan.accountcenter.ui;

import ads.com.google.gson.JsonObject;
import ads.com.squareup.otto.Bus;
import ads.javax.inject.Inject;
import ads.retrofit.RetrofitError;

import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.bus.ApplicationConfigurationChanged;
import com.galdavan.accountcenter.configuration.app.ApplicationConfiguration;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.configuration.settings.User;
import com.galdavan.accountcenter.core.Configurator;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.network.model.Entry.RefreshToken;
import com.galdavan.accountcenter.network.model.RequestFactory;
import com.galdavan.accountcenter.network.model.request.login.login.LoginRequest;
import com.galdavan.accountcenter.network.model.request.login.logout.LogoutRequest;
import com.galdavan.accountcenter.network.model.request.login.refreshtoken.OAuthRefreshTokenRequest;
import com.galdavan.accountcenter.network.model.response.common.Account;
import com.galdavan.accountcenter.network.model.response.common.ReturnCode;
import com.galdavan.accountcenter.network.model.response.error.LoginError;
import com.galdavan.accountcenter.ui.signin.EULAFragment;
import com.galdavan.accountcenter.ui.signin.InitiateOOBFragment;
import com.galdavan.accountcenter.ui.signin.RefreshTokenRevokedHandler;
import com.galdavan.accountcenter.ui.signin.SignInFragment;
import com.galdavan.accountcenter.ui.view.ADSButtonStickyView;
import com.galdavan.accountcenter.utility.AlertDialogDisplayer;
import com.galdavan.accountcenter.utility.SharedPrefUtility;
import com.galdavan.accountcenter.utility.Utility;

public class SignInManager {

    private static final String TAG = SignInManager.class.getSimpleName();

    public static final String LOGIN_ERROR_MESSAGE = "Login Error";

    @Inject
    protected ADSNACPlugin plugin;

    @Inject
    protected ConfigMapper configMapper;

    @Inject
    protected Bus bus;

    @Inject
    protected IAnalytics analytics;

    @Inject
    protected RequestFactory factory;

    @Inject
    protected RefreshTokenManager refreshTokenManager;

    /**
     * When true, an invalid password shows the confirm-password alert, and cycle-30 or
     * locked-account errors also mark the PIN refresh token revoked and sign out; the dual-card
     * case still takes precedence.
     */
    private boolean isPinConfirmPassword = false;

    Utility utility;

    public SignInManager() {
        Injector.inject(this);
        this.utility = new Utility();
    }

    /**
     * The name is copied only if account, profile and name are all non-null, so a partial account
     * leaves the stored name as it was. Offline flags and the revoked-PIN preference are reset
     * before the configuration-changed event is posted, so the posted configuration already shows
     * an online session.
     */
    public void afterSuccessfulLoginConfiguration(Account account, ApplicationConfiguration configuration) {
        if( account != null && account.getProfile() != null && account.getProfile().getName() != null ) {
            configuration.setCustomerFirstName( account.getProfile().getName().getFirstName() );
            configuration.setCustomerLastName( account.getProfile().getName().getLastName() );
        }
        plugin.setIsOffline(false);
        configuration.setLastSessionOffline(false);
        SharedPrefUtility.saveBooleanToSharedPreferences(plugin.getApplication(),
                "PIN_REFRESH_TOKEN_REVOKED", false);

        plugin.getFragmentController().getContainerFragment().setDigitalCardImages();

        bus.post(new ApplicationConfigurationChanged(configuration));
    }

    /**
     * The configured eulaLastUpdatedV2 value is stored in shared preferences and on the
     * configuration, then handleLoginComplete runs with the same arguments, so accepting resumes
     * the normal completion path.
     */
    private void eulaAccepted(BaseLoginComplete loginComplete, final ApplicationConfiguration configuration, AuthenticationSuccessListener authenticationSuccessListener) {
        // SetEULA acknowledged
        SharedPrefUtility.saveStringToSharedPreferences(plugin.getApplication(), "eulaLastUpdatedV2", configMapper.get("eulaLastUpdatedV2").toString());
        configuration.setLastEULAAccepted((configMapper.get("eulaLastUpdatedV2").toString()));
        handleLoginComplete(loginComplete, configuration, authenticationSuccessListener);
    }

    /**
     * With the listener removed, taps on the button do nothing until enableScreen unblocks the
     * screen and reattaches one.
     */
    public void disableScreen(ADSButtonStickyView nextButton) {
        plugin.getFragmentController().blockScreen();
        nextButton.setOnClickListener(null);
    }

    public void enableScreen(ADSButtonStickyView nextButton, View.OnClickListener listener) {
        plugin.getFragmentController().unblockScreen();
        nextButton.setOnClickListener(listener);
    }

    /**
     * Pressing OK on the revoked-token alert records the revoked flag in preferences and posts a
     * RefreshTokenRevokedHandler event.
     */
    private DialogInterface.OnClickListener getRefreshTokenRevokeOkayListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharedPrefUtility.saveBooleanToSharedPreferences(plugin.getApplication(),
                        "PIN_REFRESH_TOKEN_REVOKED", true);
                bus.post(new RefreshTokenRevokedHandler());
            }
        };
    }

    /**
     * Example: returnCode "X1" and message "Bad" give "NAC:Login:X1|Bad"; a null argument appears
     * as the text null.
     */
    public String getLoginAnalyticsErrorMessage(String returnCode, String expandedErrorMessage) {
        return "NAC:Login:" + returnCode + "|" + expandedErrorMessage;
    }

    /**
     * If a SignInFragment is already on the back stack, the controller goes back to it by its
     * simple class name; otherwise the stack is cleared and a new one built with the plugin's
     * embedded flag is shown.
     */
    public void goToSignInFragment() {
        if (plugin.getFragmentController().containsFragment(SignInFragment.class.getSimpleName())) {
            plugin.getFragmentController().back(SignInFragment.class.getSimpleName());
        } else {
            plugin.getFragmentController().clearStack();
            plugin.getFragmentController().changeFragments(SignInFragment.newInstance( plugin.isEmbedded() ));
        }
    }

    /**
     * Expects the login DTO, its response and its client return header to be non-null. Any return
     * code other than the two handled here changes no screen, but the configuration-changed event
     * at the end is posted in every case.
     */
    public void handleLoginComplete(BaseLoginComplete loginComplete, ApplicationConfiguration configuration, AuthenticationSuccessListener authenticationSuccessListener) {
        String returnCode = loginComplete.getLoginDTO().getResponse().getClientReturnHeader().getReturnCode();
        Account account = loginComplete.getLoginDTO().getResponse().getAccount();

        boolean federatedLogin = loginComplete.getLoginDTO().isFederatedLogin();

        if (ReturnCode.LOGIN_PRIMARY_SUCCESS.toString().equals(returnCode)) {
            updateLoginCount();
            afterSuccessfulLoginConfiguration(account, configuration);
            authenticationSuccessListener.onAuthenticationSuccess(new AuthenticationSuccess());
        } else if (ReturnCode.LOGIN_OUT_OF_BAND_REQUIRED.toString().equals(returnCode)) {
            // The screen is unblocked before the second-factor fragment replaces the current one;
            // it gets the encrypted key, the credentials and the federated flag.
            plugin.getFragmentController().unblockScreen();
//          2FA with Out Of Band
            InitiateOOBFragment initiateOOBFragment = InitiateOOBFragment.newInstance(
                    loginComplete.getEncryptedKey(),
                    account,
                    loginComplete.getUsername(),
                    loginComplete.getUserPassword(),
                    "SECURED_DESTINATION",
                    false,
                    configMapper.get("signInHelpSectionTitle").toString(), false, federatedLogin);
            plugin.getFragmentController().changeFragments(initiateOOBFragment, TransitionType.SLIDE_HORIZONTAL);
        }
        bus.post(new ApplicationConfigurationChanged(configuration));
    }


    /**
     * Returns the message shown. The refresh token is updated from the error before any branch, so
     * any 400 body with refresh_token is stored whatever branch follows. Checks run in order
     * (invalid password, cycle-30, locked account, revoked refresh token, generic) and the first
     * match wins. Every branch marks the error handled, and every branch except the revoked-token
     * one logs an nac.error action.
     */
    public String handleLoginError(LoginError loginError, String username, FragmentActivity context) {
        String returnCode = loginError.getReturnCode();
        String expandedErrorMessage = loginError.getMessage();
        String errorMessage;
        updateRefreshToken(loginError.getRetrofitError());
        // Default title and close label, used by the branches that don't override them.
        String title = configMapper.get("errorLoginTitle").toString();
        String button = configMapper.get("errorGlobalCloseButtonLabel").toString();

        if (isInvalidPassword(returnCode)) {
            // The dual-card first-sign-in case applies only when the feature flag is on and no
            // earlier dual-card login has succeeded; both of its strings are given fallback text.
            if (configMapper.get("isDualCardEnabled").toBoolean(false) && !SharedPrefUtility.getBooleanFromSharedPreferences(plugin.getApplication(),"DUAL_CARD_LOGIN_SUCCESS",false)){
                //Separate error message for an invalid username or password on a first dual card sign in
                errorMessage = configMapper.get("dualCardFirstTimeSignInErrorMessageDescription").toString("User name or password not found. Go back and check your selection, then try again.");
                title = configMapper.get("dualCardFirstTimeSignInErrorMessageTitle").toString("Sign In Error");

                String onOkLabel = configMapper.get("errorAlertOkAction").toString();
                // Copied into a final local so the anonymous listener can read it; an OK tap logs
                // a click built from the message and the OK label, then dismisses.
                final String finalErrorMessage = errorMessage;
                DialogInterface.OnClickListener okButtonListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        analytics.trackAction("nac.buttonClick", String.format("NAC:%s:%s", finalErrorMessage, configMapper.get("errorAlertOkAction").toString()));
                        dialog.dismiss();
                    }
                };

                // The last argument is the top back-stack entry's name, or an empty string if the
                // plugin, controller, entry or name is null; every alert in this method passes the
                // same expression.
                AlertDialogDisplayer.lastAlertDialog = AlertDialogDisplayer.alertOneButtonTitle(context, title, errorMessage, onOkLabel, okButtonListener, plugin != null && plugin.getFragmentController() != null && plugin.getFragmentController().getTopBackStackEntry() != null && plugin.getFragmentController().getTopBackStackEntry().getName() != null ? plugin.getFragmentController().getTopBackStackEntry().getName() : "");
                loginError.setHandled();

            } else if (isPinConfirmPassword) {
                String title1 = configMapper.get("confirmPasswordErrorTitle").toString();
                errorMessage = configMapper.get("confirmPasswordMessageText").toString();
                AlertDialogDisplayer.lastAlertDialog = AlertDialogDisplayer.alertOneButtonTitle(context, title1, errorMessage, button, null, plugin != null && plugin.getFragmentController() != null && plugin.getFragmentController().getTopBackStackEntry() != null && plugin.getFragmentController().getTopBackStackEntry().getName() != null ? plugin.getFragmentController().getTopBackStackEntry().getName() : "");
                loginError.setHandled();
            } else if (plugin.isFirstAttempt()) {
                plugin.setIsFirstAttempt(false);
                errorMessage = configMapper.get("linkAccountSignInReminderErrorMessage").toString();
                String onOkLabel = configMapper.get("errorAlertOkAction").toString();
                AlertDialogDisplayer.lastAlertDialog = AlertDialogDisplayer.alertOneButtonTitle(context, LOGIN_ERROR_MESSAGE, errorMessage, onOkLabel, null, plugin != null && plugin.getFragmentController() != null && plugin.getFragmentController().getTopBackStackEntry() != null && plugin.getFragmentController().getTopBackStackEntry().getName() != null ? plugin.getFragmentController().getTopBackStackEntry().getName() : "");
                loginError.setHandled();
            }  else {
                errorMessage = configMapper.get("errorLoginInvalidAccount").toString();
                AlertDialogDisplayer.lastAlertDialog = AlertDialogDisplayer.alertOneButtonTitle(context, LOGIN_ERROR_MESSAGE, errorMessage, button, null, plugin != null && plugin.getFragmentController() != null && plugin.getFragmentController().getTopBackStackEntry() != null && plugin.getFragmentController().getTopBackStackEntry().getName() != null ? plugin.getFragmentController().getTopBackStackEntry().getName() : "");
                loginError.setHandled();
            }
            analytics.trackAction("nac.error", getLoginAnalyticsErrorMessage(returnCode, errorMessage));
            return errorMessage;
        } else if (ReturnCode.LOGIN_CYCLE_30_ACCOUNT.toString().equals(returnCode)) {
            loginError.setHandled();
            if (isPinConfirmPassword) {
                SharedPrefUtility.saveBooleanToSharedPreferences(plugin.getApplication(), "PIN_REFRESH_TOKEN_REVOKED", true);
                signOut();
            }
            errorMessage = configMapper.get("errorLoginCycleThirty").toString();
            AlertDialogDisplayer.lastAlertDialog = AlertDialogDisplayer.alertOneButtonTitle(context, title, errorMessage, button, null, plugin != null && plugin.getFragmentController() != null && plugin.getFragmentController().getTopBackStackEntry() != null && plugin.getFragmentController().getTopBackStackEntry().getName() != null ? plugin.getFragmentController().getTopBackStackEntry().getName() : "");
            analytics.trackAction("nac.error", getLoginAnalyticsErrorMessage(returnCode, errorMessage));
            return errorMessage;
        } else if (isAccountLocked(returnCode)) {
            loginError.setHandled();
            // The stored encrypted User configuration for this username is cleared whether or not
            // this is a PIN-confirm attempt.
            Configurator.ClearEncryptedConfiguration(plugin.getApplication(), plugin.getADSKey(), username, plugin.getEnvironment(), User.class); // clear old user account first
            if (isPinConfirmPassword) {
                SharedPrefUtility.saveBooleanToSharedPreferences(plugin.getApplication(), "PIN_REFRESH_TOKEN_REVOKED", true);
                signOut();
            }
            errorMessage = configMapper.get("errorLoginAccountLocked").toString();
            AlertDialogDisplayer.lastAlertDialog = AlertDialogDisplayer.alertOneButtonTitle(context, title, errorMessage, button, null, plugin != null && plugin.getFragmentController() != null && plugin.getFragmentController().getTopBackStackEntry() != null && plugin.getFragmentController().getTopBackStackEntry().getName() != null ? plugin.getFragmentController().getTopBackStackEntry().getName() : "");
            analytics.trackAction("nac.error", getLoginAnalyticsErrorMessage(returnCode, errorMessage));
            return errorMessage;
        }  else if (isRefreshTokenRevoked(loginError)) {
            loginError.setHandled();
            String pinFailedLoginErrorTitle = configMapper.get("pinAuthenticationLoginErrorTitleText").toString();
            String pinFailedLoginErrorMessage = configMapper.get("pinAuthenticationLoginErrorMessageText").toString();
            String onOkLabel = configMapper.get("errorAlertOkayAction").toString();
            DialogInterface.OnClickListener okButtonListener = getRefreshTokenRevokeOkayListener();
            AlertDialogDisplayer.lastAlertDialog = AlertDialogDisplayer.alertOneButtonTitle(context, pinFailedLoginErrorTitle, pinFailedLoginErrorMessage, onOkLabel, okButtonListener, plugin != null && plugin.getFragmentController() != null && plugin.getFragmentController().getTopBackStackEntry() != null && plugin.getFragmentController().getTopBackStackEntry().getName() != null ? plugin.getFragmentController().getTopBackStackEntry().getName() : "");
            return pinFailedLoginErrorMessage;
        } else {
            errorMessage = configMapper.get("globalGenericError").toString();
            AlertDialogDisplayer.lastAlertDialog = AlertDialogDisplayer.alertOneButtonTitle(context, LOGIN_ERROR_MESSAGE, errorMessage, button, null, plugin != null && plugin.getFragmentController() != null && plugin.getFragmentController().getTopBackStackEntry() != null && plugin.getFragmentController().getTopBackStackEntry().getName() != null ? plugin.getFragmentController().getTopBackStackEntry().getName() : "");
            loginError.setHandled();
            analytics.trackAction("nac.error", getLoginAnalyticsErrorMessage(returnCode, errorMessage));
            return errorMessage;
        }
    }
    /**
     * Three return codes count as an invalid password; a null code matches none, since equals is
     * called on the constant.
     */
    public boolean isInvalidPassword( String returnCode ) {
        return ReturnCode.LOGIN_PASSWORD_NO_MATCH.toString().equals(returnCode) ||
                ReturnCode.DATA_VALIDATION_FAILED_TWO.toString().equals(returnCode) ||
                ReturnCode.LOGIN_PASSWORD_BAD_FORMAT.toString().equals(returnCode);
    }
    private boolean isAccountLocked(String returnCode) {
        return ReturnCode.LOGIN_ACCOUNT_LOCKED.toString().equals(returnCode)
                || ReturnCode.LOGIN_ACCOUNT_JUST_LOCKED.toString().equals(returnCode);
    }

    /**
     * True only for an HTTP 400 with a body whose originating request was an OAuth refresh-token
     * request; a 400 from any other request does not count.
     */
    private boolean isRefreshTokenRevoked(LoginError loginError) {
        return loginError.getRetrofitError().getResponse() != null
                && loginError.getRetrofitError().getResponse().getStatus() == 400
                && loginError.getRetrofitError().getResponse().getBody() != null
                && loginError.getOriginatingRequest() instanceof OAuthRefreshTokenRequest;
    }

    public void setPinConfirmPassword(boolean pinConfirmPassword) {
        isPinConfirmPassword = pinConfirmPassword;
    }

    /**
     * Returns true when the EULA screen was pushed, so completion now waits for the user's choice,
     * and false when the stored and configured version strings are equal and no screen was shown.
     * Accept resumes completion with the plugin's current configuration; decline logs analytics
     * and posts a logout request.
     */
    public boolean showEula(final BaseLoginComplete loginComplete, final AuthenticationSuccessListener authenticationSuccessListener) {
        String displayedEula = utility.getLastEULAAccepted(plugin.getApplication(), bus, plugin.getApplicationConfiguration());
        String newEula = configMapper.get("eulaLastUpdatedV2").toString();

        if (!displayedEula.equals(newEula)) {

            EULAFragment eulaFragment = EULAFragment.newInstance(new EULAFragment.AgreementAcknowledgementCallback() {
                @Override
                public void onAccept() {
                    eulaAccepted(loginComplete, plugin.getApplicationConfiguration(), authenticationSuccessListener);
                }

                @Override
                public void onDecline() {
                    analytics.trackAction("nac.Cancel", "I do not Accept");
                    bus.post(factory.create(LogoutRequest.class));
                }
            });
            plugin.getFragmentController().changeFragments(eulaFragment, TransitionType.SLIDE_VERTICAL_FADE_POP);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds a LoginRequest from the credentials and the app id from SharedPrefUtility and posts
     * it; no result comes back from this method.
     */
    public void signInOnline(FragmentActivity context, final String username, final String password) {
        LoginRequest request = factory.create(LoginRequest.class)
                .initialize(username, password, SharedPrefUtility.getAppId(context));
        bus.post(request);

    }

    public void signOut() {
        bus.post(factory.create(LogoutRequest.class));
    }

    /**
     * Read, increment and write on the noOfLogins preference, starting from 0 when it is absent,
     * so the first successful login stores 1.
     */
    public void updateLoginCount() {
        int noOfLogins = SharedPrefUtility.getIntegerFromSharedPreferences(plugin.getApplication(), "noOfLogins", 0);
        noOfLogins++;
        SharedPrefUtility.saveIntegerToSharedPreferences(plugin.getApplication(), "noOfLogins", noOfLogins);
    }

    /**
     * Only a 400 response with a body is parsed. If the JSON has refresh_token, the token is set
     * on the RefreshToken instance before RefreshTokenManager generates and stores the encrypted
     * PIN token, so the manager sees the new value. A body that is not a JSON object or lacks
     * usable token text ends in the catch, and nothing changes.
     */
    public void updateRefreshToken(RetrofitError error) {
        if (error != null && error.getResponse() != null && error.getResponse().getStatus() == 400
                && error.getResponse().getBody() != null) {
            try {
                JsonObject response = (JsonObject) error.getBodyAs(JsonObject.class);
                if (response.has("refresh_token")) {
                    String refreshToken = response.get("refresh_token").getAsString();
                    RefreshToken.getInstance().setToken(refreshToken);
                    refreshTokenManager.generateAndStoreEncryptedTokenForPIN();
                }
            } catch (Exception ex) {
                // body without a usable refresh token, ignore it
            }
        }
    }



}
