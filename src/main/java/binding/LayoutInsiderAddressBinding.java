/*
 * Binds the layout_insider_address layout to two required children: txtChangeAddress as a TextView
 * and addressDetailsView as a plain View. bind finds them in that order and throws a
 * NullPointerException naming the first missing ID. inflate builds the tree and delegates to bind.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrid.android.R;

/**
 * View binding for the layout_insider_address layout, which the checkout screens include.
 */
public final class LayoutInsiderAddressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView txtChangeAddress;

  /**
   * This field is typed as View, so any view class under this ID binds, and callers must cast for
   * anything class-specific.
   */
  @NonNull
  public final View addressDetailsView;

  private LayoutInsiderAddressBinding(@NonNull View rootView, @NonNull TextView txtChangeAddress, @NonNull View addressDetailsView) {
    this.rootView = rootView;
    this.txtChangeAddress = txtChangeAddress;
    this.addressDetailsView = addressDetailsView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInsiderAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInsiderAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching happens separately when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.layout_insider_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInsiderAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.txtChangeAddress;
      TextView txtChangeAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtChangeAddress == null) {
        break missingId;
      }

      id = R.id.addressDetailsView;
      View addressDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (addressDetailsView == null) {
        break missingId;
      }

      // This is reached only when both lookups succeeded. If txtChangeAddress is absent,
      // addressDetailsView is never searched.
      return new LayoutInsiderAddressBinding(rootView, txtChangeAddress, addressDetailsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
