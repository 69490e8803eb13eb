package com.galdavan.accountcenter.network.model.response.common;

import ads.com.google.gson.annotations.Expose;

import com.galdavan.accountcenter.utility.Utility;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Represents a bank account.
 */
public class BankAccount implements Serializable {

    /** The ending digits of the bank account number. */
    @Expose
    private String accountEndingIn;

    /** A bank account identifier. */
    @Expose
    private String bankAccountId;

    /** A date stamp of when this bank account was last updated. */
    @Expose
    private Date lastUpdated;

    /** The bank account nickname. */
    @Expose
    private String nickname;

    /** The ending digits of the routing number. */
    @Expose
    private String routingEndingIn;

    /** The bank account status. */
    @Expose
    private String status;

    /**
     * Given a list of bank accounts will return the latest valid one.
     * <p>
     * With no valid bank account it returns the latest one, which the payment shows as invalid.
     *
     * @param bankAccounts A list of bank accounts.  This will get sorted in place.
     * @return An BankAccount.
     */
    public static BankAccount findLatestValidBankAccount(List<BankAccount> bankAccounts) {
        // return most recently updated valid account (null safe)
        if (bankAccounts != null && bankAccounts.size() > 0) {
            // sort the bank accounts
            sortBankAccountsByLastUpdated(bankAccounts);
            // return first valid item in list
            for (BankAccount bankAccount : bankAccounts) {
                if (!Utility.isItABadBankAccount(bankAccount.getStatus())) {
                    return bankAccount;
                }
            }
            return bankAccounts.get(0);
        }
        // Null or empty input returns null rather than throwing, so callers must check the result.
        return null;
    }

    /**
     * Given a list of bank accounts will return the latest one.
     * <p>
     * This may return a bank account in an invalid state.
     *
     * @param bankAccounts A list of bank accounts.  This will get sorted in place.
     * @return An BankAccount.
     */
    public static BankAccount findLatestBankAccount(List<BankAccount> bankAccounts) {
        // return most recently updated account (null safe)
        if (bankAccounts != null && bankAccounts.size() > 0) {
            // sort the bank accounts
            sortBankAccountsByLastUpdated(bankAccounts);
            // return first item in list
            return bankAccounts.get(0);
        }
        // Same null result as the other finder for null or empty input; the caller's list is
        // reordered only when it is non-empty.
        return null;
    }

    /**
     * Private helper method to sort a list of bank accounts in place.
     *
     * @param bankAccounts A list of bank accounts.  This will get sorted in place.
     */
    private static void sortBankAccountsByLastUpdated(List<BankAccount> bankAccounts) {
        // sort by last updated (with the latest date first)
        Collections.sort(bankAccounts, new Comparator<BankAccount>() {
            // Sorts newest first by reversing the natural Date order; for example a 2nd-of-month
            // date sorts ahead of a 1st-of-month date.
            @Override public int compare(BankAccount bankAccount1, BankAccount bankAccount2) {
                // An account with a null date sorts after every dated account, and null dates
                // compare equal to each other, so the order stays consistent.
                if (bankAccount1.getLastUpdated() == null || bankAccount2.getLastUpdated() == null) {
                    if (bankAccount1.getLastUpdated() == null) {
                        return bankAccount2.getLastUpdated() == null ? 0 : 1;
                    }
                    return -1;
                }
                return bankAccount2.getLastUpdated().compareTo(bankAccount1.getLastUpdated());
            }
        });
    }

    public String getAccountEndingIn() {
        return accountEndingIn;
    }

    public String getBankAccountId() {
        return bankAccountId;
    }

    public Date getLastUpdated() {
        return lastUpdated;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRoutingEndingIn() {
        return routingEndingIn;
    }

    public String getStatus() {
        return status;
    }

    public void setAccountEndingIn(String accountEndingIn) {
        this.accountEndingIn = accountEndingIn;
    }

    public void setBankAccountId(String bankAccountId) {
        this.bankAccountId = bankAccountId;
    }

    public void setLastUpdated(Date lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRoutingEndingIn(String routingEndingIn) {
        this.routingEndingIn = routingEndingIn;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
