/*
 * Contract for a request that fetches account data and returns a GetAccountDataResponse through a
 * callback; initialize sets the callback and cache flag and returns the same object.
 */
package com.galdavan.accountcenter.network.model.request.login.getaccountdata;

import ads.retrofit.Callback;

import com.galdavan.accountcenter.network.model.request.NetworkRequestWithCallback;
import com.galdavan.accountcenter.network.model.response.login.GetAccountDataResponse;

public interface GetAccountDataRequest extends NetworkRequestWithCallback<GetAccountDataResponse> {

    GetAccountDataRequest initialize(Callback<GetAccountDataResponse> callback, boolean forceFetch);

}
