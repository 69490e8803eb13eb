/*
 * Declares one builder-style step for a registration call. An implementation takes every
 * registration field in a single call and returns a RegisterRequest, so a caller can go straight
 * on to the NetworkRequest methods.
 */
package com.galdavan.accountcenter.network.model.request.registration.register;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;
import com.galdavan.accountcenter.network.model.request.common.MobilePhone;

/**
 * Registers an online account for a card account.
 */
public interface RegisterRequest extends NetworkRequest {
    /**
     * Argument order matters, because most parameters are Strings and the compiler can't catch a
     * swap. The two MobilePhone parameters are the request-side type from request.common, not the
     * response MobilePhone.
     */
    RegisterRequest initialize(String clientName,
                               String username,
                               String password,
                               String accountNumber,
                               String identificationType,
                               String identificationValue,
                               String deviceId,
                               String postalCode,
                               String emailAddress,
                               String passwordHint,
                               String passwordAnswer,
                               Boolean preferredNotification,
                               MobilePhone mobilePhone,
                               MobilePhone homePhone,
                               Boolean enrollInMobile);
}
