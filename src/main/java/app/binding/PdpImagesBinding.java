package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Holds the views of the product images section, an included layout that its parent binding binds.
 */
public final class PdpImagesBinding {
  @NonNull
  public final View rootView;

  public PdpImagesBinding(@NonNull View rootView) {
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
  public static PdpImagesBinding bind(@NonNull View rootView) {
    return new PdpImagesBinding(rootView);
  }
}
