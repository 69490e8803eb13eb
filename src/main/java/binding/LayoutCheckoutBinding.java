/*
 * Binds a checkout view tree with one required child, held as a plain View so this class does not
 * fix its concrete type. inflate creates the tree, and bind checks that the child exists before
 * building the binding.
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
 * View binding for the layout_checkout layout, which the checkout screens include.
 */
public final class LayoutCheckoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed View, so callers needing a more specific widget must cast it themselves.
   */
  @NonNull
  public final View checkoutDisabledMessage;

  private LayoutCheckoutBinding(@NonNull View rootView, @NonNull View checkoutDisabledMessage) {
    this.rootView = rootView;
    this.checkoutDisabledMessage = checkoutDisabledMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same view that was passed to bind, which is the layout's own outer view.
    return rootView;
  }

  @NonNull
  public static LayoutCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCheckoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkoutDisabledMessage;
      // Because the target type is View, any view with this id is accepted; a missing one makes
      // this null and jumps to the throw.
      View checkoutDisabledMessage = ViewBindings.findChildViewById(rootView, id);
      if (checkoutDisabledMessage == null) {
        break missingId;
      }

      return new LayoutCheckoutBinding(rootView, checkoutDisabledMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
