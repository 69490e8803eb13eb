package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Holds the views of the communication preferences section, an included layout that its parent binding binds.
 */
public final class CommSectionBinding {
  @NonNull
  public final View rootView;

  public CommSectionBinding(@NonNull View rootView) {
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
  public static CommSectionBinding bind(@NonNull View rootView) {
    return new CommSectionBinding(rootView);
  }
}
