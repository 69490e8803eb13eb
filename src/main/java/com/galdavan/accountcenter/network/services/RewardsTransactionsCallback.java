/*
 * Completes the rewards-transactions call by adding a plain-map copy of the mosaic rewards to the
 * response before posting it on the bus. Any exception along the way becomes a posted
 * GetRewardsTransactionsError. Failures are split between Utility's certificate-pinning handler
 * and a posted GetRewardsTransactionsError.
 */
package com.galdavan.accountcenter.network.services;

import ads.com.google.gson.Gson;
import ads.retrofit.RetrofitError;
import ads.retrofit.client.Response;

import com.galdavan.accountcenter.network.callback.TypedErrorHandlingCallback;
import com.galdavan.accountcenter.network.model.request.NetworkRequest;
import com.galdavan.accountcenter.network.model.response.error.GetRewardsTransactionsError;
import com.galdavan.accountcenter.network.model.response.rewards.GetRewardsTransactionsResponse;
import com.galdavan.accountcenter.utility.Utility;

import java.util.HashMap;
import java.util.Map;

public class RewardsTransactionsCallback extends TypedErrorHandlingCallback<GetRewardsTransactionsResponse> {

    private static final String TAG = "RewardsService";

    @Override public void success(GetRewardsTransactionsResponse t, Response response) {
        try {
            Gson gson = new Gson();
            // Round-trip the rewards object through JSON to get it as a plain map
            String str = gson.toJson(t.getResponse().getMosaicRewards());
            // Deserializing into a raw HashMap gives Gson's generic types: nested objects become
            // maps, arrays become lists and numbers become Double, so a value of 5 reads back as
            // 5.0.
            Map mosaicRewardsMap = gson.fromJson(str, new HashMap<String, Object>().getClass());
            t.getResponse().setMosaicRewardsMap(mosaicRewardsMap);
            // Posting sits inside the try, so if anything above throws, an error event is posted
            // instead.
            bus.post(t);
        } catch (Exception e) {
            e.getMessage();
            bus.post(new GetRewardsTransactionsError());
        }
    }

    public RewardsTransactionsCallback(NetworkRequest request,
                                       Class<? extends GetRewardsTransactionsError> errorClass) {
        super(request, errorClass);
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        if (Utility.isCertPinError(retrofitError)) {
            Utility.handleCertPinningError(bus, retrofitError);
        } else {
            GetRewardsTransactionsError error = new GetRewardsTransactionsError();
            // The posted error carries no RetrofitError, so subscribers see only the event type.
            bus.post(error);
        }
    }
}
