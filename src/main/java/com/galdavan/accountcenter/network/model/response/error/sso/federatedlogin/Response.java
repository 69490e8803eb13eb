/*
 * Holds the body of a federated sign-on response as parsed by Gson: an access token, a JWT, a
 * client name, a ClientReturnHeader and an MfaInfo with multi-factor contact hints. Gson fills the
 * fields by reflection after calling the no-argument constructor. Each getter or setter only reads
 * or replaces its one field, and a key missing from the JSON leaves its field null.
 */
package com.galdavan.accountcenter.network.model.response.error.sso.federatedlogin;

import com.galdavan.accountcenter.network.model.response.common.ClientReturnHeader;
import com.galdavan.accountcenter.network.model.response.login.forgotusername.MfaInfo;

import ads.com.google.gson.annotations.SerializedName;
import ads.com.google.gson.annotations.Expose;

public class Response {
    /**
     * The JSON key is in snake case, and the field and its accessors keep the underscore, so
     * getAccess_token and setAccess_token map one to one onto the key.
     */
    @SerializedName("access_token")
    @Expose
    private String access_token;

    @SerializedName("clientName")
    @Expose
    private String clientName;

    @SerializedName("clientReturnHeader")
    @Expose
    private ClientReturnHeader clientReturnHeader;

    @SerializedName("jwt")
    @Expose
    private String jwt;

    /**
     * Uses the MfaInfo type from the forgot-username package, so changing that class's fields also
     * changes how this response is parsed.
     */
    @SerializedName("mfaInfo")
    @Expose
    private MfaInfo mfaInfo;

    public Response() {
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getClientName() {
        return clientName;
    }

    public ClientReturnHeader getClientReturnHeader() {
        return clientReturnHeader;
    }

    public String getJwt() {
        return jwt;
    }

    public MfaInfo getMfaInfo() {
        return mfaInfo;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setClientReturnHeader(ClientReturnHeader clientReturnHeader) {
        this.clientReturnHeader = clientReturnHeader;
    }

    public void setJwt(String jwt) {
        this.jwt = jwt;
    }

    public void setMfaInfo(MfaInfo mfaInfo) {
        this.mfaInfo = mfaInfo;
    }
}
