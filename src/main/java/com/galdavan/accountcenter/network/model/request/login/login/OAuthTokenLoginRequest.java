/*
 * Keeps the username, password and device id given to initialize for OAuth token login and exposes
 * them through getters; it builds no serialized body of its own.
 */
package com.galdavan.accountcenter.network.model.request.login.login;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;

public class OAuthTokenLoginRequest implements NetworkRequest,LoginRequest {

   private String username, password, deviceId;


   public String getDeviceId() {
      return deviceId;
   }

   public String getPassword() {
      return password;
   }

   public String getUsername() {
      return username;
   }

   @Override
   public LoginRequest initialize(String username, String password, String deviceId) {
      this.username = username;
      this.password = password;
      this.deviceId = deviceId;
      return this;
   }

   /**
    * Fixed at true for every instance, unlike the request classes that turn this on through
    * setShowsNetworkError.
    */
   @Override
   public boolean showsNetworkError() {
      return true;
   }
}
