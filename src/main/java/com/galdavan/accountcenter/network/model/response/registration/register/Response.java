/*
 * Carries the registration reply: the BaseResponse fields plus an Account, a session ID and a
 * device token, with chainable with-methods for the account and the token.
 */
package com.galdavan.accountcenter.network.model.response.registration.register;

import com.galdavan.accountcenter.network.model.response.common.Account;
import com.galdavan.accountcenter.network.model.response.common.BaseResponse;

import ads.com.google.gson.annotations.Expose;

public class Response extends BaseResponse {
	@Expose
	private Account account;

	/**
	 * Unlike account and sessionID, deviceToken has no Expose, so a Gson instance that honors only
	 * exposed fields neither reads nor writes it.
	 */
	private String  deviceToken;

	@Expose
	private String  sessionID;

	public Account getAccount() {
		return account;
	}

	public String getDeviceToken() {
		return deviceToken;
	}

	public String getSessionID() {
		return sessionID;
	}

	public void setAccount(Account account) {
		this.account = account;
	}

	public void setDeviceToken(String deviceToken) {
		this.deviceToken = deviceToken;
	}

	public void setSessionID(String sessionID) {
		this.sessionID = sessionID;
	}

	public Response withAccount(Account account) {
		this.account = account;
		return this;
	}

	public Response withDeviceToken(String deviceToken) {
		this.deviceToken = deviceToken;
		return this;
	}
}
