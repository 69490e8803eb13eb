/*
 * Mutable holder for one payment being built: its date, amount, amount and date types, bank
 * account and current step. Values are filled in through a constructor and the setters, and the
 * getters return exactly what was stored, with no validation or copying in between.
 */
package com.galdavan.accountcenter.model;

import com.galdavan.accountcenter.network.model.response.common.BankAccount;
import com.galdavan.accountcenter.ui.payments.PaymentFragment;

import java.util.Date;

public class PaymentTransaction {

    /**
     * getPaymentDate returns this same Date reference, so a caller that mutates the returned Date
     * also changes this transaction's date.
     */
    private Date paymentDate;
    private double paymentAmount;
    /**
     * Neither constructor sets the two type fields, so they stay null until setPaymentAmountType
     * or setPaymentDateType is called.
     */
    private PaymentFragment.PaymentAmountType paymentAmountType;
    private PaymentFragment.PaymentDateType paymentDateType;
    private BankAccount bankAccount;
    private int currentStep;

    /**
     * Leaves every field at its Java default: null for the references, 0.0 for paymentAmount and 0
     * for currentStep.
     */
    public PaymentTransaction(){

    }

    /**
     * super() only runs Object's constructor. The amount type and date type are not parameters
     * here and stay null.
     */
    public PaymentTransaction(Date paymentDate, double paymentAmount, BankAccount bankAccount, int currentStep) {
        super();
        this.paymentDate = paymentDate;
        this.paymentAmount = paymentAmount;
        this.bankAccount = bankAccount;
        this.currentStep = currentStep;
    }

    public BankAccount getBankAccount() {
        return bankAccount;
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public double getPaymentAmount() {
        return paymentAmount;
    }

    public PaymentFragment.PaymentAmountType getPaymentAmountType() {
        return paymentAmountType;
    }

    public Date getPaymentDate() {
        return paymentDate;
    }

    public PaymentFragment.PaymentDateType getPaymentDateType() {
        return paymentDateType;
    }

    public void setBankAccount(BankAccount bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
    }

    public void setPaymentAmount(double paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public void setPaymentAmountType(PaymentFragment.PaymentAmountType paymentAmountType) {
        this.paymentAmountType = paymentAmountType;
    }

    public void setPaymentDate(Date paymentDate) {
        this.paymentDate = paymentDate;
    }

    public void setPaymentDateType(PaymentFragment.PaymentDateType paymentDateType) {
        this.paymentDateType = paymentDateType;
    }
}
