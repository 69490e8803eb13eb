/*
 * Builds a login-complete object from a federated login DTO, an encrypted session id and a key by
 * handing all three to BaseLoginComplete.
 */
package com.galdavan.accountcenter.ui;

import com.galdavan.accountcenter.configuration.security.EncryptedKey;
import com.galdavan.accountcenter.network.model.response.login.FederatedLoginDTO;

public class FederatedLoginComplete extends BaseLoginComplete {

    public FederatedLoginComplete(FederatedLoginDTO federatedLoginDTO, String encryptedSessionId,
                                  EncryptedKey key) {
        super(federatedLoginDTO, encryptedSessionId, key);
    }

}
