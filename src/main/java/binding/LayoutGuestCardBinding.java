/*
 * Wraps the root of the guest-card layout and exposes no child views. inflate builds the tree and
 * bind stores the root, so binding performs no lookups and cannot fail on a missing id.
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
 * View binding for the layout_guest_card layout, which the checkout screens include.
 */
public final class LayoutGuestCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutGuestCardBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuestCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attach false returns the layout root rather than parent. The separate addView needs parent to
   * be non-null when attachToParent is true.
   */
  @NonNull
  public static LayoutGuestCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_guest_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuestCardBinding bind(@NonNull View rootView) {
    // No validation happens here, so any View yields a binding whose getRoot returns that same
    // view.
    return new LayoutGuestCardBinding(rootView);
  }
}
