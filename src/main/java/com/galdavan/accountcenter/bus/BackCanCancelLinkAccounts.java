/*
 * Data-free marker event; an instance carries no fields or state.
 */
package com.galdavan.accountcenter.bus;

public class BackCanCancelLinkAccounts {
	public BackCanCancelLinkAccounts() {
	}
}
