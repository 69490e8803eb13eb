/*
 * Declares, as public final fields, every view and included-layout binding of the checkout layout,
 * plus two nullable view-model references. A subclass passes all the views to the one protected
 * constructor. That constructor hands the binding component, root and local field count to
 * ViewDataBinding and stores each reference once. Callers reach views through the fields and
 * supply models through setAddressViewModel and setViewModel, which are abstract here.
 * getShippingState and getCheckoutViewModel only read back the stored fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import checkout.CheckoutViewModel2;
import checkout.CreateAddressViewModel;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base holder for the views of the layout that CheckoutShippingBinding binds. The subclass sets the
 * variables and binds them to these views.
 */
public abstract class CheckoutBinding extends ViewDataBinding {
  /**
   * Every field here is final and marked NonNull, so each reference is fixed for the binding's
   * lifetime and the constructor is the only place it is set.
   */
  @NonNull
  public final CardView bottomCard;

  @NonNull
  public final AppCompatButton orderSummaryButton;

  /**
   * A MaterialCheckBox, while cbOptInEmail and chkBilling further down are plain CheckBox fields.
   * All of them share the checked-state API, because MaterialCheckBox extends CheckBox.
   */
  @NonNull
  public final MaterialCheckBox checkBoxUseForBilling;

  @NonNull
  public final MaterialCheckBox checkboxGift;

  @NonNull
  public final FrameLayout contentContainer;

  /**
   * Typed as plain View, so callers can change its visibility or layout but need a cast for
   * anything type specific.
   */
  @NonNull
  public final View divProgressBarHeader;

  @NonNull
  public final View dividerView2;

  /**
   * The edit field itself, whereas inputEmail below is the enclosing TextInputLayout, whose text
   * is reached through the layout's getEditText.
   */
  @NonNull
  public final TextInputEditText inputPostalCode;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final ImageButton ivBackArrow;

  @NonNull
  public final ImageButton ivTaxEstimate;

  /**
   * Despite the name this is an ImageView, so it has no checked state of its own, and any such
   * state has to be kept outside this view.
   */
  @NonNull
  public final ImageView checkBoxTaxEstimate;

  @NonNull
  public final ImageView imgViewUserType;

  @NonNull
  public final TextInputLayout inputEmail;

  @NonNull
  public final ConstraintLayout layoutGuest;

  /**
   * Included layouts are typed as their own binding classes, so their child views are reached
   * through this object rather than through the root.
   */
  @NonNull
  public final AddressFormBindingBase layoutAddress;

  /**
   * Same HeaderBinding type as layoutGlobalBanner. Each of the two is set from its own constructor
   * argument, so code must use the field that matches the header it means.
   */
  @NonNull
  public final HeaderBinding layoutHeader;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView layoutProgressBar;

  /**
   * Written with the binding package prefix because classes from that package are not imported
   * here, unlike the app.binding types used unqualified.
   */
  @NonNull
  public final binding.LayoutRewardsBinding layoutRewards;

  @NonNull
  public final ProfileHeaderBinding shippingInfoLayout;

  /**
   * BaseOrderSummaryBinding is a different type from layoutOrderSummary and orderSummary further
   * down, so the three fields are not interchangeable.
   */
  @NonNull
  public final BaseOrderSummaryBinding orderSummaryLayout;

  @NonNull
  public final ItemAddressBinding layoutUserInfo;

  @NonNull
  public final TextView lblEmailError;

  @NonNull
  public final LottieAnimationView loader;

  @NonNull
  public final PickUpInfoBaseBinding pickupAddressLayout;

  @NonNull
  public final RelativeLayout rLayoutGuest;

  @NonNull
  public final RelativeLayout rLayoutShipping;

  /**
   * One of three RecyclerView fields, with rvShippingType and rvCartItems. Each needs its own
   * adapter and layout manager from the caller.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvShippingType;

  @NonNull
  public final ImageView shipIcon;

  @NonNull
  public final ShipOptionsBaseBinding shippingOptionLayout;

  @NonNull
  public final AppCompatTextView tVTitle;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final RelativeLayout mboundView0;

  @NonNull
  public final TextView tvShippingNotAvailable;

  @NonNull
  public final TextView txtInfo;

  @NonNull
  public final TextView paymentOptionsButton;

  @NonNull
  public final TextView txtShipping;

  @NonNull
  public final TextView txtShippingCount;

  @NonNull
  public final TextView txtUserName;

  /**
   * From here on the fields use fully qualified types. They work like those above and are set from
   * the trailing constructor arguments.
   */
  @NonNull
  public final android.widget.Button btnContinue;

  @NonNull
  public final android.view.View addressSection;

  @NonNull
  public final android.widget.LinearLayout guestInfoLayout;

  @NonNull
  public final android.widget.LinearLayout insiderInfoLayout;

  @NonNull
  public final android.widget.TextView tvInsiderTitle;

  @NonNull
  public final android.widget.CheckBox cbOptInEmail;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvCartItems;

  @NonNull
  public final android.widget.LinearLayout layoutShippingItems;

  @NonNull
  public final android.widget.CheckBox chkBilling;

  @NonNull
  public final android.widget.LinearLayout layoutBilling;

  @NonNull
  public final android.widget.LinearLayout layoutShippingDetails;

  @NonNull
  public final android.widget.TextView txtShippingItemsCount;

  @NonNull
  public final android.widget.TextView txtShippingTitle;

  @NonNull
  public final android.widget.TextView tvMemberTier;

  @NonNull
  public final android.widget.ImageView ivMemberTierTag;

  @NonNull
  public final android.widget.TextView tvCustomerName;

  @NonNull
  public final android.view.View progressLoader;

  @NonNull
  public final android.widget.LinearLayout layoutNoShippingMethods;

  @NonNull
  public final android.widget.LinearLayout layoutEditAddress;

  @NonNull
  public final android.widget.LinearLayout topLayout;

  @NonNull
  public final binding.LayoutDeliveryOptionBinding layoutDeliveryOption;

  @NonNull
  public final binding.LayoutStoreBinding layoutStore;

  @NonNull
  public final HeaderBinding layoutGlobalBanner;

  @NonNull
  public final binding.LayoutBopisItemsBinding layoutBopisItems;

  @NonNull
  public final binding.LayoutShippingBinding layoutShipping;

  @NonNull
  public final binding.LayoutSelectedAddressLayoutBinding selectedAddressLayout;

  @NonNull
  public final binding.LayoutPlaceOrderBottomBinding layoutPlaceOrderBottom;

  @NonNull
  public final binding.LayoutGuestFormBinding layoutGuestForm;

  @NonNull
  public final binding.LayoutShippingOptionsBinding layoutShippingOptions;

  /**
   * layoutOrderSummary and orderSummary share the LayoutOrderSummaryBinding type. Each is set from
   * its own argument, so swapping them in the subclass's call still compiles.
   */
  @NonNull
  public final binding.LayoutOrderSummaryBinding layoutOrderSummary;

  @NonNull
  public final binding.LayoutPickUpBinding layoutPickUp;

  @NonNull
  public final binding.LayoutDeliveryOptionsBinding layoutDeliveryOptions;

  @NonNull
  public final binding.LayoutShippingAddressBinding layoutShippingAddress;

  @NonNull
  public final binding.LayoutShippingMethodBinding layoutShippingMethod;

  @NonNull
  public final binding.LayoutPickupStoreLayoutBinding pickupStoreLayout;

  @NonNull
  public final binding.LayoutRewardsLayoutBinding rewardsLayout;

  @NonNull
  public final binding.LayoutShippingAddressLayoutBinding shippingAddressLayout;

  @NonNull
  public final binding.LayoutOrderSummaryBinding orderSummary;

  @NonNull
  public final binding.LayoutInsiderAddressBinding layoutInsiderAddress;

  @NonNull
  public final binding.LayoutStoreItemsBinding layoutStoreItems;

  @NonNull
  public final binding.LayoutBillingAddressContainerBinding billingAddressContainer;

  @NonNull
  public final binding.LayoutShippingMethodsRowBinding shippingMethodsRow;

  @NonNull
  public final binding.LayoutShipToBinding layoutShipTo;

  @NonNull
  public final binding.LayoutShippingMethodsBinding layoutShippingMethods;

  @NonNull
  public final binding.LayoutPickupMessagesBinding layoutPickupMessages;

  @NonNull
  public final binding.LayoutPromoBinding layoutPromo;

  @NonNull
  public final binding.LayoutInsiderInfoBinding layoutInsiderInfo;

  /**
   * The last constructor argument. The subclass must pass it after layoutInsiderInfo, matching the
   * parameter order.
   */
  @NonNull
  public final ImageView expandIcon;

  /**
   * Read back by getShippingState and never assigned in this class, so it stays null unless a
   * subclass stores a model in it.
   */
  @Nullable
  protected CreateAddressViewModel mShippingState;

  /**
   * Read back by getCheckoutViewModel. It is assigned nowhere in this class and stays null until a
   * subclass sets it.
   */
  @Nullable
  protected CheckoutViewModel2 mCheckoutViewModel;

  /**
   * All views arrive by position, so a subclass must pass its arguments in exactly this order.
   * Many neighbours share a type, such as runs of TextView or LinearLayout arguments, so a swapped
   * pair compiles but wires the wrong view to a field.
   */
  protected CheckoutBinding(Object _bindingComponent, View _root, int _localFieldCount
      , CardView bottomCard
      , AppCompatButton orderSummaryButton
      , MaterialCheckBox checkBoxUseForBilling
      , MaterialCheckBox checkboxGift
      , FrameLayout contentContainer
      , View divProgressBarHeader
      , View dividerView2
      , TextInputEditText inputPostalCode
      , ImageButton ivBack
      , ImageButton ivBackArrow
      , ImageButton ivTaxEstimate
      , ImageView checkBoxTaxEstimate
      , ImageView imgViewUserType
      , TextInputLayout inputEmail
      , ConstraintLayout layoutGuest
      , AddressFormBindingBase layoutAddress
      , HeaderBinding layoutHeader
      , ConstraintLayout contentLayout
      , ImageView layoutProgressBar
      , binding.LayoutRewardsBinding layoutRewards
      , ProfileHeaderBinding shippingInfoLayout
      , BaseOrderSummaryBinding orderSummaryLayout
      , ItemAddressBinding layoutUserInfo
      , TextView lblEmailError
      , LottieAnimationView loader
      , PickUpInfoBaseBinding pickupAddressLayout
      , RelativeLayout rLayoutGuest
      , RelativeLayout rLayoutShipping
      , RecyclerView recyclerView
      , RecyclerView rvShippingType
      , ImageView shipIcon
      , ShipOptionsBaseBinding shippingOptionLayout
      , AppCompatTextView tVTitle
      , Toolbar toolBar
      , RelativeLayout mboundView0
      , TextView tvShippingNotAvailable
      , TextView txtInfo
      , TextView paymentOptionsButton
      , TextView txtShipping
      , TextView txtShippingCount
      , TextView txtUserName
      , android.widget.Button btnContinue, android.view.View addressSection, android.widget.LinearLayout guestInfoLayout, android.widget.LinearLayout insiderInfoLayout, android.widget.TextView tvInsiderTitle, android.widget.CheckBox cbOptInEmail, androidx.recyclerview.widget.RecyclerView rvCartItems, android.widget.LinearLayout layoutShippingItems, android.widget.CheckBox chkBilling, android.widget.LinearLayout layoutBilling, android.widget.LinearLayout layoutShippingDetails, android.widget.TextView txtShippingItemsCount, android.widget.TextView txtShippingTitle, android.widget.TextView tvMemberTier, android.widget.ImageView ivMemberTierTag, android.widget.TextView tvCustomerName, android.view.View progressLoader, android.widget.LinearLayout layoutNoShippingMethods, android.widget.LinearLayout layoutEditAddress, android.widget.LinearLayout topLayout, binding.LayoutDeliveryOptionBinding layoutDeliveryOption, binding.LayoutStoreBinding layoutStore, HeaderBinding layoutGlobalBanner, binding.LayoutBopisItemsBinding layoutBopisItems, binding.LayoutShippingBinding layoutShipping, binding.LayoutSelectedAddressLayoutBinding selectedAddressLayout, binding.LayoutPlaceOrderBottomBinding layoutPlaceOrderBottom, binding.LayoutGuestFormBinding layoutGuestForm, binding.LayoutShippingOptionsBinding layoutShippingOptions, binding.LayoutOrderSummaryBinding layoutOrderSummary, binding.LayoutPickUpBinding layoutPickUp, binding.LayoutDeliveryOptionsBinding layoutDeliveryOptions, binding.LayoutShippingAddressBinding layoutShippingAddress, binding.LayoutShippingMethodBinding layoutShippingMethod, binding.LayoutPickupStoreLayoutBinding pickupStoreLayout, binding.LayoutRewardsLayoutBinding rewardsLayout, binding.LayoutShippingAddressLayoutBinding shippingAddressLayout, binding.LayoutOrderSummaryBinding orderSummary, binding.LayoutInsiderAddressBinding layoutInsiderAddress, binding.LayoutStoreItemsBinding layoutStoreItems, binding.LayoutBillingAddressContainerBinding billingAddressContainer, binding.LayoutShippingMethodsRowBinding shippingMethodsRow, binding.LayoutShipToBinding layoutShipTo, binding.LayoutShippingMethodsBinding layoutShippingMethods, binding.LayoutPickupMessagesBinding layoutPickupMessages, binding.LayoutPromoBinding layoutPromo, binding.LayoutInsiderInfoBinding layoutInsiderInfo, ImageView expandIcon) {
    // Java requires the ViewDataBinding constructor to run first. _localFieldCount tells it how
    // many observable local fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    // The assignments run in a different order from the parameters. This is harmless, since each
    // final field is set once from its matching argument. A new field must appear both in the
    // parameter list and here, or the class will not compile because a final field is left
    // unassigned.
    this.btnContinue = btnContinue;
    this.addressSection = addressSection;
    this.guestInfoLayout = guestInfoLayout;
    this.insiderInfoLayout = insiderInfoLayout;
    this.tvInsiderTitle = tvInsiderTitle;
    this.cbOptInEmail = cbOptInEmail;
    this.rvCartItems = rvCartItems;
    this.layoutShippingItems = layoutShippingItems;
    this.chkBilling = chkBilling;
    this.layoutBilling = layoutBilling;
    this.layoutShippingDetails = layoutShippingDetails;
    this.txtShippingItemsCount = txtShippingItemsCount;
    this.txtShippingTitle = txtShippingTitle;
    this.tvMemberTier = tvMemberTier;
    this.ivMemberTierTag = ivMemberTierTag;
    this.tvCustomerName = tvCustomerName;
    this.progressLoader = progressLoader;
    this.layoutNoShippingMethods = layoutNoShippingMethods;
    this.layoutEditAddress = layoutEditAddress;
    this.topLayout = topLayout;
    this.layoutDeliveryOption = layoutDeliveryOption;
    this.layoutStore = layoutStore;
    this.layoutGlobalBanner = layoutGlobalBanner;
    this.layoutBopisItems = layoutBopisItems;
    this.layoutShipping = layoutShipping;
    this.selectedAddressLayout = selectedAddressLayout;
    this.layoutPlaceOrderBottom = layoutPlaceOrderBottom;
    this.layoutGuestForm = layoutGuestForm;
    this.layoutShippingOptions = layoutShippingOptions;
    this.layoutOrderSummary = layoutOrderSummary;
    this.layoutPickUp = layoutPickUp;
    this.layoutDeliveryOptions = layoutDeliveryOptions;
    this.layoutShippingAddress = layoutShippingAddress;
    this.layoutShippingMethod = layoutShippingMethod;
    this.pickupStoreLayout = pickupStoreLayout;
    this.rewardsLayout = rewardsLayout;
    this.shippingAddressLayout = shippingAddressLayout;
    this.orderSummary = orderSummary;
    this.layoutInsiderAddress = layoutInsiderAddress;
    this.layoutStoreItems = layoutStoreItems;
    this.billingAddressContainer = billingAddressContainer;
    this.shippingMethodsRow = shippingMethodsRow;
    this.layoutShipTo = layoutShipTo;
    this.layoutShippingMethods = layoutShippingMethods;
    this.layoutPickupMessages = layoutPickupMessages;
    this.layoutPromo = layoutPromo;
    this.layoutInsiderInfo = layoutInsiderInfo;
    this.expandIcon = expandIcon;
    this.bottomCard = bottomCard;
    this.orderSummaryButton = orderSummaryButton;
    this.checkBoxUseForBilling = checkBoxUseForBilling;
    this.checkboxGift = checkboxGift;
    this.contentContainer = contentContainer;
    this.divProgressBarHeader = divProgressBarHeader;
    this.dividerView2 = dividerView2;
    this.inputPostalCode = inputPostalCode;
    this.ivBack = ivBack;
    this.ivBackArrow = ivBackArrow;
    this.ivTaxEstimate = ivTaxEstimate;
    this.checkBoxTaxEstimate = checkBoxTaxEstimate;
    this.imgViewUserType = imgViewUserType;
    this.inputEmail = inputEmail;
    this.layoutGuest = layoutGuest;
    this.layoutAddress = layoutAddress;
    this.layoutHeader = layoutHeader;
    this.contentLayout = contentLayout;
    this.layoutProgressBar = layoutProgressBar;
    this.layoutRewards = layoutRewards;
    this.shippingInfoLayout = shippingInfoLayout;
    this.orderSummaryLayout = orderSummaryLayout;
    this.layoutUserInfo = layoutUserInfo;
    this.lblEmailError = lblEmailError;
    this.loader = loader;
    this.pickupAddressLayout = pickupAddressLayout;
    this.rLayoutGuest = rLayoutGuest;
    this.rLayoutShipping = rLayoutShipping;
    this.recyclerView = recyclerView;
    this.rvShippingType = rvShippingType;
    this.shipIcon = shipIcon;
    this.shippingOptionLayout = shippingOptionLayout;
    this.tVTitle = tVTitle;
    this.toolBar = toolBar;
    this.mboundView0 = mboundView0;
    this.tvShippingNotAvailable = tvShippingNotAvailable;
    this.txtInfo = txtInfo;
    this.paymentOptionsButton = paymentOptionsButton;
    this.txtShipping = txtShipping;
    this.txtShippingCount = txtShippingCount;
    this.txtUserName = txtUserName;
  }

  /**
   * Null is allowed. The value is read back through getShippingState rather than a getter named
   * after this setter, and only if the implementation stores it in mShippingState.
   */
  public abstract void setAddressViewModel(@Nullable CreateAddressViewModel ShippingState);

  /**
   * Returns the stored address model, or null before any is stored.
   */
  @Nullable
  public CreateAddressViewModel getShippingState() {
    return mShippingState;
  }

  /**
   * getCheckoutViewModel reads only mCheckoutViewModel, so an implementation that does not assign
   * that field leaves the getter returning null.
   */
  public abstract void setViewModel(@Nullable CheckoutViewModel2 CheckoutViewModel2);

  @Nullable
  public CheckoutViewModel2 getCheckoutViewModel() {
    return mCheckoutViewModel;
  }
}
