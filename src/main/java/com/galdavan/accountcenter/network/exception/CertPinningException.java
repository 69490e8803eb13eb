/*
 * Wraps a Retrofit error raised when certificate pinning fails, keeping the text of its root cause
 * and the request URL, plus a handled flag that callers can set once they have dealt with it.
 */
package com.galdavan.accountcenter.network.exception;

import ads.retrofit.RetrofitError;

public class CertPinningException extends ServiceException
{

    private static final long serialVersionUID = -1625658693721690L;
    private String cause;
    private String url;
    private boolean isHandled;

    public CertPinningException(RetrofitError root)
    {
        super(root);
        // Expects the error to carry a cause; its string form is what toString prints after the
        // URL.
        this.cause = root.getCause().toString();
        this.url = root.getUrl();
    }

    public String getCertPinFailCause() {
        return cause;
    }

    public String getUrl()
    {
        return url;
    }

    public boolean isHandled() {
        return isHandled;
    }

    public void setHandled(boolean isHandled) {
        this.isHandled = isHandled;
    }


    @Override
    public String toString()
    {
        return "URL [" + url + "]: " + cause;
    }
}
