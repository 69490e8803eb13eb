/*
 * Wraps a single Button of a place-order layout. bind succeeds only if that button is found under
 * the root, and the inflate overloads inflate the layout and then call bind.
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
 * View binding for the layout_place_order_bottom layout, which the checkout screens include.
 */
public final class LayoutPlaceOrderBottomBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Non-null for every instance, since bind returns only after finding it.
   */
  @NonNull
  public final Button btnPlaceOrder;

  private LayoutPlaceOrderBottomBinding(@NonNull View rootView, @NonNull Button btnPlaceOrder) {
    this.rootView = rootView;
    this.btnPlaceOrder = btnPlaceOrder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlaceOrderBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlaceOrderBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_place_order_bottom, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlaceOrderBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnPlaceOrder;
      // If the view with this id is not a Button, the generic cast on assignment throws a
      // ClassCastException instead of the missing-view error.
      Button btnPlaceOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaceOrder == null) {
        break missingId;
      }

      return new LayoutPlaceOrderBottomBinding(rootView, btnPlaceOrder);
    }
    // Reached only when the button is missing; id still holds its id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
