/*
 * Binds the shipping-options layout by inflating or wrapping a root view and collecting seven
 * required children, four LinearLayouts and three Buttons, into final public fields. Inflation
 * always flows into bind, which resolves the children in a fixed order and stops at the first one
 * that is absent, so a binding exists only when all seven were found. The root stays private and
 * is reached through getRoot.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrid.android.R;

/**
 * View binding for the layout_shipping_options layout, which the checkout screens include.
 */
public final class LayoutShippingOptionsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout insiderOptionsLayout;

  @NonNull
  public final LinearLayout rlShipToStore;

  @NonNull
  public final Button btnReloadAddresses;

  @NonNull
  public final Button btnCheckEligibility;

  @NonNull
  public final Button btnPlaceOrder;

  @NonNull
  public final LinearLayout clParent;

  @NonNull
  public final LinearLayout rlShipToHome;

  /**
   * Private, so bind is the only way to create an instance, and every field is set from a lookup
   * that succeeded.
   */
  private LayoutShippingOptionsBinding(@NonNull View rootView, @NonNull LinearLayout insiderOptionsLayout, @NonNull LinearLayout rlShipToStore, @NonNull Button btnReloadAddresses, @NonNull Button btnCheckEligibility, @NonNull Button btnPlaceOrder, @NonNull LinearLayout clParent, @NonNull LinearLayout rlShipToHome) {
    this.rootView = rootView;
    this.insiderOptionsLayout = insiderOptionsLayout;
    this.rlShipToStore = rlShipToStore;
    this.btnReloadAddresses = btnReloadAddresses;
    this.btnCheckEligibility = btnCheckEligibility;
    this.btnPlaceOrder = btnPlaceOrder;
    this.clParent = clParent;
    this.rlShipToHome = rlShipToHome;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShippingOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShippingOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_shipping_options, parent, false);
    // Adding the view here, with the inflater told not to attach, keeps the returned root the
    // inflated layout itself. With attachToParent true the parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShippingOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Each check breaks out of this labeled block on null and skips the constructor. The local id
    // then still holds the last ID tried, so the error names the first missing view, for example
    // btnPlaceOrder if the four before it were found.
    missingId: {
      id = R.id.insiderOptionsLayout;
      LinearLayout insiderOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (insiderOptionsLayout == null) {
        break missingId;
      }

      id = R.id.rlShipToStore;
      LinearLayout rlShipToStore = ViewBindings.findChildViewById(rootView, id);
      if (rlShipToStore == null) {
        break missingId;
      }

      id = R.id.btnReloadAddresses;
      Button btnReloadAddresses = ViewBindings.findChildViewById(rootView, id);
      if (btnReloadAddresses == null) {
        break missingId;
      }

      id = R.id.btnCheckEligibility;
      Button btnCheckEligibility = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckEligibility == null) {
        break missingId;
      }

      id = R.id.btnPlaceOrder;
      Button btnPlaceOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaceOrder == null) {
        break missingId;
      }

      id = R.id.clParent;
      LinearLayout clParent = ViewBindings.findChildViewById(rootView, id);
      if (clParent == null) {
        break missingId;
      }

      id = R.id.rlShipToHome;
      LinearLayout rlShipToHome = ViewBindings.findChildViewById(rootView, id);
      if (rlShipToHome == null) {
        break missingId;
      }

      return new LayoutShippingOptionsBinding(rootView, insiderOptionsLayout, rlShipToStore, btnReloadAddresses, btnCheckEligibility, btnPlaceOrder, clParent, rlShipToHome);
    }
    // This local String reuses the label's name. Labels and variables live in separate namespaces
    // in Java, so this compiles and does not clash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
