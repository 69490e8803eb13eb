/*
 * Card details of the virtual card reply, read by Gson from the virtualCard key of the enclosing
 * Response. Every field, amounts and limits included, is held as the raw String the server sent,
 * so nothing here parses, formats or checks a value. Callers convert creditLimit or
 * transactionAmount themselves and must handle null or non-numeric text. The class has no logic
 * beyond its getters and setters.
 */
package com.galdavan.accountcenter.network.model.response.account.van;

import ads.com.google.gson.annotations.Expose;

public class VirtualCard {

    @Expose
    private String accountNumber;
    @Expose
    private String authAllowed;
    /**
     * creditLimit is text, not a number, so comparing two limits in String order would rank "9"
     * above "10"; parse before any arithmetic or comparison, and the same holds for
     * transactionAmount.
     */
    @Expose
    private String creditLimit;
    @Expose
    private String cvc2;
    @Expose
    private String expirationType;
    @Expose
    private String expirationValue;
    @Expose
    private String number;
    @Expose
    private String panNumber;
    @Expose
    private String transactionAmount;

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAuthAllowed() {
        return authAllowed;
    }

    public String getCreditLimit() {
        return creditLimit;
    }

    public String getCvc2() {
        return cvc2;
    }

    public String getExpirationType() {
        return expirationType;
    }

    public String getExpirationValue() {
        return expirationValue;
    }

    public String getNumber() {
        return number;
    }

    public String getPanNumber() {
        return panNumber;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public void setAccountNumber(final String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAuthAllowed(final String authAllowed) {
        this.authAllowed = authAllowed;
    }

    public void setCreditLimit(final String creditLimit) {
        this.creditLimit = creditLimit;
    }

    public void setCvc2(final String cvc2) {
        this.cvc2 = cvc2;
    }

    public void setExpirationType(final String expirationType) {
        this.expirationType = expirationType;
    }

    public void setExpirationValue(final String expirationValue) {
        this.expirationValue = expirationValue;
    }

    public void setNumber(final String number) {
        this.number = number;
    }

    public void setPanNumber(final String panNumber) {
        this.panNumber = panNumber;
    }

    public void setTransactionAmount(final String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }
}
