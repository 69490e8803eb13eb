/*
 * Contract for a forgot-username NetworkRequest, initialized from the lookup values with the
 * identification type given as an IdentificationType rather than a string.
 */
package com.galdavan.accountcenter.network.model.request.login.forgotusername;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;
import com.galdavan.accountcenter.network.model.request.common.IdentificationType;

public interface ForgotUsernameRequest extends NetworkRequest {
    ForgotUsernameRequest initialize(String userNameOrAccountNumber, IdentificationType type, String identificationValue, String postalCode);
}
