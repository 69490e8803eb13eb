package com.galdavan.accountcenter.bus;

import com.galdavan.accountcenter.network.errorhandler.BaseServiceError;

/**
 * A class that represents a request to handle a service error.
 *
 */
public class HandleErrorRequest {
	/**
	 * The wrapped error is held as given and may be null.
	 */
	private BaseServiceError serviceError;

	public HandleErrorRequest(final BaseServiceError serviceError) {
		this.serviceError = serviceError;
	}

	public BaseServiceError getServiceError() {
		return serviceError;
	}
}
