/*
 * Splits a Date into zero-padded month, day and year strings for a payment. The constructor fills
 * all three, and afterwards the setters or the chaining with methods can replace any of them.
 */
package com.galdavan.accountcenter.network.model.response.payment.payonline;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PaymentDate {
    private String mm;
    private String dd;
    private String yyyy;

    public PaymentDate(final Date date) {
        // Each pattern uses the JVM's default time zone, so a Date near midnight can yield a
        // different day in another zone. A day of 5 becomes "05".
        final SimpleDateFormat monthDateFormat = new SimpleDateFormat("MM");
        final SimpleDateFormat dayDateFormat = new SimpleDateFormat("dd");
        final SimpleDateFormat yearDateFormat = new SimpleDateFormat("yyyy");

        this.mm = monthDateFormat.format(date);
        this.dd= dayDateFormat.format(date);
        this.yyyy= yearDateFormat.format(date);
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

    public void setDD(String DD) {
        this.dd = DD;
    }

    public void setMM(String MM) {
        this.mm = MM;
    }

    public void setYYYY(String YYYY) {
        this.yyyy = YYYY;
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
