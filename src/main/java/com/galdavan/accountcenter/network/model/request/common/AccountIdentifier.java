/*
 * Account identifier whose fields all map to JSON keys through Gson @SerializedName, each key
 * spelled the same as its field. Every value, including numeric-looking ones such as accountNo or
 * cycleNo, is held as a String, so callers pass text and nothing is parsed here. Three
 * constructors build an identifier with only the access token, an empty one (the form EmptyRequest
 * uses), or one that sets all eleven fields.
 */
package com.galdavan.accountcenter.network.model.request.common;

import ads.com.google.gson.annotations.SerializedName;

public class AccountIdentifier {

    @SerializedName("accountNo")
    private String accountNo;

    @SerializedName("accountId")
    private String accountId;

    @SerializedName("authSeqNo")
    private String authSeqNo;

    @SerializedName("division")
    private String division;

    @SerializedName("creditTermNo")
    private String creditTermNo;

    @SerializedName("cycleNo")
    private String cycleNo;

    @SerializedName("portfolio")
    private String portfolio;

    @SerializedName("channel")
    private String channel;

    @SerializedName("clientName")
    private String clientName;

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("accessToken")
    private String accessToken;

    /**
     * Sets only accessToken; the other ten fields stay null.
     */
    public AccountIdentifier(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Leaves every field null; EmptyRequest builds its identifier this way.
     */
    public AccountIdentifier() {
    }

    /**
     * Arguments are positional and all Strings. Swapping two of them, such as division and
     * creditTermNo, still compiles but sends each value under the other's key.
     */
    public AccountIdentifier(final String accountNo, final String accountId, final String authSeqNo, final String division,
                             final String creditTermNo, final String cycleNo, final String portfolio, final String channel,
                             final String clientName, final String deviceId,  final String accessToken) {
        this.accountNo = accountNo;
        this.accountId = accountId;
        this.authSeqNo = authSeqNo;
        this.division = division;
        this.creditTermNo = creditTermNo;
        this.cycleNo = cycleNo;
        this.portfolio = portfolio;
        this.channel = channel;
        this.clientName = clientName;
        this.deviceId = deviceId;
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
    public String getAccountId() {
        return accountId;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getAuthSeqNo() {
        return authSeqNo;
    }

    public String getChannel() {
        return channel;
    }

    public String getClientName() {
        return clientName;
    }

    public String getCreditTermNo() {
        return creditTermNo;
    }

    public String getCycleNo() {
        return cycleNo;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDivision() {
        return division;
    }

    public String getPortfolio() {
        return portfolio;
    }
    /**
     * Setters replace values without validation; null clears a value.
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setAuthSeqNo(String authSeqNo) {
        this.authSeqNo = authSeqNo;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setCreditTermNo(String creditTermNo) {
        this.creditTermNo = creditTermNo;
    }

    public void setCycleNo(String cycleNo) {
        this.cycleNo = cycleNo;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public void setPortfolio(String portfolio) {
        this.portfolio = portfolio;
    }
}
