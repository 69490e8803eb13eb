/*
 * Request body for starting OOB authentication on the OAuth path, which Gson serializes under the
 * key named on each field. The two constructors decide how the user is identified: one builds
 * credentials from a username and password, and the other stores AccountLookupInfo, leaving the
 * other field null. The delivery method, request source and single sign-on flag are set the same
 * way in both.
 */
package com.galdavan.accountcenter.network.model.request.login.initiateoobauthentication.oauth;

import com.galdavan.accountcenter.network.model.request.common.BaseRequest;
import com.galdavan.accountcenter.network.model.request.login.forgotusername.AccountLookupInfo;

import ads.com.google.gson.annotations.SerializedName;
import ads.com.google.gson.annotations.Expose;

public class Request extends BaseRequest {

    @Expose
    @SerializedName("tokenDeliveryMethod")
    private String tokenDeliveryMethod;

    @Expose
    @SerializedName("requestSource")
    private String requestSource;

    /**
     * A primitive boolean, so unlike the other fields it can never be null in the body.
     */
    @Expose
    @SerializedName("singleSignOnLogin")
    private boolean singleSignOnLogin;

    @Expose
    @SerializedName("accountLookupInfo")
    private AccountLookupInfo accountLookupInfo;

    @Expose
    @SerializedName("credentials")
    private UserCredentials credentials;

    /**
     * Credentials path: a new UserCredentials is built from the username and password, and
     * accountLookupInfo stays null.
     */
    public Request(String username,
                   String password,
                   String tokenDeliveryMethod,
                   String requestSource,
                   boolean singleSignOnLogin
    ) {

        this.tokenDeliveryMethod = tokenDeliveryMethod;
        this.requestSource = requestSource;
        this.singleSignOnLogin = singleSignOnLogin;
        this.credentials = new UserCredentials(username, password);
    }

    /**
     * Lookup path: credentials stays null, and the caller's AccountLookupInfo object is stored by
     * reference rather than copied, so later changes to it show in this body.
     */
    public Request(AccountLookupInfo accountLookupInfo,
                   String tokenDeliveryMethod,
                   String requestSource,
                   boolean singleSignOnLogin) {
        this.tokenDeliveryMethod = tokenDeliveryMethod;
        this.requestSource = requestSource;
        this.singleSignOnLogin = singleSignOnLogin;
        this.accountLookupInfo = accountLookupInfo;
    }

    public AccountLookupInfo getAccountLookupInfo() {
        return accountLookupInfo;
    }

    public UserCredentials getCredentials() {
        return credentials;
    }

    public String getRequestSource() {
        return requestSource;
    }

    public boolean getSingleSignOnLogin() {
        return singleSignOnLogin;
    }

    public String getTokenDeliveryMethod() {
        return tokenDeliveryMethod;
    }

    /**
     * Through these setters both identification fields can be filled on one body, which neither
     * constructor does.
     */
    public void setAccountLookupInfo(AccountLookupInfo accountLookupInfo) {
        this.accountLookupInfo = accountLookupInfo;
    }

    public void setCredentials(UserCredentials credentials) {
        this.credentials = credentials;
    }

    public void setRequestSource(String requestSource) {
        this.requestSource = requestSource;
    }

    public void setSingleSignOnLogin(boolean singleSignOnLogin) {
        this.singleSignOnLogin = singleSignOnLogin;
    }

    public void setTokenDeliveryMethod(String tokenDeliveryMethod) {
        this.tokenDeliveryMethod = tokenDeliveryMethod;
    }
}
