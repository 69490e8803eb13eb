package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Holds the views of the pick-up store section of the order summary, an included layout that its parent binding binds.
 */
public final class PickupStoreBinding {
  @NonNull
  public final View rootView;

  public PickupStoreBinding(@NonNull View rootView) {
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
  public static PickupStoreBinding bind(@NonNull View rootView) {
    return new PickupStoreBinding(rootView);
  }
}
