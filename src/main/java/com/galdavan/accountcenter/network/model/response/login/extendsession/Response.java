/*
 * Adds nothing to BaseResponse, so every value it carries comes from that parent class.
 */
package com.galdavan.accountcenter.network.model.response.login.extendsession;

import com.galdavan.accountcenter.network.model.response.common.BaseResponse;

public class Response extends BaseResponse{

    public Response() {}
}
