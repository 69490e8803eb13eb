package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import checkout.NavigationViewModel;

/**
 * Base holder for the fragment_wishlist layout that WishListFragment inflates; it has no views of
 * its own, only the screen's view model variable.
 */
public abstract class FragmentWishlistBinding extends ViewDataBinding {
  @Nullable
  protected NavigationViewModel mViewModel;

  protected FragmentWishlistBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable NavigationViewModel viewModel);

  @Nullable
  public NavigationViewModel getViewModel() {
    return mViewModel;
  }
}
