/*
 * Holds the reply to a terms-and-conditions submission: the fields inherited from BaseResponse
 * plus a UserFlags object that wraps the returned flags.
 */
package com.galdavan.accountcenter.network.model.response.payment.submitbpatermsandconditions;

import com.galdavan.accountcenter.network.model.response.common.BaseResponse;

public class Response extends BaseResponse {
    private UserFlags userFlags;

    public UserFlags getUserFlags() {
        return this.userFlags;
    }

    public void setUserFlags(UserFlags userFlags) {
        this.userFlags = userFlags;
    }
}
