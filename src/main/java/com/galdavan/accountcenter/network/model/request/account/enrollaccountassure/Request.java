/*
 * Builds an account assurance enrolment body from flat arguments. The constructor fills a new
 * AccountIdentifier and a new AccountAssure, and the setters let callers swap either part
 * afterwards.
 */
package com.galdavan.accountcenter.network.model.request.account.enrollaccountassure;

import com.galdavan.accountcenter.network.model.request.common.AccountIdentifier;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;

public class Request extends BaseRequest {
    private AccountIdentifier accountIdentifier;
    private AccountAssure accountAssure;

    /**
     * Every argument is copied through unchanged, so a null argument becomes a null field in the
     * nested objects.
     */
    public Request(String clientName, String accountId, String tid,
                   Boolean agreement, Integer progress) {
        accountIdentifier = new AccountIdentifier();
        accountIdentifier.setClientName(clientName);
        accountIdentifier.setAccountId(accountId);
        accountIdentifier.setAccessToken(tid);

        accountAssure = new AccountAssure();
        accountAssure.setAgreement(agreement);
        accountAssure.setProgress(progress);
    }

    public AccountAssure getAccountAssure() {
        return accountAssure;
    }
    public AccountIdentifier getAccountIdentifier() {
        return accountIdentifier;
    }

    /**
     * Replacing this part drops the agreement and progress values set by the constructor.
     */
    public void setAccountAssure(AccountAssure accountAssure) {
        this.accountAssure = accountAssure;
    }
    public void setAccountIdentifier(AccountIdentifier accountIdentifier) {
        this.accountIdentifier = accountIdentifier;
    }
}
