/*
 * Carries the outcome of one failed service call: the raw Retrofit error, the service's return
 * code and status, the user message and title, and the request that caused it. ErrorDigester fills
 * the error, status, code and message; the other fields are set by callers. isHandled and
 * showError are plain flags that later handlers set and read. The class is Serializable so it can
 * travel as one object.
 */
package com.galdavan.accountcenter.network.errorhandler;

import ads.retrofit.RetrofitError;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;
import com.galdavan.accountcenter.network.model.response.common.ReturnCode;

import java.io.Serializable;

public class BaseServiceError implements Serializable {
	
	private RetrofitError error;
	private String message;
	private String errorTitle;
	private String returnCode;
	private String status;
	private boolean isNetworkError;
	private boolean showError;
	private boolean isHandled;
	
	private NetworkRequest originatingRequest;
	
	/**
	 * Shorthand for setHandled(true); there is no matching shorthand to clear the flag.
	 */
	public void setHandled() {
		this.setHandled(true);
	}
	
	public void setHandled(boolean isHandled) {
		this.isHandled = isHandled;
	}

	public String getErrorTitle() {
		return errorTitle;
	}

	public String getMessage() {
		return message;
	}

	public NetworkRequest getOriginatingRequest() {
		return originatingRequest;
	}

	public RetrofitError getRetrofitError() {
		return error;
	}

	public String getReturnCode() {
		return returnCode;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * Null-safe check: it is true only when the return code equals the code of
	 * ReturnCode.GENERIC_SESSION_EXPIRED. It is false when no code was found; ErrorDigester stores
	 * "Unknown" in that case.
	 */
	public boolean isAccountCenterSessionError() {
		return returnCode != null && returnCode.equals(ReturnCode.GENERIC_SESSION_EXPIRED.getReturnCode());
	}

	public boolean isHandled() {
		return this.isHandled;
	}

	public boolean isNetworkError() {
		return isNetworkError;
	}

	public boolean isShowError() {
		return showError;
	}

	public void setErrorTitle(String errorTitle) {
		this.errorTitle = errorTitle;
	}

	public void setIsNetworkError(boolean isNetworkError) {
		this.isNetworkError = isNetworkError;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setOriginatingRequest(NetworkRequest request) {
		this.originatingRequest = request;
	}

	public void setRetrofitError(RetrofitError error) {
		this.error = error;
	}

	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}

	public void setShowError(boolean showError) {
		this.showError = showError;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
