package com.galdavan.accountcenter.network.model.response.common;

import ads.com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Payee details for a balance transfer. Every amount is a boxed Double that may be null, and no
 * relation between transfer amount, fee and total amount is enforced here.
 */
public class BalanceTransferPayee implements Serializable {

    /** Account number of the Payee. **/
    @Expose
    private String accountNo;

    /** Name of the Payee. **/
    @Expose
    private String payeeName;

    /** Amount to be transferred for balance transfer. **/
    @Expose
    private Double transferAmount;

    /** Total amount for the payee. **/
    @Expose
    private Double totalAmount;

    /** Amount for Fee charges of Balance Transfer transaction. **/
    @Expose
    private Double transferFee;

    public String getAccountNo() {
        return this.accountNo;
    }

    public String getPayeeName() {
        return this.payeeName;
    }

    /**
     * No check ties this value to transfer amount plus fee; it is returned exactly as it was set.
     */
    public Double getTotalAmount() {
        return this.totalAmount;
    }

    public Double getTransferAmount() {
        return this.transferAmount;
    }

    public Double getTransferFee() {
        return this.transferFee;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTransferAmount(Double transferAmount) {
        this.transferAmount = transferAmount;
    }

    public void setTransferFee(Double transferFee) {
        this.transferFee = transferFee;
    }
}
