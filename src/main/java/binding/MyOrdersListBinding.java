/*
 * Declares the order list screen's binding: two view references and a nullable view model slot
 * that the concrete subclass writes through setViewModel.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import checkout.OrderHistoryViewModel;

/**
 * Base holder for the views of the fragment_my_orders_list layout that MyOrdersListFragment reads.
 */
public abstract class MyOrdersListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvRecycler;

  @NonNull
  public final View tvMessage;

  /**
   * Set by setViewModel; stays null until a view model is supplied.
   */
  @Nullable
  protected OrderHistoryViewModel mViewModel;

  protected MyOrdersListBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RecyclerView rvRecycler
      , View tvMessage
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvRecycler = rvRecycler;
    this.tvMessage = tvMessage;
  }

  public abstract void setViewModel(@Nullable OrderHistoryViewModel viewModel);

  @Nullable
  public OrderHistoryViewModel getViewModel() {
    // Returns whatever setViewModel last stored, which may be null.
    return mViewModel;
  }
}
