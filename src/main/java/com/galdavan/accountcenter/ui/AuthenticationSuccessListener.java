package com.galdavan.accountcenter.ui;

/**
 * A listener to be notified of a success authentication from a screen
 */
public interface AuthenticationSuccessListener {
  /**
   * Receives the event object, whose isOffline flag tells how the success was reached.
   */
  void onAuthenticationSuccess(AuthenticationSuccess authenticationSuccess);
}
