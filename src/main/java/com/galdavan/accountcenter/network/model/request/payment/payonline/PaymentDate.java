/*
 * Splits a Date into month, day and four-digit year strings, which the request sends as separate
 * fields.
 */
package com.galdavan.accountcenter.network.model.request.payment.payonline;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PaymentDate {
    private String mm;
    private String dd;
    private String yyyy;

    /**
     * Each formatter uses the default locale and time zone, so the day written follows the
     * device's zone; MM and dd pad to two digits, so month 3, day 5 give "03" and "05".
     */
    public PaymentDate(Date date) {
        DateFormat mmFormat = new SimpleDateFormat("MM");
        DateFormat ddFormat = new SimpleDateFormat("dd");
        DateFormat yyyyFormat = new SimpleDateFormat("yyyy");
        this.mm = mmFormat.format(date);
        this.dd = ddFormat.format(date);
        this.yyyy = yyyyFormat.format(date);
    }

    public String getDD() {
        return dd;
    }

    public String getMM() {
        return mm;
    }

    public String getYYYY() {
        return yyyy;
    }

    public void setDD(String dd) {
        this.dd = dd;
    }

    public void setMM(String mm) {
        this.mm = mm;
    }

    public void setYYYY(String yyyy) {
        this.yyyy = yyyy;
    }

    public PaymentDate withDD(String dd) {
        this.dd = dd;
        return this;
    }

    public PaymentDate withMM(String mm) {
        this.mm = mm;
        return this;
    }

    public PaymentDate withYYYY(String yyyy) {
        this.yyyy = yyyy;
        return this;
    }

}
