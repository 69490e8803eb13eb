/*
 * Request body whose only content is an AccountIdentifier with every field null.
 */
package com.galdavan.accountcenter.network.model.request.common;

public class EmptyRequest extends BaseRequest {

    public EmptyRequest() {
        accountIdentifier = new AccountIdentifier();
    }

    private AccountIdentifier accountIdentifier;
}
