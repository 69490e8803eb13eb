/*
 * Gives typed access to the edit Button of the shipping-summary layout next to the root view. The
 * static inflate overloads create the view tree and hand it to bind, which is also the entry point
 * for a root inflated elsewhere. bind either returns a complete binding or throws.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrid.android.R;

/**
 * View binding for the layout_shipping_summary layout, which the checkout screens include.
 */
public final class LayoutShippingSummaryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnEdit;

  private LayoutShippingSummaryBinding(@NonNull View rootView, @NonNull Button btnEdit) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShippingSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShippingSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_shipping_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShippingSummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnEdit;
      // The lookup searches the root's children, so a matching ID on the root view itself would
      // not be found.
      Button btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      return new LayoutShippingSummaryBinding(rootView, btnEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown rather than null returned, so callers never receive a binding
    // with an empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
