/*
 * Registration payload that gathers account number, identification, web user, preferences, contact
 * details and several flags, each in an @Expose field. The full constructor derives two values
 * from its account number argument: an AccountNumber wrapper, and an AccountHandleTO whose
 * accountNo is the same number parsed as a Long. It also copies the web user's username into
 * validatedUserName. The username-only constructor creates a fresh WebUser and leaves every other
 * field null. Setters and chaining with* methods change single fields afterwards and never update
 * the derived ones.
 */
package com.galdavan.accountcenter.network.model.request.common;

import com.galdavan.accountcenter.network.model.request.login.initiateoobauthentication.AccountNumber;

import ads.com.google.gson.annotations.Expose;

public class Registration {
    @Expose
    private AccountNumber accountNumber;
    @Expose
    private Identification identification;
    @Expose
    private WebUser webUser;
    @Expose
    private Preferences preferences;
    @Expose
    private String validatedUserName;
    @Expose
    private AccountHandleTO accountHandleTO;
    @Expose
    private String zip;
    @Expose
    private String email;
    @Expose
    private String emailStatus;
    @Expose
    private String savedEmail;
    @Expose
    private Boolean performQuickRegistration;
    @Expose
    private Boolean registerWithAccountNumber;
    @Expose
    private Boolean noMobilePhoneFlag;
    @Expose
    private MobilePhone mobilePhone;
    @Expose
    private MobilePhone savedMobilePhone;
    @Expose
    private Boolean yesSignMePaperLess;

    /**
     * Shortest form: only webUser is set, carrying the given username; validatedUserName,
     * accountNumber and accountHandleTO stay null.
     */
    public Registration(final String username) {
        webUser = new WebUser();
        webUser.setUsername(username);
    }

    /**
     * Parameter order differs from field order: savedEmail comes before emailStatus, and zipCode
     * feeds the zip field. webUser must be non-null because its username is read below.
     */
    public Registration(String accountNumber, Identification identification, WebUser webUser, Preferences preferences,
                        String zipCode, String email, String savedEmail, String emailStatus,
                        Boolean performQuickRegistration, Boolean registerWithAccountNumber,
                        Boolean noMobilePhoneFlag, MobilePhone mobilePhone, MobilePhone savedMobilePhone,
                        Boolean yesSignMePaperLess) {
        // The same account number text is stored twice: wrapped here and parsed into
        // accountHandleTO below.
        this.accountNumber = new AccountNumber(accountNumber);
        this.identification = identification;
        this.webUser = webUser;
        this.preferences = preferences;
        // Copied at construction, so it is a snapshot of the username rather than a link to
        // webUser.
        this.validatedUserName = webUser.getUsername();
        // accountNumber must be decimal digits within the long range. "12345" gives accountNo
        // 12345, while null, "" or "12-34" make Long.parseLong throw NumberFormatException, so the
        // constructor fails.
        this.accountHandleTO = new AccountHandleTO(Long.parseLong(accountNumber));
        this.zip = zipCode;
        this.email = email;
        this.emailStatus = emailStatus;
        this.savedEmail = savedEmail;
        this.performQuickRegistration = performQuickRegistration;
        this.registerWithAccountNumber = registerWithAccountNumber;
        this.noMobilePhoneFlag = noMobilePhoneFlag;
        this.mobilePhone = mobilePhone;
        this.savedMobilePhone = savedMobilePhone;
        this.yesSignMePaperLess = yesSignMePaperLess;
    }


    public AccountHandleTO getAccountHandleTO() {
        return accountHandleTO;
    }

    public AccountNumber getAccountNumber() {
        return accountNumber;
    }

    public String getEmail() {
        return email;
    }

    public String getEmailStatus() {
        return emailStatus;
    }

    public Identification getIdentification() {
        return identification;
    }

    public MobilePhone getMobilePhone() {
        return mobilePhone;
    }

    public Boolean getNoMobilePhoneFlag() {
        return noMobilePhoneFlag;
    }

    public Boolean getPerformQuickRegistration() {
        return performQuickRegistration;
    }

    public Preferences getPreferences() {
        return preferences;
    }

    public Boolean getRegisterWithAccountNumber() {
        return registerWithAccountNumber;
    }

    public String getSavedEmail() {
        return savedEmail;
    }

    public MobilePhone getSavedMobilePhone() {
        return savedMobilePhone;
    }

    public String getValidatedUserName() {
        return validatedUserName;
    }

    public WebUser getWebUser() {
        return webUser;
    }

    public Boolean getYesSignMePaperLess() {
        return yesSignMePaperLess;
    }

    public String getZip() {
        return zip;
    }

    /**
     * Setting accountHandleTO or accountNumber alone can leave the two account values different;
     * nothing here keeps them equal.
     */
    public void setAccountHandleTO(AccountHandleTO accountHandleTO) {
        this.accountHandleTO = accountHandleTO;
    }

    public void setAccountNumber(AccountNumber accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailStatus(String emailStatus) {
        this.emailStatus = emailStatus;
    }

    public void setIdentification(Identification identification) {
        this.identification = identification;
    }

    public void setMobilePhone(MobilePhone mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setNoMobilePhoneFlag(Boolean noMobilePhoneFlag) {
        this.noMobilePhoneFlag = noMobilePhoneFlag;
    }

    public void setPerformQuickRegistration(Boolean performQuickRegistration) {
        this.performQuickRegistration = performQuickRegistration;
    }

    public void setPreferences(Preferences preferences) {
        this.preferences = preferences;
    }

    public void setRegisterWithAccountNumber(Boolean registerWithAccountNumber) {
        this.registerWithAccountNumber = registerWithAccountNumber;
    }

    public void setSavedEmail(String savedEmail) {
        this.savedEmail = savedEmail;
    }

    public void setSavedMobilePhone(MobilePhone savedMobilePhone) {
        this.savedMobilePhone = savedMobilePhone;
    }

    public void setValidatedUserName(String validatedUserName) {
        this.validatedUserName = validatedUserName;
    }

    public void setWebUser(WebUser webUser) {
        this.webUser = webUser;
    }

    public void setYesSignMePaperLess(Boolean yesSignMePaperLess) {
        this.yesSignMePaperLess = yesSignMePaperLess;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    /**
     * Each with* method assigns one field and returns this, so calls chain, e.g. new
     * Registration(name).withEmail(e).withZip(z).
     */
    public Registration withEmail(final String value) {
        email = value;
        return this;
    }

    public Registration withIdentification(final Identification value) {
        identification = value;
        return this;
    }

    /**
     * Changes webUser only; validatedUserName, if the full constructor set it, still holds the
     * earlier username.
     */
    public Registration withWebUser(final WebUser value) {
        webUser = value;
        return this;
    }

    public Registration withZip(final String value) {
        zip = value;
        return this;
    }


}
