/*
 * Declares the view fields of the fragment_bopis_fulfillment tree and the CheckInventoryViewModel
 * slot that the implementation class fills. The static inflate and bind methods go through
 * ViewDataBinding and DataBindingUtil with the default component. The object they return is the
 * one the library picks for this layout id, cast to this type. options and shipPickupLayout are
 * bindings of included layouts, not views.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import checkout.CheckInventoryViewModel;
import com.torrid.android.R;

/**
 * Base holder for the views of the fragment_bopis_fulfillment layout that BopisFulfillmentFragment reads.
 */
public abstract class FragmentBopisFulfillmentBinding extends ViewDataBinding {
  @NonNull
  public final LayoutOptionsBinding options;

  @NonNull
  public final LinearLayout shipMessageLayout;

  @NonNull
  public final TextView shipItStatusText;

  @NonNull
  public final TextView narvarEddText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final LinearLayout pickupMessageLayout;

  @NonNull
  public final TextView inventoryText;

  @NonNull
  public final LayoutShipPickupLayoutBinding shipPickupLayout;

  @NonNull
  public final TextView stockText;

  @NonNull
  public final View eddText;

  @NonNull
  public final LinearLayout storeInfoLayout;

  @NonNull
  public final TextView detailText9;

  /**
   * Null until setViewModel runs; subclasses write it, and getViewModel reads it back unchanged.
   */
  @Nullable
  protected CheckInventoryViewModel mViewModel;

  /**
   * Called only by a subclass, with views it has already looked up; the shown implementation
   * passes 0 for _localFieldCount.
   */
  protected FragmentBopisFulfillmentBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LayoutOptionsBinding options
      , LinearLayout shipMessageLayout
      , TextView shipItStatusText
      , TextView narvarEddText
      , TextView sizeText
      , LinearLayout pickupMessageLayout
      , TextView inventoryText
      , LayoutShipPickupLayoutBinding shipPickupLayout
      , TextView stockText
      , View eddText
      , LinearLayout storeInfoLayout
      , TextView detailText9
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.options = options;
    this.shipMessageLayout = shipMessageLayout;
    this.shipItStatusText = shipItStatusText;
    this.narvarEddText = narvarEddText;
    this.sizeText = sizeText;
    this.pickupMessageLayout = pickupMessageLayout;
    this.inventoryText = inventoryText;
    this.shipPickupLayout = shipPickupLayout;
    this.stockText = stockText;
    this.eddText = eddText;
    this.storeInfoLayout = storeInfoLayout;
    this.detailText9 = detailText9;
  }

  /**
   * Implemented by the subclass, which stores the model and also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable CheckInventoryViewModel viewModel);

  @Nullable
  public CheckInventoryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentBopisFulfillmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes attachToRoot through to the library, which inflates the layout and, when it is true,
    // attaches it under root.
    return ViewDataBinding.<FragmentBopisFulfillmentBinding>inflateInternal(inflater, R.layout.fragment_bopis_fulfillment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBopisFulfillmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as above, with no parent and no attaching.
    return ViewDataBinding.<FragmentBopisFulfillmentBinding>inflateInternal(inflater, R.layout.fragment_bopis_fulfillment, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from this layout; the layout id is what the library uses to pick
   * the implementation class.
   */
  public static FragmentBopisFulfillmentBinding bind(@NonNull View view) {
    return (FragmentBopisFulfillmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_bopis_fulfillment);
  }
}
