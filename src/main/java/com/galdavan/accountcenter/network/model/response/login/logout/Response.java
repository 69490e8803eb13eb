/*
 * Typed response for the logout call, carrying only what BaseResponse holds.
 */
package com.galdavan.accountcenter.network.model.response.login.logout;

import com.galdavan.accountcenter.network.model.response.common.BaseResponse;

public class Response extends BaseResponse {
}
