/*
 * Binds the shipping-address card, exposing the edit icon and four text views for name, address
 * line, city-state-zip and phone. bind stops at the first missing view and throws, so a partly
 * bound card never reaches a caller.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrid.android.R;

/**
 * View binding for the layout_shipping_address layout, which the checkout screens include.
 */
public final class LayoutShippingAddressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Looked up first, so a layout lacking the icon fails before any text view is checked.
   */
  @NonNull
  public final ImageView imgEditIcon;

  @NonNull
  public final TextView txtFullName;

  @NonNull
  public final TextView txtAddressLine;

  /**
   * City, state and zip share one TextView, so any joining of the three happens before its text is
   * set.
   */
  @NonNull
  public final TextView txtCityStateZip;

  @NonNull
  public final TextView txtPhone;

  private LayoutShippingAddressBinding(@NonNull View rootView, @NonNull ImageView imgEditIcon, @NonNull TextView txtFullName, @NonNull TextView txtAddressLine, @NonNull TextView txtCityStateZip, @NonNull TextView txtPhone) {
    this.rootView = rootView;
    this.imgEditIcon = imgEditIcon;
    this.txtFullName = txtFullName;
    this.txtAddressLine = txtAddressLine;
    this.txtCityStateZip = txtCityStateZip;
    this.txtPhone = txtPhone;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShippingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShippingAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. The view joins it at addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_shipping_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShippingAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgEditIcon;
      ImageView imgEditIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgEditIcon == null) {
        break missingId;
      }

      id = R.id.txtFullName;
      TextView txtFullName = ViewBindings.findChildViewById(rootView, id);
      if (txtFullName == null) {
        break missingId;
      }

      id = R.id.txtAddressLine;
      TextView txtAddressLine = ViewBindings.findChildViewById(rootView, id);
      if (txtAddressLine == null) {
        break missingId;
      }

      id = R.id.txtCityStateZip;
      TextView txtCityStateZip = ViewBindings.findChildViewById(rootView, id);
      if (txtCityStateZip == null) {
        break missingId;
      }

      id = R.id.txtPhone;
      TextView txtPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtPhone == null) {
        break missingId;
      }

      return new LayoutShippingAddressBinding(rootView, imgEditIcon, txtFullName, txtAddressLine, txtCityStateZip, txtPhone);
    }
    // For example, with txtPhone absent, the four earlier lookups succeed, id ends as
    // R.id.txtPhone, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
