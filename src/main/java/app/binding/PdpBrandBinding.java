package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Holds the views of the product brand section, an included layout that its parent binding binds.
 */
public final class PdpBrandBinding {
  @NonNull
  public final View rootView;

  public PdpBrandBinding(@NonNull View rootView) {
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
  public static PdpBrandBinding bind(@NonNull View rootView) {
    return new PdpBrandBinding(rootView);
  }
}
