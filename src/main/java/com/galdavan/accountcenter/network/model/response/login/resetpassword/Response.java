/*
 * Typed response for the password reset call; it holds only BaseResponse data.
 */
package com.galdavan.accountcenter.network.model.response.login.resetpassword;

import com.galdavan.accountcenter.network.model.response.common.BaseResponse;

public class Response extends BaseResponse {
}
