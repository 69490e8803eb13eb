/*
 * Wraps an inflated layout_billing_address_container tree without looking up any child, so bind
 * cannot fail on missing IDs and only stores the root. Both inflate overloads create the view from
 * that layout and pass it to bind, and getRoot returns the same view.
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
 * View binding for the layout_billing_address_container layout, which the checkout screens include.
 */
public final class LayoutBillingAddressContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutBillingAddressContainerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBillingAddressContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBillingAddressContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_billing_address_container, parent, false);
    // With attachToParent true, parent must be non-null, because the next line dereferences it to
    // add the root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBillingAddressContainerBinding bind(@NonNull View rootView) {
    return new LayoutBillingAddressContainerBinding(rootView);
  }
}
