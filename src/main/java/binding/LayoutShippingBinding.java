/*
 * Binds the shipping layout, holding the root and the clShipping LinearLayout beneath it. bind is
 * the one place the view is found, so both inflate overloads share its missing-view check and
 * exception.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrid.android.R;

/**
 * View binding for the layout_shipping layout, which the checkout screens include.
 */
public final class LayoutShippingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * LayoutShippingMethodBinding also looks up this id, each binding under its own root.
   */
  @NonNull
  public final LinearLayout clShipping;

  private LayoutShippingBinding(@NonNull View rootView, @NonNull LinearLayout clShipping) {
    this.rootView = rootView;
    this.clShipping = clShipping;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShippingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShippingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag stops the inflater from adding the view itself; the addView below does that
    // only when requested.
    View root = inflater.inflate(R.layout.layout_shipping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShippingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clShipping;
      LinearLayout clShipping = ViewBindings.findChildViewById(rootView, id);
      if (clShipping == null) {
        break missingId;
      }

      return new LayoutShippingBinding(rootView, clShipping);
    }
    // Reached only when clShipping is absent, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
