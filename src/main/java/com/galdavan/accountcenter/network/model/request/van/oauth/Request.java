/*
 * Adds nothing to BaseRequest; all request state is inherited from it.
 */
package com.galdavan.accountcenter.network.model.request.van.oauth;

import com.galdavan.accountcenter.network.model.request.common.BaseRequest;

public class Request extends BaseRequest{
}
