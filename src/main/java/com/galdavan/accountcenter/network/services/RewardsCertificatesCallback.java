/*
 * Failure handling for the rewards-certificate call. Certificate-pinning errors go to Utility's
 * pinning handler. Any other Retrofit error is posted on the inherited bus as a
 * GetRewardsCertificateError carrying the original RetrofitError. Success handling is left to
 * TypedErrorHandlingCallback.
 */
package com.galdavan.accountcenter.network.services;

import ads.retrofit.RetrofitError;

import com.galdavan.accountcenter.network.callback.TypedErrorHandlingCallback;
import com.galdavan.accountcenter.network.errorhandler.BaseServiceError;
import com.galdavan.accountcenter.network.model.request.NetworkRequest;
import com.galdavan.accountcenter.network.model.response.error.GetRewardsCertificateError;
import com.galdavan.accountcenter.network.model.response.rewards.GetRewardsCertificateResponse;
import com.galdavan.accountcenter.utility.Utility;

public class RewardsCertificatesCallback extends TypedErrorHandlingCallback<GetRewardsCertificateResponse> {

    public RewardsCertificatesCallback(NetworkRequest request,
                                       Class<? extends GetRewardsCertificateError> errorClass) {
        super(request, errorClass);
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        if (Utility.isCertPinError(retrofitError)) {
            Utility.handleCertPinningError(bus, retrofitError);
        } else {
            // Attaching the RetrofitError lets subscribers read the underlying failure from the
            // posted event.
            BaseServiceError error = new GetRewardsCertificateError();
            error.setRetrofitError(retrofitError);
            bus.post(error);
        }
    }

}
