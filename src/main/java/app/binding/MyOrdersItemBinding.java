/*
 * Gives typed access to the views of an order-list row through view binding, so there are no
 * variables, dirty flags or rebinds. inflate creates the row from its layout and hands the root to
 * bind. bind looks up each required child by ID and builds the binding from them, throwing a
 * NullPointerException that names the first missing ID. The root itself is kept as the
 * ConstraintLayout that getRoot returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.torrid.android.R;
import androidx.viewbinding.ViewBindings;


/**
 * The class is final and all its fields are final, so a binding never changes after bind creates
 * it; another root view needs another bind call.
 */
public final class MyOrdersItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the view with ID imgArrow; this is the only field whose name differs from its ID.
   */
  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ShapeableImageView imgProduct;

  @NonNull
  public final TextView orderAmount;

  @NonNull
  public final TextView orderAmountLabel;

  @NonNull
  public final TextView orderDate;

  @NonNull
  public final TextView orderDateLabel;

  @NonNull
  public final ConstraintLayout orderItemCountLayout;

  @NonNull
  public final TextView orderNumber;

  @NonNull
  public final TextView orderNumberLabel;

  @NonNull
  public final TextView orderProductsCount;

  @NonNull
  public final TextView orderStatus;

  @NonNull
  public final TextView orderStatusLabel;

  public MyOrdersItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowImage,
      @NonNull ShapeableImageView imgProduct, @NonNull TextView orderAmount,
      @NonNull TextView orderAmountLabel, @NonNull TextView orderDate,
      @NonNull TextView orderDateLabel, @NonNull ConstraintLayout orderItemCountLayout,
      @NonNull TextView orderNumber, @NonNull TextView orderNumberLabel,
      @NonNull TextView orderProductsCount, @NonNull TextView orderStatus,
      @NonNull TextView orderStatusLabel) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.imgProduct = imgProduct;
    this.orderAmount = orderAmount;
    this.orderAmountLabel = orderAmountLabel;
    this.orderDate = orderDate;
    this.orderDateLabel = orderDateLabel;
    this.orderItemCountLayout = orderItemCountLayout;
    this.orderNumber = orderNumber;
    this.orderNumberLabel = orderNumberLabel;
    this.orderProductsCount = orderProductsCount;
    this.orderStatus = orderStatus;
    this.orderStatusLabel = orderStatusLabel;
  }

  /**
   * Returns the same ConstraintLayout that bind cast the root view to.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyOrdersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so layout parameters come from parent when one is
    // given, and the view is added only if asked. When attachToParent is true, parent must not be
    // null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.adapter_my_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyOrdersItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in an exception naming its ID.
    int id;
    // The labelled block lets every failed lookup jump to one shared error path with break; only
    // the final return leaves it normally.
    missingId: {
      // id is written before each lookup, so after a break it still holds the ID that failed, and
      // the code after the block reports that ID.
      id = R.id.imgArrow;
      ImageView arrowImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.imgProduct;
      ShapeableImageView imgProduct = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgProduct == null) {
        break missingId;
      }

      id = R.id.orderAmount;
      TextView orderAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderAmount == null) {
        break missingId;
      }

      id = R.id.orderAmountLabel;
      TextView orderAmountLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderAmountLabel == null) {
        break missingId;
      }

      id = R.id.orderDate;
      TextView orderDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderDate == null) {
        break missingId;
      }

      id = R.id.orderDateLabel;
      TextView orderDateLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderDateLabel == null) {
        break missingId;
      }

      id = R.id.orderItemCountLayout;
      ConstraintLayout orderItemCountLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (orderItemCountLayout == null) {
        break missingId;
      }

      id = R.id.orderNumber;
      TextView orderNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      id = R.id.orderNumberLabel;
      TextView orderNumberLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderNumberLabel == null) {
        break missingId;
      }

      id = R.id.orderProductsCount;
      TextView orderProductsCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderProductsCount == null) {
        break missingId;
      }

      id = R.id.orderStatus;
      TextView orderStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderStatus == null) {
        break missingId;
      }

      id = R.id.orderStatusLabel;
      TextView orderStatusLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderStatusLabel == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new MyOrdersItemBinding((ConstraintLayout) rootView, arrowImage, imgProduct,
          orderAmount, orderAmountLabel, orderDate, orderDateLabel, orderItemCountLayout,
          orderNumber, orderNumberLabel, orderProductsCount, orderStatus,
          orderStatusLabel);
    }
    // getResourceName turns the numeric ID into its package:type/name form. For example, a missing
    // order date gives a message ending in "id/orderDate" after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
