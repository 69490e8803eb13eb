/*
 * Wraps only the root of the inflated layout_loyalty layout. bind stores the view it is given
 * without any lookup, so it cannot throw, and getRoot returns that same view.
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
 * View binding for the layout_loyalty layout, which the checkout screens include.
 */
public final class LayoutLoyaltyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutLoyaltyBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoyaltyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoyaltyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true, it must be non-null for
    // the addView call below.
    View root = inflater.inflate(R.layout.layout_loyalty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoyaltyBinding bind(@NonNull View rootView) {
    return new LayoutLoyaltyBinding(rootView);
  }
}
