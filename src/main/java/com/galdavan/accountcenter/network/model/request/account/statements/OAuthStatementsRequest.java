/*
 * Statements request built on the OAuth request base; its constructor fills the inherited request
 * field with a common account Request given a null argument.
 */
package com.galdavan.accountcenter.network.model.request.account.statements;

import com.galdavan.accountcenter.network.model.request.OAuthRequest;

public class OAuthStatementsRequest
        extends OAuthRequest<com.galdavan.accountcenter.network.model.request.account.common.Request>
        implements StatementsRequest {

    public OAuthStatementsRequest() {
        request = new com.galdavan.accountcenter.network.model.request.account.common.Request(null);
    }
}
