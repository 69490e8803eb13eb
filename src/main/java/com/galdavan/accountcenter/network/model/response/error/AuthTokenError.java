/*
 * Adds to BaseServiceError one exception slot, null until setAuthTokenGeneralException stores one;
 * the getter returns that same reference.
 */
package com.galdavan.accountcenter.network.model.response.error;

import com.galdavan.accountcenter.network.errorhandler.BaseServiceError;

public class AuthTokenError extends BaseServiceError {
	private Exception authTokenGeneralException;

	public Exception getAuthTokenGeneralException() {
		return this.authTokenGeneralException;
	}

	public void setAuthTokenGeneralException(Exception authTokenGeneralException) {
		this.authTokenGeneralException = authTokenGeneralException;
	}
}
