/*
 * Wraps a Retrofit error as a network failure, adding nothing beyond the base service exception.
 */
package com.galdavan.accountcenter.network.exception;

import ads.retrofit.RetrofitError;

public class NetworkException extends ServiceException
{
    private static final long serialVersionUID = 6380155440518538914L;

    public NetworkException(RetrofitError root)
    {
        super(root);
    }
}
