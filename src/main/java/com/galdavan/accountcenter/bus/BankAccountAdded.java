/*
 * Bus event holding a list of bank accounts, from which the most recent one is picked lazily and
 * then cached.
 */
package com.galdavan.accountcenter.bus;

import com.galdavan.accountcenter.network.model.response.common.BankAccount;

import java.util.List;

public class BankAccountAdded {
	private List<BankAccount> bankAccounts;
	private BankAccount recentBankAccount;

	public BankAccountAdded(List<BankAccount> bankAccounts) {
		this.bankAccounts = bankAccounts;
	}

	public List<BankAccount> getBankAccounts() {
		return bankAccounts;
	}

	/**
	 * Calls BankAccount.findLatestBankAccount only when nothing is cached yet, so a value from
	 * setRecentBankAccount wins, and a null list yields null.
	 */
	public BankAccount getRecentBankAccount() {
		if (recentBankAccount == null) {
			if(bankAccounts != null) {
				recentBankAccount = BankAccount.findLatestBankAccount(bankAccounts);
			}
		}
		return recentBankAccount;
	}

	/**
	 * Does not clear the cached recent account, so an already computed value stays.
	 */
	public void setBankAccount(List<BankAccount> bankAccounts) {
		this.bankAccounts = bankAccounts;
	}

	public void setRecentBankAccount(BankAccount recentBankAccount) {
		this.recentBankAccount = recentBankAccount;
	}
}
