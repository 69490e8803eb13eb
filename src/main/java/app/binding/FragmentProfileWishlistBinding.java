/*
 * Holds the six views of the wishlist profile screen and a slot for its view model. A subclass
 * finds the views and passes them to the protected constructor, which stores each in a public
 * final field that the screen reads directly. The view model goes in through setViewModel, which
 * the subclass must implement, and comes back out through getViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import checkout.WishlistViewModel;

/**
 * Base holder for the views of the fragment_profile_wishlist layout that ProfileWishListFragment reads.
 */
public abstract class FragmentProfileWishlistBinding extends ViewDataBinding {
  @NonNull
  public final View continueShoppingButton;

  @NonNull
  public final android.widget.ImageView emptyWishlistImage;

  @NonNull
  public final View emptyWishlistLayout;

  @NonNull
  public final TextView itemCountText;

  @NonNull
  public final View loadingOverlay;

  @NonNull
  public final RecyclerView wishlistRecycler;

  /**
   * Null until a subclass's setViewModel stores a view model; getViewModel returns whatever was
   * last stored, null included.
   */
  @Nullable
  protected WishlistViewModel mViewModel;

  protected FragmentProfileWishlistBinding(Object _bindingComponent, View _root, int _localFieldCount
      , View continueShoppingButton
      , android.widget.ImageView emptyWishlistImage
      , View emptyWishlistLayout
      , TextView itemCountText
      , View loadingOverlay
      , RecyclerView wishlistRecycler
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueShoppingButton = continueShoppingButton;
    this.emptyWishlistImage = emptyWishlistImage;
    this.emptyWishlistLayout = emptyWishlistLayout;
    this.itemCountText = itemCountText;
    this.loadingOverlay = loadingOverlay;
    this.wishlistRecycler = wishlistRecycler;
  }

  public abstract void setViewModel(@Nullable WishlistViewModel viewModel);

  @Nullable
  public WishlistViewModel getViewModel() {
    return mViewModel;
  }
}
