/*
 * Holds the registration state exchanged with the server: account identifiers, personal and
 * contact details, email and phone choices, progress counters, and flags for the out-of-band and
 * quick paths. Every field carries Expose, so all of them take part in Gson conversion even when
 * the Gson instance honors only exposed fields. Getters and setters read and write the fields
 * directly with no checks, and four with-methods set selected fields in a chain. Nothing ties
 * related fields together, so whoever fills them must keep them consistent.
 */
package com.galdavan.accountcenter.network.model.response.registration.register;

import com.galdavan.accountcenter.network.model.request.login.initiateoobauthentication.AccountNumber;
import com.galdavan.accountcenter.network.model.response.common.AccountHandleTO;
import com.galdavan.accountcenter.network.model.response.common.Identification;
import com.galdavan.accountcenter.network.model.response.common.MobilePhone;
import com.galdavan.accountcenter.network.model.response.common.Name;
import com.galdavan.accountcenter.network.model.response.common.Phone;
import com.galdavan.accountcenter.network.model.response.common.WebUser;

import ads.com.google.gson.annotations.Expose;

public class Registration {
	@Expose
	private AccountHandleTO     accountHandleTO;
	/**
	 * accountNumber uses the AccountNumber type from the login request models rather than a
	 * response model, so any change to that request class also changes this response's JSON shape.
	 */
	@Expose
	private AccountNumber       accountNumber;
	@Expose
	private String              cardName;
	/**
	 * The Boolean, Integer and Long fields are boxed, so a missing JSON value stays null. Unboxing
	 * one directly, as in if (getChangeEmail()), throws NullPointerException in that case.
	 */
	@Expose
	private Boolean             changeEmail;
	@Expose
	private String              clientName;
	@Expose
	private String              commercialEmailPreference;
	/**
	 * confirmEmail and savedEmail are stored separately from email, and nothing here compares
	 * them; any match check has to happen in the caller.
	 */
	@Expose
	private String              confirmEmail;
	@Expose
	private String              divTokenized;
	@Expose
	private String              dob;
	@Expose
	private String              email;
	@Expose
	private String              emailStatus;
	@Expose
	private Identification      identification;
	/**
	 * Three phone shapes coexist: mobilePhone as a MobilePhone object, mobilePhoneString as raw
	 * text and savedMobilePhone as a Phone. Setting one does not update the others.
	 */
	@Expose
	private MobilePhone         mobilePhone;
	@Expose
	private String              mobilePhoneString;
	@Expose
	private Name                name;
	@Expose
	private Boolean             noButtonDisabled;
	@Expose
	private Boolean             noMobilePhoneFlag;
	@Expose
	private Boolean             outOfBandProcess;
	@Expose
	private String              outcome;
	@Expose
	private Boolean             performQuickRegistration;
	/**
	 * progress and progressOutOfBand are plain Integers with no range enforced here; whatever step
	 * numbers the server or caller supplies are kept as given.
	 */
	@Expose
	private Integer             progress;
	@Expose
	private Integer             progressOutOfBand;
	/**
	 * regIdentityIntFlag is an Integer, not a Boolean, so it can carry more than two states; this
	 * class does not interpret it.
	 */
	@Expose
	private Integer             regIdentityIntFlag;
	@Expose
	private Boolean             registerWithAccountNumber;
	@Expose
	private String              savedEmail;
	@Expose
	private Phone               savedMobilePhone;
	/**
	 * This numeric identifier is held as a Long; null means it was not supplied.
	 */
	@Expose
	private Long                ssnOrAlternateId;
	@Expose
	private Boolean             usernameUnavailable;
	@Expose
	private String              validatedUserName;
	@Expose
	private WebUser             webUser;

	/**
	 * Getters return the stored references themselves, so mutating a returned object such as a
	 * Name or WebUser, where that type is mutable, changes this Registration's state.
	 */
	public AccountHandleTO getAccountHandleTO() {
		return accountHandleTO;
	}

	public AccountNumber getAccountNumber() { return accountNumber; }

	public String getCardName() { return cardName; }

	public Boolean getChangeEmail() { return changeEmail; }

	public String getClientName() { return clientName; }

	public String getCommercialEmailPreference() { return commercialEmailPreference; }

	public String getConfirmEmail() { return confirmEmail; }

	public String getDivTokenized() { return divTokenized; }

	public String getDob() { return dob; }

	public String getEmail() { return email; }

	public String getEmailStatus() { return emailStatus; }

	public Identification getIdentification() { return identification; }

	public MobilePhone getMobilePhone() { return mobilePhone; }

	public String getMobilePhoneString() { return mobilePhoneString; }

	public Name getName() { return name; }

	public Boolean getNoButtonDisabled() { return noButtonDisabled; }

	public Boolean getNoMobilePhoneFlag() { return noMobilePhoneFlag; }

	public Boolean getOutOfBandProcess() { return outOfBandProcess; }

	public String getOutcome() { return outcome; }

	public Boolean getPerformQuickRegistration() { return performQuickRegistration; }

	public Integer getProgress() { return progress; }

	public Integer getProgressOutOfBand() { return progressOutOfBand; }

	public Integer getRegIdentityIntFlag() { return regIdentityIntFlag; }

	public Boolean getRegisterWithAccountNumber() { return registerWithAccountNumber; }

	public String getSavedEmail() { return savedEmail; }

	public Phone getSavedMobilePhone() { return savedMobilePhone; }

	public Long getSsnOrAlternateId() { return ssnOrAlternateId; }

	public Boolean getUsernameUnavailable() { return usernameUnavailable; }

	public String getValidatedUserName() { return validatedUserName; }

	public WebUser getWebUser() { return webUser; }

	/**
	 * Setters assign without validation and accept null, which simply clears the field.
	 */
	public void setAccountHandleTO(AccountHandleTO accountHandleTO) {
		this.accountHandleTO = accountHandleTO;
	}

	public void setAccountNumber(AccountNumber accountNumber) { this.accountNumber = accountNumber; }

	public void setCardName(String cardName) { this.cardName = cardName; }

	public void setChangeEmail(Boolean changeEmail) { this.changeEmail = changeEmail; }

	public void setClientName(String clientName) { this.clientName = clientName; }

	public void setCommercialEmailPreference(String commercialEmailPreference) { this.commercialEmailPreference = commercialEmailPreference; }

	public void setConfirmEmail(String confirmEmail) { this.confirmEmail = confirmEmail; }

	public void setDivTokenized(String divTokenized) { this.divTokenized = divTokenized; }

	public void setDob(String dob) { this.dob = dob; }

	public void setEmail(String email) { this.email = email; }

	public void setEmailStatus(String emailStatus) { this.emailStatus = emailStatus; }

	public void setIdentification(Identification identification) { this.identification = identification; }

	public void setMobilePhone(MobilePhone mobilePhone) { this.mobilePhone = mobilePhone; }

	public void setMobilePhoneString(String mobilePhoneString) { this.mobilePhoneString = mobilePhoneString; }

	public void setName(Name name) { this.name = name; }

	public void setNoButtonDisabled(Boolean noButtonDisabled) { this.noButtonDisabled = noButtonDisabled; }

	public void setNoMobilePhoneFlag(Boolean noMobilePhoneFlag) { this.noMobilePhoneFlag = noMobilePhoneFlag; }

	public void setOutOfBandProcess(Boolean outOfBandProcess) { this.outOfBandProcess = outOfBandProcess; }

	public void setOutcome(String outcome) { this.outcome = outcome; }

	public void setPerformQuickRegistration(Boolean performQuickRegistration) { this.performQuickRegistration = performQuickRegistration; }

	public void setProgress(Integer progress) { this.progress = progress; }

	public void setProgressOutOfBand(Integer progressOutOfBand) { this.progressOutOfBand = progressOutOfBand; }

	public void setRegIdentityIntFlag(Integer regIdentityIntFlag) { this.regIdentityIntFlag = regIdentityIntFlag; }

	public void setRegisterWithAccountNumber(Boolean registerWithAccountNumber) { this.registerWithAccountNumber = registerWithAccountNumber; }

	public void setSavedEmail(String savedEmail) { this.savedEmail = savedEmail; }

	public void setSavedMobilePhone(Phone savedMobilePhone) { this.savedMobilePhone = savedMobilePhone; }

	public void setSsnOrAlternateId(Long ssnOrAlternateId) { this.ssnOrAlternateId = ssnOrAlternateId; }

	public void setUsernameUnavailable(Boolean usernameUnavailable) { this.usernameUnavailable = usernameUnavailable; }

	public void setValidatedUserName(String validatedUserName) { this.validatedUserName = validatedUserName; }

	public void setWebUser(WebUser webUser) { this.webUser = webUser; }

	/**
	 * The with-methods assign the field on this same instance and return it, so a chain like new
	 * Registration().withEmail(e).withEmailStatus(s) builds one object, not copies.
	 */
	public Registration withAccountHandleTO(AccountHandleTO accountHandleTO) {
		this.accountHandleTO = accountHandleTO;
		return this;
	}

	public Registration withEmail(String email) {
		this.email = email;
		return this;
	}

	/**
	 * The parameter is named status, but it is written to emailStatus.
	 */
	public Registration withEmailStatus(String status) {
		this.emailStatus = status;
		return this;
	}

	/**
	 * Only these four fields have chained setters; every other field must be set through its plain
	 * setter.
	 */
	public Registration withMobilePhone(MobilePhone mobilePhone) {
		this.mobilePhone = mobilePhone;
		return this;
	}
}
