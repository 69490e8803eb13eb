package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Holds the views of the search box section, an included layout that its parent binding binds.
 */
public final class SearchBoxBinding {
  @NonNull
  public final View rootView;

  public SearchBoxBinding(@NonNull View rootView) {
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
  public static SearchBoxBinding bind(@NonNull View rootView) {
    return new SearchBoxBinding(rootView);
  }
}
