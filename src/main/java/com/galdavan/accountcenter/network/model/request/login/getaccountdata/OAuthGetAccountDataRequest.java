/*
 * Account-data request for the OAuth path. The constructor registers GetAccountDataError as the
 * error type with the base class, and initialize must run before sending to set the callback and
 * build the body.
 */
package com.galdavan.accountcenter.network.model.request.login.getaccountdata;

import ads.retrofit.Callback;

import com.galdavan.accountcenter.network.model.request.OAuthRequestWithCallback;
import com.galdavan.accountcenter.network.model.response.error.GetAccountDataError;
import com.galdavan.accountcenter.network.model.response.login.GetAccountDataResponse;

public class OAuthGetAccountDataRequest extends OAuthRequestWithCallback<Request, GetAccountDataResponse>
implements GetAccountDataRequest {

   public OAuthGetAccountDataRequest() {
      super(GetAccountDataError.class);
    }

   @Override
   public GetAccountDataRequest initialize(Callback<GetAccountDataResponse> callback, boolean fetchFromCache) {
      this.callback = callback;
      // The client name is passed as null, so only the caller's boolean reaches the body, as
      // login.fetchFromCache.
      this.request = new Request(null, fetchFromCache);
      return this;
   }

}
