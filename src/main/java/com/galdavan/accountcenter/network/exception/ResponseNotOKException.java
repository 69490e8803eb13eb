/*
 * Wraps a Retrofit error whose response was not OK, keeping its HTTP status code and reason phrase
 * for callers and for toString.
 */
package com.galdavan.accountcenter.network.exception;

import ads.retrofit.RetrofitError;
import ads.retrofit.client.Response;

public class ResponseNotOKException extends ServiceException
{
    private static final long serialVersionUID = -2628874894373721690L;
    private int statusCode;
    private String reason;

    public ResponseNotOKException(RetrofitError root)
    {
        super(root);

        Response response = root.getResponse();
        // Without a response the fields keep their defaults, so getStatusCode returns 0 and
        // getReason returns null.
        if (response != null)
        {
            this.statusCode = response.getStatus();
            this.reason = response.getReason();
        }
    }

    public String getReason()
    {
        return reason;
    }

    public int getStatusCode()
    {
        return statusCode;
    }

    @Override
    public String toString()
    {
        return "HTTP status code [" + statusCode + "]: " + super.toString();
    }
}
