/*
 * Carries the new account's nickname, routing number and account number inside an add-bank-account
 * body; all three fields are @Expose, so Gson set to skip unexposed fields still writes them.
 */
package com.galdavan.accountcenter.network.model.request.payment.addbankaccount;

import ads.com.google.gson.annotations.Expose;

public class BankAccount {
    @Expose
    private String nickname;
    @Expose
    private String routing;
    @Expose
    private String account;

    /**
     * The first argument is stored as nickname.
     */
    public BankAccount(String name, String routing, String account) {
        this.nickname = name;
        this.routing = routing;
        this.account = account;
    }

    public String getAccount() {
        return account;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRouting() {
        return routing;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRouting(String routing) {
        this.routing = routing;
    }
}
