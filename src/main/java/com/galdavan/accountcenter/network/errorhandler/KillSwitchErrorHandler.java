/*
 * Retrofit error handler that hands back each RetrofitError unchanged as the thrown Throwable.
 */
package com.galdavan.accountcenter.network.errorhandler;

import ads.retrofit.ErrorHandler;
import ads.retrofit.RetrofitError;

public class KillSwitchErrorHandler implements ErrorHandler {

	@Override
	public Throwable handleError(RetrofitError error) {
		return error;
	}

}
