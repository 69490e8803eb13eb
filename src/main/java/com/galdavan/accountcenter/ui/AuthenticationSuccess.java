package com.galdavan.accountcenter.ui;

/**
 * Used internally to notify components that they are being used in the context of an
 * authenticated account.
 */
public class AuthenticationSuccess {

  /**
   * True when success was reported without a network round trip; the default constructor sets
   * false.
   */
  private boolean offline;

  public AuthenticationSuccess() {
    this(false);
  }

  public AuthenticationSuccess(boolean offline) {
    this.offline = offline;
  }

  public boolean isOffline() {
    return offline;
  }
}
