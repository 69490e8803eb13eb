package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Holds the views of the user address section, an included layout that its parent binding binds.
 */
public final class ItemAddressBinding {
  @NonNull
  public final View rootView;

  public ItemAddressBinding(@NonNull View rootView) {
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
  public static ItemAddressBinding bind(@NonNull View rootView) {
    return new ItemAddressBinding(rootView);
  }
}
