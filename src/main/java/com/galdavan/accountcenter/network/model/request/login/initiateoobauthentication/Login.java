/*
 * Login section nested by this package's Request: it wraps the username in a new WebUser and
 * carries the token delivery method and request source beside it.
 */
package com.galdavan.accountcenter.network.model.request.login.initiateoobauthentication;

import com.galdavan.accountcenter.network.model.request.common.WebUser;

import ads.com.google.gson.annotations.Expose;

public class Login {

    @Expose
    private WebUser webuser;

    @Expose
    private String tokenDeliveryMethod;

    @Expose
    private String requestSource;

    /**
     * Only the username is set on the WebUser, because this constructor takes no password.
     */
    public Login(String username,
                 String tokenDeliveryMethod,
                 String requestSource
    ) {
        this.webuser = new WebUser();
        this.webuser.setUsername(username);
        this.tokenDeliveryMethod = tokenDeliveryMethod;
        this.requestSource = requestSource;
    }

    public String getRequestSource() {
        return requestSource;
    }

    public String getTokenDeliveryMethod() {
        return tokenDeliveryMethod;
    }

    public WebUser getWebuser() {
        return webuser;
    }

    public void setRequestSource(String requestSource) {
        this.requestSource = requestSource;
    }

    public void setTokenDeliveryMethod(String tokenDeliveryMethod) {
        this.tokenDeliveryMethod = tokenDeliveryMethod;
    }

    /**
     * Replacing the WebUser discards the one built by the constructor, along with the username set
     * on it.
     */
    public void setWebuser(WebUser webuser) {
        this.webuser = webuser;
    }
}
