package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Holds the views of the section shown when there are no rewards, an included layout that its parent binding binds.
 */
public final class NoRewardsBinding {
  @NonNull
  public final View rootView;

  public NoRewardsBinding(@NonNull View rootView) {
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
  public static NoRewardsBinding bind(@NonNull View rootView) {
    return new NoRewardsBinding(rootView);
  }
}
