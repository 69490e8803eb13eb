package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Holds the views of the last order section, an included layout that its parent binding binds.
 */
public final class LastOrderBinding {
  @NonNull
  public final View rootView;

  public LastOrderBinding(@NonNull View rootView) {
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
  public static LastOrderBinding bind(@NonNull View rootView) {
    return new LastOrderBinding(rootView);
  }
}
