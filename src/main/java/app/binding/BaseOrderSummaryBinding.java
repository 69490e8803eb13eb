/*
 * Keeps final references to 59 views of one layout, and declares only these fields and a protected
 * constructor. A subclass passes the views to that constructor. It forwards the binding component,
 * root and local field count to ViewDataBinding and stores each view in a public field that screen
 * code reads and writes directly.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Base holder for the views of the layout that OrderSummaryBinding binds. The subclass sets the
 * variables and binds them to these views.
 */
public abstract class BaseOrderSummaryBinding extends ViewDataBinding {
  /**
   * Typed as TextView rather than Button, so only TextView and View methods reach it;
   * setOnClickListener still works, since every View accepts one.
   */
  @NonNull
  public final TextView btnApply;

  /**
   * A MaterialCheckBox; its state is read and set through the CompoundButton methods isChecked and
   * setChecked, and this class attaches no listener.
   */
  @NonNull
  public final MaterialCheckBox chkRoundUp;

  /**
   * Only a View, so just View methods such as visibility and background apply.
   */
  @NonNull
  public final View divEstimatedOrder;

  /**
   * A TextInputEditText; getText returns an Editable, so call toString before comparing or
   * trimming the entered text.
   */
  @NonNull
  public final TextInputEditText editInputPromo;

  @NonNull
  public final ImageView imgViewRoundUpInfo;

  /**
   * An AppCompatImageView, while imgViewRoundUpInfo and imgViewTaxInfo are plain ImageViews; since
   * AppCompatImageView extends ImageView, code that handles all three as ImageView still compiles.
   */
  @NonNull
  public final AppCompatImageView imgViewShippingInfo;

  @NonNull
  public final ImageView imgViewTaxInfo;

  /**
   * One of two RecyclerViews here, with rvDiscount; each needs its own adapter and layout manager
   * from the caller, as this class sets neither.
   */
  @NonNull
  public final RecyclerView recyclerViewPromos;

  @NonNull
  public final RelativeLayout rlDiscount;

  @NonNull
  public final RelativeLayout rlDiscountRewards;

  @NonNull
  public final RelativeLayout rlDiscountTorridCash;

  @NonNull
  public final RelativeLayout rlGiftCard;

  @NonNull
  public final RelativeLayout rlRdfTax;

  /**
   * Unlike the other rl fields this one is a ConstraintLayout, so children added in code need
   * ConstraintLayout.LayoutParams, and RelativeLayout-specific calls do not compile against it.
   */
  @NonNull
  public final ConstraintLayout rlRoundUp;

  @NonNull
  public final RelativeLayout rlRoundUpParent;

  @NonNull
  public final RelativeLayout rlShippingDiscount;

  @NonNull
  public final RelativeLayout rlShippingInfo;

  @NonNull
  public final RelativeLayout rlTax;

  @NonNull
  public final RelativeLayout rlTorridDiscount;

  @NonNull
  public final RecyclerView rvDiscount;

  @NonNull
  public final TextView tVAddToBagError;

  /**
   * tVErrorPromo and tVAddToBagError use a capital V, unlike the tv fields; Java names are case
   * sensitive, so refer to them with that exact case.
   */
  @NonNull
  public final TextView tVErrorPromo;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvDiscountCharges;

  @NonNull
  public final TextView tvDiscountValue;

  @NonNull
  public final TextView tvEarn;

  @NonNull
  public final TextView tvEditCart;

  @NonNull
  public final TextView tvEstTCEarned;

  @NonNull
  public final TextView tvEstTCEarnedCharges;

  @NonNull
  public final TextView tvEstimatedCharges;

  @NonNull
  public final TextView tvEstimatedOrder;

  @NonNull
  public final TextView tvFindOut;

  @NonNull
  public final TextView tvGiftCards;

  @NonNull
  public final TextView tvGiftCharges;

  @NonNull
  public final TextView tvInvalidPromo;

  @NonNull
  public final TextView tvOrderSummary;

  @NonNull
  public final TextView tvOriginalTotal;

  @NonNull
  public final TextView tvOriginalTotalCharges;

  @NonNull
  public final TextView tvPromoCodeApplied;

  @NonNull
  public final TextView tvRdfTax;

  @NonNull
  public final TextView tvRdfTaxCharges;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvRewardCharges;

  @NonNull
  public final TextView tvRoundUp;

  @NonNull
  public final TextView tvShippingCharges;

  @NonNull
  public final TextView tvShippingDiscount;

  @NonNull
  public final TextView tvShippingDiscountCharges;

  @NonNull
  public final TextView tvShippingInfo;

  @NonNull
  public final TextView tvSubTotal;

  @NonNull
  public final TextView tvSubTotalCharges;

  @NonNull
  public final TextView tvTax;

  @NonNull
  public final TextView tvTaxCharges;

  @NonNull
  public final TextView tvTodaysSavings;

  @NonNull
  public final TextView tvTodaysSavingsCharges;

  @NonNull
  public final TextView tvTorridCash;

  @NonNull
  public final TextView tvTorridCashCharges;

  @NonNull
  public final TextView tvTorridDiscount;

  @NonNull
  public final TextView tvTotalSavings;

  @NonNull
  public final TextView tvTotalSavingsCharges;

  /**
   * Views arrive by position: 40 of the 59 are TextViews and ten are RelativeLayouts, so two
   * swapped at the call site still compile and end up in the wrong fields.
   */
  protected BaseOrderSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView btnApply
      , MaterialCheckBox chkRoundUp
      , View divEstimatedOrder
      , TextInputEditText editInputPromo
      , ImageView imgViewRoundUpInfo
      , AppCompatImageView imgViewShippingInfo
      , ImageView imgViewTaxInfo
      , RecyclerView recyclerViewPromos
      , RelativeLayout rlDiscount
      , RelativeLayout rlDiscountRewards
      , RelativeLayout rlDiscountTorridCash
      , RelativeLayout rlGiftCard
      , RelativeLayout rlRdfTax
      , ConstraintLayout rlRoundUp
      , RelativeLayout rlRoundUpParent
      , RelativeLayout rlShippingDiscount
      , RelativeLayout rlShippingInfo
      , RelativeLayout rlTax
      , RelativeLayout rlTorridDiscount
      , RecyclerView rvDiscount
      , TextView tVAddToBagError
      , TextView tVErrorPromo
      , TextView tvDiscount
      , TextView tvDiscountCharges
      , TextView tvDiscountValue
      , TextView tvEarn
      , TextView tvEditCart
      , TextView tvEstTCEarned
      , TextView tvEstTCEarnedCharges
      , TextView tvEstimatedCharges
      , TextView tvEstimatedOrder
      , TextView tvFindOut
      , TextView tvGiftCards
      , TextView tvGiftCharges
      , TextView tvInvalidPromo
      , TextView tvOrderSummary
      , TextView tvOriginalTotal
      , TextView tvOriginalTotalCharges
      , TextView tvPromoCodeApplied
      , TextView tvRdfTax
      , TextView tvRdfTaxCharges
      , TextView tvReward
      , TextView tvRewardCharges
      , TextView tvRoundUp
      , TextView tvShippingCharges
      , TextView tvShippingDiscount
      , TextView tvShippingDiscountCharges
      , TextView tvShippingInfo
      , TextView tvSubTotal
      , TextView tvSubTotalCharges
      , TextView tvTax
      , TextView tvTaxCharges
      , TextView tvTodaysSavings
      , TextView tvTodaysSavingsCharges
      , TextView tvTorridCash
      , TextView tvTorridCashCharges
      , TextView tvTorridDiscount
      , TextView tvTotalSavings
      , TextView tvTotalSavingsCharges
      ) {
    // Must come first, as Java requires; ViewDataBinding keeps the root and sizes its tracking of
    // observable fields from the count.
    super(_bindingComponent, _root, _localFieldCount);
    // @NonNull on these fields is an annotation for tools only; the constructor stores each
    // argument without a check, so the caller must pass a real view for every slot.
    this.btnApply = btnApply;
    this.chkRoundUp = chkRoundUp;
    this.divEstimatedOrder = divEstimatedOrder;
    this.editInputPromo = editInputPromo;
    this.imgViewRoundUpInfo = imgViewRoundUpInfo;
    this.imgViewShippingInfo = imgViewShippingInfo;
    this.imgViewTaxInfo = imgViewTaxInfo;
    this.recyclerViewPromos = recyclerViewPromos;
    this.rlDiscount = rlDiscount;
    this.rlDiscountRewards = rlDiscountRewards;
    this.rlDiscountTorridCash = rlDiscountTorridCash;
    this.rlGiftCard = rlGiftCard;
    this.rlRdfTax = rlRdfTax;
    this.rlRoundUp = rlRoundUp;
    this.rlRoundUpParent = rlRoundUpParent;
    this.rlShippingDiscount = rlShippingDiscount;
    this.rlShippingInfo = rlShippingInfo;
    this.rlTax = rlTax;
    this.rlTorridDiscount = rlTorridDiscount;
    this.rvDiscount = rvDiscount;
    this.tVAddToBagError = tVAddToBagError;
    this.tVErrorPromo = tVErrorPromo;
    this.tvDiscount = tvDiscount;
    this.tvDiscountCharges = tvDiscountCharges;
    this.tvDiscountValue = tvDiscountValue;
    this.tvEarn = tvEarn;
    this.tvEditCart = tvEditCart;
    this.tvEstTCEarned = tvEstTCEarned;
    this.tvEstTCEarnedCharges = tvEstTCEarnedCharges;
    this.tvEstimatedCharges = tvEstimatedCharges;
    this.tvEstimatedOrder = tvEstimatedOrder;
    this.tvFindOut = tvFindOut;
    this.tvGiftCards = tvGiftCards;
    this.tvGiftCharges = tvGiftCharges;
    this.tvInvalidPromo = tvInvalidPromo;
    this.tvOrderSummary = tvOrderSummary;
    this.tvOriginalTotal = tvOriginalTotal;
    this.tvOriginalTotalCharges = tvOriginalTotalCharges;
    this.tvPromoCodeApplied = tvPromoCodeApplied;
    this.tvRdfTax = tvRdfTax;
    this.tvRdfTaxCharges = tvRdfTaxCharges;
    this.tvReward = tvReward;
    this.tvRewardCharges = tvRewardCharges;
    this.tvRoundUp = tvRoundUp;
    this.tvShippingCharges = tvShippingCharges;
    this.tvShippingDiscount = tvShippingDiscount;
    this.tvShippingDiscountCharges = tvShippingDiscountCharges;
    this.tvShippingInfo = tvShippingInfo;
    this.tvSubTotal = tvSubTotal;
    this.tvSubTotalCharges = tvSubTotalCharges;
    this.tvTax = tvTax;
    this.tvTaxCharges = tvTaxCharges;
    this.tvTodaysSavings = tvTodaysSavings;
    this.tvTodaysSavingsCharges = tvTodaysSavingsCharges;
    this.tvTorridCash = tvTorridCash;
    this.tvTorridCashCharges = tvTorridCashCharges;
    this.tvTorridDiscount = tvTorridDiscount;
    this.tvTotalSavings = tvTotalSavings;
    this.tvTotalSavingsCharges = tvTotalSavingsCharges;
  }
}
