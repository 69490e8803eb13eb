/*
 * Holds the seven views of the delivery-options layout, found once when bound. inflate builds the
 * view tree and passes its root to bind. bind looks up each id in declaration order and stops at
 * the first one that is absent, so a binding is only created when all seven views exist. Every
 * field is final and keeps the views found at bind time for the life of the holder.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrid.android.R;

/**
 * View binding for the layout_delivery_options layout, which the checkout screens include.
 */
public final class LayoutDeliveryOptionsBinding implements ViewBinding {
  /**
   * This is the root passed to bind, returned by getRoot.
   */
  @NonNull
  private final View rootView;

  /**
   * Typed as plain View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View shipToStoreOption;

  @NonNull
  public final View pickupOption;

  @NonNull
  public final View deliveryOptionsFooter;

  @NonNull
  public final View pickupOptionButton;

  @NonNull
  public final View shipOptionButton;

  /**
   * Of the seven children, only this one and clParent are typed as LinearLayout.
   */
  @NonNull
  public final LinearLayout shipOptionLayout;

  @NonNull
  public final LinearLayout clParent;

  private LayoutDeliveryOptionsBinding(@NonNull View rootView, @NonNull View shipToStoreOption, @NonNull View pickupOption, @NonNull View deliveryOptionsFooter, @NonNull View pickupOptionButton, @NonNull View shipOptionButton, @NonNull LinearLayout shipOptionLayout, @NonNull LinearLayout clParent) {
    this.rootView = rootView;
    this.shipToStoreOption = shipToStoreOption;
    this.pickupOption = pickupOption;
    this.deliveryOptionsFooter = deliveryOptionsFooter;
    this.pickupOptionButton = pickupOptionButton;
    this.shipOptionButton = shipOptionButton;
    this.shipOptionLayout = shipOptionLayout;
    this.clParent = clParent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeliveryOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeliveryOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself and not parent, which is what
    // bind must receive.
    View root = inflater.inflate(R.layout.layout_delivery_options, parent, false);
    // Attaching is a separate step after inflation, and it needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeliveryOptionsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any of the seven checks jump to the error path with id set to the
    // view that was not found.
    missingId: {
      // Lookups run in this order, so when several views are missing, only the first in this
      // sequence is reported.
      id = R.id.shipToStoreOption;
      View shipToStoreOption = ViewBindings.findChildViewById(rootView, id);
      if (shipToStoreOption == null) {
        break missingId;
      }

      id = R.id.pickupOption;
      View pickupOption = ViewBindings.findChildViewById(rootView, id);
      if (pickupOption == null) {
        break missingId;
      }

      id = R.id.deliveryOptionsFooter;
      View deliveryOptionsFooter = ViewBindings.findChildViewById(rootView, id);
      if (deliveryOptionsFooter == null) {
        break missingId;
      }

      id = R.id.pickupOptionButton;
      View pickupOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (pickupOptionButton == null) {
        break missingId;
      }

      id = R.id.shipOptionButton;
      View shipOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (shipOptionButton == null) {
        break missingId;
      }

      id = R.id.shipOptionLayout;
      LinearLayout shipOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (shipOptionLayout == null) {
        break missingId;
      }

      id = R.id.clParent;
      LinearLayout clParent = ViewBindings.findChildViewById(rootView, id);
      if (clParent == null) {
        break missingId;
      }

      // Reached only after all seven lookups return non-null views.
      return new LayoutDeliveryOptionsBinding(rootView, shipToStoreOption, pickupOption, deliveryOptionsFooter, pickupOptionButton, shipOptionButton, shipOptionLayout, clParent);
    }
    // Turns the numeric id of the missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
