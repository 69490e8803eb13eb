/*
 * Wraps the root view of the earn-redeem layout and exposes no child fields. inflate builds the
 * tree and bind only stores the root, so binding never looks up an id and never throws for a
 * missing view.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrid.android.R;

/**
 * View binding for the layout_earn_redeem layout, which the checkout screens include.
 */
public final class LayoutEarnRedeemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutEarnRedeemBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEarnRedeemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach false returns the layout root itself. The optional addView afterwards
   * needs a non-null parent.
   */
  @NonNull
  public static LayoutEarnRedeemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_earn_redeem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEarnRedeemBinding bind(@NonNull View rootView) {
    // bind stores the root without checking its contents, so any View passed in yields a binding.
    return new LayoutEarnRedeemBinding(rootView);
  }
}
