/*
 * Adds no fields, so a parsed reply keeps only what BaseResponse declares.
 */
package com.galdavan.accountcenter.network.model.response.registration.checkwebuseravailability;

import com.galdavan.accountcenter.network.model.response.common.BaseResponse;

public class Response extends BaseResponse {
}
