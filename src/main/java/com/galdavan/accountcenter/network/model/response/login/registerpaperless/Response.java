/*
 * Typed response for the paperless registration call; it holds only BaseResponse data.
 */
package com.galdavan.accountcenter.network.model.response.login.registerpaperless;

import com.galdavan.accountcenter.network.model.response.common.BaseResponse;

public class Response extends BaseResponse {
}
