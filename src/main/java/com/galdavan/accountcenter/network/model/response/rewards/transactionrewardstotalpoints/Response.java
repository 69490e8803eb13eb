/*
 * Adds nothing to BaseResponse; only the inherited fields carry data.
 */
package com.galdavan.accountcenter.network.model.response.rewards.transactionrewardstotalpoints;

import com.galdavan.accountcenter.network.model.response.common.BaseResponse;

public class Response extends BaseResponse {
}
