package com.torrid.android;

/**
 * Binding variable ids, the ones the bindings' setVariable and notifyPropertyChanged use. Id 4 is
 * the Boolean that shows a screen's loading or action state.
 */
public class BR {
  public static final int _all = 0;

  public static final int shippingState = 1;

  public static final int fragment = 3;

  public static final int loading = 4;

  public static final int viewModel = 6;
}
