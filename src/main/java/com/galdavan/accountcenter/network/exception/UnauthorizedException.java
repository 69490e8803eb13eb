/*
 * Signals an unauthorized service call, passing the Retrofit error unchanged to the base service
 * exception.
 */
package com.galdavan.accountcenter.network.exception;

import ads.retrofit.RetrofitError;

public class UnauthorizedException extends ServiceException {

	private static final long serialVersionUID = 1995667802196589761L;
    public UnauthorizedException(RetrofitError cause) {
        super(cause);
    }
}
