/*
 * Declares the twelve views of the account order details layout as public fields. Three of them
 * are bindings of included layouts: order details, checkout summary and payment. A subclass
 * supplies all of them through the constructor; setViewModel is abstract, and getViewModel returns
 * the stored order detail model. The static inflate builds the concrete binding straight from the
 * inflated view, so it depends on that subclass's public constructor.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import binding.LayoutCheckoutSummaryBinding;
import binding.LayoutOrderDetailsBinding;
import binding.LayoutPaymentLayoutBinding;
import checkout.OrderDetailViewModel;
import com.torrid.android.R;

/**
 * Base holder for the views of the fragment_account_order_details layout that AccountOrderDetailsFragment reads.
 */
public abstract class FragmentAccountOrderDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvPickupTitle;

  /**
   * This and the next two fields are bindings over included layouts, built by the subclass from
   * each include's root view.
   */
  @NonNull
  public final LayoutOrderDetailsBinding orderDetails;

  @NonNull
  public final LayoutCheckoutSummaryBinding checkoutSummary;

  @NonNull
  public final LayoutPaymentLayoutBinding paymentLayout;

  /**
   * Typed as a plain View, so callers get only View operations on it without a cast.
   */
  @NonNull
  public final View scrollView;

  @NonNull
  public final ViewGroup bopisContainer;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final RecyclerView cancelRecycler;

  @NonNull
  public final ViewGroup shipmentContainer;

  @NonNull
  public final TextView shippingText;

  @NonNull
  public final TextView orderNumberText;

  @NonNull
  public final View errorText;

  @Nullable
  protected OrderDetailViewModel mViewModel;

  protected FragmentAccountOrderDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView tvPickupTitle
      , LayoutOrderDetailsBinding orderDetails
      , LayoutCheckoutSummaryBinding checkoutSummary
      , LayoutPaymentLayoutBinding paymentLayout
      , View scrollView
      , ViewGroup bopisContainer
      , TextView cancelText
      , RecyclerView cancelRecycler
      , ViewGroup shipmentContainer
      , TextView shippingText
      , TextView orderNumberText
      , View errorText
      ) {
    // The twelve assignments follow the parameter order, and the subclass passes its mapped slots
    // in that same order.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPickupTitle = tvPickupTitle;
    this.orderDetails = orderDetails;
    this.checkoutSummary = checkoutSummary;
    this.paymentLayout = paymentLayout;
    this.scrollView = scrollView;
    this.bopisContainer = bopisContainer;
    this.cancelText = cancelText;
    this.cancelRecycler = cancelRecycler;
    this.shipmentContainer = shipmentContainer;
    this.shippingText = shippingText;
    this.orderNumberText = orderNumberText;
    this.errorText = errorText;
  }

  public abstract void setViewModel(@Nullable OrderDetailViewModel viewModel);

  @Nullable
  public OrderDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The layout is not in the app's mapper: the binding is built here from the inflated view.
   */
  @NonNull
  public static FragmentAccountOrderDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still applies the parent's layout params, and it returns the
    // inflated view itself; with attach true it would return the parent.
    View root = inflater.inflate(R.layout.fragment_account_order_details, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true, or this throws.
      parent.addView(root);
    }
    // The Impl constructor then maps the child views by id.
    return new FragmentAccountOrderDetailsBindingImpl(DataBindingUtil.getDefaultComponent(), root);
  }
}
