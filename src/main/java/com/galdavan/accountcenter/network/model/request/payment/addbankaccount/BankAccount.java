package com.galdavan.accountcenter.network.model.request.payment.addbankaccount;

import json.UserSession;

public class BankAccount {
    @UserSession
    private String nickname;
    @UserSession
    private String routing;
    @UserSession
    private String account;

    /**
     * The first argument is stored as the nickname.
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
