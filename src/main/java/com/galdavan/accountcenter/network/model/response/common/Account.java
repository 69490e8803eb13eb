/*
 * Holds the data for one account as a mutable bean: a JSON parser or app code fills it through the
 * setters and with* methods, and callers read it back through the getters. Fields marked @Expose
 * are the ones Gson reads and writes when its builder is set to skip unmarked fields. Under that
 * setting, statements, transactions, the last-dates string, the network-failure flag and the
 * virtual card come only from code calling their setters. The statement and transaction setters
 * sort the list they are given, so their getters return ordered lists.
 */
package com.galdavan.accountcenter.network.model.response.common;

import com.galdavan.accountcenter.network.model.response.account.statements.Statement;
import com.galdavan.accountcenter.network.model.response.account.van.VirtualCard;
import com.galdavan.accountcenter.network.model.response.payment.scheduledpayments.ScheduledPayment;

import ads.com.google.gson.annotations.Expose;

import com.galdavan.accountcenter.network.model.response.mobile.MobileData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Account implements Serializable {

	@Expose private AccountAssureInsuranceData accountAssureInsuranceData;
	@Expose private AccountHandle accountHandle;
	@Expose private AccountHistoryData accountHistoryData;
	@Expose private List<AuthBuyer> authBuyers;
	@Expose private AutoPayData autoPayData;
	@Expose private BalanceTransfer balanceTransfer;
	/**
	 * Starts as an empty ArrayList, so the latest-bank-account lookups have a list before any
	 * setter runs. setBankAccounts or withBankAccounts can still store null, and a Gson parse
	 * replaces the list with null when the JSON holds an explicit null.
	 */
	@Expose private List<BankAccount> bankAccounts = new ArrayList<BankAccount>();
	@Expose private BusinessRules businessRules;
	@Expose private CreditLimit creditLimit;
    private String 						lastDatesTransactionsRequest;
	@Expose private List<LegalInsert> legalInserts;
    @Expose private MobileData 	mobileData;
	@Expose private MosaicRewards mosaicRewards;
	/**
	 * Not exposed, so it stays false unless setNetworkFailure is called; being a primitive rather
	 * than a Boolean, it never reads as null.
	 */
	private boolean networkFailure;
	@Expose private List<Offer> offers;
	/**
	 * Boxed, so it is null when the response lacked the value; assigning it to a double then
	 * unboxes it and throws NullPointerException.
	 */
	@Expose private Double pendingTransactionTotal;
	@Expose private Profile profile;
	@Expose private List<Reward> rewards;
	@Expose private List<ScheduledPayment> scheduledPayments;
	@Expose private SecureMailBox secureMailBox;
	@Expose private SmartRewards smartRewards;
	private List<Statement> listStatements;
	@Expose private List<SubAccount> subAccounts;
	private List<Transaction> listTransactions;
	/**
	 * Transient, so Java serialization and Gson's default handling both skip it; an Account read
	 * back from an ObjectInputStream has a null virtual card until it is set again.
	 */
	private transient VirtualCard virtualCard;
	@Expose private WebUser webUser;
	
	public AccountAssureInsuranceData getAccountAssureInsuranceData() {
		return accountAssureInsuranceData;
	}
	
	public AccountHandle getAccountHandle() {
		return accountHandle;
	}
	
	public AccountHistoryData getAccountHistoryData() {
		return accountHistoryData;
	}
	
	public List<AuthBuyer> getAuthBuyers() {
		return authBuyers;
	}
	
	public AutoPayData getAutoPayData() {
		return autoPayData;
	}

	public BalanceTransfer getBalanceTransfer() {
		return balanceTransfer;
	}
	
	public List<BankAccount> getBankAccounts() {
		return bankAccounts;
	}
	
	public BusinessRules getBusinessRules() {
		return businessRules;
	}
	
	public CreditLimit getCreditLimit() {
		return creditLimit;
	}
	
	public String getLastDatesTransactionsRequest() {
		return lastDatesTransactionsRequest;
	}

    /**
     * Passes the stored list, possibly null, to BankAccount's static lookup; that method decides
     * what counts as latest and what comes back for an empty or null list.
     */
    public BankAccount getLastUpdatedBankAccount() {
		return BankAccount.findLatestBankAccount(bankAccounts);
	}

    public BankAccount getLastUpdatedValidBankAccount() {
		return BankAccount.findLatestValidBankAccount(bankAccounts);
	}
	
	public List<LegalInsert> getLegalInserts() {
		return legalInserts;
	}

	public MobileData getMobileData() {
        return mobileData;
    }
	
	public MosaicRewards getMosaicRewards() {
		return mosaicRewards;
	}
	
	public List<Offer> getOffers() {
		return offers;
	}
	
	public Double getPendingTransactionTotal() {
		return pendingTransactionTotal;
	}
	
	public Profile getProfile() {
		return profile;
	}
	
	public List<Reward> getRewards() {
		return rewards;
	}
	
	public List<ScheduledPayment> getScheduledPayments() {
		return scheduledPayments;
	}
	
	public SecureMailBox getSecureMailBox() {
		return secureMailBox;
	}
	
	public SmartRewards getSmartRewards() {
		return smartRewards;
	}

	/**
	 * Returns the same list object that setStatements sorted; items a caller appends to it later
	 * are not re-sorted and stay where they were added.
	 */
	public List<Statement> getStatements() {
		return listStatements;
	}
	
	public List<SubAccount> getSubAccounts() {
		return subAccounts;
	}
	
	public List<Transaction> getTransactions() {
		return listTransactions;
	}
	
	public VirtualCard getVirtualCard() {
		return virtualCard;
	}

	public WebUser getWebUser() {
		return webUser;
	}
	
	public boolean isNetworkFailure() {
		return networkFailure;
	}
	
	public void setAccountAssureInsuranceData(
			AccountAssureInsuranceData accountAssureInsuranceData) {
		this.accountAssureInsuranceData = accountAssureInsuranceData;
	}
	
	public void setAccountHandle(AccountHandle accountHandle) {
		this.accountHandle = accountHandle;
	}
	
	public void setAccountHistoryData(AccountHistoryData accountHistoryData) {
		this.accountHistoryData = accountHistoryData;
	}
	
	public void setAuthBuyers(List<AuthBuyer> authBuyers) {
		this.authBuyers = authBuyers;
	}

	public void setAutoPayData(AutoPayData autoPayData) {
		this.autoPayData = autoPayData;
	}

	public void setBalanceTransfer(BalanceTransfer balanceTransfer) {
		this.balanceTransfer = balanceTransfer;
	}

	/**
	 * Stores the list as given, with no copy or sort, unlike setStatements and setTransactions;
	 * null is allowed and reaches the bank-account lookups unchanged.
	 */
	public void setBankAccounts(List<BankAccount> bankAccounts) {
		this.bankAccounts = bankAccounts;
	}

	public void setBusinessRules(BusinessRules businessRules) {
		this.businessRules = businessRules;
	}

	public void setCreditLimit(CreditLimit creditLimit) {
		this.creditLimit = creditLimit;
	}

	public void setLastDatesTransactionsRequest(String lastDatesTransactionsRequest) {
		this.lastDatesTransactionsRequest = lastDatesTransactionsRequest;
	}

	public void setLegalInserts(List<LegalInsert> legalInserts) {
		this.legalInserts = legalInserts;
	}

	public void setMobileData(MobileData mobileData) {
        this.mobileData = mobileData;
    }

	public void setMosaicRewards(MosaicRewards mosaicRewards) {
		this.mosaicRewards = mosaicRewards;
	}
	
	public void setNetworkFailure(boolean networkFailure) {
		this.networkFailure = networkFailure;
	}
	
	public void setOffers(List<Offer> offers) {
		this.offers = offers;
	}
	
	public void setPendingTransactionTotal(Double pendingTransactionTotal) {
		this.pendingTransactionTotal = pendingTransactionTotal;
	}
	
	public void setProfile(Profile profile) {
		this.profile = profile;
	}

	public void setRewards(List<Reward> rewards) {
		this.rewards = rewards;
	}

	public void setScheduledPayments(List<ScheduledPayment> scheduledPayments) {
		this.scheduledPayments = scheduledPayments;
	}

	public void setSecureMailBox(SecureMailBox secureMailBox) {
		this.secureMailBox = secureMailBox;
	}

	public void setSmartRewards(SmartRewards smartRewards) {
		this.smartRewards = smartRewards;
	}		
	
	/**
	 * Sorts the caller's own list in place by Statement's natural ordering before storing it, so
	 * the caller sees the reordering too. For example, passing [s3, s1, s2] where compareTo ranks
	 * s1 < s2 < s3 leaves both that list and this field as [s1, s2, s3]. Collections.sort is
	 * stable, so equal statements keep their relative order, and an unmodifiable list throws
	 * UnsupportedOperationException here. Null skips the sort and stores null.
	 */
	public void setStatements(List<Statement> listStatements) {
		if (listStatements!=null)
			Collections.sort(listStatements);
		this.listStatements = listStatements;
	}

	public void setSubAccounts(List<SubAccount> subAccounts) {
		this.subAccounts = subAccounts;
	}		
	
	/**
	 * Same in-place, stable sort as setStatements, using Transaction's natural ordering; null
	 * skips the sort and clears the field.
	 */
	public void setTransactions(List<Transaction> listTransactions) {
		if (listTransactions!=null)
			Collections.sort(listTransactions);
		this.listTransactions = listTransactions;
	}
	
	public void setVirtualCard(VirtualCard virtualCard){
		this.virtualCard = virtualCard;
	}

	public void setWebUser(WebUser webUser) {
		this.webUser = webUser;
	}
	
	/**
	 * Mutates this instance and returns it rather than a copy, so a chain such as new
	 * Account().withProfile(p).withWebUser(u) builds one object holding both values.
	 */
	public Account withAccountHandle(AccountHandle accountHandle) {
		this.accountHandle = accountHandle;
		return this;
	}
	
	public Account withAccountHistoryData(AccountHistoryData accountHistoryData) {
		this.accountHistoryData = accountHistoryData;
		return this;
	}

	public Account withBankAccounts(List<BankAccount> bankAccounts) {
		this.bankAccounts = bankAccounts;
		return this;
	}

	public Account withBusinessRules(BusinessRules businessRules) {
		this.businessRules = businessRules;
		return this;
	}

	public Account withCreditLimit(CreditLimit creditLimit) {
		this.creditLimit = creditLimit;
		return this;
	}
	
	public Account withMobileData(MobileData mobileData) {
        this.mobileData = mobileData;
        return this;
    }

	public Account withMosaicRewards(MosaicRewards mosaicRewards) {
		this.mosaicRewards = mosaicRewards;
		return this;
	}

	public Account withProfile(Profile profile) {
		this.profile = profile;
		return this;
	}

	public Account withSmartRewards(SmartRewards smartRewards){
		this.smartRewards = smartRewards;
		return this;
	}
    
    public Account withVirtualCard(VirtualCard virtualCard){
        this.virtualCard = virtualCard;
        return this;
    }

	public Account withWebUser(WebUser webUser) {
		this.webUser = webUser;
		return this;
	}
	
}
