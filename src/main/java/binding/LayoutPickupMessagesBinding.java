/*
 * Exposes the two TextViews of a pickup messages layout as fields filled by bind, which both
 * inflate overloads call after inflating.
 */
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
 * View binding for the layout_pickup_messages layout, which the checkout screens include.
 */
public final class LayoutPickupMessagesBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView txtBopisItems;

  @NonNull
  public final TextView txtStsPickupDate;

  private LayoutPickupMessagesBinding(@NonNull View rootView, @NonNull TextView txtBopisItems, @NonNull TextView txtStsPickupDate) {
    this.rootView = rootView;
    this.txtBopisItems = txtBopisItems;
    this.txtStsPickupDate = txtStsPickupDate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPickupMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPickupMessagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // then searches; passing true here would return the parent instead.
    View root = inflater.inflate(R.layout.layout_pickup_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPickupMessagesBinding bind(@NonNull View rootView) {
    int id;
    // txtBopisItems is checked first, so if both views are missing, the exception names
    // txtBopisItems.
    missingId: {
      id = R.id.txtBopisItems;
      TextView txtBopisItems = ViewBindings.findChildViewById(rootView, id);
      if (txtBopisItems == null) {
        break missingId;
      }

      id = R.id.txtStsPickupDate;
      TextView txtStsPickupDate = ViewBindings.findChildViewById(rootView, id);
      if (txtStsPickupDate == null) {
        break missingId;
      }

      return new LayoutPickupMessagesBinding(rootView, txtBopisItems, txtStsPickupDate);
    }
    // Builds a NullPointerException whose message ends with the resource name of the missing view,
    // for example one ending in id/txtStsPickupDate when only the second lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
