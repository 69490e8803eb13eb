/*
 * Holds the root view of the inflated layout_guest_info_top layout and nothing else. Because bind
 * does no ID lookups, any view is accepted and the binding cannot fail. The one-argument inflate
 * delegates with a null parent and no attach.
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
 * View binding for the layout_guest_info_top layout, which the checkout screens include.
 */
public final class LayoutGuestInfoTopBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutGuestInfoTopBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuestInfoTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuestInfoTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still gives the root the parent's kind of layout
    // params. The explicit addView below then attaches it, but only on request.
    View root = inflater.inflate(R.layout.layout_guest_info_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuestInfoTopBinding bind(@NonNull View rootView) {
    return new LayoutGuestInfoTopBinding(rootView);
  }
}
