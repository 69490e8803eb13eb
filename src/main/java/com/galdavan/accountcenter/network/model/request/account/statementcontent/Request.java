/*
 * Builds a statement content body. The account identifier gets only the client name and account
 * ID, while the tid and the reformatted statement date go into a separate Statement object.
 */
package com.galdavan.accountcenter.network.model.request.account.statementcontent;

import com.galdavan.accountcenter.network.model.request.common.AccountIdentifier;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;
import com.galdavan.accountcenter.utility.DateUtility;

import ads.com.google.gson.annotations.SerializedName;

public class Request extends BaseRequest {
    /**
     * The explicit JSON names match the field names, so the keys stay fixed even if these fields
     * are renamed.
     */
    @SerializedName("statement")
    private Statement statement;

    @SerializedName("accountIdentifier")
    private AccountIdentifier accountIdentifier;

    /**
     * The clientName may be null; OAuthStatementContentRequest passes null here.
     */
    public Request(String clientName, String accountId, String tid, String statementRunDate) {
        accountIdentifier = new AccountIdentifier();
        accountIdentifier.setClientName(clientName);
        // Unlike the other request bodies, no access token is set on the identifier, because the
        // tid travels inside Statement instead.
        accountIdentifier.setAccountId(accountId);

        statement = new Statement();
        statement.setTid(tid);
        // The incoming date goes through DateUtility.getYearMonthFormat before it is stored, and
        // that method decides the output format.
        statement.setStatementRunDate(DateUtility.getYearMonthFormat(statementRunDate));
    }

    public AccountIdentifier getAccountIdentifier() {
        return accountIdentifier;
    }

    public Statement getStatement() {
        return statement;
    }

    public void setAccountIdentifier(AccountIdentifier accountIdentifier) {
        this.accountIdentifier = accountIdentifier;
    }

    public void setStatement(Statement statement) {
        this.statement = statement;
    }
}
