/*
 * Receives request events from an Otto bus and turns each one into a call on the OAuth token API,
 * picking a response callback for each endpoint. Login, refresh and identification-code
 * verification send OAuth grants built from the request, the plugin's ADSKey and optional
 * device-token parameters. Their handlers store the returned access and refresh tokens, then
 * either map the result to a login DTO or start a follow-up chain. That chain posts a
 * register-computer request and then an account-data request back onto the same bus, so this
 * class's own subscribers serve each step before a verification response is posted. Logout clears
 * the stored access token as soon as the revoke call is issued, and a failed revoke is still
 * reported as a successful logout.
 */
package com.galdavan.accountcenter.network.services.oauth;

import ads.com.google.gson.Gson;
import ads.com.google.gson.JsonObject;
import ads.com.squareup.otto.Bus;
import ads.com.squareup.otto.Subscribe;
import ads.javax.inject.Inject;
import ads.retrofit.Callback;
import ads.retrofit.RetrofitError;
import ads.retrofit.client.Response;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.configuration.settings.DeviceToken;
import com.galdavan.accountcenter.core.provider.ADSKey;
import com.galdavan.accountcenter.network.callback.TypedErrorHandlingCallback;
import com.galdavan.accountcenter.network.errorhandler.BaseServiceError;
import com.galdavan.accountcenter.network.errorhandler.ErrorDigester;
import com.galdavan.accountcenter.network.model.Entry.RefreshToken;
import com.galdavan.accountcenter.network.model.ResponseMapper;
import com.galdavan.accountcenter.network.model.request.NetworkRequest;
import com.galdavan.accountcenter.network.model.request.account.pinchange.OAuthNotifyPinChangeRequest;
import com.galdavan.accountcenter.network.model.request.account.statementcontent.OAuthStatementContentRequest;
import com.galdavan.accountcenter.network.model.request.account.statements.OAuthStatementsRequest;
import com.galdavan.accountcenter.network.model.request.account.transactions.OAuthTransactionsRequest;
import com.galdavan.accountcenter.network.model.request.creditlimitincrease.OAuthCreditLimitIncreaseRequest;
import com.galdavan.accountcenter.network.model.request.login.extendsession.OAuthExtendSessionRequest;
import com.galdavan.accountcenter.network.model.request.login.forgotusername.OAuthForgotUsernameRequest;
import com.galdavan.accountcenter.network.model.request.login.getaccountdata.OAuthGetAccountDataRequest;
import com.galdavan.accountcenter.network.model.request.login.initiateoobauthentication.OAuthInitiateOOBAuthRequest;
import com.galdavan.accountcenter.network.model.request.login.login.OAuthTokenLoginRequest;
import com.galdavan.accountcenter.network.model.request.login.logout.OAuthLogoutRequest;
import com.galdavan.accountcenter.network.model.request.login.recordauthfeaturestate.OAuthRecordFeatureStateRequest;
import com.galdavan.accountcenter.network.model.request.login.refreshtoken.OAuthRefreshTokenRequest;
import com.galdavan.accountcenter.network.model.request.login.refreshtoken.RevokeRefreshTokenRequest;
import com.galdavan.accountcenter.network.model.request.login.registercomputer.OAuthRegisterComputerRequest;
import com.galdavan.accountcenter.network.model.request.login.registerpaperless.OAuthRegisterPaperlessRequest;
import com.galdavan.accountcenter.network.model.request.login.resetpassword.OAuthResetPasswordRequest;
import com.galdavan.accountcenter.network.model.request.login.verifyidentificationcode.OAuthVerifyIdentificationCodeRequest;
import com.galdavan.accountcenter.network.model.request.login.verifyidentificationcode.Request;
import com.galdavan.accountcenter.network.model.request.mobile.OAuthMobileEnrollmentRequest;
import com.galdavan.accountcenter.network.model.request.mobile.PhoneType;
import com.galdavan.accountcenter.network.model.request.payment.UpdatePayment.OAuthUpdatePaymentRequest;
import com.galdavan.accountcenter.network.model.request.payment.addbankaccount.OAuthAddBankAccountRequest;
import com.galdavan.accountcenter.network.model.request.payment.deletepayment.OAuthDeletePaymentRequest;
import com.galdavan.accountcenter.network.model.request.payment.payonline.OAuthPayOnlineRequest;
import com.galdavan.accountcenter.network.model.request.payment.scheduledpayments.OAuthScheduledPaymentRequest;
import com.galdavan.accountcenter.network.model.request.payment.submitbpatermsandconditions.OAuthSubmitBPATermsAndConditionsRequest;
import com.galdavan.accountcenter.network.model.request.registration.checkwebuseravailability.OAuthCheckWebUserAvailabilityRequest;
import com.galdavan.accountcenter.network.model.request.registration.register.OAuthRegisterRequest;
import com.galdavan.accountcenter.network.model.request.registration.validateaccountnumber.OAuthValidateAccountRequest;
import com.galdavan.accountcenter.network.model.request.rewards.getrewardscertificate.OAuthGetRewardsCertificateRequest;
import com.galdavan.accountcenter.network.model.request.rewards.getrewardstransactions.OAuthGetRewardsTransactionsRequest;
import com.galdavan.accountcenter.network.model.request.sendagreement.OAuthSendAgreementRequest;
import com.galdavan.accountcenter.network.model.request.sso.federatedlogin.OAuthFederatedLoginRequest;
import com.galdavan.accountcenter.network.model.request.sso.initiateoob.OAuthFederatedInitiateOOBRequest;
import com.galdavan.accountcenter.network.model.request.sso.link.OAuthSingleSignOnLinkRequest;
import com.galdavan.accountcenter.network.model.request.sso.unlink.OAuthUnlinkRequest;
import com.galdavan.accountcenter.network.model.request.sso.verifyoob.OAuthFederatedVerifyOOBRequest;
import com.galdavan.accountcenter.network.model.request.usagetracking.OAuthDigitalCardAccessRequest;
import com.galdavan.accountcenter.network.model.request.van.OAuthVanRequest;
import com.galdavan.accountcenter.network.model.response.account.statements.OAuthStatementsResponse;
import com.galdavan.accountcenter.network.model.response.account.statements.StatementList;
import com.galdavan.accountcenter.network.model.response.account.statements.StatementsResponse;
import com.galdavan.accountcenter.network.model.response.account.transactions.OAuthTransactionsResponse;
import com.galdavan.accountcenter.network.model.response.account.transactions.TransactionList;
import com.galdavan.accountcenter.network.model.response.account.transactions.TransactionsResponse;
import com.galdavan.accountcenter.network.model.response.common.Account;
import com.galdavan.accountcenter.network.model.response.common.AccountHandleTO;
import com.galdavan.accountcenter.network.model.response.common.ClientReturnHeader;
import com.galdavan.accountcenter.network.model.response.common.Email;
import com.galdavan.accountcenter.network.model.response.common.Phone;
import com.galdavan.accountcenter.network.model.response.common.Profile;
import com.galdavan.accountcenter.network.model.response.common.ReturnCode;
import com.galdavan.accountcenter.network.model.response.common.WebUser;
import com.galdavan.accountcenter.network.model.response.error.AddBankAccountError;
import com.galdavan.accountcenter.network.model.response.error.CheckWebUserAvailabilityError;
import com.galdavan.accountcenter.network.model.response.error.CreditLimitIncreaseFailure;
import com.galdavan.accountcenter.network.model.response.error.DeletePaymentError;
import com.galdavan.accountcenter.network.model.response.error.ErrorDescription;
import com.galdavan.accountcenter.network.model.response.error.GetRewardsCertificateError;
import com.galdavan.accountcenter.network.model.response.error.GetRewardsTransactionsError;
import com.galdavan.accountcenter.network.model.response.error.LoginError;
import com.galdavan.accountcenter.network.model.response.error.MobileServiceError;
import com.galdavan.accountcenter.network.model.response.error.NotifyPinChangeError;
import com.galdavan.accountcenter.network.model.response.error.PaymentServiceError;
import com.galdavan.accountcenter.network.model.response.error.RecordAuthFeatureStareError;
import com.galdavan.accountcenter.network.model.response.error.RegisterComputerError;
import com.galdavan.accountcenter.network.model.response.error.RegisterFailure;
import com.galdavan.accountcenter.network.model.response.error.RegisterPaperlessError;
import com.galdavan.accountcenter.network.model.response.error.ResetPasswordError;
import com.galdavan.accountcenter.network.model.response.error.SSOUnlinkError;
import com.galdavan.accountcenter.network.model.response.error.ScheduledPaymentServiceError;
import com.galdavan.accountcenter.network.model.response.error.SendAgreementError;
import com.galdavan.accountcenter.network.model.response.error.SingleSignOnLinkError;
import com.galdavan.accountcenter.network.model.response.error.StatementsError;
import com.galdavan.accountcenter.network.model.response.error.TransactionsError;
import com.galdavan.accountcenter.network.model.response.error.UpdatePaymentServiceError;
import com.galdavan.accountcenter.network.model.response.error.ValidateAccountError;
import com.galdavan.accountcenter.network.model.response.error.VanResponseError;
import com.galdavan.accountcenter.network.model.response.error.VerifyOOBError;
import com.galdavan.accountcenter.network.model.response.error.sso.federatedlogin.FederatedLoginErrorDescription;
import com.galdavan.accountcenter.network.model.response.login.ExtendSessionResponse;
import com.galdavan.accountcenter.network.model.response.login.FederatedLoginDTO;
import com.galdavan.accountcenter.network.model.response.login.ForgotUserNameResponse;
import com.galdavan.accountcenter.network.model.response.login.GetAccountDataResponse;
import com.galdavan.accountcenter.network.model.response.login.LoginDTO;
import com.galdavan.accountcenter.network.model.response.login.LogoutResponse;
import com.galdavan.accountcenter.network.model.response.login.OAuthRegisterComputerResponse;
import com.galdavan.accountcenter.network.model.response.login.OAuthTokenLoginResponse;
import com.galdavan.accountcenter.network.model.response.login.OAuthTokenRevokeResponse;
import com.galdavan.accountcenter.network.model.response.login.RegisterComputerResponse;
import com.galdavan.accountcenter.network.model.response.login.VerifyIdentificationCodeResponse;
import com.galdavan.accountcenter.network.model.response.login.forgotusername.OAuthForgotResponse;
import com.galdavan.accountcenter.network.model.response.registration.OAuthValidateAccountResponse;
import com.galdavan.accountcenter.network.model.response.registration.ValidateAccountResponse;
import com.galdavan.accountcenter.network.model.response.registration.register.Registration;
import com.galdavan.accountcenter.network.model.response.rewards.GetRewardsCertificateResponse;
import com.galdavan.accountcenter.network.model.response.rewards.OAuthGetRewardsCertificateResponse;
import com.galdavan.accountcenter.network.model.response.rewards.common.MosaicRewards;
import com.galdavan.accountcenter.network.model.response.sso.FederatedLoginResponse;
import com.galdavan.accountcenter.network.services.RewardsCertificatesCallback;
import com.galdavan.accountcenter.network.services.RewardsTransactionsCallback;
import com.galdavan.accountcenter.ui.RefreshTokenManager;
import com.galdavan.accountcenter.ui.SecureWorkflow;
import com.galdavan.accountcenter.ui.SignInManager;
import com.galdavan.accountcenter.ui.mvc.MVCDigitalCardAccessManager;
import com.galdavan.accountcenter.utility.Constants;
import com.galdavan.accountcenter.utility.SharedPrefUtility;
import com.galdavan.accountcenter.utility.StringUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class OAuthTokenService {
    private static final String TAG = OAuthTokenService.class.getSimpleName();
    /**
     * OAuth grant type for username and password sign-in, sent by login and by both branches of
     * verifyIdentificationCode.
     */
    public static final String GRANT_TYPE = "password";
    /**
     * Grant type sent by refreshToken, where the refresh token from the request replaces the
     * username and password.
     */
    public static final String GRANT_TYPE_REFRESH_TOKEN = "refresh_token";

    /**
     * Passed as the first argument of revokeToken by revokeRefreshToken together with the
     * request's refresh token; ACCESS_TOKEN plays the same part in revoke, paired with the stored
     * access token.
     */
    private static final String REFRESH_TOKEN = "refresh_token";
    private static final String ACCESS_TOKEN = "access_token";

    /**
     * Set once by the constructor. api carries every outgoing call, and accessTokenStorage is
     * shared with the login and federated handlers, which write the access token, and with revoke,
     * which clears it.
     */
    private final OAuthTokenAPI api;
    private final AccessTokenStorage accessTokenStorage;
    private final ADSNACPlugin plugin;
    private final Bus bus;
    @Inject protected RefreshTokenManager refreshTokenManager;
    /**
     * Space-separated scope list, the usual OAuth scope format, sent unchanged on every
     * password-grant login.
     */
    static final String SCOPES = "ac_interactive mla ac_elevated ac_quick";
    /**
     * Sent as written on password logins; refreshToken sends it upper-cased instead.
     */
    static final String PLATFORM = "Android";
    /**
     * Authentication feature sent on password logins; refreshToken sends "PIN" instead.
     */
    static final String AUTHENTICATION_FEATURE = "LOGIN";    

    /**
     * Read by getDeviceTokenParams on every login, refresh and revoke. It is not a constructor
     * argument, so it depends on Injector.inject, and getDeviceTokenParams treats a null token as
     * having no device token.
     */
    @Inject DeviceToken token;

    @Inject
    public OAuthTokenService(OAuthTokenAPI api, AccessTokenStorage accessTokenStorage, Bus bus, ADSNACPlugin plugin) {
        this.api = api;
        this.accessTokenStorage = accessTokenStorage;
        this.plugin = plugin;
        this.bus = bus;
        bus.register(this);
        Injector.inject(this);
    }

    /**
     * Creates the device token header params.
     *
     * @return a map populated with the device params to send to the service, or null if no device token is set
     */
    private HashMap<String, String> getDeviceTokenParams() {
        // All three checks must pass. For example, a token whose account URL name is set but whose
        // cookie value is blank gives null, not a map with one entry.
        if (token != null &&
                !StringUtility.isNullOrBlank(token.getAccountUrlName()) &&
                !StringUtility.isNullOrBlank(token.getCookieValue())) {
            // One entry per device-token field. The map travels as extra parameters on the login,
            // refresh and revoke calls.
            HashMap<String, String> deviceParams = new HashMap<>();
            deviceParams.put("account_specific_id_1", token.getAccountUrlName());
            deviceParams.put("device_token_1", token.getCookieValue());
            return deviceParams;
        }
        return null;
    }

    /**
     * Gets a callback that does nothing on success or failure.
     * @return the callback
     */
    private Callback<OAuthTokenRevokeResponse> getRevokeRefreshCallback() {
        // Used only by revokeRefreshToken, so revoking a refresh token posts nothing on the bus
        // and changes no state, whether the call succeeds or fails.
        return new Callback<OAuthTokenRevokeResponse>() {
            @Override
            public void success(OAuthTokenRevokeResponse response, Response httpResponse) {

            }

            @Override
            public void failure(RetrofitError error) {
            }
        };
    }

    /**
     * Typical relay. Otto calls this when an OAuthAddBankAccountRequest is posted, and the request
     * goes to the API with a TypedErrorHandlingCallback that holds the request and
     * AddBankAccountError, this endpoint's error class.
     */
    @Subscribe
    public void addBankAccount(OAuthAddBankAccountRequest request) {
        api.addbankaccount(
                request,
                new TypedErrorHandlingCallback<>(request, AddBankAccountError.class));
    }

    /**
     * Same relay pattern; failures for this endpoint are typed as CheckWebUserAvailabilityError.
     */
    @Subscribe
    public void checkWebUserAvailability(OAuthCheckWebUserAvailabilityRequest request) {
        api.checkwebuseravailability(
                request,
                new TypedErrorHandlingCallback<>(request, CheckWebUserAvailabilityError.class)
        );
    }


    /**
     * Same relay pattern, with DeletePaymentError as the failure type.
     */
    @Subscribe
    public void deletePayment(OAuthDeletePaymentRequest request) {
        api.deletePayment(
                request,
               new TypedErrorHandlingCallback<>(request, DeletePaymentError.class)
        );
    }

    /**
     * Uses BaseServiceError itself as the error type, where the other relays name their own error
     * classes.
     */
    @Subscribe
    public void digitalCardTracking(OAuthDigitalCardAccessRequest request) {
        api.digitalcardaccess(
                request,
               new TypedErrorHandlingCallback<>(request, BaseServiceError.class)
        );
    }

    /**
     * Success ignores the body the service returned and posts a freshly built
     * ExtendSessionResponse, whose header carries EXTEND_SESSION_SUCCESS and the success status,
     * so listeners get the same result every time. Failure posts the raw RetrofitError on the bus,
     * and no error digesting is done here.
     */
    @Subscribe
    public void extendSession(final OAuthExtendSessionRequest request) {
        api.extendsession(
                request,
                new Callback<ExtendSessionResponse>() {
                    @Override
                    public void success(ExtendSessionResponse result, Response response) {
                        ClientReturnHeader header = new ClientReturnHeader();
                        header.withReturnCode(ReturnCode.EXTEND_SESSION_SUCCESS.getReturnCode()).withReturnStatus(ReturnCode.SUCCESS_RETURN_STATUS.getReturnCode());
                        bus.post(new ExtendSessionResponse().withResponse(
                                (com.galdavan.accountcenter.network.model.response.login.extendsession.Response)
                                        new com.galdavan.accountcenter.network.model.response.login.extendsession.Response()
                                                .withClientReturnHeader(header)));
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        bus.post(error);
                    }
                }
        );
    }

    /**
     * Result handling is left to the callback carried by the request, so whoever built the request
     * decides what happens with the response.
     */
    @Subscribe
    public void federatedInitiateOobAuthentication(OAuthFederatedInitiateOOBRequest request) {
        //noinspection unchecked
        api.singleSignOnInitiateoobauthentication(
                request,
                request.getCallback()
        );
    }

    /**
     * Both federated sign-in calls share FederatedLoginResponseHandler. Its success branches on
     * the request type; for this request it takes the plain mapping to a FederatedLoginDTO.
     */
    @Subscribe
    public void federatedLogin(OAuthFederatedLoginRequest request) {
        ADSKey key = plugin.getADSKey();
        api.federatedLogin(
                request,
                new FederatedLoginResponseHandler(accessTokenStorage, request, VerifyOOBError.class)
        );
    }

    /**
     * Given an OAuthFederatedVerifyOOBRequest, the shared handler stores the tokens and then runs
     * OAuthLoginVerifyHandler.registerComputer instead of the plain mapping.
     */
    @Subscribe
    public void federatedVerifyOobAuthentication(OAuthFederatedVerifyOOBRequest request) {
        api.singleSignOnVerifyOobauthentication(
                request,
                new FederatedLoginResponseHandler(accessTokenStorage, request, VerifyOOBError.class)
        );
    }

    /**
     * ForgotUserNameResponseHandler rebuilds the result as a ForgotUserNameResponse; its failures
     * are typed as ValidateAccountError.
     */
    @Subscribe
    public void forgotUsername(OAuthForgotUsernameRequest request) {
        api.forgotusername(
                request,
                new ForgotUserNameResponseHandler(request)
                );
    }

    /**
     * Called both for outside requests and by OAuthLoginVerifyHandler. That handler posts a
     * request carrying its own callback, so the account data flows into the verification chain
     * rather than anywhere else.
     */
    @Subscribe
    public void getAccountData(OAuthGetAccountDataRequest request) {
        api.getaccountdata(
                request,
                request.getCallback());
    }

    /**
     * The isRewardsEnabled config flag gates the call. When it is false nothing is sent and no
     * callback is created, so nothing here ever responds to the request.
     */
    @Subscribe
    public void getRewardsCertificates(OAuthGetRewardsCertificateRequest request) {
        boolean cfgRewardAccount = this.plugin.getConfigMapper().get("isRewardsEnabled").toBoolean();

        if (cfgRewardAccount) {
            // RewardsCertificatesCallback, typed for GetRewardsCertificateResponse, is handed to
            // RewardResponseHandler as its originating callback, next to RewardMapper, which
            // produces that response type.
            api.rewardscertificate(
                    request,
                    new RewardResponseHandler(
                            request,
                            GetRewardsCertificateError.class,
                            new RewardsCertificatesCallback(request, GetRewardsCertificateError.class)));
        }

    }

    /**
     * Unlike certificates, transactions are fetched with no config check and go straight to
     * RewardsTransactionsCallback, with no mapper in between.
     */
    @Subscribe
    public void getRewardsTransactions(OAuthGetRewardsTransactionsRequest request) {
        api.rewardstransactions(
                request,
                new RewardsTransactionsCallback(request, GetRewardsTransactionsError.class)
        );
    }
    
    /**
     * Same relay pattern, with ScheduledPaymentServiceError as the failure type.
     */
    @Subscribe
    public void getScheduledPayments(OAuthScheduledPaymentRequest request) {
        api.getScheduledPayments(
                request,
               new TypedErrorHandlingCallback<>(request, ScheduledPaymentServiceError.class)
        );
    }

    /**
     * Like the federated variant, the request supplies its own callback, so no mapping happens
     * here.
     */
    @Subscribe
    public void initiateOobAuthentication(OAuthInitiateOOBAuthRequest request) {
        api.initiateoobauthentication(
                request,
                request.getCallback()
        );
    }

    /**
     * Same relay pattern, with SingleSignOnLinkError as the failure type.
     */
    @Subscribe
    public void link(OAuthSingleSignOnLinkRequest request) {
        api.link(
                request,
               new TypedErrorHandlingCallback<>(request, SingleSignOnLinkError.class)
        );
    }

    /**
     * Password-grant sign-in. Credentials and device id come from the request; retailer name,
     * client id and client secret come from the plugin's ADSKey. LoginResponseHandler stores the
     * tokens. This is not an identification-code request, so success maps straight to a LoginDTO,
     * and a 400 carrying the out-of-band-required code becomes a warning LoginDTO instead of a
     * failure.
     */
    @Subscribe
    public void login(OAuthTokenLoginRequest request) {
        ADSKey key = plugin.getADSKey();
        api.authenticate(
                request.getUsername(),
                request.getPassword(),
                GRANT_TYPE,
                key.getRetailerName(),
                request.getDeviceId(),
                SCOPES,
                PLATFORM,
                AUTHENTICATION_FEATURE,
                key.getClientId(),
                key.getClientSecret(),
                getDeviceTokenParams(),
                new LoginResponseHandler(accessTokenStorage, request, LoginError.class));
    }

    /**
     * Same relay pattern, with MobileServiceError as the failure type.
     */
    @Subscribe
    public void mobileEnrollment(OAuthMobileEnrollmentRequest request) {
        api.enroll(
                request,
               new TypedErrorHandlingCallback<>(request, MobileServiceError.class)
        );
    }

    /**
     * Same relay pattern, with NotifyPinChangeError as the failure type.
     */
    @Subscribe
    public void notifyPinChange(OAuthNotifyPinChangeRequest request) {
        api.notifypinchange(
                request,
               new TypedErrorHandlingCallback<>(request, NotifyPinChangeError.class)
        );
    }

    /**
     * Same relay pattern; PaymentServiceError is shared with submitBpaTermsAndConditions.
     */
    @Subscribe
    public void payOnline(OAuthPayOnlineRequest request) {
        api.payonline(
                request,
               new TypedErrorHandlingCallback<>(request, PaymentServiceError.class)
        );
    }

    /**
     * Same relay pattern, with RecordAuthFeatureStareError as the failure type.
     */
    @Subscribe
    public void recordAuthFeatureState(OAuthRecordFeatureStateRequest request) {
        api.recordauthfeaturestate(
                request,
               new TypedErrorHandlingCallback<>(request, RecordAuthFeatureStareError.class)
        );
    }

    /**
     * Exchanges the request's refresh token for new tokens. The arguments differ from login: there
     * is no username, password or scope list, "PIN" is sent where login sends
     * AUTHENTICATION_FEATURE, and the retailer name comes after the client secret. The same
     * LoginResponseHandler writes the new access token to storage and the new refresh token to the
     * RefreshToken singleton.
     */
    @Subscribe
    public void refreshToken(OAuthRefreshTokenRequest request) {
        ADSKey key = this.plugin.getADSKey();
        api.refreshToken(
                request.getRefreshToken(),
                GRANT_TYPE_REFRESH_TOKEN,
                request.getDeviceId(),
                "PIN",
                PLATFORM.toUpperCase(Locale.US),
                key.getClientId(),
                key.getClientSecret(),
                key.getRetailerName(),
                getDeviceTokenParams(),
                new LoginResponseHandler(accessTokenStorage, request, LoginError.class)
        );
    }

    /**
     * Same relay pattern, with RegisterFailure as the failure type.
     */
    @Subscribe
    public void register(OAuthRegisterRequest request) {
        api.register(
                request,
               new TypedErrorHandlingCallback<>(request, RegisterFailure.class)
        );
    }

    /**
     * A callback supplied by the caller takes precedence, and that is how OAuthLoginVerifyHandler
     * gets the device token back. Without one, RegisterComputerResponseHandler maps the result
     * into a RegisterComputerResponse.
     */
    @Subscribe
    public void registerComputer(OAuthRegisterComputerRequest request) {
        if (request.getCallback() != null) {
            api.registercomputer(
                    request,
                    request.getCallback());
        } else {
            api.registercomputer(
                    request,
                    new RegisterComputerResponseHandler(request, RegisterComputerError.class));
        }
    }

    /**
     * Same relay pattern, with RegisterPaperlessError as the failure type.
     */
    @Subscribe
    public void registerPaperless(OAuthRegisterPaperlessRequest request) {
        api.registerpaperless(
                request,
               new TypedErrorHandlingCallback<>(request, RegisterPaperlessError.class)
        );
    }

    /**
     * Before sending, sets the credit-check auth flag to true, overriding whatever the caller set.
     * Because of the nested null checks, a request with no inner request or no credit-limit
     * section is sent as it is, without the flag.
     */
    @Subscribe
    public void requestCreditLimitIncrease(OAuthCreditLimitIncreaseRequest request) {
        if(request.getRequest() != null) {
            if(request.getRequest().getCreditLimitIncrease() != null) {
                request.getRequest().getCreditLimitIncrease().setCreditCheckAuth(true);
            }
        }

        api.requestCreditLimitIncrease(
                request,
                new TypedErrorHandlingCallback<>(request, CreditLimitIncreaseFailure.class));
    }

    /**
     * Same relay pattern, with ResetPasswordError as the failure type.
     */
    @Subscribe
    public void resetLoginPassword(OAuthResetPasswordRequest request) {
        api.resetloginpassword(
                request,
               new TypedErrorHandlingCallback<>(request, ResetPasswordError.class)
        );
    }

    /**
     * Logout. Revokes the stored access token and clears storage right after issuing the call, so
     * later calls start with no access token whatever the revoke returns. RevokeHandler reports a
     * successful logout on both success and failure.
     */
    @Subscribe
    public void revoke(OAuthLogoutRequest request) {
        ADSKey plugin = this.plugin.getADSKey();
        // Must be read before the setAccessToken(null) below; reversing the two steps would leave
        // nothing to revoke. The local named plugin holds the ADSKey and hides the plugin field in
        // this method.
        String accessToken = accessTokenStorage.getAccessToken().getValue();
        api.revokeToken(
                ACCESS_TOKEN,
                accessToken,
                plugin.getClientId(),
                plugin.getClientSecret(),
                getDeviceTokenParams(),
                new RevokeHandler(request, BaseServiceError.class, null));

        accessTokenStorage.setAccessToken(null);
    }


    /**
     * Revokes a refresh token taken from the request, not from storage, and ignores the outcome.
     * The stored access token and the RefreshToken singleton are left untouched.
     */
    @Subscribe
    public void revokeRefreshToken(RevokeRefreshTokenRequest request) {
        ADSKey plugin = this.plugin.getADSKey();

        api.revokeToken(
                REFRESH_TOKEN,
                request.getRefreshToken(),
                plugin.getClientId(),
                plugin.getClientSecret(),
                getDeviceTokenParams(),
                getRevokeRefreshCallback());
    }

    /**
     * Same relay pattern, with SendAgreementError as the failure type.
     */
    @Subscribe
    public void sendAgreement(OAuthSendAgreementRequest request) {
        api.sendagreement(
                request,
               new TypedErrorHandlingCallback<>(request, SendAgreementError.class)
        );
    }

    /**
     * The request carries its own callback, so the statement content goes wherever the caller
     * chose.
     */
    @Subscribe
    public void statementContent(OAuthStatementContentRequest request) {
        api.statementContent(
                request,
                request.getCallback());
    }

    /**
     * StatementsResponseHandler is built with no originating callback, unlike the transactions
     * handler, which is given the request's callback.
     */
    @Subscribe
    public void statements(OAuthStatementsRequest request) {
        api.statements(
                request,
                new StatementsResponseHandler(request));
    }

    /**
     * BPA terms reuse PaymentServiceError, the same error type as payOnline.
     */
    @Subscribe
    public void submitBpaTermsAndConditions(OAuthSubmitBPATermsAndConditionsRequest request) {
        api.submitbpatermsandconditions(
                request,
               new TypedErrorHandlingCallback<>(request, PaymentServiceError.class)
        );
    }

    /**
     * The request's own callback is passed to TransactionsResponseHandler as its originating
     * callback, together with TransactionResponseMapper.
     */
    @Subscribe
    public void transactions(OAuthTransactionsRequest request) {
        api.transactions(
                request,
                new TransactionsResponseHandler(request));
    }

    /**
     * Same relay pattern, with SSOUnlinkError as the failure type.
     */
    @Subscribe
    public void unlink(OAuthUnlinkRequest request) {
        api.unlink(
                request,
               new TypedErrorHandlingCallback<>(request, SSOUnlinkError.class)
        );
    }

    /**
     * Same relay pattern, with UpdatePaymentServiceError as the failure type.
     */
    @Subscribe
    public void updatePayment(OAuthUpdatePaymentRequest request) {

        api.updatePayment(
                request,
               new TypedErrorHandlingCallback<>(request, UpdatePaymentServiceError.class)
        );
    }

    /**
     * ValidateAccountHandler rebuilds the result into a ValidateAccountResponse.
     */
    @Subscribe
    public void validateAccount(OAuthValidateAccountRequest request) {
        api.validateaccount(
                request,
                new ValidateAccountHandler(request));
    }

    /**
     * Sign-in step taken after an out-of-band challenge. The request must carry login, web user
     * and account identifier data, which are read directly. Both branches send the out-of-band
     * token and use LoginResponseHandler with VerifyOOBError; that handler's success sees this
     * request type and starts the register-computer chain instead of posting a LoginDTO.
     */
    @Subscribe
    public void verifyIdentificationCode(OAuthVerifyIdentificationCodeRequest request) {

        Request verifyRequest = request.getRequest();
        ADSKey key = plugin.getADSKey();

        // A null or empty id type selects the username and password form. Any other id type sends
        // the username, id type, id value and postal code with no password; for example, an id
        // type of "" takes the first branch, while a non-empty id type takes the second even if a
        // password is also set.
        if (StringUtility.isNullOrEmpty(verifyRequest.getLogin().getWebUser().getIdType())) {
            api.authenticate(
                    verifyRequest.getLogin().getWebUser().getUsername(),
                    verifyRequest.getLogin().getWebUser().getPassword(),
                    GRANT_TYPE,
                    key.getRetailerName(),
                    verifyRequest.getAccountIdentifier().getDeviceId(),
                    SCOPES,
                    PLATFORM,
                    AUTHENTICATION_FEATURE,
                    key.getClientId(),
                    key.getClientSecret(),
                    verifyRequest.getLogin().getOutOfBandToken(),
                    getDeviceTokenParams(),
                    new LoginResponseHandler(accessTokenStorage, request, VerifyOOBError.class)
            );
        } else {
            api.authenticate(
                    verifyRequest.getLogin().getWebUser().getUsername(),
                    GRANT_TYPE,
                    key.getRetailerName(),
                    verifyRequest.getAccountIdentifier().getDeviceId(),
                    SCOPES,
                    PLATFORM,
                    AUTHENTICATION_FEATURE,
                    key.getClientId(),
                    key.getClientSecret(),
                    verifyRequest.getLogin().getOutOfBandToken(),
                    verifyRequest.getLogin().getWebUser().getIdType(),
                    verifyRequest.getLogin().getWebUser().getIdValue(),
                    verifyRequest.getLogin().getWebUser().getPostalCode(),
                    getDeviceTokenParams(),
                    new LoginResponseHandler(accessTokenStorage, request, VerifyOOBError.class)
            );
        }
    }

    /**
     * Same relay pattern, with VanResponseError as the failure type.
     */
    @Subscribe
    public void virtualAccountNumber(OAuthVanRequest request) {
        api.virtualaccountnumber(
                request,
               new TypedErrorHandlingCallback<>(request, VanResponseError.class)
        );
    }

    //  --------------------
    //  Callback Implementation
    //  --------------------

    public static class ValidateAccountHandler extends MappingResponseHandler<OAuthValidateAccountResponse, ValidateAccountResponse> {
        /**
         * Failures from account validation are typed as ValidateAccountError, and no originating
         * callback is given.
         */
        public ValidateAccountHandler(NetworkRequest request) {
            super(new ValidateAccountMapper(), request, ValidateAccountError.class, null);
        }

        /**
         * The private constructor means mapper instances can only be created by code inside
         * OAuthTokenService; here that is this handler's constructor.
         */
        public static class ValidateAccountMapper implements ResponseMapper<OAuthValidateAccountResponse, ValidateAccountResponse> {
            private ValidateAccountMapper() {
            }

            /**
             * Copies the client return header and puts the email and mobile phone into a new
             * Registration, with the account handle's division fixed at 0. With no email object,
             * the email and its bounce-code status are left unset rather than failing; the mobile
             * phone value is copied either way.
             */
            @Override
            public ValidateAccountResponse map(OAuthValidateAccountResponse oAuthValidateAccountResponse) {
                ValidateAccountResponse response = new ValidateAccountResponse();
                com.galdavan.accountcenter.network.model.response.registration.validateaccountnumber.Response v2Response = new com.galdavan.accountcenter.network.model.response.registration.validateaccountnumber.Response();
                v2Response.setClientReturnHeader(oAuthValidateAccountResponse.getResponse().getClientReturnHeader());
                Registration reg = new Registration();
                reg.withAccountHandleTO(new AccountHandleTO().withDivision(0));

                Email email = oAuthValidateAccountResponse.getResponse().getEmail();
                if (email != null) {
                    reg.withEmail(email.getEmail());
                    reg.withEmailStatus(email.getBounceCode());
                }
                reg.withMobilePhone(oAuthValidateAccountResponse.getResponse().getMobilePhone());

                v2Response.setRegistration(reg);
                response.setResponse(v2Response);

                return response;
            }
        }
    }

    public static class ForgotUserNameResponseHandler extends MappingResponseHandler<OAuthForgotResponse, ForgotUserNameResponse> {

        /**
         * Reuses ValidateAccountError as the failure type, and no originating callback is given.
         */
        public ForgotUserNameResponseHandler(OAuthForgotUsernameRequest request) {
            super(new ForgotUserNameResponseMapper(), request, ValidateAccountError.class, null);
        }

        public static class ForgotUserNameResponseMapper implements ResponseMapper<OAuthForgotResponse, ForgotUserNameResponse> {

            private ForgotUserNameResponseMapper() {
            }

            /**
             * Rebuilds the username and masked contact details into an Account holding a WebUser
             * and a Profile. It also copies the username and the whole mfa info object onto the
             * response itself. The service response and its mfa info must both be present.
             */
            @Override
            public ForgotUserNameResponse map(OAuthForgotResponse oAuthForgotResponse) {
                ForgotUserNameResponse response = new ForgotUserNameResponse();
                com.galdavan.accountcenter.network.model.response.login.forgotusername.Response v2Response = new com.galdavan.accountcenter.network.model.response.login.forgotusername.Response();

                Account account           = new Account();
                WebUser oassWebUser       = new WebUser();
                oassWebUser.setUsername(oAuthForgotResponse.getResponse().getUsername());
                Profile oassProfile       = new Profile();
                Email   oassEmail         = new Email();
                oassEmail.setEmail(oAuthForgotResponse.getResponse().getMfaInfo().getMaskedEmail());
                oassEmail.setBounceCode(oAuthForgotResponse.getResponse().getMfaInfo().getBounceCode());
                oassProfile.setEmail(oassEmail);

                // The phone list always holds exactly one cell phone entry. When the last four
                // digits are empty, that entry has a type but no number.
                List<Phone> list = new ArrayList<>();
                Phone phone = new Phone();
                phone.setType(PhoneType.CELL_PHONE.toString());
                if (!StringUtility.isNullOrEmpty(oAuthForgotResponse.getResponse().getMfaInfo().getMobilePhoneLastFour())){
                    // Integer.valueOf drops leading zeros, so "0421" is stored as 421, and a
                    // non-numeric value throws NumberFormatException out of map.
                    phone.setPhone3(Integer.valueOf(oAuthForgotResponse.getResponse().getMfaInfo().getMobilePhoneLastFour()));
                }
                list.add(phone);

                oassProfile.setPhoneList(list);

                account.setWebUser(oassWebUser);
                account.setProfile(oassProfile);

                v2Response.setAccount(account);
                v2Response.setUsername(oAuthForgotResponse.getResponse().getUsername());
                v2Response.setMfaInfo(oAuthForgotResponse.getResponse().getMfaInfo());

                response.setResponse(v2Response);


                return response;
            }
        }
    }


    /**
     * Pairs RewardMapper with an error type chosen by the caller and the callback meant to receive
     * the mapped certificate response.
     */
    public static class RewardResponseHandler extends MappingResponseHandler<OAuthGetRewardsCertificateResponse, GetRewardsCertificateResponse> {
        public RewardResponseHandler(OAuthGetRewardsCertificateRequest request, Class<? extends BaseServiceError> errorType, Callback<GetRewardsCertificateResponse> originatingCallback) {
            super(new RewardResponseHandler.RewardMapper(), request, errorType, originatingCallback);
        }

        public static class RewardMapper implements ResponseMapper<OAuthGetRewardsCertificateResponse, GetRewardsCertificateResponse> {
            private RewardMapper() {
            }

            /**
             * Only the return header and the certificate list carry over, and the list is placed
             * inside a new MosaicRewards holder.
             */
            @Override
            public GetRewardsCertificateResponse map(OAuthGetRewardsCertificateResponse v1Response) {
                GetRewardsCertificateResponse response = new GetRewardsCertificateResponse();
                com.galdavan.accountcenter.network.model.response.rewards.getrewardscertificate.Response v2Response =
                        new com.galdavan.accountcenter.network.model.response.rewards.getrewardscertificate.Response();
                v2Response.setClientReturnHeader(v1Response.getResponse().getClientReturnHeader());
                MosaicRewards mosaicRewards = new MosaicRewards();
                mosaicRewards.setRewardsCertificateList(v1Response.getResponse().getRewardsCertificateList());
                v2Response.setMosaicRewards(mosaicRewards);
                response.setResponse(v2Response);
                return response;
            }
        }
    }

    public static class RegisterComputerResponseHandler extends MappingResponseHandler<OAuthRegisterComputerResponse, RegisterComputerResponse> {

        /**
         * The error type parameter is narrowed to Class<RegisterComputerError>, so this is the
         * only error type the handler can be given; no originating callback is passed.
         */
        public RegisterComputerResponseHandler(OAuthRegisterComputerRequest request, Class<RegisterComputerError> errorType) {
            super(new RegisterComputerResponseHandler.RegisterComputerMapper(), request, errorType, null);
        }

        public static class RegisterComputerMapper implements ResponseMapper<OAuthRegisterComputerResponse, RegisterComputerResponse> {

            private RegisterComputerMapper() {
            }

            /**
             * Besides the return header, only the device token is kept, copied into the field
             * named device identifier token.
             */
            @Override
            public RegisterComputerResponse map(OAuthRegisterComputerResponse oAuthRegisterComputerResponse) {
                RegisterComputerResponse response = new RegisterComputerResponse();
                com.galdavan.accountcenter.network.model.response.login.registercomputer.Response v2Response = new com.galdavan.accountcenter.network.model.response.login.registercomputer.Response();
                v2Response.setClientReturnHeader(oAuthRegisterComputerResponse.getResponse().getClientReturnHeader());

                v2Response.setDeviceIdentifierToken(oAuthRegisterComputerResponse.getResponse().getDeviceToken());
                response.setResponse(v2Response);

                return response;
            }
        }
    }

    /**
     * Turns every revoke outcome into a successful LogoutResponse and clears the plugin's user
     * state first.
     */
    public static class RevokeHandler extends MappingResponseHandler<OAuthTokenRevokeResponse, LogoutResponse> {

        @Inject
        protected MVCDigitalCardAccessManager mvcDigitalCardAccessManager;

        /**
         * Resets the payments-row tracking flag and the plugin's usage-tracking flag and drops the
         * current user before handing off to the base success. plugin here is
         * MappingResponseHandler's field, since a static nested class cannot reach the service's
         * own instance field.
         */
        @Override
        public void success(OAuthTokenRevokeResponse oAuthTokenRevokeResponse, Response response) {
            Constants.shouldTrackPaymentsRowDisplayedAction = true;
            plugin.setHasCalledUsageTrackingService(false);

            plugin.setUser(null);
            super.success(oAuthTokenRevokeResponse, response);
        }

        public RevokeHandler(OAuthLogoutRequest request, Class<? extends BaseServiceError> errorType, Callback<LogoutResponse> originatingCallback) {
            super(new LogoutMapper(), request, errorType, originatingCallback);
        }

        /**
         * Calling success(null, null) runs the same state reset, and the base handler receives a
         * null body. This works because LogoutMapper never reads its argument.
         */
        @Override
        public void failure(RetrofitError error) {
            // a failed revoke is handled like a successful logout
            success(null, null);
        }

        public static class LogoutMapper implements ResponseMapper<OAuthTokenRevokeResponse, LogoutResponse> {

            private LogoutMapper() {
            }

            /**
             * Ignores the revoke response entirely and always builds a header with
             * LOGIN_LOGOUT_SUCCESS and the success status.
             */
            @Override
            public LogoutResponse map(OAuthTokenRevokeResponse oAuthTokenRevokeResponse) {
                LogoutResponse response = new LogoutResponse();
                ClientReturnHeader header = new ClientReturnHeader();

                header.setReturnCode(ReturnCode.LOGIN_LOGOUT_SUCCESS.getReturnCode());
                header.setReturnStatus(ReturnCode.SUCCESS_RETURN_STATUS.getReturnCode());
                com.galdavan.accountcenter.network.model.response.login.logout.Response v2Response = new com.galdavan.accountcenter.network.model.response.login.logout.Response();

                v2Response.setClientReturnHeader(header);
                response.withResponse(v2Response);

                return response;
            }
        }
    }

    public static class StatementsResponseHandler extends MappingResponseHandler<OAuthStatementsResponse, StatementsResponse> {

        public StatementsResponseHandler(OAuthStatementsRequest request) {
            // Failures are typed as StatementsError, and no originating callback is given.
            super(new StatementsResponseMapper(), request, StatementsError.class, null);
        }

        public static class StatementsResponseMapper implements ResponseMapper<OAuthStatementsResponse, StatementsResponse> {

            private StatementsResponseMapper() {
            }

            /**
             * Keeps the return header and wraps the statements in a new StatementList; nothing
             * else carries over.
             */
            @Override
            public StatementsResponse map(OAuthStatementsResponse oAuthStatementsResponse) {
                StatementsResponse response = new StatementsResponse();
                com.galdavan.accountcenter.network.model.response.account.statements.Response v2Response =
                        new com.galdavan.accountcenter.network.model.response.account.statements.Response();
                v2Response.setClientReturnHeader(oAuthStatementsResponse.getResponse().getClientReturnHeader());

                StatementList statementList = new StatementList();
                statementList.setStatements(oAuthStatementsResponse.getResponse().getStatements());
                v2Response.setStatementList(statementList);
                response.setResponse(v2Response);

                return response;
            }
        }
    }

    public static class TransactionsResponseHandler extends MappingResponseHandler<OAuthTransactionsResponse, TransactionsResponse> {

        public TransactionsResponseHandler(OAuthTransactionsRequest request) {
            // Unlike the statements handler, this one passes the request's callback along as the
            // originating callback.
            super(new TransactionResponseMapper(), request, TransactionsError.class, request.getCallback());
        }

        public static class TransactionResponseMapper implements ResponseMapper<OAuthTransactionsResponse, TransactionsResponse> {

            private TransactionResponseMapper() {
            }

            /**
             * Keeps the return header and wraps the transactions in a new TransactionList; nothing
             * else carries over.
             */
            @Override
            public TransactionsResponse map(OAuthTransactionsResponse oAuthTransactionsResponse) {
                TransactionsResponse response = new TransactionsResponse();

                com.galdavan.accountcenter.network.model.response.account.transactions.Response v2Response =
                        new com.galdavan.accountcenter.network.model.response.account.transactions.Response();

                v2Response.setClientReturnHeader(oAuthTransactionsResponse.getResponse().getClientReturnHeader());

                TransactionList transactionList = new TransactionList();
                transactionList.setTransactions(oAuthTransactionsResponse.getResponse().getTransactions());
                v2Response.setTransactionList(transactionList);
                response.setResponse(v2Response);
                return response;
            }
        }
    }

    // +******************************************
    // + Start Federated Login Response
    // +******************************************

    public static class FederatedLoginToLoginDTOMapper implements ResponseMapper<FederatedLoginResponse, FederatedLoginDTO> {
        private FederatedLoginToLoginDTOMapper() {
        }
        /**
         * Builds a response skeleton: an Account with an empty Profile and MosaicRewards, the
         * access token as session id, and a primary-login success header. The token is read from
         * the OAuth token response nested inside the federated response, so that nested object
         * must be present.
         */
        @Override
        public FederatedLoginDTO map(FederatedLoginResponse oAuthLoginResponse) {
            FederatedLoginDTO loginDto = new FederatedLoginDTO();

            loginDto.setResponse(
                    (com.galdavan.accountcenter.network.model.response.login.login.Response)
                    new com.galdavan.accountcenter.network.model.response.login.login.Response()
                            .withAccount(
                                    new Account()
                                            .withProfile(new Profile())
                                            .withMosaicRewards(new com.galdavan.accountcenter.network.model.response.common.MosaicRewards()))
                            .withSessionID(oAuthLoginResponse.getoAuthTokenLoginResponse().getAccessToken())
                            .withClientReturnHeader(
                                    new ClientReturnHeader()
                                            .withReturnStatus(ReturnCode.SUCCESS_RETURN_STATUS.toString())
                                            .withReturnCode(ReturnCode.LOGIN_PRIMARY_SUCCESS.toString())));
            return loginDto;
        }
    }

    public static class OAuthLoginToLoginDTOMapper implements ResponseMapper<OAuthTokenLoginResponse, LoginDTO> {
        private OAuthLoginToLoginDTOMapper() {
        }
        /**
         * Builds the same skeleton as the federated mapper but reads the access token directly
         * from the token response. No account data is filled in, only empty holders.
         */
        @Override
        public LoginDTO map(OAuthTokenLoginResponse oAuthLoginResponse) {
            LoginDTO loginDto = new LoginDTO();

            loginDto.setResponse(
                    (com.galdavan.accountcenter.network.model.response.login.login.Response)
                    new com.galdavan.accountcenter.network.model.response.login.login.Response()
                            .withAccount(
                                    new Account()
                                            .withProfile(new Profile())
                                            .withMosaicRewards(new com.galdavan.accountcenter.network.model.response.common.MosaicRewards()))
                            .withSessionID(oAuthLoginResponse.getAccessToken())
                            .withClientReturnHeader(
                                    new ClientReturnHeader()
                                            .withReturnStatus(ReturnCode.SUCCESS_RETURN_STATUS.toString())
                                            .withReturnCode(ReturnCode.LOGIN_PRIMARY_SUCCESS.toString())));
            return loginDto;
        }
    }


    /**
     * Chains device registration and account-data retrieval after a verified login: register
     * computer, then fetch account data with the returned device token, then post a
     * VerifyIdentificationCodeResponse. Failures at either step post the RetrofitError and a
     * VerifyOOBError on the bus.
     */
    public static class OAuthLoginVerifyHandler {
        /**
         * deviceId is sent with the register-computer request, and bus carries every step of the
         * chain, including the final response. All three are fixed when the handler is built.
         */
        private final String deviceId;
        private Bus bus;
        private ADSNACPlugin plugin;

        public OAuthLoginVerifyHandler(final String deviceId, final Bus bus, final ADSNACPlugin plugin) {
            this.deviceId  = deviceId;
            this.bus       = bus;
            this.plugin    = plugin;
        }

        /**
         * Returns a callback bound to the device token from the registration step, so the final
         * response carries both that token and the account data.
         */
        public Callback<GetAccountDataResponse> getAccountDataResponseCallback(final String token) {
            return new Callback<GetAccountDataResponse>() {
                @Override
                public void success(GetAccountDataResponse getAccountDataResponse, Response response) {

                    final com.galdavan.accountcenter.network.model.response.login.verifyidentificationcode.Response
                            responseBody =
                                new com.galdavan.accountcenter.network.model.response
                                    .login.verifyidentificationcode.Response()
                                    .withAccount(getAccountDataResponse.getResponse().getAccount());

                    responseBody.setDeviceIdentifierToken(token);
                    responseBody.setClientReturnHeader(getAccountDataResponse.getResponse().getClientReturnHeader());

                    VerifyIdentificationCodeResponse verifyIdentificationCodeResponse = new VerifyIdentificationCodeResponse()
                            .withResponse(responseBody);

                    bus.post(verifyIdentificationCodeResponse);
                }

                // Failures are posted twice, first as the raw error and then in digested
                // VerifyOOBError form, so listeners for either type are told.
                @Override
                public void failure(RetrofitError error) {
                    bus.post(error);
                    bus.post(new ErrorDigester().digestError(error, VerifyOOBError.class));
                }
            };
        }

        /**
         * On success, the registration's device token is bound into the next callback and an
         * account-data request is posted. OAuthTokenService.getAccountData then sends that request
         * with this callback.
         */
        public Callback<OAuthRegisterComputerResponse> getRegisterComputerCallback() {
            return new Callback<OAuthRegisterComputerResponse>() {
                @Override
                public void success(OAuthRegisterComputerResponse oAuthRegisterComputerResponse, Response response) {

                    OAuthGetAccountDataRequest request = new OAuthGetAccountDataRequest();
                    request.initialize(
                            getAccountDataResponseCallback(oAuthRegisterComputerResponse.getResponse().getDeviceToken()),
                            false);
                    bus.post(request);
                }

                // Same double post as the account-data step; the chain stops here and no account
                // data is requested.
                @Override
                public void failure(RetrofitError error) {
                    bus.post(error);
                    bus.post(new ErrorDigester().digestError(error, VerifyOOBError.class));
                }
            };
        }

        /**
         * Start of the chain. Because the request carries a callback,
         * OAuthTokenService.registerComputer uses it instead of RegisterComputerResponseHandler.
         */
        public void registerComputer() {
            final OAuthRegisterComputerRequest request = new OAuthRegisterComputerRequest();
            request.initialize(getRegisterComputerCallback(), deviceId);

            // post, making the request a la otto
            bus.post(request);
        }
    }

    /**
     * Handles responses from both federated login and federated out-of-band verification.
     * signInManager is only used to show the login-error alert.
     */
    public static class FederatedLoginResponseHandler extends MappingResponseHandler<FederatedLoginResponse, FederatedLoginDTO> {
        @Inject public SignInManager signInManager;

        private final AccessTokenStorage storage;

        /**
         * Tokens are stored before branching, so both paths leave the refresh token in the
         * RefreshToken singleton and the access token in storage. A verification request then
         * starts the register-computer chain, using the app id from shared preferences as the
         * device id; a plain federated login takes the base mapping to a FederatedLoginDTO.
         */
        @Override
        public void success(final FederatedLoginResponse loginResp, final Response response) {

            RefreshToken.getInstance().setToken(loginResp.getoAuthTokenLoginResponse().getRefreshToken());
            storage.setAccessToken(loginResp.getoAuthTokenLoginResponse().getAccessToken());
            if (originatingRequest instanceof OAuthFederatedVerifyOOBRequest) {

               final String                         appId         = SharedPrefUtility.getAppId(this.plugin.getFragmentController().getActivity());
               final OAuthLoginVerifyHandler        verifyHandler = new OAuthLoginVerifyHandler(appId, this.bus, this.plugin);

                    // Register the computer.
                    verifyHandler.registerComputer();

            } else {

                super.success(loginResp, response);
                }
        }

        public FederatedLoginResponseHandler(AccessTokenStorage storage, NetworkRequest request,
                                             Class<? extends BaseServiceError> errorType) {
            super(new FederatedLoginToLoginDTOMapper(), request, errorType, null);
            this.storage = storage;
        }

        /**
         * Returns true when it has handled the failure, so failure skips the base handler. Only a
         * 400 with a body qualifies. The screen is unblocked before parsing, so it stays unblocked
         * even if parsing then fails. An out-of-band-required code becomes a warning LoginDTO; any
         * other code shows the service's message in an alert, and both cases return true. Any
         * exception while parsing or reading fields, such as a body with no header, is caught and
         * gives false.
         */
        private boolean isHandleOobSignIn(RetrofitError error) {
            try {
                Response response = error.getResponse();
                if (response != null && response.getStatus() == 400) {
                    if (response.getBody() != null) {
                        plugin.getFragmentController().unblockScreen();

                        //Parse json response
                        JsonObject jsonObj = (JsonObject) error.getBodyAs(JsonObject.class);

                        // Maps the whole body to FederatedLoginErrorDescription, unlike
                        // LoginResponseHandler, which parses the JSON string held in
                        // error_description.
                        FederatedLoginErrorDescription loginErrorDescription =
                                new Gson().fromJson(jsonObj,
                                        FederatedLoginErrorDescription.class);
                        String returnCode =
                                loginErrorDescription.getResponse().getClientReturnHeader().getReturnCode();

                        if(ReturnCode.LOGIN_OUT_OF_BAND_REQUIRED.toString().equals(returnCode)){
                            sendOOBLoginFailure(loginErrorDescription);
                            return true;
                        }

                        // Show the error message returned by the service
                        SecureWorkflow.AlertDisplayer.displayAlert(signInManager,
                                "Login Error",
                                loginErrorDescription.getResponse().getClientReturnHeader().getReturnMessage(),
                                plugin.getApplication().getString(android.R.string.ok),
                                plugin.getFragmentController().getActivity(),
                                getTopBackStackEntryName());

                        return true;
                    }
                }
            } catch (Exception e) {
            }
            return false;
        }

        /**
         * Stores the access token from the error body even though sign-in is not complete. It then
         * posts a FederatedLoginDTO, typed as LoginDTO, whose header has the warning status and
         * the service's return code. The masked email, bounce code and last four phone digits come
         * from the mfa info; the WebUser is empty, with no username.
         */
        private void sendOOBLoginFailure(final FederatedLoginErrorDescription response) {

            //we should still store the accessToken.
            storage.setAccessToken(response.getResponse().getAccess_token());

            final LoginDTO                                      loginDTO         = new FederatedLoginDTO();
            final com.galdavan.accountcenter.network.model.response.login.login.Response loginResponse = new com.galdavan.accountcenter.network.model.response.login.login.Response();
            final ClientReturnHeader                            header           = new ClientReturnHeader();

            header.setReturnStatus(ReturnCode.WARNING_RETURN_STATUS.getReturnCode());
            header.setReturnCode(response.getResponse().getClientReturnHeader().getReturnCode());
            loginResponse.setClientReturnHeader(header);

            Account account     = new Account();
            Profile profile     = new Profile();
            Email   email       = new Email()
                    .withBounceCode(response.getResponse().getMfaInfo().getBounceCode())
                    .withEmail(response.getResponse().getMfaInfo().getMaskedEmail());

            profile.setEmail(email);

            List<Phone> list = new ArrayList<>();
            Phone phone = new Phone();
            phone.setType(PhoneType.CELL_PHONE.toString());
            if (!StringUtility.isNullOrEmpty(response.getResponse().getMfaInfo().getMobilePhoneLastFour())){
                // Integer.parseInt drops leading zeros, so "0421" is stored as 421. A non-numeric
                // value throws, isHandleOobSignIn catches it and returns false, and failure falls
                // back to the base handler with the access token already stored.
                phone.setPhone3(Integer.parseInt(response.getResponse().getMfaInfo().getMobilePhoneLastFour()));
            }
            list.add(phone);

            profile.setPhoneList(list);

            account.withProfile(profile);

            WebUser webUser = new WebUser();
            account.setWebUser(webUser);

            loginResponse.setAccount(account);

            loginDTO.setResponse(loginResponse);

            bus.post(loginDTO);
        }

        /**
         * Returns "" when the plugin, its fragment controller, the top back-stack entry or that
         * entry's name is null, so the alert is always given a non-null name.
         */
        private String getTopBackStackEntryName() {
            return plugin != null && plugin.getFragmentController() != null
                    && plugin.getFragmentController().getTopBackStackEntry() != null
                    && plugin.getFragmentController().getTopBackStackEntry().getName() != null
                    ? plugin.getFragmentController().getTopBackStackEntry().getName() : "";
        }

        /**
         * The base failure runs only when isHandleOobSignIn returns false.
         */
        @Override
        public void failure(RetrofitError error) {

            if (!isHandleOobSignIn(error)) {
                super.failure(error);
            }
        }
    }



    /**
     * Handles the token responses from login, refreshToken and verifyIdentificationCode; the
     * request passed in decides which path success takes.
     */
    public static class LoginResponseHandler extends MappingResponseHandler<OAuthTokenLoginResponse, LoginDTO> {
        private final AccessTokenStorage storage;

        /**
         * As in the federated handler, tokens are stored first. An identification-code request
         * starts the register-computer chain with the device id from its own account identifier;
         * every other request maps to a LoginDTO through the base success.
         */
        @Override
        public void success(OAuthTokenLoginResponse loginResponse, Response response) {

            RefreshToken.getInstance().setToken(loginResponse.getRefreshToken());
            storage.setAccessToken(loginResponse.getAccessToken());
            if (originatingRequest instanceof OAuthVerifyIdentificationCodeRequest) {
                Request request = ((OAuthVerifyIdentificationCodeRequest) originatingRequest).getRequest();
                OAuthLoginVerifyHandler verifyHandler = new OAuthLoginVerifyHandler(request.getAccountIdentifier().getDeviceId(), this.bus, this.plugin);

                // Register the computer.
                verifyHandler.registerComputer();

            } else {
                super.success(loginResponse, response);
            }
        }

        public LoginResponseHandler(AccessTokenStorage storage, NetworkRequest request,
                                    Class<? extends BaseServiceError> errorType) {
            super(new OAuthLoginToLoginDTOMapper(), request, errorType, null);
            this.storage = storage;
        }

        /**
         * Differs from the federated version in two ways. The error_description field holds a JSON
         * string that is parsed a second time into ErrorDescription. Any code other than
         * out-of-band-required returns false, so no alert is shown and the base failure runs. A
         * missing error_description makes get return null, and the resulting exception is caught
         * and gives false.
         */
        private boolean isHandleOobSignIn(RetrofitError error) {
            try {
                Response response = error.getResponse();
                if (response != null && response.getStatus() == 400) {
                    if (response.getBody() != null) {
                        plugin.getFragmentController().unblockScreen();
                        //Parse json response
                        JsonObject jsonObj = (JsonObject) error.getBodyAs(JsonObject.class);
                        String errorJson = jsonObj.get("error_description").getAsString();
                        ErrorDescription loginErrorDescription =
                                new Gson()
                                    .fromJson(errorJson, ErrorDescription.class);
                        String returnCode = loginErrorDescription.getReturnCode();
                        if (ReturnCode.LOGIN_OUT_OF_BAND_REQUIRED.toString().equals(returnCode)) {
                            sendOOBLoginFailure(loginErrorDescription);
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
            }
            return false;
        }

        /**
         * Builds the warning LoginDTO from ErrorDescription fields, including the username, and
         * posts it. Unlike the federated version, it stores no access token.
         */
        private void sendOOBLoginFailure(ErrorDescription response) {
            LoginDTO                                              loginDTO = new LoginDTO();
            com.galdavan.accountcenter.network.model.response.login.login.Response loginResponse = new com.galdavan.accountcenter.network.model.response.login.login.Response();
            ClientReturnHeader                                    header = new ClientReturnHeader();

            header.setReturnStatus(ReturnCode.WARNING_RETURN_STATUS.getReturnCode());
            header.setReturnCode(response.getReturnCode());
            loginResponse.setClientReturnHeader(header);

            Account account = new Account();
            Profile profile = new Profile();
            Email email = new Email()
                    .withBounceCode(response.getOobEmailStatus())
                    .withEmail(response.getOobEmail());

            profile.setEmail(email);

            List<Phone> list = new ArrayList<>();
            Phone phone = new Phone();
            phone.setType(PhoneType.CELL_PHONE.toString());
            // A non-numeric phone ending throws out of this method into isHandleOobSignIn's catch,
            // so no warning DTO is posted and the base failure runs instead.
            if (!StringUtility.isNullOrEmpty(response.getOobPhoneEndingIn())) {
                phone.setPhone3(Integer.parseInt(response.getOobPhoneEndingIn()));
            }
            list.add(phone);

            profile.setPhoneList(list);

            account.withProfile(profile);

            WebUser webUser = new WebUser();
            //Username
            webUser.setUsername(response.getUsername());
            account.setWebUser(webUser);

            loginResponse.setAccount(account);

            loginDTO.setResponse(loginResponse);

            bus.post(loginDTO);
        }

        /**
         * The base failure runs only when the out-of-band check did not handle the error.
         */
        @Override
        public void failure(RetrofitError error) {

            error.getMessage();
            if (!isHandleOobSignIn(error)) {
                super.failure(error);
            }
        }
    }
}
