/*
 * Guards a route behind authentication: each route change goes to a presenter, which either routes
 * at once when an online session exists or starts sign-in, single sign-on token retrieval, offline
 * login or the app update screen. While a login is pending the presenter is registered on the Otto
 * bus, and login-complete events lead through the sign-in manager towards an AuthenticationSuccess
 * event. On that event the presenter unregisters and then either fetches account data and
 * transactions, or loads an encrypted offline user, or goes straight to finishing an offline
 * login. It finally shows the link nag screen, forces a password reset, or hands the request to
 * the subclass's afterAuthentication. The route request stored by present() is reused by every
 * later callback, so present() must run before any of them.
 */
package com.galdavan.accountcenter.ui;

import ads.com.squareup.otto.Bus;
import ads.com.squareup.otto.Subscribe;
import ads.javax.inject.Inject;
import ads.retrofit.Callback;
import ads.retrofit.RetrofitError;
import ads.retrofit.client.Response;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.UserConfigurationManager;
import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.bus.ApplicationConfigurationChanged;
import com.galdavan.accountcenter.bus.DismissalRequest;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.SendOfflineRequest;
import com.galdavan.accountcenter.bus.SlideInSignInRequest;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.configuration.app.ApplicationConfiguration;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.configuration.security.EncryptedKey;
import com.galdavan.accountcenter.configuration.settings.JSessionCookie;
import com.galdavan.accountcenter.configuration.settings.User;
import com.galdavan.accountcenter.core.Configurator;
import com.galdavan.accountcenter.model.BarcodeModel;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.network.AuthTokenRetriever;
import com.galdavan.accountcenter.network.model.Entry.RefreshToken;
import com.galdavan.accountcenter.network.model.RequestFactory;
import com.galdavan.accountcenter.network.model.request.account.transactions.TransactionsRequest;
import com.galdavan.accountcenter.network.model.request.login.getaccountdata.GetAccountDataRequest;
import com.galdavan.accountcenter.network.model.request.login.logout.LogoutRequest;
import com.galdavan.accountcenter.network.model.response.account.transactions.TransactionsResponse;
import com.galdavan.accountcenter.network.model.response.error.GetAccountDataError;
import com.galdavan.accountcenter.network.model.response.error.SingleSignOnFederatedLoginError;
import com.galdavan.accountcenter.network.model.response.login.FederatedLoginDTO;
import com.galdavan.accountcenter.network.model.response.login.GetAccountDataResponse;
import com.galdavan.accountcenter.services.SessionExtenderConfiguration;
import com.galdavan.accountcenter.services.barcode.BarcodeManager;
import com.galdavan.accountcenter.services.barcode.LoadBarcodeTask;
import com.galdavan.accountcenter.ui.appupdate.AppUpdateManager;
import com.galdavan.accountcenter.ui.link.LinkNagFragment;
import com.galdavan.accountcenter.ui.pinauthentication.PinAuthenticationManager;
import com.galdavan.accountcenter.ui.signin.SignInFragment;
import com.galdavan.accountcenter.utility.AlertDialogDisplayer;
import com.galdavan.accountcenter.utility.NetworkUtility;
import com.galdavan.accountcenter.utility.Utility;
import com.galdavan.client.api.SsoHost;

import java.security.GeneralSecurityException;
import java.util.Calendar;
import java.util.Date;

/**
 * Subclasses supply afterAuthentication; whether the feature is enabled, and what happens when it
 * is not, comes from isFeatureEnabled and handleDisabledFeature.
 */
public abstract class SecureWorkflow extends FeatureEnablingWorkflow implements Workflow {

	public static final String SECURED_DESTINATION_KEY = "SECURED_DESTINATION";
	public static final String FAILURE_MESSAGE = "We're sorry. There was a problem with the request. Please try again.";
	private static final String TAG = "SecureWorkflow";

	public SecureWorkflow() {
		Injector.inject(this);
	}

	@Override
	public WorkflowPresenter getPresenter() {
		// A new presenter is built on each call, so each one holds its own route request and its
		// own bus registration.
		return new Presenter(this);
	}

	/**
	 * Carries one route request through authentication, acting both as a bus subscriber and as the
	 * receiver of the barcode loader's result.
	 */
	public static class Presenter implements
    	    WorkflowPresenter,
			AuthenticationSuccessListener,
		    LoadBarcodeTask.BarCodeCallbackReceiver {

		private SecureWorkflow secureWorkflow;
		/**
		 * Set by present() and read later by handleGetAccountData, initiateOffline and the
		 * federated login handler, so those paths rely on present() having run first.
		 */
		private RouteChangeRequest routeChangeRequest;
		private Utility utility;
		/**
		 * Set by whichever login-complete event arrives; it chooses the cancel action in the
		 * account-data error dialog.
		 */
		public boolean isFederatedLogin;

        //region FIELDS
        @Inject
	    protected Bus bus;
	    @Inject
	    protected RequestFactory requestFactory;
	    @Inject
	    protected ConfigMapper configMapper;
        @Inject
        protected SignInManager signInManager;
		@Inject
		protected IAnalytics analytics;
		@Inject
		protected AuthTokenRetriever authTokenRetriever;
		@Inject
		protected NetworkUtility networkUtility;
		@Inject
		protected CachedImageLoader cachedImageLoader;
		@Inject
		protected UserConfigurationManager userConfigurationManager;
		@Inject
		protected AppUpdateManager appUpdateManager;
		@Inject
		protected ADSNACPlugin plugin;
		@Inject
		protected BarcodeManager barcodeManager;
		@Inject
		protected PinAuthenticationManager pinAuthenticationManager;
		//endregion

		public Presenter(SecureWorkflow secureWorkflow) {
			super();
			this.secureWorkflow = secureWorkflow;
			// The @Inject fields stay null until this call, so nothing may use them earlier in the
			// constructor.
			Injector.inject(this);
			utility = new Utility();
		}

		//region handle request routing
		@Override
		public void present(RouteChangeRequest request) {
			// Stored before the feature check so that every later callback routes this same
			// request.
			this.routeChangeRequest = request;
			if (!secureWorkflow.isFeatureEnabled()) {
				secureWorkflow.handleDisabledFeature();
				return;
			}
			// after a logout, go back to sign in (or the app update screen)
			if(request.getPropertyOrDefault("LOG_OUT_EVENT", Boolean.FALSE)) {
				// Registered so the login events from the coming sign-in reach this presenter.
				bus.register(this);
				// Cleared so that presenting the same request again follows the normal session
				// checks instead of going back to sign-in.
				request.setProperty("LOG_OUT_EVENT", Boolean.FALSE);
				if (appUpdateManager.userShouldBeNagged()) {
					appUpdateManager.goToAppUpdateFragment();
				}
				else {
					signInManager.goToSignInFragment();
				}
				return;
			}

			// Only an active session that is also online skips authentication; every other case
			// blocks the screen and registers for login events.
			if (plugin.hasActiveUserSession() && !plugin.isOffline() ){
				continueRouting(request);
			} else {
				bus.register(this);
				plugin.getFragmentController().blockScreen();
				// Linked single sign-on path: with SSO enabled, a login token is fetched when
				// online; with SSO disabled, the configured alert is shown and its button leads to
				// sign-in.
				if (SsoHost.LinkState.LINKED.equals(plugin.getSsoHost().getLinkState())) {
					if (configMapper.get("isSingleSignOnEnabled").toBoolean()) {
						if (networkUtility.isNetworkAvailable(plugin.getApplication()) && !plugin.isOffline()) {
							// The token result is handled by the callback, which is given the
							// sign-in manager.
							authTokenRetriever.getAuthToken(plugin.getSsoHost(), SsoHost.SamlAssertionReason.LOGIN,
									new AuthTokenRetrieverCallback(signInManager));
						} else {
							// With no network, only a trusted SSO user falls back to offline
							// login. Otherwise the screen is unblocked and the user goes to sign-in.
							if (SsoHost.UserState.TRUSTED.equals(plugin.getSsoHost().getUserState())) {
								initiateOffline();
							} else {
								plugin.getFragmentController().unblockScreen();
								signInManager.goToSignInFragment();
							}
						}
					} else {
						plugin.getFragmentController().unblockScreen();
						// The last argument is the top back-stack entry's name, or an empty string
						// when the controller, the entry or its name is null; the same guard is
						// built for each dialog below.
						AlertDisplayer.displayAlert(
								signInManager,
								configMapper.get("ssoDisabledHeader").toString(),
								configMapper.get("ssoDisabledBody").toString(),
								configMapper.get("ssoDisabledButton").toString(),
								plugin.getFragmentController().getActivity(),
								plugin != null &&
										plugin.getFragmentController() != null &&
										plugin.getFragmentController().getTopBackStackEntry() != null &&
										plugin.getFragmentController().getTopBackStackEntry().getName() != null
										? plugin.getFragmentController().getTopBackStackEntry().getName()
										: "");
					}
				}
				else if (plugin.hasActiveUserSession()) {
					// Reached only when a session is active but offline, because the first check
					// failed; routing goes on with that offline session.
					continueRouting(request);
				}
				else {
					// Only the app update path unblocks the screen here before leaving.
					if(appUpdateManager.userShouldBeNagged()){
						plugin.getFragmentController().unblockScreen();
						appUpdateManager.goToAppUpdateFragment();
					}
					else {
						signInManager.goToSignInFragment();
					}
				}
			}
		}

		/**
		 * Fills in defaults before routing: animate becomes false and offline comes from the
		 * last-session flag, each only when the request lacks it.
		 */
		private void continueRouting(RouteChangeRequest request) {
			request.getDestination().toString();
			setAnimate(request);
			setOffline(request);
			redirectToRoute(request);
		}

		private void redirectToRoute(RouteChangeRequest request) {
			// A forced password reset takes the place of the destination: the card container is
			// hidden, a reset route is posted and the after-login flag is cleared. Only otherwise
			// does the subclass get the request, after which the pin-revoked flag is cleared.
			if (shouldRouteToForceResetPassword()){
				plugin.getFragmentController().getContainerFragment().hideCardContainer();
				bus.post(new RouteChangeRequest(WorkflowRegistry.FORCE_RESET_PASSWORD, TransitionType.SLIDE_HORIZONTAL));
				pinAuthenticationManager.setAfterLoginSuccess(false);
			}
			else {
				secureWorkflow.afterAuthentication(request);
				pinAuthenticationManager.setPinPreviouslyRevoked(false);
			}
		}

		private void setAnimate(RouteChangeRequest request) {
			if (!request.hasProperty("animate")) {
				request.setProperty("animate", false);
			}
		}

		private void setOffline(RouteChangeRequest request) {
			if (!request.hasProperty("offline")) {
				// Falls back to false when there is no application configuration; an offline value
				// already on the request is kept.
				request.setProperty("offline", plugin.getApplicationConfiguration() != null
						? plugin.getApplicationConfiguration().getLastSessionOffline() : false);
			}
		}
		//endregion

		//region handle login complete
		@Subscribe
		public void loginComplete(NonFederatedLoginComplete result) {
			// login isn't federated
			isFederatedLogin = false;
			// Mirrors the presenter's flag onto the plugin so code outside this class can read the
			// login kind.
			plugin.setFederatedLogin(false);
			handleLoginComplete(result);
		}

		@Subscribe
		public void federatedLoginComplete(FederatedLoginComplete result) {
			isFederatedLogin = true;
			plugin.setFederatedLogin(true);
			handleLoginComplete(result);
		}

		/**
		 * Marks the configuration registered and broadcasts it, then lets the sign-in manager
		 * either show the EULA or finish the login, with this presenter as the listener. The
		 * username is sent to the logger in both cases.
		 */
		private void handleLoginComplete(BaseLoginComplete result) {
			// Assumed non-null here, since setRegistered is called on it directly.
			ApplicationConfiguration applicationConfiguration = plugin.getApplicationConfiguration();
			applicationConfiguration.setRegistered();
			bus.post(new ApplicationConfigurationChanged(applicationConfiguration));
			if (!signInManager.showEula(result, this)) {
				signInManager.handleLoginComplete(result, applicationConfiguration, this);
			}
			plugin.getADSFirebaseLogger().setUsername(result.username);
			plugin.getADSFirebaseLogger().sendMessageLogToFirebaseDatabase();
		}

		@Override
		@Subscribe
		public void onAuthenticationSuccess(AuthenticationSuccess event) {
			// Unregistering first stops further login events from reaching this presenter;
			// registerSecureWorkflow registers it again when the account-data cancel action
			// returns to sign-in.
			bus.unregister(this);
			cachedImageLoader.cacheOfflineImages();
			// Whether expired offline data was removed later picks the error text shown when no
			// stored user remains.
			boolean expiredDataDeleted = userConfigurationManager.clearExpiredOfflineData();
			// Three outcomes: offline and linked loads the encrypted user with an SSO access key,
			// offline and unlinked finishes at once, and online fetches account data.
			if (event.isOffline() && (plugin.getSsoHost().getLinkState() == SsoHost.LinkState.LINKED)) {
				plugin.getSsoHost().getAccessKey(new AuthenticationSuccessSSOAccessKeyCallback(expiredDataDeleted));
			} else if (event.isOffline()) {
				handleGetAccountData(true);
			} else {
				requestAccountData(false);
			}
			// Uses whatever account is already on the plugin; a successful account-data response
			// builds the barcode again from the new account.
			createMVCBarcode();
		}

		@Override
		public void onBarCodeLoaded(Bitmap bitmap) {
			// The bitmap produced by the barcode task is stored on the plugin.
			plugin.setMvcBarcode(bitmap);
		}

		private void displayOfflineLoginErrorAlert() {
			displayDismissalAlert("errorLoginOffline");
		}

		/**
		 * Looks up the message text in the configuration by the given key. Pressing OK posts a
		 * dismissal for the current activity, and the dialog is kept in lastAlertDialog.
		 */
		public void displayDismissalAlert(String errorMessageKey) {
			AlertDialogDisplayer.lastAlertDialog = AlertDialogDisplayer.alertOneButtonTitle(
					plugin.getFragmentController().getActivity(),
					"An Error Has Occurred",
					configMapper.get(errorMessageKey).toString(),
					plugin.getApplication().getString(android.R.string.ok),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							bus.post(new DismissalRequest(plugin.getFragmentController().getActivity()));
						}
					},
					plugin != null &&
							plugin.getFragmentController() != null &&
							plugin.getFragmentController().getTopBackStackEntry() != null &&
							plugin.getFragmentController().getTopBackStackEntry().getName() != null
							? plugin.getFragmentController().getTopBackStackEntry().getName()
							: "");
		}

		/**
		 * Last step of both online and offline authentication: unblocks the screen, copies the
		 * account's URL name as the account id, and marks the stored request offline or not,
		 * animated.
		 */
		private void handleGetAccountData(final boolean offline) {
			plugin.getFragmentController().unblockScreen();
			if (plugin.getAccount() != null && plugin.getAccount().getAccountHandle() != null) {
				plugin.setAccountId(plugin.getAccount().getAccountHandle().getAccountUrlName());
			}
			ApplicationConfiguration applicationConfiguration = plugin.getApplicationConfiguration();
			routeChangeRequest.setProperty("offline", offline);
			routeChangeRequest.setProperty("animate", true);
			// When a link nag is due, the current time is saved as the last nag time, which
			// restarts the day count in hasNaggingTimeElapsed, and the nag screen is shown in
			// place of routing.
			if (userShouldBeNagged()) {
				ApplicationConfiguration applicationConfiguration1 = plugin.getApplicationConfiguration();
				applicationConfiguration1.setLastLinkNagTime(new Date().getTime());
				bus.post(new ApplicationConfigurationChanged(applicationConfiguration1));
				plugin.getFragmentController().changeFragments(LinkNagFragment.newInstance(routeChangeRequest.withPreviousAsExitNAC()));
			} else {
				// Only an online login clears the last-session-offline flag and sets the
				// after-login flag before routing.
				if (!offline) {
					applicationConfiguration.setLastSessionOffline(Boolean.FALSE);
					bus.post(new ApplicationConfigurationChanged(applicationConfiguration));
					pinAuthenticationManager.setAfterLoginSuccess(true);
				}
				redirectToRoute(routeChangeRequest);
			}
		}
		//endregion

		//region account data functionality
		private void requestAccountData(final boolean offline) {
			// Builds the request from the factory, attaches the callback and posts it on the bus;
			// a retry builds a fresh request with the same offline flag.
			GetAccountDataRequest request = requestFactory.create(GetAccountDataRequest.class);
			// The cancel action is fixed now by the login kind: federated dismisses the whole
			// flow, while any other login returns to sign-in, posts a logout and registers again
			// so the next login reaches this presenter.
			DialogInterface.OnClickListener cancelListener = isFederatedLogin ? new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					plugin.getDismissalHandler().handleDismissal(plugin.getFragmentController().getActivity());
				}
			} : new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					plugin.getFragmentController().back(SignInFragment.class.getSimpleName());
					bus.post(new SlideInSignInRequest());
					bus.post(requestFactory.create(LogoutRequest.class));
					registerSecureWorkflow();
				}
			};
			request.initialize(new Callback<GetAccountDataResponse>() {
				@Override
				public void success(GetAccountDataResponse response, Response httpResponse) {
					// Account data is applied only when the response carries an account; the
					// response is posted and transactions are fetched in every success case.
					if (response.getResponse() != null && response.getResponse().getAccount() != null) {
						plugin.setUserAccount(response.getResponse().getAccount());
						plugin.setAccountId(plugin.getAccount().getAccountHandle().getAccountUrlName());
						signInManager.afterSuccessfulLoginConfiguration(response.getResponse().getAccount(), plugin.getApplicationConfiguration());

						createMVCBarcode();
					}

					bus.post(response);
					getTransactionData(offline);
					if (configMapper.get("isDualCardEnabled").toBoolean(false)) {
						utility.setDualCardLoginSuccess(plugin);
					}
				}

				@Override
				public void failure(RetrofitError error) {
					plugin.getFragmentController().unblockScreen();

					// A kill switch error is posted as-is and no dialog is shown; any other
					// failure posts GetAccountDataError and offers cancel or retry.
					if (Utility.isKillSwitchError(error)) {
						bus.post(error);
						return;
					} else {
						bus.post(new GetAccountDataError());
					}

					AlertDialogDisplayer.alertTwoButtonsTitle(
							plugin.getFragmentController().getActivity(),
							"Error",
							configMapper.get("errorGlobalServerError").toString(),
							configMapper.get("errorAlertCancelAction").toString(),
							cancelListener,
							configMapper.get("errorAlertRetryAction").toString(),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int id) {
									requestAccountData(offline);
								}
							},
							plugin != null &&
									plugin.getFragmentController() != null &&
									plugin.getFragmentController().getTopBackStackEntry() != null &&
									plugin.getFragmentController().getTopBackStackEntry().getName() != null
									? plugin.getFragmentController().getTopBackStackEntry().getName()
									: "");
				}
			}, false);
			bus.post(request);
		}

		private void createMVCBarcode() {
			if (plugin.getAccount() != null && plugin.getAccount().getAccountHandle() != null) {
				// Example: with account number "12345", level issue "02" and MVCBarcodeIncludeLOI
				// true, the encoded text is "1234502"; with the flag false it is "12345".
				String codeType = configMapper.get("nativeBarcodeType").toString();
				String accountCode;

				accountCode = plugin.getAccount().getAccountHandle().getAccountNo();
                if (configMapper.get("MVCBarcodeIncludeLOI").toBoolean()) {
                    accountCode = accountCode + plugin.getAccount().getAccountHandle().getCsprmLevelIssue();
				}
				new LoadBarcodeTask(this).execute(new BarcodeModel(codeType, accountCode));
			}
		}

		/**
		 * Both success and most failures continue to handleGetAccountData, so a transactions
		 * failure only marks the account with a network failure and does not stop the login; a
		 * kill switch error stops it.
		 */
		private void getTransactionData(final boolean offline) {
			TransactionsRequest request = requestFactory.create(TransactionsRequest.class);
			request.initialize(new Callback<TransactionsResponse>() {
				@Override
				public void success(TransactionsResponse response, Response httpResponse) {
					bus.post(response);
					handleGetAccountData(offline);
				}

				@Override
				public void failure(RetrofitError error) {
					if (Utility.isKillSwitchError(error)) {
						bus.post(error);
						return;
					}
					plugin.getFragmentController().unblockScreen();
					if (plugin.getAccount() != null) {
						plugin.getAccount().setNetworkFailure(true);
					}
					handleGetAccountData(offline);
				}
			}, false);
			bus.post(request);
		}
		//endregion

		public boolean shouldRouteToForceResetPassword() {
			// True only when the account, its web user and its forced-password flag all exist,
			// that flag is true, the reset is enabled in the configuration (default false), and
			// the sign-in did not use a pin. The null check comes before the Boolean is unboxed.
			return (plugin.getAccount() != null && plugin.getAccount().getWebUser() != null &&
					plugin.getAccount().getWebUser().getLoginForcedPassword() != null) &&
					plugin.getAccount().getWebUser().getLoginForcedPassword() &&
					configMapper.get("enableForcePasswordReset").toBoolean(false) &&
					!RefreshToken.getInstance().isSignInWithPin();
		}

		//region miscellaneous
		private void initiateOffline() {
			// Starts an offline session and fires success directly with offline set to true, so no
			// login event is needed.
			startSessionAndRouteOffline(routeChangeRequest);
			onAuthenticationSuccess(new AuthenticationSuccess(true));
		}

		/**
		 * Completes an offline login on a linked device using the SSO access key to decrypt the
		 * stored user.
		 */
		public class AuthenticationSuccessSSOAccessKeyCallback implements SsoHost.Callback {

			private final boolean expiredDataDeleted;

			public AuthenticationSuccessSSOAccessKeyCallback(boolean expiredDataDeleted) {
				this.expiredDataDeleted = expiredDataDeleted;
			}

			@Override
			public void onFailure(Exception exception) {
				// Without an access key the stored user cannot be decrypted, so it is cleared and
				// the offline error is shown.
				Configurator.ClearEncryptedConfiguration(plugin.getApplication(), plugin.getADSKey(), plugin.getEnvironment(), User.class);
				displayOfflineLoginErrorAlert();
			}

			@Override
			public void onSuccess(String accessKey) {
				EncryptedKey encryptedKey = null;
				try {
					// If key generation throws, encryptedKey stays null and the load below is
					// still attempted.
					encryptedKey = Configurator.generateEncryptedKey(accessKey);
				} catch (GeneralSecurityException e) {
					e.printStackTrace();
				}

				User user = Configurator.LoadEncryptedConfiguration(
						plugin.getApplication(),
						plugin.getADSKey(),
						plugin.getEnvironment(),
						encryptedKey,
						User.class);
				// Checked in this order: no stored user shows the timeout text when expired data
				// was just deleted and the first-offline-login text otherwise; a decrypted user
				// starts the offline session; a stored but unreadable user is cleared and the
				// offline error is shown.
				if (!Configurator.hasEncryptedConfiguration(plugin.getApplication(), plugin.getADSKey(), plugin.getEnvironment(), User.class)) {
					String errorMsgKey = expiredDataDeleted ? "errorLoginOfflineTimeout" : "firstOfflineLoginErrorText";
					displayDismissalAlert(errorMsgKey);
				} else if (user != null) {
					user.setEncryptedKey(encryptedKey);
					plugin.setUser(user);
					plugin.getApplicationConfiguration().setLastSessionOffline(Boolean.TRUE);
					handleGetAccountData(true);
				} else {
					Configurator.ClearEncryptedConfiguration(plugin.getApplication(), plugin.getADSKey(), plugin.getEnvironment(), User.class);
					displayOfflineLoginErrorAlert();
				}
			}
		}

		@Subscribe
		public void authenticationAborted(AuthenticationAborted event) {
			// Stops listening for login events when the login is abandoned.
			bus.unregister(this);
		}

		@Subscribe
		public void onSendOfflineRequest(SendOfflineRequest request) {
			// Another component can start the same offline path by posting this event.
			initiateOffline();
		}

		@Subscribe
		public void onSingleSignOnFederatedLoginError(SingleSignOnFederatedLoginError event) {
			analytics.trackAction("nac.LinkError", "Link Federated Failure");
			// Marked handled so the event is flagged as dealt with; the alert's button leads back
			// to sign-in.
			event.setHandled();
			AlertDisplayer.displayAlert(
					signInManager,
					"An Error Has Occurred",
					event.getMessage(),
					plugin.getApplication().getString(android.R.string.ok),
					plugin.getFragmentController().getActivity(),
					plugin != null &&
							plugin.getFragmentController() != null &&
							plugin.getFragmentController().getTopBackStackEntry() != null &&
							plugin.getFragmentController().getTopBackStackEntry().getName() != null
							? plugin.getFragmentController().getTopBackStackEntry().getName()
							: "");
		}

		private void registerSecureWorkflow() {
			bus.register(this);
		}

		@Subscribe
		public void onSingleSignOnFederatedLoginResponse(FederatedLoginDTO response) {
			String jSessionId = response.getResponse().getSessionID();
			ApplicationConfiguration applicationConfiguration = plugin.getApplicationConfiguration();
			if (applicationConfiguration == null) {
				applicationConfiguration = new ApplicationConfiguration(jSessionId);
			}
			applicationConfiguration.setSessionId(new JSessionCookie(jSessionId));
			plugin.setUserAccount(response.getResponse().getAccount());
			plugin.startApplicationSession(applicationConfiguration, SessionExtenderConfiguration.Configs.LINKED);
			plugin.getContentConfigurationMap().put("signInHelpSectionTitle", (routeChangeRequest.getDestination().toString()));
			bus.post(new ApplicationConfigurationChanged(applicationConfiguration));
			FederatedLoginComplete loginCompleteEvent = new FederatedLoginComplete(response, null, null);
			bus.post(loginCompleteEvent);
		}

		private boolean userShouldBeNagged() {
			// All five must hold: SSO enabled, a nag frequency above zero (zero or missing turns
			// nagging off), enough days elapsed, a trusted user, and a device not yet linked.
			return configMapper.get("isSingleSignOnEnabled").toBoolean() &&
					configMapper.get("linkNagFrequency").toInt(0) > 0 &&
					hasNaggingTimeElapsed() && SsoHost.UserState.TRUSTED.equals(plugin.getSsoHost().getUserState()) &&
					!SsoHost.LinkState.LINKED.equals(plugin.getSsoHost().getLinkState());
		}

		private boolean hasNaggingTimeElapsed() {
			ApplicationConfiguration applicationConfiguration = plugin.getApplicationConfiguration();
			Calendar lastNaggingDate = Calendar.getInstance();
			lastNaggingDate.setTime(applicationConfiguration.getLastLinkNagTime());
			long now = Calendar.getInstance().getTimeInMillis();
			// Fits in an int: 86,400,000 milliseconds in a day.
			long millisPerDay = 1000 * 60 * 60 * 24;
			long millisSinceLastNag = now - lastNaggingDate.getTimeInMillis();
			// Whole days are compared by integer division, so with a frequency of 7, 7.9 days
			// since the last nag gives 7, which is not above 7, and the result is false; 8 days
			// gives true.
			return (millisSinceLastNag / millisPerDay > configMapper.get("linkNagFrequency").toInt(0));
		}

		private void startNewSession() {
			// The session type follows the current link state: LINKED when linked, UNLINKED
			// otherwise.
			if (plugin.getSsoHost().getLinkState() == SsoHost.LinkState.LINKED) {
				plugin.startApplicationSession(plugin.getApplicationConfiguration(), SessionExtenderConfiguration.Configs.LINKED);
			} else {
				plugin.startApplicationSession(plugin.getApplicationConfiguration(), SessionExtenderConfiguration.Configs.UNLINKED);
			}
		}

		private void startSessionAndRouteOffline(RouteChangeRequest request) {
			// The offline flag is set before the session starts, and the request's offline
			// property is filled in last, only if it is absent.
			plugin.setIsOffline(true);
			startNewSession();
			analytics.trackAction("nac.LoginOffline");
			setOffline(request);
		}
		//endregion

	}


	/**
	 * Shows a one-button dialog whose only action goes to sign-in; the dialog is kept in
	 * lastAlertDialog.
	 */
	public static class AlertDisplayer {

		public static void displayAlert(
				final SignInManager signInManager,
				String messageHeading,
				String lastLoginOrErrorMessage,
				String positiveButtonText,
				FragmentActivity activity,
				String fragmentId) {
			AlertDialogDisplayer.lastAlertDialog = AlertDialogDisplayer.alertOneButtonTitle(
					activity,
					messageHeading,
					lastLoginOrErrorMessage,
					positiveButtonText,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int which) {
							signInManager.goToSignInFragment();
						}
					},
					fragmentId);
		}
	}

	/**
	 * Called with the stored route request once the user is authenticated, online or offline,
	 * unless a password reset is forced.
	 */
	public abstract void afterAuthentication(RouteChangeRequest request);
}
