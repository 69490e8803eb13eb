package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Holds the views of the rewards list section, an included layout that its parent binding binds.
 */
public final class RewardsListingBinding {
  @NonNull
  public final View rootView;

  public RewardsListingBinding(@NonNull View rootView) {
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
  public static RewardsListingBinding bind(@NonNull View rootView) {
    return new RewardsListingBinding(rootView);
  }
}
