/*
 * Has no fields, so Gson parsing into it ignores every key of the body and yields an empty object.
 */
package com.galdavan.accountcenter.network.model.response.login;

public class OAuthTokenRevokeResponse {

}
