/*
 * Maps a recent-orders view tree onto typed fields: four ShapeableImageViews, two ConstraintLayout
 * sections, six TextViews, a ProgressBar and a divider View under a ConstraintLayout root. bind
 * looks the fourteen children up in field order, stops at the first missing ID, and either builds
 * the holder around the root cast to ConstraintLayout or throws with that ID's resource name.
 * There is no inflate or getRoot; callers pass an inflated view and read rootView directly.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.torrid.android.R;

@SuppressWarnings("ALL")
public final class RecentOrdersBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * imgProduct1 to imgProduct4 are four distinct IDs, each required; the holder cannot be built
   * with fewer than four image views present.
   */
  @NonNull
  public final ShapeableImageView imgProduct1;

  @NonNull
  public final ShapeableImageView imgProduct2;

  @NonNull
  public final ShapeableImageView imgProduct3;

  @NonNull
  public final ShapeableImageView imgProduct4;

  @NonNull
  public final ConstraintLayout layoutOrderDetails;

  @NonNull
  public final TextView orderDate;

  @NonNull
  public final ConstraintLayout orderItemCountLayout;

  @NonNull
  public final TextView orderNumber;

  @NonNull
  public final TextView orderProductsCount;

  @NonNull
  public final TextView orderStatus;

  /**
   * Like every other field, the progress bar must exist in the tree even when it is not showing,
   * because bind treats a missing ID, not a hidden view, as failure.
   */
  @NonNull
  public final ProgressBar pbLastOrders;

  @NonNull
  public final TextView tvLastOrder;

  @NonNull
  public final TextView tvNoRecentOrders;

  @NonNull
  public final View viewDivider;

  /**
   * Parameter order matches the lookup order in bind; the six TextView arguments would compile in
   * any order, so keep them aligned with the field names.
   */
  public RecentOrdersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imgProduct1, @NonNull ShapeableImageView imgProduct2,
      @NonNull ShapeableImageView imgProduct3, @NonNull ShapeableImageView imgProduct4,
      @NonNull ConstraintLayout layoutOrderDetails, @NonNull TextView orderDate,
      @NonNull ConstraintLayout orderItemCountLayout, @NonNull TextView orderNumber,
      @NonNull TextView orderProductsCount, @NonNull TextView orderStatus,
      @NonNull ProgressBar pbLastOrders, @NonNull TextView tvLastOrder,
      @NonNull TextView tvNoRecentOrders, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.imgProduct1 = imgProduct1;
    this.imgProduct2 = imgProduct2;
    this.imgProduct3 = imgProduct3;
    this.imgProduct4 = imgProduct4;
    this.layoutOrderDetails = layoutOrderDetails;
    this.orderDate = orderDate;
    this.orderItemCountLayout = orderItemCountLayout;
    this.orderNumber = orderNumber;
    this.orderProductsCount = orderProductsCount;
    this.orderStatus = orderStatus;
    this.pbLastOrders = pbLastOrders;
    this.tvLastOrder = tvLastOrder;
    this.tvNoRecentOrders = tvNoRecentOrders;
    this.viewDivider = viewDivider;
  }

  @NonNull
  public static RecentOrdersBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up; the failure path below reads it.
    int id;
    missingId: {
      // The four image lookups come first, so a layout missing both imgProduct3 and
      // tvNoRecentOrders reports imgProduct3.
      id = R.id.imgProduct1;
      ShapeableImageView imgProduct1 = ViewBindings.findChildViewById(rootView, id);
      if (imgProduct1 == null) {
        break missingId;
      }

      id = R.id.imgProduct2;
      ShapeableImageView imgProduct2 = ViewBindings.findChildViewById(rootView, id);
      if (imgProduct2 == null) {
        break missingId;
      }

      id = R.id.imgProduct3;
      ShapeableImageView imgProduct3 = ViewBindings.findChildViewById(rootView, id);
      if (imgProduct3 == null) {
        break missingId;
      }

      id = R.id.imgProduct4;
      ShapeableImageView imgProduct4 = ViewBindings.findChildViewById(rootView, id);
      if (imgProduct4 == null) {
        break missingId;
      }

      id = R.id.layoutOrderDetails;
      ConstraintLayout layoutOrderDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderDetails == null) {
        break missingId;
      }

      id = R.id.orderDate;
      // The result is checked against TextView at this assignment, so a different widget under
      // orderDate throws ClassCastException instead of breaking out.
      TextView orderDate = ViewBindings.findChildViewById(rootView, id);
      if (orderDate == null) {
        break missingId;
      }

      id = R.id.orderItemCountLayout;
      ConstraintLayout orderItemCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderItemCountLayout == null) {
        break missingId;
      }

      id = R.id.orderNumber;
      TextView orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      id = R.id.orderProductsCount;
      TextView orderProductsCount = ViewBindings.findChildViewById(rootView, id);
      if (orderProductsCount == null) {
        break missingId;
      }

      id = R.id.orderStatus;
      TextView orderStatus = ViewBindings.findChildViewById(rootView, id);
      if (orderStatus == null) {
        break missingId;
      }

      id = R.id.pbLastOrders;
      ProgressBar pbLastOrders = ViewBindings.findChildViewById(rootView, id);
      if (pbLastOrders == null) {
        break missingId;
      }

      id = R.id.tvLastOrder;
      TextView tvLastOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvLastOrder == null) {
        break missingId;
      }

      id = R.id.tvNoRecentOrders;
      // Found even when hidden, as lookup by ID ignores visibility; only removing the ID from the
      // layout makes this check break.
      TextView tvNoRecentOrders = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRecentOrders == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      // Last check: its absence is reported only if all thirteen earlier views were found.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when it is not a ConstraintLayout, even after
      // all fourteen children were found.
      return new RecentOrdersBinding((ConstraintLayout) rootView, imgProduct1, imgProduct2,
          imgProduct3, imgProduct4, layoutOrderDetails, orderDate, orderItemCountLayout,
          orderNumber, orderProductsCount, orderStatus, pbLastOrders, tvLastOrder,
          tvNoRecentOrders, viewDivider);
    }
    // Only a break reaches here; a missing pbLastOrders, for instance, yields the fixed prefix
    // followed by a name of the form package:id/pbLastOrders.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
