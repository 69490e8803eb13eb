/*
 * Declares the account service's HTTP calls as a Retrofit interface whose adapter turns each
 * annotated method into a POST request. Four methods post form-encoded fields to one token path to
 * obtain tokens, and one posts to a separate revoke path. Every other method sends a request
 * object as the body, serialized by the adapter's converter, and gets a typed response back. The
 * methods hold no state and require no call order among themselves, so each call stands alone.
 */
package com.galdavan.accountcenter.network.services.oauth;

import ads.retrofit.Callback;
import ads.retrofit.client.Response;
import ads.retrofit.http.Body;
import ads.retrofit.http.Field;
import ads.retrofit.http.FieldMap;
import ads.retrofit.http.FormUrlEncoded;
import ads.retrofit.http.Headers;
import ads.retrofit.http.POST;

import com.galdavan.accountcenter.network.model.request.account.pinchange.OAuthNotifyPinChangeRequest;
import com.galdavan.accountcenter.network.model.request.account.statementcontent.OAuthStatementContentRequest;
import com.galdavan.accountcenter.network.model.request.account.statements.OAuthStatementsRequest;
import com.galdavan.accountcenter.network.model.request.account.transactions.OAuthTransactionsRequest;
import com.galdavan.accountcenter.network.model.request.creditlimitincrease.OAuthCreditLimitIncreaseRequest;
import com.galdavan.accountcenter.network.model.request.login.extendsession.OAuthExtendSessionRequest;
import com.galdavan.accountcenter.network.model.request.login.forgotusername.OAuthForgotUsernameRequest;
import com.galdavan.accountcenter.network.model.request.login.getaccountdata.OAuthGetAccountDataRequest;
import com.galdavan.accountcenter.network.model.request.login.initiateoobauthentication.OAuthInitiateOOBAuthRequest;
import com.galdavan.accountcenter.network.model.request.login.recordauthfeaturestate.OAuthRecordFeatureStateRequest;
import com.galdavan.accountcenter.network.model.request.login.registercomputer.OAuthRegisterComputerRequest;
import com.galdavan.accountcenter.network.model.request.login.registerpaperless.OAuthRegisterPaperlessRequest;
import com.galdavan.accountcenter.network.model.request.login.resetpassword.OAuthResetPasswordRequest;
import com.galdavan.accountcenter.network.model.request.login.verifyidentificationcode.OAuthVerifyIdentificationCodeRequest;
import com.galdavan.accountcenter.network.model.request.mobile.OAuthMobileEnrollmentRequest;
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
import com.galdavan.accountcenter.network.model.response.account.pinchange.NotifyPinChangeResponse;
import com.galdavan.accountcenter.network.model.response.account.statements.OAuthStatementsResponse;
import com.galdavan.accountcenter.network.model.response.account.transactions.OAuthTransactionsResponse;
import com.galdavan.accountcenter.network.model.response.account.van.VanResponse;
import com.galdavan.accountcenter.network.model.response.creditlimitincrease.CreditLimitIncreaseResponse;
import com.galdavan.accountcenter.network.model.response.login.ExtendSessionResponse;
import com.galdavan.accountcenter.network.model.response.login.GetAccountDataResponse;
import com.galdavan.accountcenter.network.model.response.login.InitiateOOBAuthenticationResponse;
import com.galdavan.accountcenter.network.model.response.login.OAuthRegisterComputerResponse;
import com.galdavan.accountcenter.network.model.response.login.OAuthTokenLoginResponse;
import com.galdavan.accountcenter.network.model.response.login.OAuthTokenRevokeResponse;
import com.galdavan.accountcenter.network.model.response.login.RecordFeatureStateResponse;
import com.galdavan.accountcenter.network.model.response.login.RegisterPaperlessResponse;
import com.galdavan.accountcenter.network.model.response.login.ResetPasswordResponse;
import com.galdavan.accountcenter.network.model.response.login.VerifyIdentificationCodeResponse;
import com.galdavan.accountcenter.network.model.response.login.forgotusername.OAuthForgotResponse;
import com.galdavan.accountcenter.network.model.response.mobile.MobileEnrollmentResponse;
import com.galdavan.accountcenter.network.model.response.payment.AddBankAccountResponse;
import com.galdavan.accountcenter.network.model.response.payment.PayOnlineResponse;
import com.galdavan.accountcenter.network.model.response.payment.SubmitBPATermsAndConditionsResponse;
import com.galdavan.accountcenter.network.model.response.payment.UpdatePaymentResponse;
import com.galdavan.accountcenter.network.model.response.payment.deletepayment.DeletePaymentResponse;
import com.galdavan.accountcenter.network.model.response.payment.scheduledpayments.ScheduledPaymentResponse;
import com.galdavan.accountcenter.network.model.response.registration.CheckWebUserAvailabilityResponse;
import com.galdavan.accountcenter.network.model.response.registration.OAuthValidateAccountResponse;
import com.galdavan.accountcenter.network.model.response.registration.RegisterResponse;
import com.galdavan.accountcenter.network.model.response.rewards.GetRewardsTransactionsResponse;
import com.galdavan.accountcenter.network.model.response.rewards.OAuthGetRewardsCertificateResponse;
import com.galdavan.accountcenter.network.model.response.sendagreement.SendAgreementResponse;
import com.galdavan.accountcenter.network.model.response.sso.FederatedLoginResponse;
import com.galdavan.accountcenter.network.model.response.sso.SSOUnlinkResponse;
import com.galdavan.accountcenter.network.model.response.sso.SingleSignOnLinkResponse;
import com.galdavan.accountcenter.network.model.response.usagetracking.DigitalCardAccessResponse;

import java.util.HashMap;

/**
 * Every method returns void and takes a Callback last, which is how this Retrofit API marks a call
 * as asynchronous. The result arrives only through that callback. A non-2xx status or a conversion
 * error reaches the callback's failure method as a RetrofitError and is never parsed into the
 * response type.
 */
public interface OAuthTokenAPI {

    /**
     * Shares its path with the three authenticate overloads; what separates the requests is the
     * set of fields sent and the grant_type value the caller passes. A field whose value is null
     * is left out of the form body rather than sent empty. Entries in optionalFields are appended
     * as extra form fields, so a key that repeats a named field such as device_id puts that field
     * in the body twice.
     */
    @FormUrlEncoded
    @Headers({"Cache-Control: no-cache", "Accept: application/json"})
    @POST("/api/oauth/as/token.oauth2")
    public void refreshToken(   @Field("refresh_token") String refresh_token,
                                @Field("grant_type") String grant_type,
                                @Field("device_id") String device_id,
                                @Field("authentication_feature") String authId,
                                @Field("platform") String platform,
                                @Field("client_id") String clientId,
                                @Field("client_secret") String clientSecret,
                                @Field("client_name") String client_name,
                                @FieldMap HashMap<String, String> optionalFields,
                                Callback<OAuthTokenLoginResponse> callback );

    /**
     * Username-and-password login that also carries mfa_code: eleven form fields plus the map and
     * callback, thirteen arguments in all. Every field is a String, so Java tells the overloads
     * apart only by argument count. Two swapped String arguments still compile, so callers must
     * follow the field order exactly. Passing null for mfa_code drops that field, leaving a body
     * like the ten-field overload's.
     */
    @FormUrlEncoded
    @Headers({"Cache-Control: no-cache", "Accept: application/json"})
    @POST("/api/oauth/as/token.oauth2")
    public void authenticate(   @Field("username") String username,
                                @Field("password") String password,
                                @Field("grant_type") String grant_type,
                                @Field("client_name") String client_name,
                                @Field("device_id") String device_id,
                                @Field("scope") String scope,
                                @Field("platform") String platform,
                                @Field("authentication_feature") String authenticationFeature,
                                @Field("client_id") String clientId,
                                @Field("client_secret") String clientSecret,
                                @Field("mfa_code") String clientMFA,
                                @FieldMap HashMap<String, String> optionalFields,
                                Callback<OAuthTokenLoginResponse> callback );

    /**
     * Login with no password field: next to username and mfa_code it sends id_type, id_value and
     * postal_code. That makes thirteen form fields, and fifteen arguments with the map and
     * callback. As with the other overloads, a null in any of these fields omits that field from
     * the body.
     */
    @FormUrlEncoded
    @Headers({"Cache-Control: no-cache", "Accept: application/json"})
    @POST("/api/oauth/as/token.oauth2")
    public void authenticate(   @Field("username") String username,
                                @Field("grant_type") String grant_type,
                                @Field("client_name") String client_name,
                                @Field("device_id") String device_id,
                                @Field("scope") String scope,
                                @Field("platform") String platform,
                                @Field("authentication_feature") String authenticationFeature,
                                @Field("client_id") String clientId,
                                @Field("client_secret") String clientSecret,
                                @Field("mfa_code") String clientMFA,
                                @Field("id_type") String idType,
                                @Field("id_value") String idValue,
                                @Field("postal_code") String postalCode,
                                @FieldMap HashMap<String, String> optionalFields,
                                Callback<OAuthTokenLoginResponse> callback );

    /**
     * Plain username-and-password login with ten named fields and no mfa_code field, twelve
     * arguments in all. Through this overload an MFA code can reach the server only as an entry in
     * optionalFields.
     */
    @FormUrlEncoded
    @Headers({"Cache-Control: no-cache", "Accept: application/json"})
    @POST("/api/oauth/as/token.oauth2")
    public void authenticate(   @Field("username") String username,
                                @Field("password") String password,
                                @Field("grant_type") String grant_type,
                                @Field("client_name") String client_name,
                                @Field("device_id") String device_id,
                                @Field("scope") String scope,
                                @Field("platform") String platform,
                                @Field("authentication_feature") String authenticationFeature,
                                @Field("client_id") String clientId,
                                @Field("client_secret") String clientSecret,
                                @FieldMap HashMap<String, String> optionalFields,
                                Callback<OAuthTokenLoginResponse> callback );

    /**
     * Posts to loginservice/accountlookup, a path not named after the method. It has no
     * FormUrlEncoded or Headers annotation, so the content type is whatever the adapter's
     * converter sets; the same holds for every body call here that declares no headers.
     */
    @POST("/api/accountcenter/loginservice/accountlookup")
    public void forgotusername(@Body OAuthForgotUsernameRequest request,
                               Callback<OAuthForgotResponse> callback );

    /**
     * Posts the body to registrationservice, the prefix it shares with validateaccount and
     * register below, so a change to that base path affects all three.
     */
    @POST("/api/accountcenter/registrationservice/checkwebuseravailability")
    public void checkwebuseravailability(@Body OAuthCheckWebUserAvailabilityRequest request,
                                         Callback<CheckWebUserAvailabilityResponse> callback );

    /**
     * Posts form fields to the revoke path rather than the token path. token_type_hint tells which
     * kind of token the token field holds. No Authorization header is declared, so the client
     * credentials travel only as the client_id and client_secret form fields.
     */
    @FormUrlEncoded
    @Headers({"Cache-Control: no-cache", "Accept: application/json"})
    @POST("/api/oauth/as/revoke_token.oauth2")
    public void revokeToken(@Field("token_type_hint") String tokenTypeHint,
                            @Field("token") String token,
                            @Field("client_id") String clientId,
                            @Field("client_secret") String clientSecret,
                            @FieldMap HashMap<String, String> optionalFields,
                            Callback<OAuthTokenRevokeResponse> callback);

    /**
     * Starts the OOB step under loginservice. The single sign-on variant further down posts to a
     * different path with a different request class, yet parses into this same
     * InitiateOOBAuthenticationResponse, so a change to that class affects both flows.
     */
    @POST("/api/accountcenter/loginservice/initiateoobauthentication")
    public void initiateoobauthentication(@Body OAuthInitiateOOBAuthRequest request,
                                   Callback<InitiateOOBAuthenticationResponse> responseCallback);

    /**
     * Posts to loginservice and parses into VerifyIdentificationCodeResponse, whereas the single
     * sign-on OOB verify parses into FederatedLoginResponse. Callbacks typed for one of the two
     * verify calls therefore do not fit the other.
     */
    @POST("/api/accountcenter/loginservice/verifyidentificationcode")
    public void verifyidentificationcode(@Body OAuthVerifyIdentificationCodeRequest request,
                                      Callback<VerifyIdentificationCodeResponse> responseCallback);

    /**
     * Posts to accountservice/statements and parses into OAuthStatementsResponse. It declares no
     * headers, unlike the two accountservice calls around it.
     */
    @POST("/api/accountcenter/accountservice/statements")
    public void statements( @Body OAuthStatementsRequest request,
                            Callback<OAuthStatementsResponse> responseCallback);

    /**
     * Asks for application/pdf and types the callback with Retrofit's raw Response, so no
     * converter touches the reply and the caller must read the bytes from the response body
     * itself. The request still goes out as JSON, which is why Content-Type is pinned even though
     * Accept differs.
     */
    @Headers({
            "Accept: application/pdf",
            "Content-Type: application/json"
    })
    @POST("/api/accountcenter/accountservice/statementcontent")
    public void statementContent( @Body OAuthStatementContentRequest request,
                           Callback<Response> responseCallback);

    /**
     * Pins both Accept and Content-Type to JSON on the request itself and parses the reply into
     * OAuthTransactionsResponse.
     */
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("/api/accountcenter/accountservice/transactions")
    public void transactions( @Body OAuthTransactionsRequest request,
                                   Callback<OAuthTransactionsResponse> responseCallback);

    /**
     * Posts under accountservice even though its response class sits in the login response
     * package. A model's Java package does not show which service path uses it.
     */
    @POST("/api/accountcenter/accountservice/registerpaperless")
    public void registerpaperless(@Body OAuthRegisterPaperlessRequest request,
                                  Callback<RegisterPaperlessResponse> callback);

    /**
     * Posts to paymentservice/submitpayment; the method name and the path differ, so trace this
     * call by its path. The reply is parsed into PayOnlineResponse.
     */
    @POST("/api/accountcenter/paymentservice/submitpayment")
    public void payonline(@Body OAuthPayOnlineRequest request,
                          Callback<PayOnlineResponse> callback);

    /**
     * No Path or Query parameters exist here, so everything the call sends, including the account
     * details, travels in the request body.
     */
    @POST("/api/accountcenter/paymentservice/addbankaccount")
    public void addbankaccount(@Body OAuthAddBankAccountRequest request,
                               Callback<AddBankAccountResponse> callback);

    /**
     * Uses POST with a body like every call in this interface, so anything that selects which
     * scheduled payments come back must be a field of the request object.
     */
    @POST("/api/accountcenter/paymentservice/scheduledpayments")
    public void getScheduledPayments(@Body OAuthScheduledPaymentRequest request,
                                     Callback<ScheduledPaymentResponse> callback);

    /**
     * Posts to loginservice/resetpassword as a body request without form encoding, so any
     * credential it carries travels inside the request object's serialized form.
     */
    @POST("/api/accountcenter/loginservice/resetpassword")
    public void resetloginpassword(@Body OAuthResetPasswordRequest request,
                                   Callback<ResetPasswordResponse> callback);

    /**
     * Pins JSON headers like transactions. It posts to accountservice even though both its request
     * and response classes sit under login packages.
     */
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("/api/accountcenter/accountservice/getaccountdata")
    public void getaccountdata(@Body OAuthGetAccountDataRequest request,
                                   Callback<GetAccountDataResponse> responseCallback);

    /**
     * Posts to registrationservice/validateaccount; unlike its register sibling, the response
     * class carries the OAuth prefix, so check imports when changing either.
     */
    @POST("/api/accountcenter/registrationservice/validateaccount")
    public void validateaccount(@Body OAuthValidateAccountRequest request,
                                Callback<OAuthValidateAccountResponse> responseCallback);

    /**
     * Parses the reply into RegisterResponse. Since only 2xx replies reach success, the response
     * object there always comes from a successful status.
     */
    @POST("/api/accountcenter/registrationservice/register")
    public void register( @Body OAuthRegisterRequest request,
                          Callback<RegisterResponse> callback );

    /**
     * The method name says computer, but the path is loginservice/registerdevice; the reply parses
     * into OAuthRegisterComputerResponse.
     */
    @POST("/api/accountcenter/loginservice/registerdevice")
    public void registercomputer( @Body OAuthRegisterComputerRequest request,
                          Callback<OAuthRegisterComputerResponse> callback );

    /**
     * Goes to profileservice, not loginservice, even though its request and response classes live
     * in login packages.
     */
    @POST("/api/accountcenter/profileservice/recordauthfeaturestate")
    public void recordauthfeaturestate( @Body OAuthRecordFeatureStateRequest request,
                                  Callback<RecordFeatureStateResponse> callback );

    /**
     * Posts under digitalcardservice, the prefix it shares with enroll and virtualaccountnumber
     * below, although its request class sits under usagetracking.
     */
    @POST("/api/accountcenter/digitalcardservice/digitalcardaccess")
    public void digitalcardaccess(@Body OAuthDigitalCardAccessRequest request,
                                  Callback<DigitalCardAccessResponse> responseCallback);

    /**
     * Posts to digitalcardservice/enroll and parses into MobileEnrollmentResponse; its request and
     * response classes live under mobile packages, not digitalcard.
     */
    @POST("/api/accountcenter/digitalcardservice/enroll")
    public void enroll(@Body OAuthMobileEnrollmentRequest request,
                       Callback<MobileEnrollmentResponse> responseCallback);

    /**
     * Parses into VanResponse from the account response package even though the path is under
     * digitalcardservice.
     */
    @POST("/api/accountcenter/digitalcardservice/virtualaccountnumber")
    public void virtualaccountnumber(@Body OAuthVanRequest request,
                                     Callback<VanResponse> responseCallback);

    /**
     * Posts to rewardsservice/rewardstransactions; it shares the path prefix with
     * rewardscertificate below.
     */
    @POST("/api/accountcenter/rewardsservice/rewardstransactions")
    public void rewardstransactions(@Body OAuthGetRewardsTransactionsRequest request,
                                    Callback<GetRewardsTransactionsResponse> responseCallback);

    /**
     * The method name is singular but the path ends in rewardscertificates; the reply parses into
     * OAuthGetRewardsCertificateResponse.
     */
    @POST("/api/accountcenter/rewardsservice/rewardscertificates")
    public void rewardscertificate(@Body OAuthGetRewardsCertificateRequest request,
                                   Callback<OAuthGetRewardsCertificateResponse> responseCallback);

    /**
     * Declares no headers and no token parameter, like every body call here, so any session or
     * bearer credential must come from the adapter's setup or from fields of the request object.
     */
    @POST("/api/accountcenter/loginservice/extendsession")
    public void extendsession(@Body OAuthExtendSessionRequest request,
                              Callback<ExtendSessionResponse> callback );

    /**
     * Sends to messageservice, not accountservice, although its request and response classes sit
     * in account pinchange packages.
     */
    @POST("/api/accountcenter/messageservice/notifypinchange")
    public void notifypinchange(@Body OAuthNotifyPinChangeRequest request,
                              Callback<NotifyPinChangeResponse> callback );

    /**
     * The path names the authenticated-user variant under sendagreementservice; the reply parses
     * into SendAgreementResponse.
     */
    @POST("/api/accountcenter/sendagreementservice/sendagreementforauthenticateduser")
    public void sendagreement(@Body OAuthSendAgreementRequest request,
                              Callback<SendAgreementResponse> callback );

    /**
     * Posts to /api/singlesignon, outside the accountcenter prefix most calls use, with JSON
     * headers pinned. singleSignOnVerifyOobauthentication below parses into this same
     * FederatedLoginResponse, so a change to that class changes both results.
     */
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("/api/singlesignon/federatedlogin")
    public void federatedLogin( @Body OAuthFederatedLoginRequest request,
                                Callback<FederatedLoginResponse> callback );

    /**
     * Sits under /api/singlesignon, while unlink below sits under
     * /api/accountcenter/singlesignonservice. The two paths share no prefix, so moving one service
     * does not move the other.
     */
    @POST("/api/singlesignon/link")
    public void link( @Body OAuthSingleSignOnLinkRequest request,
                      Callback<SingleSignOnLinkResponse> callback );

    /**
     * Posts to accountcenter/singlesignonservice/unlink and parses into SSOUnlinkResponse.
     */
    @POST("/api/accountcenter/singlesignonservice/unlink")
    public void unlink( @Body OAuthUnlinkRequest request,
                        Callback<SSOUnlinkResponse> callback );

    /**
     * Same response type as the loginservice OOB start above, but a different path and request
     * class. Callers pick the flow by which method they call, not by fields in the body.
     */
    @POST("/api/accountcenter/singlesignonservice/initiateoobauthentication")
    public void singleSignOnInitiateoobauthentication( @Body OAuthFederatedInitiateOOBRequest request,
                                             Callback<InitiateOOBAuthenticationResponse> responseCallback );

    /**
     * Posts to singlesignon/verifyoobtoken and yields FederatedLoginResponse, the same type
     * federatedLogin yields, so one callback type fits both.
     */
    @POST("/api/singlesignon/verifyoobtoken")
    public void singleSignOnVerifyOobauthentication( @Body OAuthFederatedVerifyOOBRequest request,
                                        Callback<FederatedLoginResponse> responseCallback );

    /**
     * Posts to accountservice/creditlimitincrease and parses into CreditLimitIncreaseResponse.
     */
    @POST("/api/accountcenter/accountservice/creditlimitincrease")
    public void requestCreditLimitIncrease( @Body OAuthCreditLimitIncreaseRequest request,
                                            Callback<CreditLimitIncreaseResponse> responseCallback );

    /**
     * Its request class comes from a package named UpdatePayment with capitals, unlike the
     * lower-case packages of its paymentservice siblings.
     */
    @POST("/api/accountcenter/paymentservice/updatepayment")
    public void updatePayment( @Body OAuthUpdatePaymentRequest request,
                                            Callback<UpdatePaymentResponse> responseCallback );

    /**
     * Posts to paymentservice/deletepayment; its request and response classes both live in
     * deletepayment packages.
     */
    @POST("/api/accountcenter/paymentservice/deletepayment")
    public void deletePayment( @Body OAuthDeletePaymentRequest request,
                               Callback<DeletePaymentResponse> responseCallback);

    /**
     * Posts to paymentservice/submitbpatermsandconditions; the callback receives
     * SubmitBPATermsAndConditionsResponse.
     */
    @POST("/api/accountcenter/paymentservice/submitbpatermsandconditions")
    public void submitbpatermsandconditions(@Body OAuthSubmitBPATermsAndConditionsRequest request,
                               Callback<SubmitBPATermsAndConditionsResponse> responseCallback);

}
