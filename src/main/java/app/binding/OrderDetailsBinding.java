/*
 * Maps an order-details view tree onto typed fields: two ConstraintLayout sections, seventeen
 * TextViews and one plain divider View, all under a ConstraintLayout root. bind resolves the
 * twenty children one by one under the given root, stops at the first ID that is missing, and
 * either constructs the holder around the root cast to ConstraintLayout or throws naming that ID.
 * The class has no inflate or getRoot; callers pass an already inflated view and read the public
 * rootView field.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.torrid.android.R;

@SuppressWarnings("ALL")
public final class OrderDetailsBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This section and constraintLayoutShipTo are looked up under snake_case IDs
   * (constraint_layout_pickup, constraint_layout_shipTo), so renaming the field does not rename
   * the ID.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutPickup;

  @NonNull
  public final ConstraintLayout constraintLayoutShipTo;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddress2;

  @NonNull
  public final TextView tvEDeliveryDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderDate;

  @NonNull
  public final TextView tvOrderDetails;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvPickUp;

  @NonNull
  public final TextView tvReturn;

  @NonNull
  public final TextView tvShipTo;

  @NonNull
  public final TextView tvShipping;

  @NonNull
  public final TextView tvShippingValue;

  @NonNull
  public final TextView tvStoreAddress;

  @NonNull
  public final TextView tvStoreAddress2;

  @NonNull
  public final TextView tvStoreDirections;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvStorePhone;

  /**
   * Typed as plain View, so whatever widget carries the viewDivider ID is accepted without a
   * narrower type check.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Parameters follow the same order as the lookups in bind and the fields above; each is stored
   * as given, with no null checks beyond the annotations.
   */
  public OrderDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutPickup, @NonNull ConstraintLayout constraintLayoutShipTo,
      @NonNull TextView tvAddress, @NonNull TextView tvAddress2, @NonNull TextView tvEDeliveryDate,
      @NonNull TextView tvName, @NonNull TextView tvOrderDate, @NonNull TextView tvOrderDetails,
      @NonNull TextView tvOrderStatus, @NonNull TextView tvPickUp, @NonNull TextView tvReturn,
      @NonNull TextView tvShipTo, @NonNull TextView tvShipping, @NonNull TextView tvShippingValue,
      @NonNull TextView tvStoreAddress, @NonNull TextView tvStoreAddress2,
      @NonNull TextView tvStoreDirections, @NonNull TextView tvStoreName,
      @NonNull TextView tvStorePhone, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.constraintLayoutPickup = constraintLayoutPickup;
    this.constraintLayoutShipTo = constraintLayoutShipTo;
    this.tvAddress = tvAddress;
    this.tvAddress2 = tvAddress2;
    this.tvEDeliveryDate = tvEDeliveryDate;
    this.tvName = tvName;
    this.tvOrderDate = tvOrderDate;
    this.tvOrderDetails = tvOrderDetails;
    this.tvOrderStatus = tvOrderStatus;
    this.tvPickUp = tvPickUp;
    this.tvReturn = tvReturn;
    this.tvShipTo = tvShipTo;
    this.tvShipping = tvShipping;
    this.tvShippingValue = tvShippingValue;
    this.tvStoreAddress = tvStoreAddress;
    this.tvStoreAddress2 = tvStoreAddress2;
    this.tvStoreDirections = tvStoreDirections;
    this.tvStoreName = tvStoreName;
    this.tvStorePhone = tvStorePhone;
    this.viewDivider = viewDivider;
  }

  @NonNull
  public static OrderDetailsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress so the failure path below can name it.
    int id;
    missingId: {
      // Checks run top to bottom: if both constraint_layout_pickup and tvStorePhone are missing,
      // only constraint_layout_pickup is reported.
      id = R.id.constraint_layout_pickup;
      ConstraintLayout constraintLayoutPickup = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutPickup == null) {
        break missingId;
      }

      id = R.id.constraint_layout_shipTo;
      ConstraintLayout constraintLayoutShipTo = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutShipTo == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      // The generic lookup is cast to the declared type at this assignment, so a view with this ID
      // that is not a TextView raises ClassCastException rather than a null break.
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAddress2;
      TextView tvAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress2 == null) {
        break missingId;
      }

      id = R.id.tvEDeliveryDate;
      TextView tvEDeliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEDeliveryDate == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOrderDate;
      TextView tvOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDate == null) {
        break missingId;
      }

      id = R.id.tvOrderDetails;
      TextView tvOrderDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetails == null) {
        break missingId;
      }

      id = R.id.tvOrderStatus;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      // Every lookup is required; removing any of these IDs from the layout makes bind throw
      // instead of leaving a field null.
      id = R.id.tvPickUp;
      TextView tvPickUp = ViewBindings.findChildViewById(rootView, id);
      if (tvPickUp == null) {
        break missingId;
      }

      id = R.id.tvReturn;
      TextView tvReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvReturn == null) {
        break missingId;
      }

      id = R.id.tvShipTo;
      TextView tvShipTo = ViewBindings.findChildViewById(rootView, id);
      if (tvShipTo == null) {
        break missingId;
      }

      id = R.id.tvShipping;
      TextView tvShipping = ViewBindings.findChildViewById(rootView, id);
      if (tvShipping == null) {
        break missingId;
      }

      id = R.id.tvShippingValue;
      TextView tvShippingValue = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingValue == null) {
        break missingId;
      }

      id = R.id.tvStoreAddress;
      TextView tvStoreAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreAddress == null) {
        break missingId;
      }

      id = R.id.tvStoreAddress2;
      TextView tvStoreAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreAddress2 == null) {
        break missingId;
      }

      id = R.id.tvStoreDirections;
      TextView tvStoreDirections = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreDirections == null) {
        break missingId;
      }

      id = R.id.tvStoreName;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      id = R.id.tvStorePhone;
      TextView tvStorePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvStorePhone == null) {
        break missingId;
      }

      // viewDivider is the last check, so its absence is reported only when all nineteen earlier
      // views were found.
      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout; the arguments
      // must stay in constructor order, since many share the TextView type and a swap would still
      // compile.
      return new OrderDetailsBinding((ConstraintLayout) rootView, constraintLayoutPickup,
          constraintLayoutShipTo, tvAddress, tvAddress2, tvEDeliveryDate, tvName, tvOrderDate,
          tvOrderDetails, tvOrderStatus, tvPickUp, tvReturn, tvShipTo, tvShipping, tvShippingValue,
          tvStoreAddress, tvStoreAddress2, tvStoreDirections, tvStoreName, tvStorePhone,
          viewDivider);
    }
    // Runs only after a break; getResourceName turns the integer in id into its full resource
    // name, so a missing tvShipping yields a message ending in a name of the form
    // package:id/tvShipping.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
