package com.galdavan.accountcenter.network.model.request.login.verifyidentificationcode;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;

/**
 * Two initialize overloads differ only by whether a password is sent.
 */
public interface VerifyIdentificationCodeRequest extends NetworkRequest {
    VerifyIdentificationCodeRequest initialize(String deviceId, String username, String password, String registerComputerOption, String outOfBandToken);

    VerifyIdentificationCodeRequest initialize(String deviceId, String username, String registerComputerOption, String outOfBandToken);

    Request getRequest();
}
