/*
 * View binding for the order items group layout, with none of the data binding machinery. bind
 * looks up three required children by id and fails at once if any of them is absent. inflate
 * always inflates without attaching and adds the view itself when asked, so bind always gets the
 * group's own root. The fields are fixed at construction, and getRoot returns the view that was
 * bound.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrid.android.R;

/**
 * View binding for the order_items_group layout that AccountOrderDetailsFragment reads.
 */
public final class OrderItemsGroupBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final RecyclerView itemsRecycler;

  @NonNull
  public final TextView countText;

  private OrderItemsGroupBinding(@NonNull View rootView, @NonNull TextView txtMessage, @NonNull RecyclerView itemsRecycler, @NonNull TextView countText) {
    this.rootView = rootView;
    this.txtMessage = txtMessage;
    this.itemsRecycler = itemsRecycler;
    this.countText = countText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderItemsGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderItemsGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so bind receives the inflated root instead of the parent.
    View root = inflater.inflate(R.layout.order_items_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderItemsGroupBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup break out while id still names the missing view,
    // so one throw path reports the right name.
    missingId: {
      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.itemsRecycler;
      RecyclerView itemsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (itemsRecycler == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // Reached only when all three lookups found their view.
      return new OrderItemsGroupBinding(rootView, txtMessage, itemsRecycler, countText);
    }
    // getResourceName gives the qualified form, so the message reads like "Missing required view
    // with ID: package:id/countText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
