/*
 * Wraps the layout_bopis_items tree and holds two required children, a LinearLayout and a
 * TextView, resolved by ID in bind. Inflation also ends in bind, so every binding has both
 * references set. Lookups run clBopisItems first, so if both views are absent the error names
 * clBopisItems's ID.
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
 * View binding for the layout_bopis_items layout, which the checkout screens include.
 */
public final class LayoutBopisItemsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout clBopisItems;

  @NonNull
  public final TextView tvBopisItemsCount;

  private LayoutBopisItemsBinding(@NonNull View rootView, @NonNull LinearLayout clBopisItems, @NonNull TextView tvBopisItemsCount) {
    this.rootView = rootView;
    this.clBopisItems = clBopisItems;
    this.tvBopisItemsCount = tvBopisItemsCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBopisItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBopisItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the root only takes layout params from parent. Attachment follows
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_bopis_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBopisItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clBopisItems;
      LinearLayout clBopisItems = ViewBindings.findChildViewById(rootView, id);
      if (clBopisItems == null) {
        break missingId;
      }

      id = R.id.tvBopisItemsCount;
      // The cast to TextView accepts subclasses such as Button, but an unrelated view type with
      // this ID throws ClassCastException here.
      TextView tvBopisItemsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBopisItemsCount == null) {
        break missingId;
      }

      // The two arguments have different types, so swapping them would fail to compile rather than
      // mis-binding.
      return new LayoutBopisItemsBinding(rootView, clBopisItems, tvBopisItemsCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
