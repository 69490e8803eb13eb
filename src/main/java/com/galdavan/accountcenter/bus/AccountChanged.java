/*
 * Bus event that carries a single bank account to its subscribers.
 */
package com.galdavan.accountcenter.bus;

import com.galdavan.accountcenter.network.model.response.common.BankAccount;

public class AccountChanged {

	private BankAccount bankAccount;

	/**
	 * Leaves the account null, so getBankAccount then returns null.
	 */
	public AccountChanged() {
	}

	public AccountChanged(final BankAccount bankAccount) {
		this.bankAccount = bankAccount;
	}

	public BankAccount getBankAccount() {
		return bankAccount;
	}
}
