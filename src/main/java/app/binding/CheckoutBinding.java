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
  @NonNull
  public final CardView bottomCard;

  @NonNull
  public final AppCompatButton orderSummaryButton;

  @NonNull
  public final MaterialCheckBox checkBoxUseForBilling;

  @NonNull
  public final MaterialCheckBox checkboxGift;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final View divProgressBarHeader;

  @NonNull
  public final View dividerView2;

  @NonNull
  public final TextInputEditText inputPostalCode;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final ImageButton ivBackArrow;

  @NonNull
  public final ImageButton ivTaxEstimate;

  @NonNull
  public final ImageView checkBoxTaxEstimate;

  @NonNull
  public final ImageView imgViewUserType;

  @NonNull
  public final TextInputLayout inputEmail;

  @NonNull
  public final ConstraintLayout layoutGuest;

  @NonNull
  public final AddressFormBindingBase userInfoLayout;

  @NonNull
  public final HeaderBinding layoutHeader;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView layoutProgressBar;

  @NonNull
  public final RewardsDetailsBinding layoutRewards;

  @NonNull
  public final ProfileHeaderBinding shippingInfoLayout;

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

  @Nullable
  protected CreateAddressViewModel mShippingState;

  @Nullable
  protected CheckoutViewModel2 mCheckoutViewModel;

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
      , AddressFormBindingBase userInfoLayout
      , HeaderBinding layoutHeader
      , ConstraintLayout contentLayout
      , ImageView layoutProgressBar
      , RewardsDetailsBinding layoutRewards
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
      ) {
    super(_bindingComponent, _root, _localFieldCount);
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
    this.userInfoLayout = userInfoLayout;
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

  public abstract void setShippingState(@Nullable CreateAddressViewModel ShippingState);

  @Nullable
  public CreateAddressViewModel getShippingState() {
    return mShippingState;
  }

  public abstract void setCheckoutViewModel(@Nullable CheckoutViewModel2 CheckoutViewModel2);

  @Nullable
  public CheckoutViewModel2 getCheckoutViewModel() {
    return mCheckoutViewModel;
  }
}
