package com.galdavan.accountcenter.network.model.response.account.statements;

import com.galdavan.accountcenter.network.model.response.common.ClientReturnHeader;

import annotation.UserSession;

/**
 * Statements response that uses a StatementList rather than a bare list. Either field may be null.
 */
public class Response {

    @UserSession
    private ClientReturnHeader clientReturnHeader;
    @UserSession
    private StatementList statementList;

    public ClientReturnHeader getClientReturnHeader() {
        return clientReturnHeader;
    }

    public StatementList getStatementList() {
        return statementList;
    }

    public void setClientReturnHeader(final ClientReturnHeader clientReturnHeader) {
        this.clientReturnHeader = clientReturnHeader;
    }

    public void setStatementList(final StatementList statementList) {
        this.statementList = statementList;
    }
}
