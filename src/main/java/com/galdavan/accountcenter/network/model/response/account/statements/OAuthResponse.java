/*
 * Statement reply shape in which the statements array sits directly beside the ClientReturnHeader,
 * with no StatementList wrapper as in the sibling Response class. It is reached through
 * OAuthStatementsResponse.response, and the list stays null, not empty, when the key is missing.
 */
package com.galdavan.accountcenter.network.model.response.account.statements;

import com.galdavan.accountcenter.network.model.response.common.ClientReturnHeader;

import ads.com.google.gson.annotations.Expose;

import java.util.List;

public class OAuthResponse {

    @Expose
    private ClientReturnHeader clientReturnHeader;
    @Expose
    private List<Statement> statements;

    public ClientReturnHeader getClientReturnHeader() {
        return clientReturnHeader;
    }

    public List<Statement> getStatements() {
        return statements;
    }

    public void setClientReturnHeader(final ClientReturnHeader clientReturnHeader) {
        this.clientReturnHeader = clientReturnHeader;
    }

    public void setStatements(final List<Statement> statements) {
        this.statements = statements;
    }
}
