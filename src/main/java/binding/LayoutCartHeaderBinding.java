/*
 * Wraps layout_cart_header and holds seven required children: five TextViews and two
 * LinearLayouts. Inflation builds the tree and calls bind. bind resolves each ID in declaration
 * order, keeps each view in a local, and passes all seven together with the root to the private
 * constructor. The first missing ID ends the attempt with a NullPointerException naming it. Every
 * binding therefore has all seven fields non-null and final.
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
 * View binding for the layout_cart_header layout, which the checkout screens include.
 */
public final class LayoutCartHeaderBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. The seven child fields are public final references,
   * set once from lookups bind has already null-checked.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvShippingCount;

  @NonNull
  public final TextView tvPickupCount;

  @NonNull
  public final LinearLayout layoutHeaderPlaceholder;

  @NonNull
  public final TextView tvShoppingBagItems;

  @NonNull
  public final TextView tvEstOrderTotal;

  @NonNull
  public final TextView tvItemsUnavailable;

  @NonNull
  public final LinearLayout linearOOSMessages;

  private LayoutCartHeaderBinding(@NonNull View rootView, @NonNull TextView tvShippingCount, @NonNull TextView tvPickupCount, @NonNull LinearLayout layoutHeaderPlaceholder, @NonNull TextView tvShoppingBagItems, @NonNull TextView tvEstOrderTotal, @NonNull TextView tvItemsUnavailable, @NonNull LinearLayout linearOOSMessages) {
    this.rootView = rootView;
    this.tvShippingCount = tvShippingCount;
    this.tvPickupCount = tvPickupCount;
    this.layoutHeaderPlaceholder = layoutHeaderPlaceholder;
    this.tvShoppingBagItems = tvShoppingBagItems;
    this.tvEstOrderTotal = tvEstOrderTotal;
    this.tvItemsUnavailable = tvItemsUnavailable;
    this.linearOOSMessages = linearOOSMessages;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCartHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCartHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root takes parent's layout params without being attached yet.
    // attachToParent true requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.layout_cart_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCartHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the break leaves it naming the first absent view. If
    // tvItemsUnavailable is missing, the first five lookups pass, id holds
    // R.id.tvItemsUnavailable, and that ID is reported even if linearOOSMessages is also missing.
    missingId: {
      id = R.id.tvShippingCount;
      // The cast to TextView happens at this assignment. Subclasses such as Button pass, but an
      // unrelated view type with this ID throws ClassCastException before the null check.
      TextView tvShippingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingCount == null) {
        break missingId;
      }

      id = R.id.tvPickupCount;
      TextView tvPickupCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupCount == null) {
        break missingId;
      }

      id = R.id.layoutHeaderPlaceholder;
      // The result is cast to LinearLayout, so another container type with this ID throws
      // ClassCastException here.
      LinearLayout layoutHeaderPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderPlaceholder == null) {
        break missingId;
      }

      id = R.id.tvShoppingBagItems;
      TextView tvShoppingBagItems = ViewBindings.findChildViewById(rootView, id);
      if (tvShoppingBagItems == null) {
        break missingId;
      }

      id = R.id.tvEstOrderTotal;
      TextView tvEstOrderTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvEstOrderTotal == null) {
        break missingId;
      }

      id = R.id.tvItemsUnavailable;
      TextView tvItemsUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (tvItemsUnavailable == null) {
        break missingId;
      }

      id = R.id.linearOOSMessages;
      LinearLayout linearOOSMessages = ViewBindings.findChildViewById(rootView, id);
      if (linearOOSMessages == null) {
        break missingId;
      }

      // Five arguments share the TextView type, so swapping any two would compile yet bind fields
      // to the wrong views. The order must match the constructor's parameters exactly.
      return new LayoutCartHeaderBinding(rootView, tvShippingCount, tvPickupCount, layoutHeaderPlaceholder, tvShoppingBagItems, tvEstOrderTotal, tvItemsUnavailable, linearOOSMessages);
    }
    // Reached only via a break. getResourceName turns the numeric ID still held in id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
