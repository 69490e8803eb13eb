/*
 * Turns the inflated delivery-option view tree into a holder for its text view and button, so
 * callers skip repeated id lookups. Both inflate overloads inflate the layout and pass the root to
 * bind, which finds the two children in a fixed order and builds the immutable holder. bind can
 * also be called on a root that is already inflated.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrid.android.R;

/**
 * View binding for the layout_delivery_option layout, which the checkout screens include.
 */
public final class LayoutDeliveryOptionBinding implements ViewBinding {
  /**
   * This is the view handed to bind, and getRoot returns it unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvChangeAddress;

  @NonNull
  public final Button btnAddAddress;

  private LayoutDeliveryOptionBinding(@NonNull View rootView, @NonNull TextView tvChangeAddress, @NonNull Button btnAddAddress) {
    this.rootView = rootView;
    this.tvChangeAddress = tvChangeAddress;
    this.btnAddAddress = btnAddAddress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static LayoutDeliveryOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeliveryOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that inflate returns the layout's own root rather than parent,
    // and bind needs that root; parent still supplies layout params.
    View root = inflater.inflate(R.layout.layout_delivery_option, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeliveryOptionBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still holding that lookup's id. For example, if
    // tvChangeAddress is found but btnAddAddress is not, the message names btnAddAddress.
    missingId: {
      id = R.id.tvChangeAddress;
      TextView tvChangeAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeAddress == null) {
        break missingId;
      }

      id = R.id.btnAddAddress;
      Button btnAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAddress == null) {
        break missingId;
      }

      return new LayoutDeliveryOptionBinding(rootView, tvChangeAddress, btnAddAddress);
    }
    // getResourceName gives the id in its full "package:id/name" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
