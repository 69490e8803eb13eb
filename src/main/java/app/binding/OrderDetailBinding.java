package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.selviren.mobile.sdk.api.osm.KlarnaOSMView;

import androidx.databinding.ViewDataBinding;

import checkout.CartViewModel;

/**
 * Base data binding for the order detail screen. Besides plain views, it holds nested bindings for
 * included layouts, such as the address fields, the two summary rows and the list.
 */
public abstract class OrderDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final Button backButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View dividerView;

  @NonNull
  public final FragmentContainerView topFragmentContainer;

  @NonNull
  public final FragmentContainerView bottomFragmentContainer;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ShapeableImageView productImage;

  @NonNull
  public final ImageView expandImage;

  @NonNull
  public final KlarnaOSMView klarnaView;

  /**
   * This is a nested binding for an included layout, not a view. Its own views are reached through
   * it.
   */
  @NonNull
  public final HeaderBinding addressFields;

  @NonNull
  public final ShippingSectionView shippingSection;

  /**
   * The subtotal and tax rows are two separate includes of the same row layout. Each has its own
   * binding instance.
   */
  @NonNull
  public final CashRewardsBinding subtotalRow;

  @NonNull
  public final CashRewardsBinding taxRow;

  @NonNull
  public final LinearLayout summaryLayout;

  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final ImageView infoImage;

  @NonNull
  public final RelativeLayout promoLayout;

  @NonNull
  public final RecyclerView itemsRecycler;

  @NonNull
  public final RecyclerView couponsRecycler;

  @NonNull
  public final RelativeLayout paymentLayout;

  @NonNull
  public final RelativeLayout shippingLayout;

  @NonNull
  public final RelativeLayout billingLayout;

  @NonNull
  public final RelativeLayout giftCardLayout;

  /**
   * This is a nested binding for an included list layout.
   */
  @NonNull
  public final ListBaseBinding listBinding;

  @NonNull
  public final RelativeLayout pickupLayout;

  @NonNull
  public final RelativeLayout reviewLayout;

  @NonNull
  public final RelativeLayout totalLayout;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView chevronImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView subtotalText;

  @NonNull
  public final TextView taxText;

  @NonNull
  public final TextView shippingText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final View overlayView;

  @NonNull
  public final WebView webView;

  /**
   * The cart view model last given to setViewModel. It can be null until one is set.
   */
  public CartViewModel mViewModel;

  /**
   * Assigns every view and nested binding in the order the subclass passes them. Reordering
   * parameters of the same type would silently swap the views.
   */
  public OrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton continueButton, Button backButton, Toolbar toolbar, View dividerView,
      FragmentContainerView topFragmentContainer, FragmentContainerView bottomFragmentContainer,
      RelativeLayout contentLayout, ImageView closeImage, ImageView backImage,
      ShapeableImageView productImage, ImageView expandImage, KlarnaOSMView klarnaView,
      HeaderBinding addressFields, ShippingSectionView shippingSection,
      CashRewardsBinding subtotalRow, CashRewardsBinding taxRow, LinearLayout summaryLayout,
      LottieAnimationView loadingView, ImageView infoImage, RelativeLayout promoLayout,
      RecyclerView itemsRecycler, RecyclerView couponsRecycler, RelativeLayout paymentLayout,
      RelativeLayout shippingLayout, RelativeLayout billingLayout, RelativeLayout giftCardLayout,
      ListBaseBinding listBinding, RelativeLayout pickupLayout, RelativeLayout reviewLayout,
      RelativeLayout totalLayout, RelativeLayout footerLayout, NestedScrollView scrollView,
      ImageView chevronImage, TextView titleText, TextView subtitleText, TextView totalText,
      TextView subtotalText, TextView taxText, TextView shippingText, TextView discountText,
      TextView noteText, ImageView iconImage, TextView emptyText, View overlayView,
      WebView webView) {
    // The superclass must be set up first, because it owns the root view and the dirty tracking
    // used by the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.backButton = backButton;
    this.toolbar = toolbar;
    this.dividerView = dividerView;
    this.topFragmentContainer = topFragmentContainer;
    this.bottomFragmentContainer = bottomFragmentContainer;
    this.contentLayout = contentLayout;
    this.closeImage = closeImage;
    this.backImage = backImage;
    this.productImage = productImage;
    this.expandImage = expandImage;
    this.klarnaView = klarnaView;
    this.addressFields = addressFields;
    this.shippingSection = shippingSection;
    this.subtotalRow = subtotalRow;
    this.taxRow = taxRow;
    this.summaryLayout = summaryLayout;
    this.loadingView = loadingView;
    this.infoImage = infoImage;
    this.promoLayout = promoLayout;
    this.itemsRecycler = itemsRecycler;
    this.couponsRecycler = couponsRecycler;
    this.paymentLayout = paymentLayout;
    this.shippingLayout = shippingLayout;
    this.billingLayout = billingLayout;
    this.giftCardLayout = giftCardLayout;
    this.listBinding = listBinding;
    this.pickupLayout = pickupLayout;
    this.reviewLayout = reviewLayout;
    this.totalLayout = totalLayout;
    this.footerLayout = footerLayout;
    this.scrollView = scrollView;
    this.chevronImage = chevronImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.totalText = totalText;
    this.subtotalText = subtotalText;
    this.taxText = taxText;
    this.shippingText = shippingText;
    this.discountText = discountText;
    this.noteText = noteText;
    this.iconImage = iconImage;
    this.emptyText = emptyText;
    this.overlayView = overlayView;
    this.webView = webView;
  }

  /**
   * Subclasses store the model and request a rebind. A null model is accepted.
   */
  public abstract void setViewModel(@Nullable CartViewModel viewModel);

  public CartViewModel getViewModel() {
    return mViewModel;
  }
}
