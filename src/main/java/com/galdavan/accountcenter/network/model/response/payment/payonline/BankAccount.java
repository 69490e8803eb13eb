/*
 * Mutable record of a bank account used in online payment: status, nickname, routing, account and
 * a confirmation copy of the account, all held as Strings. Its fields carry no @Expose, unlike
 * those of the mobile and scheduled-payment models.
 */
package com.galdavan.accountcenter.network.model.response.payment.payonline;

public class BankAccount {
    private String status;
    private String nickname;
    private String routing;
    private String account;
    private String confirmAccount;

    /**
     * Arguments are assigned in the declared order status, nickname, routing, account,
     * confirmAccount. Because all five are Strings, swapped arguments still compile, so callers
     * must keep this order.
     */
    public BankAccount(String status, String nickname, String routing, String account, String confirmAccount) {
        this.status = status;
        this.nickname = nickname;
        this.routing = routing;
        this.account = account;
        this.confirmAccount = confirmAccount;
    }

    public String getAccount() {
        return account;
    }

    public String getConfirmAccount() {
        return confirmAccount;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRouting() {
        return routing;
    }

    public String getStatus() {
        return status;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setConfirmAccount(String confirmAccount) {
        this.confirmAccount = confirmAccount;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRouting(String routing) {
        this.routing = routing;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
