/*
 * Holds typed references to the views of the recent-orders layout, so callers reach each one
 * through a field instead of an ID lookup. Either inflate overload inflates the layout and passes
 * its root to bind. bind can also be called directly on a root inflated elsewhere. It looks up
 * thirteen child views by ID in a fixed order and builds the binding only when every one is found.
 * The first ID it cannot find ends the lookup and is reported by resource name in a
 * NullPointerException.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
  /**
   * Root of the inflated layout. It is kept private and exposed only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View lastOrdersProgress;

  @NonNull
  public final TextView tvNoRecentOrders;

  @NonNull
  public final View lastOrderText;

  @NonNull
  public final LinearLayout layoutOrderDetails;

  @NonNull
  public final TextView orderNumberText;

  @NonNull
  public final TextView orderDateText;

  @NonNull
  public final TextView orderStatusText;

  @NonNull
  public final TextView orderProductsCountText;

  @NonNull
  public final LinearLayout orderItemCountLayout;

  @NonNull
  public final ImageView imgProduct1;

  @NonNull
  public final ImageView imgProduct2;

  @NonNull
  public final ImageView imgProduct3;

  @NonNull
  public final ImageView imgProduct4;

  /**
   * Private, so instances come only from bind, which passes a view it actually found under
   * rootView for every argument.
   */
  private LayoutRecentOrdersBinding(@NonNull View rootView, @NonNull View lastOrdersProgress, @NonNull TextView tvNoRecentOrders, @NonNull View lastOrderText, @NonNull LinearLayout layoutOrderDetails, @NonNull TextView orderNumberText, @NonNull TextView orderDateText, @NonNull TextView orderStatusText, @NonNull TextView orderProductsCountText, @NonNull LinearLayout orderItemCountLayout, @NonNull ImageView imgProduct1, @NonNull ImageView imgProduct2, @NonNull ImageView imgProduct3, @NonNull ImageView imgProduct4) {
    this.rootView = rootView;
    this.lastOrdersProgress = lastOrdersProgress;
    this.tvNoRecentOrders = tvNoRecentOrders;
    this.lastOrderText = lastOrderText;
    this.layoutOrderDetails = layoutOrderDetails;
    this.orderNumberText = orderNumberText;
    this.orderDateText = orderDateText;
    this.orderStatusText = orderStatusText;
    this.orderProductsCountText = orderProductsCountText;
    this.orderItemCountLayout = orderItemCountLayout;
    this.imgProduct1 = imgProduct1;
    this.imgProduct2 = imgProduct2;
    this.imgProduct3 = imgProduct3;
    this.imgProduct4 = imgProduct4;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and stays detached until
   * the caller adds it somewhere.
   */
  @NonNull
  public static LayoutRecentOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecentOrdersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent,
    // which is what bind must receive. A non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.layout_recent_orders, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps the returned root correct. parent must be non-null
      // when attachToParent is true, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the views below rootView and is typed to its field's class. A view with a
   * matching ID but another class fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static LayoutRecentOrdersBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after an early break, it still holds the ID that was not
    // found.
    int id;
    // Any break skips the return at the end of this block and falls through to the error path.
    // Only a run that finds all thirteen views returns a binding.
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

      id = R.id.layoutOrderDetails;
      LinearLayout layoutOrderDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderDetails == null) {
        break missingId;
      }

      id = R.id.orderNumberText;
      TextView orderNumberText = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberText == null) {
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

      id = R.id.orderProductsCountText;
      TextView orderProductsCountText = ViewBindings.findChildViewById(rootView, id);
      if (orderProductsCountText == null) {
        break missingId;
      }

      id = R.id.orderItemCountLayout;
      LinearLayout orderItemCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderItemCountLayout == null) {
        break missingId;
      }

      id = R.id.imgProduct1;
      ImageView imgProduct1 = ViewBindings.findChildViewById(rootView, id);
      if (imgProduct1 == null) {
        break missingId;
      }

      id = R.id.imgProduct2;
      ImageView imgProduct2 = ViewBindings.findChildViewById(rootView, id);
      if (imgProduct2 == null) {
        break missingId;
      }

      id = R.id.imgProduct3;
      ImageView imgProduct3 = ViewBindings.findChildViewById(rootView, id);
      if (imgProduct3 == null) {
        break missingId;
      }

      id = R.id.imgProduct4;
      ImageView imgProduct4 = ViewBindings.findChildViewById(rootView, id);
      if (imgProduct4 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so every @NonNull field receives a real view.
      return new LayoutRecentOrdersBinding(rootView, lastOrdersProgress, tvNoRecentOrders, lastOrderText, layoutOrderDetails, orderNumberText, orderDateText, orderStatusText, orderProductsCountText, orderItemCountLayout, imgProduct1, imgProduct2, imgProduct3, imgProduct4);
    }
    // Converts the numeric ID to its full resource name in package:type/entry form, ending in
    // id/orderDateText if that lookup failed, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Checks run in declaration order, so when several views are absent only the earliest is
    // reported. For example, a layout lacking both orderStatusText and imgProduct4 yields a
    // message naming orderStatusText.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
