package com.galdavan.accountcenter.bus;

/**
 * A class that represents an updated rewards transaction list.
 *
 */
public class RewardsTransactionsUpdated {}
