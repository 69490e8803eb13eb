/*
 * Marks a login result as federated: it behaves exactly like LoginDTO except that isFederatedLogin
 * answers true.
 */
package com.galdavan.accountcenter.network.model.response.login;

import com.galdavan.accountcenter.network.model.response.login.login.Response;

public class FederatedLoginDTO extends LoginDTO {

    /**
     * Narrows the return type. The cast cannot fail because the parent returns this, which is
     * already a FederatedLoginDTO.
     */
    @Override
    public FederatedLoginDTO withResponse(Response response) {
        return (FederatedLoginDTO) super.withResponse(response);
    }

    @Override
    public boolean isFederatedLogin() {
        return true;
    }
}
