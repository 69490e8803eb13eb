package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.torrid.android.R;

/**
 * View binding for the "find orders" row at the end of the orders list.
 */
public final class FindOrdersBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvFindOrders;

  private FindOrdersBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFindOrders) {
    this.rootView = rootView;
    this.tvFindOrders = tvFindOrders;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindOrdersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so that bind sees the layout's own root; parent must not be
    // null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_find_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in field order and throws NullPointerException naming the first missing
   * id.
   */
  @NonNull
  public static FindOrdersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvFindOrders;
      TextView tvFindOrders = ViewBindings.findChildViewById(rootView, id);
      if (tvFindOrders == null) {
        break missingId;
      }
      return new FindOrdersBinding((LinearLayout) rootView, tvFindOrders);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
