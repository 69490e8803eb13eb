/*
 * Binds the layout_order_details layout by resolving fifteen required children: two LinearLayouts
 * and thirteen TextViews. inflate produces the root and passes it to bind, which looks up every
 * child by id in a fixed sequence. All fifteen must be present before the private constructor
 * runs. As a result, a view missing from the layout shows up as an exception at bind time, not as
 * a null field later.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrid.android.R;

/**
 * View binding for the layout_order_details layout, which the checkout screens include.
 */
public final class LayoutOrderDetailsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * pickupLayout and shipToLayout are both required, so removing either one from the layout makes
   * bind throw, even on a screen that never uses it.
   */
  @NonNull
  public final LinearLayout pickupLayout;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout shipToLayout;

  /**
   * addressText2 and storeAddressText2 have ids separate from addressText and storeAddressText, so
   * each pair needs both of its ids present in the layout.
   */
  @NonNull
  public final TextView addressText2;

  @NonNull
  public final TextView deliveryDateText;

  @NonNull
  public final TextView shippingValueText;

  @NonNull
  public final TextView storeAddressText;

  @NonNull
  public final TextView storeAddressText2;

  @NonNull
  public final TextView storeNameText;

  @NonNull
  public final TextView storePhoneText;

  @NonNull
  public final TextView storeDirectionsText;

  @NonNull
  public final TextView returnText;

  @NonNull
  public final TextView orderDateText;

  @NonNull
  public final TextView orderStatusText;

  /**
   * Receives views that bind has already checked. The argument order must match the lookups one
   * for one: thirteen parameters share the TextView type, so a swapped pair would still compile
   * but would bind the wrong view to a field.
   */
  private LayoutOrderDetailsBinding(@NonNull View rootView, @NonNull LinearLayout pickupLayout, @NonNull TextView addressText, @NonNull TextView nameText, @NonNull LinearLayout shipToLayout, @NonNull TextView addressText2, @NonNull TextView deliveryDateText, @NonNull TextView shippingValueText, @NonNull TextView storeAddressText, @NonNull TextView storeAddressText2, @NonNull TextView storeNameText, @NonNull TextView storePhoneText, @NonNull TextView storeDirectionsText, @NonNull TextView returnText, @NonNull TextView orderDateText, @NonNull TextView orderStatusText) {
    this.rootView = rootView;
    this.pickupLayout = pickupLayout;
    this.addressText = addressText;
    this.nameText = nameText;
    this.shipToLayout = shipToLayout;
    this.addressText2 = addressText2;
    this.deliveryDateText = deliveryDateText;
    this.shippingValueText = shippingValueText;
    this.storeAddressText = storeAddressText;
    this.storeAddressText2 = storeAddressText2;
    this.storeNameText = storeNameText;
    this.storePhoneText = storePhoneText;
    this.storeDirectionsText = storeDirectionsText;
    this.returnText = returnText;
    this.orderDateText = orderDateText;
    this.orderStatusText = orderStatusText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters for the root. Attaching happens through
    // addView, so the root, not the parent, comes back from inflate and goes to bind.
    View root = inflater.inflate(R.layout.layout_order_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderDetailsBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that the code after the block can read which
    // lookup failed.
    int id;
    missingId: {
      // With more than one view missing, only the first in this sequence is reported. For example,
      // if orderDateText and storeNameText are both absent, the storeNameText check (tenth of
      // fifteen) breaks before orderDateText (fourteenth) is reached.
      id = R.id.pickupLayout;
      LinearLayout pickupLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickupLayout == null) {
        break missingId;
      }

      id = R.id.addressText;
      // Assigning the generic lookup result to a concrete type is an unchecked cast. A view with
      // the right id but another class, such as an ImageView here, fails with a ClassCastException
      // instead of the missing-view exception.
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.shipToLayout;
      LinearLayout shipToLayout = ViewBindings.findChildViewById(rootView, id);
      if (shipToLayout == null) {
        break missingId;
      }

      id = R.id.addressText2;
      TextView addressText2 = ViewBindings.findChildViewById(rootView, id);
      if (addressText2 == null) {
        break missingId;
      }

      id = R.id.deliveryDateText;
      TextView deliveryDateText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDateText == null) {
        break missingId;
      }

      id = R.id.shippingValueText;
      TextView shippingValueText = ViewBindings.findChildViewById(rootView, id);
      if (shippingValueText == null) {
        break missingId;
      }

      id = R.id.storeAddressText;
      TextView storeAddressText = ViewBindings.findChildViewById(rootView, id);
      if (storeAddressText == null) {
        break missingId;
      }

      id = R.id.storeAddressText2;
      TextView storeAddressText2 = ViewBindings.findChildViewById(rootView, id);
      if (storeAddressText2 == null) {
        break missingId;
      }

      id = R.id.storeNameText;
      TextView storeNameText = ViewBindings.findChildViewById(rootView, id);
      if (storeNameText == null) {
        break missingId;
      }

      id = R.id.storePhoneText;
      TextView storePhoneText = ViewBindings.findChildViewById(rootView, id);
      if (storePhoneText == null) {
        break missingId;
      }

      id = R.id.storeDirectionsText;
      TextView storeDirectionsText = ViewBindings.findChildViewById(rootView, id);
      if (storeDirectionsText == null) {
        break missingId;
      }

      id = R.id.returnText;
      TextView returnText = ViewBindings.findChildViewById(rootView, id);
      if (returnText == null) {
        break missingId;
      }

      id = R.id.orderDateText;
      TextView orderDateText = ViewBindings.findChildViewById(rootView, id);
      if (orderDateText == null) {
        break missingId;
      }

      id = R.id.orderStatusText;
      TextView orderStatusText = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusText == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups have returned non-null.
      return new LayoutOrderDetailsBinding(rootView, pickupLayout, addressText, nameText, shipToLayout, addressText2, deliveryDateText, shippingValueText, storeAddressText, storeAddressText2, storeNameText, storePhoneText, storeDirectionsText, returnText, orderDateText, orderStatusText);
    }
    // Runs only after a break. getResourceName gives the full name of the absent id, which concat
    // appends to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
