/*
 * Holds the order review screen's views and nested section bindings as public final fields, each
 * set once by the constructor from views a subclass has already found. It also keeps the
 * OrderReviewViewModel slot, which the subclass's setViewModel fills and getViewModel returns.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import checkout.OrderReviewViewModel;

/**
 * Base data binding for the order review screen (fragment_order_review): the shipping and pickup
 * items, the payment and summary sections and the place-order button.
 */
public abstract class OrderReviewBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvShippingItems;

  @NonNull
  public final android.view.View progressLoader;

  @NonNull
  public final android.widget.Button btnPlaceOrder;

  @NonNull
  public final android.widget.TextView txtShippingTitle;

  @NonNull
  public final android.widget.ImageView imgShippingArrow;

  @NonNull
  public final android.view.View shipIcon;

  @NonNull
  public final android.view.View dividerView2;

  @NonNull
  public final android.widget.TextView txtShippingItemsCount;

  /**
   * Six fields, from layoutPaymentInfo through layoutShippingAddress, are bindings of included
   * sections; their child views are reached through those bindings' own fields.
   */
  @NonNull
  public final binding.LayoutPaymentInfoBinding layoutPaymentInfo;

  @NonNull
  public final binding.LayoutOrderSummaryBinding layoutOrderSummary;

  @NonNull
  public final HeaderBinding layoutGlobalBanner;

  @NonNull
  public final binding.LayoutPickupBinding layoutPickup;

  @NonNull
  public final binding.LayoutShippingMethodBinding layoutShippingMethod;

  @NonNull
  public final binding.LayoutShippingAddressBinding layoutShippingAddress;

  /**
   * Null until the subclass's setViewModel stores a model, and null again if that method is called
   * with null.
   */
  @Nullable
  protected OrderReviewViewModel mViewModel;

  /**
   * Arguments are matched by position, and several share a type: the three View parameters and the
   * two TextView parameters. A subclass that passes them out of order still compiles but wires
   * fields to the wrong views.
   */
  protected OrderReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rvShippingItems,
      android.view.View progressLoader,
      android.widget.Button btnPlaceOrder,
      android.widget.TextView txtShippingTitle,
      android.widget.ImageView imgShippingArrow,
      android.view.View shipIcon,
      android.view.View dividerView2,
      android.widget.TextView txtShippingItemsCount,
      binding.LayoutPaymentInfoBinding layoutPaymentInfo,
      binding.LayoutOrderSummaryBinding layoutOrderSummary,
      HeaderBinding layoutGlobalBanner,
      binding.LayoutPickupBinding layoutPickup,
      binding.LayoutShippingMethodBinding layoutShippingMethod,
      binding.LayoutShippingAddressBinding layoutShippingAddress) {
    // Passes the component, root and observable-field count to ViewDataBinding, which sizes its
    // table of field listeners from the count.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvShippingItems = rvShippingItems;
    this.progressLoader = progressLoader;
    this.btnPlaceOrder = btnPlaceOrder;
    this.txtShippingTitle = txtShippingTitle;
    this.imgShippingArrow = imgShippingArrow;
    this.shipIcon = shipIcon;
    this.dividerView2 = dividerView2;
    this.txtShippingItemsCount = txtShippingItemsCount;
    this.layoutPaymentInfo = layoutPaymentInfo;
    this.layoutOrderSummary = layoutOrderSummary;
    this.layoutGlobalBanner = layoutGlobalBanner;
    this.layoutPickup = layoutPickup;
    this.layoutShippingMethod = layoutShippingMethod;
    this.layoutShippingAddress = layoutShippingAddress;
  }

  /**
   * Abstract so the concrete binding decides how a new model is applied; the concrete binding for
   * this layout also reattaches the place-order click listener on the next bind.
   */
  public abstract void setViewModel(@Nullable OrderReviewViewModel viewModel);

  @Nullable
  public OrderReviewViewModel getViewModel() {
    return mViewModel;
  }
}
