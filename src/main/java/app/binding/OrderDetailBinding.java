/*
 * Collects typed references to the views and included-layout bindings of a large cart and checkout
 * screen, plus the CartViewModel bound to it. A concrete data binding subclass passes every view
 * and nested binding positionally into the constructor, which stores each in a final field that
 * never changes afterwards. Some fields hold views; others hold bindings of included layouts,
 * through which those layouts' own views are reached. mViewModel is public and unassigned here,
 * and getViewModel simply returns it.
 */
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
 * Abstract because setViewModel has no body here. Only a subclass can be created, and it decides
 * how the model is stored and when views rebind.
 */
public abstract class OrderDetailBinding extends ViewDataBinding {
  /**
   * Declared as AppCompatButton, while backButton below is a plain Button, so Button is the only
   * type the two share for certain.
   */
  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final Button backButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View dividerView;

  /**
   * The top and bottom FragmentContainerView fields give the screen two places to host fragments;
   * this class only holds them and attaches nothing.
   */
  @NonNull
  public final FragmentContainerView topFragmentContainer;

  @NonNull
  public final FragmentContainerView bottomFragmentContainer;

  /**
   * contentLayout is the first of many RelativeLayout fields. paymentLayout through giftCardLayout
   * arrive as four consecutive RelativeLayout parameters, and pickupLayout through footerLayout as
   * four more, so only position tells them apart.
   */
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

  /**
   * One of two fields of the imported KlarnaOSMView type; klarnaOsmView further down is the other.
   * The constructor takes them as separate arguments, so they may refer to different views.
   */
  @NonNull
  public final KlarnaOSMView klarnaView;

  /**
   * Holds a HeaderBinding rather than a view, and the included layout's views are reached through
   * it. layoutGlobalBanner further down has the same type, so the two can be swapped by mistake
   * when passing arguments.
   */
  @NonNull
  public final HeaderBinding addressFields;

  @NonNull
  public final ShippingSectionView shippingSection;

  /**
   * subtotalRow and taxRow are both CashRewardsBinding and sit next to each other in the parameter
   * list, so swapping them compiles and binds the wrong row.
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

  /**
   * There are four RecyclerView fields: itemsRecycler and couponsRecycler here, and cartRecycler
   * and bopisRecycler below. The later two use the fully qualified type name, but it is the same
   * class.
   */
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

  /**
   * Eight TextView parameters follow one another in the constructor with nothing but position to
   * tell them apart. A label is most easily wired to the wrong field in this block.
   */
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

  /**
   * One of two WebView fields; webViewCheckout below is the other, and webViewContainer is a
   * separate LinearLayout field.
   */
  @NonNull
  public final WebView webView;

  /**
   * From here on, the fields use fully qualified type names and several are typed only as View or
   * ViewGroup. Code using them must cast to reach subclass methods.
   */
  @NonNull
  public final android.view.ViewGroup oosMessages;

  @NonNull
  public final android.view.View startShoppingButton;

  @NonNull
  public final android.view.View checkoutProgress;

  @NonNull
  public final android.view.View cartProgress;

  @NonNull
  public final android.view.View headerBanner;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView cartRecycler;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView bopisRecycler;

  @NonNull
  public final android.view.View checkoutButton;

  @NonNull
  public final android.widget.EditText editCartButton;

  @NonNull
  public final android.widget.LinearLayout geCheckoutLayout;

  @NonNull
  public final android.widget.LinearLayout layoutMonetate;

  /**
   * imgViewBanner, imgViewBannerMiddle, banner, imgCartPromoBanner and imgCartBanner are all
   * ImageView fields, which the constructor tells apart only by position.
   */
  @NonNull
  public final android.widget.ImageView imgViewBanner;

  @NonNull
  public final android.widget.ImageView imgViewBannerMiddle;

  @NonNull
  public final android.widget.LinearLayout rlDonate;

  @NonNull
  public final android.view.View tVDonateLabelText;

  @NonNull
  public final com.selviren.mobile.sdk.api.osm.KlarnaOSMView klarnaOsmView;

  @NonNull
  public final android.view.View fragmentCartRecommendations;

  @NonNull
  public final android.view.View fragmentMonetateRecommendations;

  @NonNull
  public final android.webkit.WebView webViewCheckout;

  @NonNull
  public final android.widget.LinearLayout webViewContainer;

  @NonNull
  public final android.view.View signInButton;

  /**
   * textShippingCount, textShipping, textPickupCount, textPickup and textPickupStore are TextViews
   * mixed in with the shipIcon and pickIcon views, so the same positional care applies.
   */
  @NonNull
  public final android.widget.TextView textShippingCount;

  @NonNull
  public final android.view.View shipIcon;

  @NonNull
  public final android.widget.TextView textShipping;

  @NonNull
  public final android.widget.TextView textPickupCount;

  @NonNull
  public final android.view.View pickIcon;

  @NonNull
  public final android.widget.TextView textPickup;

  @NonNull
  public final android.widget.TextView textPickupStore;

  /**
   * mainLoader, loaderView, loader and layoutLoader are four separate fields; the first three are
   * plain View and layoutLoader is a LinearLayout. loadingView, checkoutProgress and cartProgress
   * are further fields beside them.
   */
  @NonNull
  public final android.view.View mainLoader;

  @NonNull
  public final android.widget.LinearLayout layoutEmptyCart;

  @NonNull
  public final android.widget.LinearLayout layoutCartItems;

  /**
   * btnProceedToCheckout and btnCheckout are both Button, with loaderView between them in the
   * parameters; checkoutButton is typed only as View.
   */
  @NonNull
  public final android.widget.Button btnProceedToCheckout;

  @NonNull
  public final android.view.View loaderView;

  @NonNull
  public final android.widget.Button btnCheckout;

  @NonNull
  public final android.widget.LinearLayout layoutLoader;

  @NonNull
  public final android.widget.LinearLayout layoutInfoBanner;

  @NonNull
  public final android.widget.LinearLayout layoutBottomBanner;

  @NonNull
  public final android.widget.LinearLayout linearOOSMessages;

  @NonNull
  public final android.widget.ImageView banner;

  @NonNull
  public final android.widget.LinearLayout rlNavBarGE;

  @NonNull
  public final android.widget.TextView tvEditCart;

  @NonNull
  public final android.view.View torridLogoGE;

  @NonNull
  public final android.widget.ImageView imgCartPromoBanner;

  @NonNull
  public final android.view.View loader;

  @NonNull
  public final android.view.View orderSummary;

  @NonNull
  public final android.widget.ImageView imgCartBanner;

  @NonNull
  public final HeaderBinding layoutGlobalBanner;

  /**
   * From here to layoutCashSummary, each field holds a binding from the separate binding package,
   * one per included layout, and that layout's views are reached as the binding's fields.
   */
  @NonNull
  public final binding.LayoutRewardsBinding layoutRewards;

  @NonNull
  public final binding.LayoutDonationBinding layoutDonation;

  @NonNull
  public final binding.LayoutDonationBlockBinding donationBlock;

  @NonNull
  public final binding.LayoutOosSectionBinding oosSection;

  @NonNull
  public final binding.LayoutHeaderSectionBinding headerSection;

  @NonNull
  public final binding.LayoutGuestCardBinding guestCard;

  @NonNull
  public final binding.LayoutGuestInfoBinding guestInfo;

  @NonNull
  public final binding.LayoutTorridCashBinding layoutTorridCash;

  @NonNull
  public final binding.LayoutTorridRewardsBinding layoutTorridRewards;

  @NonNull
  public final binding.LayoutDonateBinding layoutDonate;

  @NonNull
  public final binding.LayoutRewardsCashBinding layoutRewardsCash;

  @NonNull
  public final binding.LayoutRewardsInfoBinding layoutRewardsInfo;

  @NonNull
  public final binding.LayoutEmptyBagBinding layoutEmptyBag;

  @NonNull
  public final binding.LayoutOrderSummaryBinding layoutOrderSummary;

  @NonNull
  public final binding.LayoutRewardsCashLayoutBinding rewardsCashLayout;

  @NonNull
  public final binding.LayoutTorridCashLayoutBinding torridCashLayout;

  /**
   * cartHeader, layoutCartHeader and bottomCheckoutLayout all have type LayoutCartHeaderBinding.
   * Two other parameters separate cartHeader from layoutCartHeader, and bottomCheckoutLayout is
   * the last parameter.
   */
  @NonNull
  public final binding.LayoutCartHeaderBinding cartHeader;

  @NonNull
  public final binding.LayoutBannerHeaderBinding layoutBannerHeader;

  @NonNull
  public final binding.LayoutCheckoutBinding layoutCheckout;

  @NonNull
  public final binding.LayoutCartHeaderBinding layoutCartHeader;

  @NonNull
  public final binding.LayoutRewardsSummaryBinding layoutRewardsSummary;

  @NonNull
  public final binding.LayoutCashSummaryBinding layoutCashSummary;

  @NonNull
  public final android.view.View cartContainer;

  /**
   * Holds a CartHeaderMessagesBinding, a nested binding rather than a layout view;
   * orderSummaryLayout below is likewise a CartPromoSummaryBinding.
   */
  @NonNull
  public final CartHeaderMessagesBinding headerLayout;

  @NonNull
  public final CartPromoSummaryBinding orderSummaryLayout;

  @NonNull
  public final binding.LayoutCartHeaderBinding bottomCheckoutLayout;

  /**
   * Public, not final and with no initial value, so it is null until something assigns it;
   * getViewModel returns it unchanged.
   */
  public CartViewModel mViewModel;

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
      WebView webView, android.view.ViewGroup oosMessages, android.view.View startShoppingButton, android.view.View checkoutProgress, android.view.View cartProgress, android.view.View headerBanner, androidx.recyclerview.widget.RecyclerView cartRecycler, androidx.recyclerview.widget.RecyclerView bopisRecycler, android.view.View checkoutButton, android.widget.EditText editCartButton, android.widget.LinearLayout geCheckoutLayout, android.widget.LinearLayout layoutMonetate, android.widget.ImageView imgViewBanner, android.widget.ImageView imgViewBannerMiddle, android.widget.LinearLayout rlDonate, android.view.View tVDonateLabelText, com.selviren.mobile.sdk.api.osm.KlarnaOSMView klarnaOsmView, android.view.View fragmentCartRecommendations, android.view.View fragmentMonetateRecommendations, android.webkit.WebView webViewCheckout, android.widget.LinearLayout webViewContainer, android.view.View signInButton, android.widget.TextView textShippingCount, android.view.View shipIcon, android.widget.TextView textShipping, android.widget.TextView textPickupCount, android.view.View pickIcon, android.widget.TextView textPickup, android.widget.TextView textPickupStore, android.view.View mainLoader, android.widget.LinearLayout layoutEmptyCart, android.widget.LinearLayout layoutCartItems, android.widget.Button btnProceedToCheckout, android.view.View loaderView, android.widget.Button btnCheckout, android.widget.LinearLayout layoutLoader, android.widget.LinearLayout layoutInfoBanner, android.widget.LinearLayout layoutBottomBanner, android.widget.LinearLayout linearOOSMessages, android.widget.ImageView banner, android.widget.LinearLayout rlNavBarGE, android.widget.TextView tvEditCart, android.view.View torridLogoGE, android.widget.ImageView imgCartPromoBanner, android.view.View loader, android.view.View orderSummary, android.widget.ImageView imgCartBanner, HeaderBinding layoutGlobalBanner, binding.LayoutRewardsBinding layoutRewards, binding.LayoutDonationBinding layoutDonation, binding.LayoutDonationBlockBinding donationBlock, binding.LayoutOosSectionBinding oosSection, binding.LayoutHeaderSectionBinding headerSection, binding.LayoutGuestCardBinding guestCard, binding.LayoutGuestInfoBinding guestInfo, binding.LayoutTorridCashBinding layoutTorridCash, binding.LayoutTorridRewardsBinding layoutTorridRewards, binding.LayoutDonateBinding layoutDonate, binding.LayoutRewardsCashBinding layoutRewardsCash, binding.LayoutRewardsInfoBinding layoutRewardsInfo, binding.LayoutEmptyBagBinding layoutEmptyBag, binding.LayoutOrderSummaryBinding layoutOrderSummary, binding.LayoutRewardsCashLayoutBinding rewardsCashLayout, binding.LayoutTorridCashLayoutBinding torridCashLayout, binding.LayoutCartHeaderBinding cartHeader, binding.LayoutBannerHeaderBinding layoutBannerHeader, binding.LayoutCheckoutBinding layoutCheckout, binding.LayoutCartHeaderBinding layoutCartHeader, binding.LayoutRewardsSummaryBinding layoutRewardsSummary, binding.LayoutCashSummaryBinding layoutCashSummary, android.view.View cartContainer, CartHeaderMessagesBinding headerLayout, CartPromoSummaryBinding orderSummaryLayout, binding.LayoutCartHeaderBinding bottomCheckoutLayout) {
    // The ViewDataBinding constructor runs first and records the binding component, the root view
    // and the number of observed local fields. The assignments that follow do not read any of that
    // state.
    super(_bindingComponent, _root, _localFieldCount);
    // Assignments run in a different order from the parameters, starting with the last four. The
    // order has no effect, because each assignment copies one argument and none reads another
    // field.
    this.cartContainer = cartContainer;
    this.headerLayout = headerLayout;
    this.orderSummaryLayout = orderSummaryLayout;
    this.bottomCheckoutLayout = bottomCheckoutLayout;
    this.oosMessages = oosMessages;
    this.startShoppingButton = startShoppingButton;
    this.checkoutProgress = checkoutProgress;
    this.cartProgress = cartProgress;
    this.headerBanner = headerBanner;
    this.cartRecycler = cartRecycler;
    this.bopisRecycler = bopisRecycler;
    this.checkoutButton = checkoutButton;
    this.editCartButton = editCartButton;
    this.geCheckoutLayout = geCheckoutLayout;
    this.layoutMonetate = layoutMonetate;
    this.imgViewBanner = imgViewBanner;
    this.imgViewBannerMiddle = imgViewBannerMiddle;
    this.rlDonate = rlDonate;
    this.tVDonateLabelText = tVDonateLabelText;
    this.klarnaOsmView = klarnaOsmView;
    this.fragmentCartRecommendations = fragmentCartRecommendations;
    this.fragmentMonetateRecommendations = fragmentMonetateRecommendations;
    this.webViewCheckout = webViewCheckout;
    this.webViewContainer = webViewContainer;
    this.signInButton = signInButton;
    this.textShippingCount = textShippingCount;
    this.shipIcon = shipIcon;
    this.textShipping = textShipping;
    this.textPickupCount = textPickupCount;
    this.pickIcon = pickIcon;
    this.textPickup = textPickup;
    this.textPickupStore = textPickupStore;
    this.mainLoader = mainLoader;
    this.layoutEmptyCart = layoutEmptyCart;
    this.layoutCartItems = layoutCartItems;
    this.btnProceedToCheckout = btnProceedToCheckout;
    this.loaderView = loaderView;
    this.btnCheckout = btnCheckout;
    this.layoutLoader = layoutLoader;
    this.layoutInfoBanner = layoutInfoBanner;
    this.layoutBottomBanner = layoutBottomBanner;
    this.linearOOSMessages = linearOOSMessages;
    this.banner = banner;
    this.rlNavBarGE = rlNavBarGE;
    this.tvEditCart = tvEditCart;
    this.torridLogoGE = torridLogoGE;
    this.imgCartPromoBanner = imgCartPromoBanner;
    this.loader = loader;
    this.orderSummary = orderSummary;
    this.imgCartBanner = imgCartBanner;
    this.layoutGlobalBanner = layoutGlobalBanner;
    this.layoutRewards = layoutRewards;
    this.layoutDonation = layoutDonation;
    this.donationBlock = donationBlock;
    this.oosSection = oosSection;
    this.headerSection = headerSection;
    this.guestCard = guestCard;
    this.guestInfo = guestInfo;
    this.layoutTorridCash = layoutTorridCash;
    this.layoutTorridRewards = layoutTorridRewards;
    this.layoutDonate = layoutDonate;
    this.layoutRewardsCash = layoutRewardsCash;
    this.layoutRewardsInfo = layoutRewardsInfo;
    this.layoutEmptyBag = layoutEmptyBag;
    this.layoutOrderSummary = layoutOrderSummary;
    this.rewardsCashLayout = rewardsCashLayout;
    this.torridCashLayout = torridCashLayout;
    this.cartHeader = cartHeader;
    this.layoutBannerHeader = layoutBannerHeader;
    this.layoutCheckout = layoutCheckout;
    this.layoutCartHeader = layoutCartHeader;
    this.layoutRewardsSummary = layoutRewardsSummary;
    this.layoutCashSummary = layoutCashSummary;
    // The fields declared first in the class are assigned last. Leaving a final field out of this
    // list stops the class from compiling, so adding a field needs both a parameter and an
    // assignment here.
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
   * Abstract, so the subclass's version decides whether mViewModel is assigned and whether a
   * rebind is requested.
   */
  public abstract void setViewModel(@Nullable CartViewModel viewModel);

  /**
   * Returns the stored field as it is, so a null result means no model has been assigned.
   */
  public CartViewModel getViewModel() {
    return mViewModel;
  }
}
