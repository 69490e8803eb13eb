/*
 * Declares two ways to fill a mobile enrollment call, one from a Phone object and a terms flag,
 * one from account details and a phone string, plus a way to read the body back.
 */
package com.galdavan.accountcenter.network.model.request.mobile;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;
import com.galdavan.accountcenter.network.model.response.common.Phone;

public interface MobileEnrollmentRequest extends NetworkRequest {
    MobileEnrollmentRequest initialize(String accessCode, Boolean termsAgreed, String accountId, Phone phone);

    MobileEnrollmentRequest initialize(String deviceId, String accountNo, String accountId, String phone, String accessCode, int progress, boolean enrolled, String accessToken);

    Request getRequest();
}
