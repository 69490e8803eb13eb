/*
 * Binds the shipping-address container layout and its single addAddressView child, which is typed
 * only as View. bind finds that child by id beneath the root and throws a NullPointerException
 * with the id's resource name when it is absent.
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
 * View binding for the layout_shipping_address_layout layout, which the checkout screens include.
 */
public final class LayoutShippingAddressLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as View, so any view class with this id binds; the caller must cast for anything more
   * specific.
   */
  @NonNull
  public final View addAddressView;

  private LayoutShippingAddressLayoutBinding(@NonNull View rootView, @NonNull View addAddressView) {
    this.rootView = rootView;
    this.addAddressView = addAddressView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShippingAddressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShippingAddressLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_shipping_address_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShippingAddressLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addAddressView;
      View addAddressView = ViewBindings.findChildViewById(rootView, id);
      if (addAddressView == null) {
        break missingId;
      }

      return new LayoutShippingAddressLayoutBinding(rootView, addAddressView);
    }
    // addAddressView is the only lookup, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
