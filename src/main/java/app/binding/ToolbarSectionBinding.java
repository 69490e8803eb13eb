package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Holds the views of the toolbar section, an included layout that its parent binding binds.
 */
public final class ToolbarSectionBinding {
  @NonNull
  public final View rootView;

  public ToolbarSectionBinding(@NonNull View rootView) {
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
  public static ToolbarSectionBinding bind(@NonNull View rootView) {
    return new ToolbarSectionBinding(rootView);
  }
}
