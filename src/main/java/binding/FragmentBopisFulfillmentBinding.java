package binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import checkout.CheckInventoryViewModel;

/**
 * Base holder for the views of the fragment_bopis_fulfillment layout that BopisFulfillmentFragment reads.
 */
public abstract class FragmentBopisFulfillmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView detailText9;

  @NonNull
  public final TextView inventoryText;

  @NonNull
  public final TextView narvarEddText;

  @NonNull
  public final View options;

  @NonNull
  public final View pickupMessageLayout;

  @NonNull
  public final TextView shipItStatusText;

  @NonNull
  public final View shipMessageLayout;

  @NonNull
  public final TextView sizeText;

  @Nullable
  protected CheckInventoryViewModel mViewModel;

  protected FragmentBopisFulfillmentBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView detailText9
      , TextView inventoryText
      , TextView narvarEddText
      , View options
      , View pickupMessageLayout
      , TextView shipItStatusText
      , View shipMessageLayout
      , TextView sizeText
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailText9 = detailText9;
    this.inventoryText = inventoryText;
    this.narvarEddText = narvarEddText;
    this.options = options;
    this.pickupMessageLayout = pickupMessageLayout;
    this.shipItStatusText = shipItStatusText;
    this.shipMessageLayout = shipMessageLayout;
    this.sizeText = sizeText;
  }

  public abstract void setViewModel(@Nullable CheckInventoryViewModel viewModel);

  @Nullable
  public CheckInventoryViewModel getViewModel() {
    return mViewModel;
  }
}
