/*
 * Declares the abstract holder for the payment screen's views plus two nullable view models. Plain
 * views are stored as the subclass casts them, and nested layouts as their own binding objects.
 * The inflate and bind helpers create the binding for fragment_payment through the default binding
 * component. Callers set the view models through the abstract setters, which the subclass uses to
 * set dirty bits and request a rebind; the getters return the stored fields.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.AddressFormBindingBase;
import app.binding.HeaderBinding;
import checkout.CreateAddressViewModel;
import checkout.PaymentViewModel;
import com.torrid.android.R;

/**
 * Base holder for the views of the fragment_payment layout that PaymentFragment reads.
 */
public abstract class PaymentFragmentBinding extends ViewDataBinding {
  /**
   * Once PaymentFragmentBindingImpl is built, this summary's promo field and Apply button are
   * hidden. Its editInputPromo, tvCouponError and tvInvalidCode fields then point at views inside
   * summary, so code that reads a code or shows an error through this object works on that row.
   */
  @NonNull
  public final LayoutOrderSummaryBinding layoutOrderSummary;

  /**
   * This label and txtAppliedGc get one shared click listener from the view model in each pass
   * that sees bit 0x1 or 0x4. Both lose it when the view model is null.
   */
  @NonNull
  public final TextView txtNotAppliedGc;

  @NonNull
  public final TextView txtAppliedGc;

  @NonNull
  public final TextView tvFullName;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final LinearLayout layoutSavedAddress;

  @NonNull
  public final LinearLayout layoutNoAddress;

  @NonNull
  public final LayoutAddressFormBinding layoutAddressForm;

  /**
   * Filled from one of the layout's includes rather than by bind(), and registered as a contained
   * binding. As a result, invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
   * on this binding also reach it.
   */
  @NonNull
  public final AddressFormBindingBase layoutAddress;

  @NonNull
  public final HeaderBinding layoutGlobalBanner;

  @NonNull
  public final LayoutRewardsBinding layoutRewards;

  @NonNull
  public final LayoutLoyaltyBinding layoutLoyalty;

  @NonNull
  public final LayoutHeaderBinding layoutHeader;

  /**
   * The subclass builds this over the same view as summary, slot 40 of the mapped array.
   */
  @NonNull
  public final LayoutSummaryBinding layoutSummary;

  @NonNull
  public final LayoutTorridCashBinding layoutTorridCash;

  @NonNull
  public final View vLine;

  /**
   * Like layoutAddress, this is taken ready-made from an include and kept in step with this
   * binding as a contained binding.
   */
  @NonNull
  public final LayoutTorridRewardsBinding layoutTorridRewards;

  @NonNull
  public final TextView lblInvalidCoupon;

  @NonNull
  public final LinearLayout savedAddressLayout;

  /**
   * Wraps the same root view as layoutOrderSummary, slot 1 of the mapped array.
   */
  @NonNull
  public final LayoutOrderSummaryBinding orderSummary;

  @NonNull
  public final LayoutRewardsLayoutBinding rewardsLayout;

  @NonNull
  public final LayoutAddressFormBinding addressForm;

  /**
   * Another contained binding provided by an include; it is invalidated, checked for pending work
   * and rebound together with this one.
   */
  @NonNull
  public final AddressFormBindingBase addressLayout;

  @NonNull
  public final RecyclerView recyclerViewGiftCard;

  @NonNull
  public final RecyclerView recyclerViewPaymentMethods;

  @NonNull
  public final LinearLayout summaryLayout;

  @NonNull
  public final LayoutCardOptionsBinding cardOptions;

  @NonNull
  public final View googlePayPanel;

  @NonNull
  public final View giftCardPanel;

  @NonNull
  public final View cardPanel;

  @NonNull
  public final View paymentSummaryPanel;

  @NonNull
  public final LayoutBottomBarBinding bottomBarBinding;

  @NonNull
  public final LayoutCardSectionBinding cardSectionBinding;

  @NonNull
  public final View continueButton;

  /**
   * Same as addressLayout: it comes from an include, is contained, and gets the same lifecycle
   * owner as this binding.
   */
  @NonNull
  public final AddressFormBindingBase layoutGuestUserInfo;

  @NonNull
  public final View progressBar;

  @NonNull
  public final View progressBackground;

  /**
   * Its promo field, and the view with id tvCouponError under its root, are what
   * layoutOrderSummary's promo and error fields point at once the subclass constructor finishes.
   */
  @NonNull
  public final LayoutSummaryBinding summary;

  @NonNull
  public final LayoutRevolveBinding revolve;

  @NonNull
  public final TextView shippingAddressError;

  @NonNull
  public final RecyclerView payments;

  @NonNull
  public final View rewardCard;

  /**
   * Its root view carries the Google Pay click listener set in executeBindings; a null view model
   * clears it.
   */
  @NonNull
  public final LayoutGooglePayBinding layoutGooglePay;

  @NonNull
  public final LayoutHeaderBinding header;

  @NonNull
  public final LayoutShippingSummaryBinding shippingSummary;

  @NonNull
  public final LayoutBillingSummaryBinding billingSummary;

  @NonNull
  public final LayoutCreditCardBinding layoutCreditCard;

  @NonNull
  public final CheckBox toggleSwipeButton;

  @NonNull
  public final RecyclerView appliedGiftCards;

  @NonNull
  public final View backPayIcon;

  @NonNull
  public final LayoutPaymentContentBinding paymentContent;

  @NonNull
  public final View actionButton;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final View addressView;

  @NonNull
  public final Button btnChangeAddressBilling;

  @NonNull
  public final LayoutPaymentCardLayoutBinding paymentCardLayout;

  @NonNull
  public final LayoutBillingAddressBinding layoutBillingAddress;

  @NonNull
  public final LayoutPaymentHeaderBinding layoutPaymentHeader;

  @NonNull
  public final TextView tvPaymentMethodsTitle;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final LinearLayout layoutOtherPayments;

  @NonNull
  public final LayoutSavedCardBinding layoutSavedCard;

  @NonNull
  public final LinearLayout layoutNoChanges;

  @NonNull
  public final RecyclerView recyclerViewAppliedGiftCards;

  @NonNull
  public final Button btnEditBillingAddress;

  @NonNull
  public final TextView tvBillingAddress;

  @NonNull
  public final LinearLayout layoutBillingAddressSummary;

  @NonNull
  public final LayoutCashBinding layoutCash;

  @NonNull
  public final ImageView imgLoyaltyTag;

  /**
   * Null until setViewModel stores a model; the subclass copies it into a local on each pass, so
   * listeners call the model that was current when that pass ran.
   */
  @Nullable
  protected PaymentViewModel mViewModel;

  /**
   * Set by setAddressViewModel, which sets bit 0x2 and requests a rebind.
   */
  @Nullable
  protected CreateAddressViewModel mAddressViewModel;

  /**
   * Stores each argument as given, in parameter order. PaymentFragmentBindingImpl passes 0 local
   * fields and a cast view or a bind() result for each mapped slot. Adding a view therefore means
   * a field, a parameter here and an argument at the matching position there.
   */
  protected PaymentFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LayoutOrderSummaryBinding layoutOrderSummary
      , TextView txtNotAppliedGc
      , TextView txtAppliedGc
      , TextView tvFullName
      , LinearLayout contentContainer
      , TextView tvAddress
      , TextView tvPhone
      , LinearLayout layoutSavedAddress
      , LinearLayout layoutNoAddress
      , LayoutAddressFormBinding layoutAddressForm
      , AddressFormBindingBase layoutAddress
      , HeaderBinding layoutGlobalBanner
      , LayoutRewardsBinding layoutRewards
      , LayoutLoyaltyBinding layoutLoyalty
      , LayoutHeaderBinding layoutHeader
      , LayoutSummaryBinding layoutSummary
      , LayoutTorridCashBinding layoutTorridCash
      , View vLine
      , LayoutTorridRewardsBinding layoutTorridRewards
      , TextView lblInvalidCoupon
      , LinearLayout savedAddressLayout
      , LayoutOrderSummaryBinding orderSummary
      , LayoutRewardsLayoutBinding rewardsLayout
      , LayoutAddressFormBinding addressForm
      , AddressFormBindingBase addressLayout
      , RecyclerView recyclerViewGiftCard
      , RecyclerView recyclerViewPaymentMethods
      , LinearLayout summaryLayout
      , LayoutCardOptionsBinding cardOptions
      , View googlePayPanel
      , View giftCardPanel
      , View cardPanel
      , View paymentSummaryPanel
      , LayoutBottomBarBinding bottomBarBinding
      , LayoutCardSectionBinding cardSectionBinding
      , View continueButton
      , AddressFormBindingBase layoutGuestUserInfo
      , View progressBar
      , View progressBackground
      , LayoutSummaryBinding summary
      , LayoutRevolveBinding revolve
      , TextView shippingAddressError
      , RecyclerView payments
      , View rewardCard
      , LayoutGooglePayBinding layoutGooglePay
      , LayoutHeaderBinding header
      , LayoutShippingSummaryBinding shippingSummary
      , LayoutBillingSummaryBinding billingSummary
      , LayoutCreditCardBinding layoutCreditCard
      , CheckBox toggleSwipeButton
      , RecyclerView appliedGiftCards
      , View backPayIcon
      , LayoutPaymentContentBinding paymentContent
      , View actionButton
      , TextView addressText
      , View addressView
      , Button btnChangeAddressBilling
      , LayoutPaymentCardLayoutBinding paymentCardLayout
      , LayoutBillingAddressBinding layoutBillingAddress
      , LayoutPaymentHeaderBinding layoutPaymentHeader
      , TextView tvPaymentMethodsTitle
      , Button btnContinue
      , LinearLayout layoutOtherPayments
      , LayoutSavedCardBinding layoutSavedCard
      , LinearLayout layoutNoChanges
      , RecyclerView recyclerViewAppliedGiftCards
      , Button btnEditBillingAddress
      , TextView tvBillingAddress
      , LinearLayout layoutBillingAddressSummary
      , LayoutCashBinding layoutCash
      , ImageView imgLoyaltyTag
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutOrderSummary = layoutOrderSummary;
    this.txtNotAppliedGc = txtNotAppliedGc;
    this.txtAppliedGc = txtAppliedGc;
    this.tvFullName = tvFullName;
    this.contentContainer = contentContainer;
    this.tvAddress = tvAddress;
    this.tvPhone = tvPhone;
    this.layoutSavedAddress = layoutSavedAddress;
    this.layoutNoAddress = layoutNoAddress;
    this.layoutAddressForm = layoutAddressForm;
    this.layoutAddress = layoutAddress;
    this.layoutGlobalBanner = layoutGlobalBanner;
    this.layoutRewards = layoutRewards;
    this.layoutLoyalty = layoutLoyalty;
    this.layoutHeader = layoutHeader;
    this.layoutSummary = layoutSummary;
    this.layoutTorridCash = layoutTorridCash;
    this.vLine = vLine;
    this.layoutTorridRewards = layoutTorridRewards;
    this.lblInvalidCoupon = lblInvalidCoupon;
    this.savedAddressLayout = savedAddressLayout;
    this.orderSummary = orderSummary;
    this.rewardsLayout = rewardsLayout;
    this.addressForm = addressForm;
    this.addressLayout = addressLayout;
    this.recyclerViewGiftCard = recyclerViewGiftCard;
    this.recyclerViewPaymentMethods = recyclerViewPaymentMethods;
    this.summaryLayout = summaryLayout;
    this.cardOptions = cardOptions;
    this.googlePayPanel = googlePayPanel;
    this.giftCardPanel = giftCardPanel;
    this.cardPanel = cardPanel;
    this.paymentSummaryPanel = paymentSummaryPanel;
    this.bottomBarBinding = bottomBarBinding;
    this.cardSectionBinding = cardSectionBinding;
    this.continueButton = continueButton;
    this.layoutGuestUserInfo = layoutGuestUserInfo;
    this.progressBar = progressBar;
    this.progressBackground = progressBackground;
    this.summary = summary;
    this.revolve = revolve;
    this.shippingAddressError = shippingAddressError;
    this.payments = payments;
    this.rewardCard = rewardCard;
    this.layoutGooglePay = layoutGooglePay;
    this.header = header;
    this.shippingSummary = shippingSummary;
    this.billingSummary = billingSummary;
    this.layoutCreditCard = layoutCreditCard;
    this.toggleSwipeButton = toggleSwipeButton;
    this.appliedGiftCards = appliedGiftCards;
    this.backPayIcon = backPayIcon;
    this.paymentContent = paymentContent;
    this.actionButton = actionButton;
    this.addressText = addressText;
    this.addressView = addressView;
    this.btnChangeAddressBilling = btnChangeAddressBilling;
    this.paymentCardLayout = paymentCardLayout;
    this.layoutBillingAddress = layoutBillingAddress;
    this.layoutPaymentHeader = layoutPaymentHeader;
    this.tvPaymentMethodsTitle = tvPaymentMethodsTitle;
    this.btnContinue = btnContinue;
    this.layoutOtherPayments = layoutOtherPayments;
    this.layoutSavedCard = layoutSavedCard;
    this.layoutNoChanges = layoutNoChanges;
    this.recyclerViewAppliedGiftCards = recyclerViewAppliedGiftCards;
    this.btnEditBillingAddress = btnEditBillingAddress;
    this.tvBillingAddress = tvBillingAddress;
    this.layoutBillingAddressSummary = layoutBillingAddressSummary;
    this.layoutCash = layoutCash;
    this.imgLoyaltyTag = imgLoyaltyTag;
  }

  /**
   * Implemented to store the model, set bit 0x1, notify observers of BR.viewModel and request a
   * rebind. executeBindings then rewires the gift card and Google Pay clicks.
   */
  public abstract void setViewModel(@Nullable PaymentViewModel viewModel);

  @Nullable
  public PaymentViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implemented to store the model, set bit 0x2 and request a rebind, with no property change
   * notice.
   */
  public abstract void setAddressViewModel(@Nullable CreateAddressViewModel addressViewModel);

  @Nullable
  public CreateAddressViewModel getAddressViewModel() {
    return mAddressViewModel;
  }

  /**
   * Inflates fragment_payment with the default binding component. As with LayoutInflater, root
   * supplies layout params, and it receives the view when attachToRoot is true.
   */
  @NonNull
  public static PaymentFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<PaymentFragmentBinding>inflateInternal(inflater, R.layout.fragment_payment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form with no parent and no attachment, so the caller adds the root
   * view itself.
   */
  @NonNull
  public static PaymentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<PaymentFragmentBinding>inflateInternal(inflater, R.layout.fragment_payment, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from fragment_payment, using the default component, and casts
   * the result to this type.
   */
  public static PaymentFragmentBinding bind(@NonNull View view) {
    return (PaymentFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_payment);
  }
}
