package com.galdavan.accountcenter.bus;

/**
 * A class that represents a request for the user to add a new bank account.
 *
 */
public class AddNewBankAccountRequest {}
