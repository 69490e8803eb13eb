/*
 * Fills an identification-code check body, with or without a password, and hands it back typed as
 * this package's Request. Each initialize replaces the stored body and returns this object.
 */
package com.galdavan.accountcenter.network.model.request.login.verifyidentificationcode;

import com.galdavan.accountcenter.network.model.request.OAuthRequest;

public class OAuthVerifyIdentificationCodeRequest extends OAuthRequest implements VerifyIdentificationCodeRequest {

    @Override
    public VerifyIdentificationCodeRequest initialize(String deviceId, String username, String password, String registerComputerOption, String outOfBandToken) {
        request = new Request(null, deviceId, username, password, registerComputerOption, outOfBandToken );
        return this;
    }

    @Override
    public Request getRequest() {
        // The parent is used as a raw type, so the stored body is cast back; both initialize
        // overloads store this Request type.
        return (Request) request;
    }

    @Override
    public VerifyIdentificationCodeRequest initialize(String deviceId, String username, String registerComputerOption, String outOfBandToken) {
        request = new Request( null, deviceId, username, registerComputerOption, outOfBandToken);
        return this;
    }

    @Override
    public boolean showsNetworkError() {
        return true;
    }
}
