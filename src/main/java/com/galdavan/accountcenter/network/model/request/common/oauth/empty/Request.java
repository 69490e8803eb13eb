/*
 * Body type with no fields of its own beyond whatever BaseRequest carries.
 */
package com.galdavan.accountcenter.network.model.request.common.oauth.empty;

import com.galdavan.accountcenter.network.model.request.common.BaseRequest;

public class Request extends BaseRequest {
}
