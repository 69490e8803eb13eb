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
 * View binding for the layout_recent_orders layout, which the checkout screens include.
 */
public final class LayoutRecentOrdersBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View lastOrdersProgress;

  @NonNull
  public final TextView tvNoRecentOrders;

  @NonNull
  public final View lastOrderText;

  private LayoutRecentOrdersBinding(@NonNull View rootView, @NonNull View lastOrdersProgress, @NonNull TextView tvNoRecentOrders, @NonNull View lastOrderText) {
    this.rootView = rootView;
    this.lastOrdersProgress = lastOrdersProgress;
    this.tvNoRecentOrders = tvNoRecentOrders;
    this.lastOrderText = lastOrderText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecentOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecentOrdersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_recent_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecentOrdersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lastOrdersProgress;
      View lastOrdersProgress = ViewBindings.findChildViewById(rootView, id);
      if (lastOrdersProgress == null) {
        break missingId;
      }

      id = R.id.tvNoRecentOrders;
      TextView tvNoRecentOrders = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRecentOrders == null) {
        break missingId;
      }

      id = R.id.lastOrderText;
      View lastOrderText = ViewBindings.findChildViewById(rootView, id);
      if (lastOrderText == null) {
        break missingId;
      }

      return new LayoutRecentOrdersBinding(rootView, lastOrdersProgress, tvNoRecentOrders, lastOrderText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
