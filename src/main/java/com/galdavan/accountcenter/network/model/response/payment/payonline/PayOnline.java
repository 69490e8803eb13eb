/*
 * Form state for paying online, carried in the payonline Response. It holds an account index, the
 * BankAccount entered, the terms and on-file flags, the chosen option and amount, the payee name,
 * a PaymentDate, a type and a progress value. The fields have no @Expose, and every one is a boxed
 * value or a reference, so anything unset reads back as null. The class is not Serializable,
 * unlike the mobile models.
 */
package com.galdavan.accountcenter.network.model.response.payment.payonline;

public class PayOnline {
    private String accountIndex;
    private BankAccount bankAccount;
    private Boolean bankAccountsOnFile;
    private Boolean bpaTermsAgreed;
    private String option;
    /**
     * pmtAmount is numeric, but otherAmount is kept as raw String text. Code that moves a value
     * between them has to parse or format it, for example turning "25.50" into 25.5.
     */
    private Double pmtAmount;
    private String otherAmount;
    private String payeeFullName;
    /**
     * Progress is a Double here but an Integer in MobileData, so the two cannot be exchanged
     * without conversion.
     */
    private Double progress;
    private Boolean paymentTodayModalAlreadyShown;
    private PaymentDate paymentDate;
    private String type;

    public String getAccountIndex() {
        return accountIndex;
    }

    public BankAccount getBankAccount() {
        return bankAccount;
    }

    public Boolean getBankAccountsOnFile() {
        return bankAccountsOnFile;
    }

    public Boolean getBpaTermsAgreed() {
        return bpaTermsAgreed;
    }

    public String getOption() {
        return option;
    }

    public String getOtherAmount() {
        return otherAmount;
    }

    public String getPayeeFullName() {
        return payeeFullName;
    }

    public PaymentDate getPaymentDate() {
        return paymentDate;
    }

    public Boolean getPaymentTodayModalAlreadyShown() {
        return paymentTodayModalAlreadyShown;
    }

    public Double getPmtAmount() {
        return pmtAmount;
    }

    public Double getProgress() {
        return progress;
    }

    public String getType() {
        return type;
    }

    public void setAccountIndex(String accountIndex) {
        this.accountIndex = accountIndex;
    }

    public void setBankAccount(BankAccount bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setBankAccountsOnFile(Boolean bankAccountsOnFile) {
        this.bankAccountsOnFile = bankAccountsOnFile;
    }

    public void setBpaTermsAgreed(Boolean bpaTermsAgreed) {
        this.bpaTermsAgreed = bpaTermsAgreed;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public void setOtherAmount(String otherAmount) {
        this.otherAmount = otherAmount;
    }

    public void setPayeeFullName(String payeeFullName) {
        this.payeeFullName = payeeFullName;
    }

    public void setPaymentDate(PaymentDate paymentDate) {
        this.paymentDate = paymentDate;
    }

    public void setPaymentTodayModalAlreadyShown(Boolean paymentTodayModalAlreadyShown) {
        this.paymentTodayModalAlreadyShown = paymentTodayModalAlreadyShown;
    }

    public void setPmtAmount(Double pmtAmount) {
        this.pmtAmount = pmtAmount;
    }

    public void setProgress(Double progress) {
        this.progress = progress;
    }

    public void setType(String type) {
        this.type = type;
    }
}
