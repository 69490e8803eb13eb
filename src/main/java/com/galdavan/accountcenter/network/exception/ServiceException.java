/*
 * Base checked exception for service calls; it stores the Retrofit error itself and returns it
 * from an overridden getCause.
 */
package com.galdavan.accountcenter.network.exception;

import ads.retrofit.RetrofitError;

public class ServiceException extends Exception {
	private static final long serialVersionUID = -6960981241326350876L;
	private Throwable cause;
	
	public ServiceException(RetrofitError cause) {
		this.cause = cause;
	}
	
	@Override
	public Throwable getCause()
	{
		return cause;
	}
}
