package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Holds the views of the shipping and payment section, an included layout that its parent binding binds.
 */
public final class ShippingPaymentBinding {
  @NonNull
  public final View rootView;

  public ShippingPaymentBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The section has no child that its callers read.
   */
  @NonNull
  public static ShippingPaymentBinding bind(@NonNull View rootView) {
    return new ShippingPaymentBinding(rootView);
  }
}
