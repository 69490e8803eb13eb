/*
 * Wraps one OAuthResponse under the key response, reached only through getResponse, which returns
 * null until setResponse or the mapper fills it.
 */
package com.galdavan.accountcenter.network.model.response.rewards;

import com.galdavan.accountcenter.network.model.response.rewards.getrewardscertificate.OAuthResponse;

import java.io.Serializable;

public class OAuthGetRewardsCertificateResponse implements Serializable {
    private OAuthResponse response;

    public OAuthResponse getResponse() {
        return response;
    }

    public void setResponse(OAuthResponse response) {
        this.response = response;
    }
}
