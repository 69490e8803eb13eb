/*
 * Declares no members, so an instance carries no data.
 */
package com.galdavan.accountcenter.network.model.response.sso;

public class SSOUnlinkResponse {
}
