/*
 * Gives typed access to the views of the layout_address_section layout: inflate creates the tree,
 * and bind finds each required view under the root by id in a fixed order, stopping at the first
 * missing one with a NullPointerException that names it. Several fields are typed only as View, so
 * callers can change their visibility or listeners but must cast for anything more specific. The
 * root is kept private and handed out through getRoot.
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
 * View binding for the layout_address_section layout, which the checkout screens include.
 */
public final class LayoutAddressSectionBinding implements ViewBinding {
  /**
   * Kept private; getRoot is the only way to reach it.
   */
  @NonNull
  private final View rootView;

  /**
   * Declared as plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View manageAddresses;

  @NonNull
  public final View defaultAddressLabel;

  @NonNull
  public final View makeDefaultAddress;

  /**
   * TextView fields need a TextView or a subclass under their id, or the lookup's cast fails with
   * ClassCastException.
   */
  @NonNull
  public final TextView fullName;

  @NonNull
  public final TextView addressLine1;

  @NonNull
  public final TextView addressLine2;

  @NonNull
  public final TextView phone;

  @NonNull
  public final View addressDetailsGroup;

  @NonNull
  public final LinearLayout emptyAddressLayout;

  private LayoutAddressSectionBinding(@NonNull View rootView, @NonNull View manageAddresses, @NonNull View defaultAddressLabel, @NonNull View makeDefaultAddress, @NonNull TextView fullName, @NonNull TextView addressLine1, @NonNull TextView addressLine2, @NonNull TextView phone, @NonNull View addressDetailsGroup, @NonNull LinearLayout emptyAddressLayout) {
    this.rootView = rootView;
    this.manageAddresses = manageAddresses;
    this.defaultAddressLabel = defaultAddressLabel;
    this.makeDefaultAddress = makeDefaultAddress;
    this.fullName = fullName;
    this.addressLine1 = addressLine1;
    this.addressLine2 = addressLine2;
    this.phone = phone;
    this.addressDetailsGroup = addressDetailsGroup;
    this.emptyAddressLayout = emptyAddressLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddressSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddressSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done separately so the returned binding
    // wraps the inflated layout and not the parent.
    View root = inflater.inflate(R.layout.layout_address_section, parent, false);
    // A null parent with attachToParent true throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddressSectionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that was not
    // found.
    missingId: {
      id = R.id.manageAddresses;
      View manageAddresses = ViewBindings.findChildViewById(rootView, id);
      if (manageAddresses == null) {
        break missingId;
      }

      id = R.id.defaultAddressLabel;
      View defaultAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (defaultAddressLabel == null) {
        break missingId;
      }

      id = R.id.makeDefaultAddress;
      View makeDefaultAddress = ViewBindings.findChildViewById(rootView, id);
      if (makeDefaultAddress == null) {
        break missingId;
      }

      id = R.id.fullName;
      TextView fullName = ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      id = R.id.addressLine1;
      TextView addressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (addressLine1 == null) {
        break missingId;
      }

      id = R.id.addressLine2;
      TextView addressLine2 = ViewBindings.findChildViewById(rootView, id);
      if (addressLine2 == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.addressDetailsGroup;
      View addressDetailsGroup = ViewBindings.findChildViewById(rootView, id);
      if (addressDetailsGroup == null) {
        break missingId;
      }

      // This is the last check; if emptyAddressLayout is the only view absent, every earlier
      // lookup has passed and the message names it.
      id = R.id.emptyAddressLayout;
      LinearLayout emptyAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyAddressLayout == null) {
        break missingId;
      }

      return new LayoutAddressSectionBinding(rootView, manageAddresses, defaultAddressLabel, makeDefaultAddress, fullName, addressLine1, addressLine2, phone, addressDetailsGroup, emptyAddressLayout);
    }
    // Resolves the numeric id to a name such as package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
