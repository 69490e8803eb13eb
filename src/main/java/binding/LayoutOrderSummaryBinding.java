/*
 * Binds the layout_order_summary layout by resolving 84 required child views into public fields.
 * inflate creates the root from the layout resource and hands it to bind. bind looks up each child
 * by id, one after another, and then either passes all of them to the private constructor or
 * throws, naming the first id it could not find. Most fields are final and set once.
 * tvCouponError, editInputPromo and tvInvalidCode are not final, and viewModel is a mutable field
 * that bind leaves null.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrid.android.R;

/**
 * View binding for the layout_order_summary layout, which the checkout screens include.
 */
public final class LayoutOrderSummaryBinding implements ViewBinding {
  /**
   * This is the root that was inflated or passed in; getRoot returns it, and every child field was
   * found beneath it when bind ran.
   */
  @NonNull
  private final View rootView;

  /** The view model of the screen that includes the summary; the screen sets it. */
  @Nullable
  public androidx.lifecycle.ViewModel viewModel;

  /**
   * The only child held as a plain View, so any widget class with this id satisfies bind, and code
   * that needs a specific type must cast it itself.
   */
  @NonNull
  public final View viewUpdateNotice;

  @NonNull
  public final TextView txtShippingLabel;

  @NonNull
  public final TextView txtTaxLabel;

  /**
   * imgViewShippingInfo and imgViewTaxInfo are the only two ImageView children, and bind requires
   * both ids to be present.
   */
  @NonNull
  public final ImageView imgViewShippingInfo;

  @NonNull
  public final TextView tvOrderTotal;

  /**
   * Unlike most fields, this one is not final. Code holding the binding can point it at a
   * different TextView, and after that it need not be a child of getRoot().
   */
  @NonNull
  public TextView tvCouponError;

  /**
   * Also not final. bind requires an EditText or a subclass with this id, but a later assignment
   * can replace it with any other EditText.
   */
  @NonNull
  public EditText editInputPromo;

  /**
   * The view with this id must be a CheckBox or a subclass. The lookup's cast rejects other
   * compound buttons, such as a Switch, which does not extend CheckBox.
   */
  @NonNull
  public final CheckBox checkboxRoundUp;

  @NonNull
  public final TextView tvRoundUpAmount;

  @NonNull
  public final LinearLayout layoutGiftCardTotal;

  @NonNull
  public final TextView tvGiftCardTotal;

  @NonNull
  public final TextView tvShippingTotal;

  @NonNull
  public final TextView tvSubtotal;

  @NonNull
  public final LinearLayout layoutRewardsTotal;

  @NonNull
  public final TextView tvRewardsTotal;

  @NonNull
  public final LinearLayout layoutCashTotal;

  @NonNull
  public final TextView tvCashTotal;

  /**
   * One of three androidx RecyclerView children, along with rvDiscounts and rvAppliedPromos. Each
   * has its own id, all three are required, and each must use the androidx RecyclerView class or a
   * subclass.
   */
  @NonNull
  public final RecyclerView recyclerViewDiscounts;

  @NonNull
  public final TextView tvPromoError;

  /**
   * The third field left non-final. Like tvCouponError, a later assignment changes which view the
   * binding hands out, while the view that bind found stays in the layout.
   */
  @NonNull
  public TextView tvInvalidCode;

  @NonNull
  public final TextView lblOriginalTotal;

  @NonNull
  public final TextView tvFreeShipping;

  /**
   * Must be a ProgressBar or a subclass. bind sets neither its range nor its progress, so it shows
   * whatever the layout declares until code changes it.
   */
  @NonNull
  public final ProgressBar progressBarFreeShipping;

  @NonNull
  public final TextView tvEstimatedShippingLabel;

  @NonNull
  public final TextView tvEstimatedTaxLabel;

  @NonNull
  public final LinearLayout layoutOrderDiscount;

  @NonNull
  public final TextView tvOrderDiscountCharges;

  @NonNull
  public final LinearLayout layoutPromoDiscount;

  @NonNull
  public final TextView tvPromoDiscountCharges;

  @NonNull
  public final TextView tvTotalSavingsCharges;

  @NonNull
  public final TextView tvTotalSavings;

  @NonNull
  public final TextView tvEstTCEarned;

  @NonNull
  public final TextView tvEstTCEarnedCharges;

  /**
   * tvSubtotal, tvSubtotalCharges, tvProductSubtotalCharges and txtSubtotalValue are four
   * independent ids, and bind requires every one, so none can be dropped from the layout on its
   * own.
   */
  @NonNull
  public final TextView tvSubtotalCharges;

  @NonNull
  public final TextView tvTodaysSavings;

  @NonNull
  public final TextView tvTodaysSavingsCharges;

  @NonNull
  public final TextView tvShippingCharges;

  @NonNull
  public final TextView tvEstTotalCharges;

  @NonNull
  public final TextView tvProductSubtotalCharges;

  @NonNull
  public final LinearLayout layoutDiscounts;

  @NonNull
  public final TextView tvPromoRequired;

  @NonNull
  public final TextView tvEditBag;

  @NonNull
  public final RecyclerView rvDiscounts;

  @NonNull
  public final TextView txtShippingValue;

  @NonNull
  public final TextView txtOrderTotalValue;

  @NonNull
  public final TextView txtSubtotalValue;

  @NonNull
  public final LinearLayout layoutPromoSavings;

  @NonNull
  public final TextView txtPromoSavingsValue;

  @NonNull
  public final LinearLayout layoutSubtotalDiscount;

  @NonNull
  public final TextView txtSubtotalDiscountValue;

  @NonNull
  public final TextView tvListPriceTotal;

  @NonNull
  public final TextView tvSummaryMessage;

  /**
   * Separate from txtShippingLabel and tvEstimatedShippingLabel, and all three ids are required,
   * so a layout that keeps only one of these labels still fails in bind.
   */
  @NonNull
  public final TextView tvShippingLabel;

  /**
   * Likewise separate from txtTaxLabel and tvEstimatedTaxLabel, and each of the three is looked up
   * and required on its own.
   */
  @NonNull
  public final TextView tvTaxLabel;

  @NonNull
  public final TextView tvPromoCodeTitle;

  /**
   * Held as a LinearLayout, as are all ten fields whose names start with rl, so the element with
   * this id must be a LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout rlPromoCodeEntry;

  /**
   * lblOriginalTotal, tvOriginalTotal, tvOriginalTotalCharges and tvOriginalTotalLabel are four
   * distinct ids. bind looks them up in that order, at positions 21, 57, 61 and 77.
   */
  @NonNull
  public final TextView tvOriginalTotal;

  @NonNull
  public final TextView tvPromoCodeApplied;

  /**
   * Must be a Button or a subclass, so a plain TextView or ImageView with this id fails the cast
   * in bind.
   */
  @NonNull
  public final Button btnApply;

  @NonNull
  public final RecyclerView rvAppliedPromos;

  @NonNull
  public final TextView tvOriginalTotalCharges;

  @NonNull
  public final LinearLayout rlGiftCardApplied;

  @NonNull
  public final TextView tvGiftCardApplied;

  @NonNull
  public final TextView tvGiftCardAppliedCharges;

  /**
   * tvOrderTotal, txtOrderTotalValue, tvOrderTotalCharges and tvEstTotalCharges are separate
   * required views, and each is found through its own id.
   */
  @NonNull
  public final TextView tvOrderTotalCharges;

  @NonNull
  public final LinearLayout rlPromoDiscount;

  @NonNull
  public final LinearLayout rlOrderDiscount;

  @NonNull
  public final LinearLayout rlRdfTax;

  @NonNull
  public final ImageView imgViewTaxInfo;

  @NonNull
  public final TextView tvRdfTaxCharges;

  @NonNull
  public final TextView tvRdfTax;

  @NonNull
  public final TextView tvTaxCharges;

  @NonNull
  public final TextView tvShipping;

  @NonNull
  public final TextView tvTax;

  /**
   * rlPromoEntry and rlPromoCodeEntry are different ids and both are required. rlPromoCodeEntry is
   * checked 56th and rlPromoEntry 75th, so when both are missing only rlPromoCodeEntry is
   * reported.
   */
  @NonNull
  public final LinearLayout rlPromoEntry;

  @NonNull
  public final LinearLayout rlRewardsEntry;

  @NonNull
  public final TextView tvOriginalTotalLabel;

  @NonNull
  public final LinearLayout rlGiftCard;

  @NonNull
  public final TextView tvGiftCardCharges;

  @NonNull
  public final LinearLayout rlRewardsDiscount;

  @NonNull
  public final TextView tvRewardsDiscountCharges;

  @NonNull
  public final LinearLayout rlEpRewardsDiscount;

  @NonNull
  public final TextView tvEpRewardsDiscountCharges;

  /**
   * The last child that bind looks up. If only this one is missing, the other 83 lookups succeed
   * before the throw.
   */
  @NonNull
  public final TextView tvTorridCashNote;

  /**
   * Takes 84 view arguments after rootView, in the same order as the lookups in bind. Many of them
   * share the TextView type, so a swapped argument still compiles but wires a field to the wrong
   * view. viewModel is not a parameter, so it stays null here.
   */
  private LayoutOrderSummaryBinding(@NonNull View rootView, @NonNull View viewUpdateNotice, @NonNull TextView txtShippingLabel, @NonNull TextView txtTaxLabel, @NonNull ImageView imgViewShippingInfo, @NonNull TextView tvOrderTotal, @NonNull TextView tvCouponError, @NonNull EditText editInputPromo, @NonNull CheckBox checkboxRoundUp, @NonNull TextView tvRoundUpAmount, @NonNull LinearLayout layoutGiftCardTotal, @NonNull TextView tvGiftCardTotal, @NonNull TextView tvShippingTotal, @NonNull TextView tvSubtotal, @NonNull LinearLayout layoutRewardsTotal, @NonNull TextView tvRewardsTotal, @NonNull LinearLayout layoutCashTotal, @NonNull TextView tvCashTotal, @NonNull RecyclerView recyclerViewDiscounts, @NonNull TextView tvPromoError, @NonNull TextView tvInvalidCode, @NonNull TextView lblOriginalTotal, @NonNull TextView tvFreeShipping, @NonNull ProgressBar progressBarFreeShipping, @NonNull TextView tvEstimatedShippingLabel, @NonNull TextView tvEstimatedTaxLabel, @NonNull LinearLayout layoutOrderDiscount, @NonNull TextView tvOrderDiscountCharges, @NonNull LinearLayout layoutPromoDiscount, @NonNull TextView tvPromoDiscountCharges, @NonNull TextView tvTotalSavingsCharges, @NonNull TextView tvTotalSavings, @NonNull TextView tvEstTCEarned, @NonNull TextView tvEstTCEarnedCharges, @NonNull TextView tvSubtotalCharges, @NonNull TextView tvTodaysSavings, @NonNull TextView tvTodaysSavingsCharges, @NonNull TextView tvShippingCharges, @NonNull TextView tvEstTotalCharges, @NonNull TextView tvProductSubtotalCharges, @NonNull LinearLayout layoutDiscounts, @NonNull TextView tvPromoRequired, @NonNull TextView tvEditBag, @NonNull RecyclerView rvDiscounts, @NonNull TextView txtShippingValue, @NonNull TextView txtOrderTotalValue, @NonNull TextView txtSubtotalValue, @NonNull LinearLayout layoutPromoSavings, @NonNull TextView txtPromoSavingsValue, @NonNull LinearLayout layoutSubtotalDiscount, @NonNull TextView txtSubtotalDiscountValue, @NonNull TextView tvListPriceTotal, @NonNull TextView tvSummaryMessage, @NonNull TextView tvShippingLabel, @NonNull TextView tvTaxLabel, @NonNull TextView tvPromoCodeTitle, @NonNull LinearLayout rlPromoCodeEntry, @NonNull TextView tvOriginalTotal, @NonNull TextView tvPromoCodeApplied, @NonNull Button btnApply, @NonNull RecyclerView rvAppliedPromos, @NonNull TextView tvOriginalTotalCharges, @NonNull LinearLayout rlGiftCardApplied, @NonNull TextView tvGiftCardApplied, @NonNull TextView tvGiftCardAppliedCharges, @NonNull TextView tvOrderTotalCharges, @NonNull LinearLayout rlPromoDiscount, @NonNull LinearLayout rlOrderDiscount, @NonNull LinearLayout rlRdfTax, @NonNull ImageView imgViewTaxInfo, @NonNull TextView tvRdfTaxCharges, @NonNull TextView tvRdfTax, @NonNull TextView tvTaxCharges, @NonNull TextView tvShipping, @NonNull TextView tvTax, @NonNull LinearLayout rlPromoEntry, @NonNull LinearLayout rlRewardsEntry, @NonNull TextView tvOriginalTotalLabel, @NonNull LinearLayout rlGiftCard, @NonNull TextView tvGiftCardCharges, @NonNull LinearLayout rlRewardsDiscount, @NonNull TextView tvRewardsDiscountCharges, @NonNull LinearLayout rlEpRewardsDiscount, @NonNull TextView tvEpRewardsDiscountCharges, @NonNull TextView tvTorridCashNote) {
    this.rootView = rootView;
    this.viewUpdateNotice = viewUpdateNotice;
    this.txtShippingLabel = txtShippingLabel;
    this.txtTaxLabel = txtTaxLabel;
    this.imgViewShippingInfo = imgViewShippingInfo;
    this.tvOrderTotal = tvOrderTotal;
    this.tvCouponError = tvCouponError;
    this.editInputPromo = editInputPromo;
    this.checkboxRoundUp = checkboxRoundUp;
    this.tvRoundUpAmount = tvRoundUpAmount;
    this.layoutGiftCardTotal = layoutGiftCardTotal;
    this.tvGiftCardTotal = tvGiftCardTotal;
    this.tvShippingTotal = tvShippingTotal;
    this.tvSubtotal = tvSubtotal;
    this.layoutRewardsTotal = layoutRewardsTotal;
    this.tvRewardsTotal = tvRewardsTotal;
    this.layoutCashTotal = layoutCashTotal;
    this.tvCashTotal = tvCashTotal;
    this.recyclerViewDiscounts = recyclerViewDiscounts;
    this.tvPromoError = tvPromoError;
    this.tvInvalidCode = tvInvalidCode;
    this.lblOriginalTotal = lblOriginalTotal;
    this.tvFreeShipping = tvFreeShipping;
    this.progressBarFreeShipping = progressBarFreeShipping;
    this.tvEstimatedShippingLabel = tvEstimatedShippingLabel;
    this.tvEstimatedTaxLabel = tvEstimatedTaxLabel;
    this.layoutOrderDiscount = layoutOrderDiscount;
    this.tvOrderDiscountCharges = tvOrderDiscountCharges;
    this.layoutPromoDiscount = layoutPromoDiscount;
    this.tvPromoDiscountCharges = tvPromoDiscountCharges;
    this.tvTotalSavingsCharges = tvTotalSavingsCharges;
    this.tvTotalSavings = tvTotalSavings;
    this.tvEstTCEarned = tvEstTCEarned;
    this.tvEstTCEarnedCharges = tvEstTCEarnedCharges;
    this.tvSubtotalCharges = tvSubtotalCharges;
    this.tvTodaysSavings = tvTodaysSavings;
    this.tvTodaysSavingsCharges = tvTodaysSavingsCharges;
    this.tvShippingCharges = tvShippingCharges;
    this.tvEstTotalCharges = tvEstTotalCharges;
    this.tvProductSubtotalCharges = tvProductSubtotalCharges;
    this.layoutDiscounts = layoutDiscounts;
    this.tvPromoRequired = tvPromoRequired;
    this.tvEditBag = tvEditBag;
    this.rvDiscounts = rvDiscounts;
    this.txtShippingValue = txtShippingValue;
    this.txtOrderTotalValue = txtOrderTotalValue;
    this.txtSubtotalValue = txtSubtotalValue;
    this.layoutPromoSavings = layoutPromoSavings;
    this.txtPromoSavingsValue = txtPromoSavingsValue;
    this.layoutSubtotalDiscount = layoutSubtotalDiscount;
    this.txtSubtotalDiscountValue = txtSubtotalDiscountValue;
    this.tvListPriceTotal = tvListPriceTotal;
    this.tvSummaryMessage = tvSummaryMessage;
    this.tvShippingLabel = tvShippingLabel;
    this.tvTaxLabel = tvTaxLabel;
    this.tvPromoCodeTitle = tvPromoCodeTitle;
    this.rlPromoCodeEntry = rlPromoCodeEntry;
    this.tvOriginalTotal = tvOriginalTotal;
    this.tvPromoCodeApplied = tvPromoCodeApplied;
    this.btnApply = btnApply;
    this.rvAppliedPromos = rvAppliedPromos;
    this.tvOriginalTotalCharges = tvOriginalTotalCharges;
    this.rlGiftCardApplied = rlGiftCardApplied;
    this.tvGiftCardApplied = tvGiftCardApplied;
    this.tvGiftCardAppliedCharges = tvGiftCardAppliedCharges;
    this.tvOrderTotalCharges = tvOrderTotalCharges;
    this.rlPromoDiscount = rlPromoDiscount;
    this.rlOrderDiscount = rlOrderDiscount;
    this.rlRdfTax = rlRdfTax;
    this.imgViewTaxInfo = imgViewTaxInfo;
    this.tvRdfTaxCharges = tvRdfTaxCharges;
    this.tvRdfTax = tvRdfTax;
    this.tvTaxCharges = tvTaxCharges;
    this.tvShipping = tvShipping;
    this.tvTax = tvTax;
    this.rlPromoEntry = rlPromoEntry;
    this.rlRewardsEntry = rlRewardsEntry;
    this.tvOriginalTotalLabel = tvOriginalTotalLabel;
    this.rlGiftCard = rlGiftCard;
    this.tvGiftCardCharges = tvGiftCardCharges;
    this.rlRewardsDiscount = rlRewardsDiscount;
    this.tvRewardsDiscountCharges = tvRewardsDiscountCharges;
    this.rlEpRewardsDiscount = rlEpRewardsDiscount;
    this.tvEpRewardsDiscountCharges = tvEpRewardsDiscountCharges;
    this.tvTorridCashNote = tvTorridCashNote;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same root that bind received. When inflate was called with attachToParent true,
    // this view is already a child of that parent.
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build the root's layout parameters from, and
   * the root comes back detached.
   */
  @NonNull
  public static LayoutOrderSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout parameters that match the parent's type.
    // attachToRoot stays false, so inflate returns the summary's own root. If attachToParent is
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.layout_order_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing the exception is thrown while the root
    // is already attached to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutOrderSummaryBinding bind(@NonNull View rootView) {
    // id is declared before the labeled block so that the failure path after the block can read
    // the id of the lookup that returned null.
    int id;
    // Breaking out of missingId skips the return and falls through to the throw. The block can
    // only be left by that break or by its final return.
    missingId: {
      // Each lookup searches beneath rootView by id, and the order only decides which id is
      // reported first. For example, a layout lacking both tvTax and btnApply fails at btnApply,
      // the 59th of 84 lookups, because tvTax comes 74th.
      id = R.id.viewUpdateNotice;
      View viewUpdateNotice = ViewBindings.findChildViewById(rootView, id);
      if (viewUpdateNotice == null) {
        break missingId;
      }

      id = R.id.txtShippingLabel;
      // Each typed lookup relies on an unchecked cast from the generic helper. A view of another
      // class with this id throws a ClassCastException here instead of the missing-view
      // NullPointerException.
      TextView txtShippingLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtShippingLabel == null) {
        break missingId;
      }

      id = R.id.txtTaxLabel;
      TextView txtTaxLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtTaxLabel == null) {
        break missingId;
      }

      id = R.id.imgViewShippingInfo;
      ImageView imgViewShippingInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgViewShippingInfo == null) {
        break missingId;
      }

      id = R.id.tvOrderTotal;
      TextView tvOrderTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTotal == null) {
        break missingId;
      }

      // tvCouponError, tvPromoError, tvInvalidCode and tvPromoRequired are four separate required
      // ids, and none stands in for another.
      id = R.id.tvCouponError;
      TextView tvCouponError = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponError == null) {
        break missingId;
      }

      id = R.id.editInputPromo;
      EditText editInputPromo = ViewBindings.findChildViewById(rootView, id);
      if (editInputPromo == null) {
        break missingId;
      }

      id = R.id.checkboxRoundUp;
      CheckBox checkboxRoundUp = ViewBindings.findChildViewById(rootView, id);
      if (checkboxRoundUp == null) {
        break missingId;
      }

      id = R.id.tvRoundUpAmount;
      TextView tvRoundUpAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRoundUpAmount == null) {
        break missingId;
      }

      id = R.id.layoutGiftCardTotal;
      LinearLayout layoutGiftCardTotal = ViewBindings.findChildViewById(rootView, id);
      if (layoutGiftCardTotal == null) {
        break missingId;
      }

      id = R.id.tvGiftCardTotal;
      TextView tvGiftCardTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCardTotal == null) {
        break missingId;
      }

      id = R.id.tvShippingTotal;
      TextView tvShippingTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingTotal == null) {
        break missingId;
      }

      id = R.id.tvSubtotal;
      TextView tvSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotal == null) {
        break missingId;
      }

      id = R.id.layoutRewardsTotal;
      LinearLayout layoutRewardsTotal = ViewBindings.findChildViewById(rootView, id);
      if (layoutRewardsTotal == null) {
        break missingId;
      }

      id = R.id.tvRewardsTotal;
      TextView tvRewardsTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardsTotal == null) {
        break missingId;
      }

      id = R.id.layoutCashTotal;
      LinearLayout layoutCashTotal = ViewBindings.findChildViewById(rootView, id);
      if (layoutCashTotal == null) {
        break missingId;
      }

      id = R.id.tvCashTotal;
      TextView tvCashTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvCashTotal == null) {
        break missingId;
      }

      // First of the three RecyclerView lookups. A ListView, or a RecyclerView from another
      // package, under this id would fail the cast.
      id = R.id.recyclerViewDiscounts;
      RecyclerView recyclerViewDiscounts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDiscounts == null) {
        break missingId;
      }

      id = R.id.tvPromoError;
      TextView tvPromoError = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoError == null) {
        break missingId;
      }

      id = R.id.tvInvalidCode;
      TextView tvInvalidCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInvalidCode == null) {
        break missingId;
      }

      id = R.id.lblOriginalTotal;
      TextView lblOriginalTotal = ViewBindings.findChildViewById(rootView, id);
      if (lblOriginalTotal == null) {
        break missingId;
      }

      id = R.id.tvFreeShipping;
      TextView tvFreeShipping = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeShipping == null) {
        break missingId;
      }

      // The cast checks only assignability, so subclasses such as SeekBar also pass this lookup.
      id = R.id.progressBarFreeShipping;
      ProgressBar progressBarFreeShipping = ViewBindings.findChildViewById(rootView, id);
      if (progressBarFreeShipping == null) {
        break missingId;
      }

      id = R.id.tvEstimatedShippingLabel;
      TextView tvEstimatedShippingLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedShippingLabel == null) {
        break missingId;
      }

      id = R.id.tvEstimatedTaxLabel;
      TextView tvEstimatedTaxLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedTaxLabel == null) {
        break missingId;
      }

      // layoutOrderDiscount and rlOrderDiscount, like layoutPromoDiscount and rlPromoDiscount, are
      // separate required LinearLayout ids, so dropping either member of a pair fails bind.
      id = R.id.layoutOrderDiscount;
      LinearLayout layoutOrderDiscount = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderDiscount == null) {
        break missingId;
      }

      id = R.id.tvOrderDiscountCharges;
      TextView tvOrderDiscountCharges = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDiscountCharges == null) {
        break missingId;
      }

      id = R.id.layoutPromoDiscount;
      LinearLayout layoutPromoDiscount = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromoDiscount == null) {
        break missingId;
      }

      id = R.id.tvPromoDiscountCharges;
      TextView tvPromoDiscountCharges = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoDiscountCharges == null) {
        break missingId;
      }

      // Each charges view and its label are independent ids. Here tvTotalSavingsCharges is checked
      // before tvTotalSavings, so if both are missing only tvTotalSavingsCharges is named.
      id = R.id.tvTotalSavingsCharges;
      TextView tvTotalSavingsCharges = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSavingsCharges == null) {
        break missingId;
      }

      id = R.id.tvTotalSavings;
      TextView tvTotalSavings = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSavings == null) {
        break missingId;
      }

      id = R.id.tvEstTCEarned;
      TextView tvEstTCEarned = ViewBindings.findChildViewById(rootView, id);
      if (tvEstTCEarned == null) {
        break missingId;
      }

      id = R.id.tvEstTCEarnedCharges;
      TextView tvEstTCEarnedCharges = ViewBindings.findChildViewById(rootView, id);
      if (tvEstTCEarnedCharges == null) {
        break missingId;
      }

      id = R.id.tvSubtotalCharges;
      TextView tvSubtotalCharges = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotalCharges == null) {
        break missingId;
      }

      id = R.id.tvTodaysSavings;
      TextView tvTodaysSavings = ViewBindings.findChildViewById(rootView, id);
      if (tvTodaysSavings == null) {
        break missingId;
      }

      id = R.id.tvTodaysSavingsCharges;
      TextView tvTodaysSavingsCharges = ViewBindings.findChildViewById(rootView, id);
      if (tvTodaysSavingsCharges == null) {
        break missingId;
      }

      id = R.id.tvShippingCharges;
      TextView tvShippingCharges = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingCharges == null) {
        break missingId;
      }

      id = R.id.tvEstTotalCharges;
      TextView tvEstTotalCharges = ViewBindings.findChildViewById(rootView, id);
      if (tvEstTotalCharges == null) {
        break missingId;
      }

      id = R.id.tvProductSubtotalCharges;
      TextView tvProductSubtotalCharges = ViewBindings.findChildViewById(rootView, id);
      if (tvProductSubtotalCharges == null) {
        break missingId;
      }

      id = R.id.layoutDiscounts;
      LinearLayout layoutDiscounts = ViewBindings.findChildViewById(rootView, id);
      if (layoutDiscounts == null) {
        break missingId;
      }

      id = R.id.tvPromoRequired;
      TextView tvPromoRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoRequired == null) {
        break missingId;
      }

      id = R.id.tvEditBag;
      TextView tvEditBag = ViewBindings.findChildViewById(rootView, id);
      if (tvEditBag == null) {
        break missingId;
      }

      // A second RecyclerView, distinct from recyclerViewDiscounts. If a layout gave both the same
      // id, both fields would hold whichever view the search finds first.
      id = R.id.rvDiscounts;
      RecyclerView rvDiscounts = ViewBindings.findChildViewById(rootView, id);
      if (rvDiscounts == null) {
        break missingId;
      }

      // The txt-prefixed value views and the tv-prefixed charge views are all required. For
      // example, a layout with tvShippingCharges but no txtShippingValue gets past the 37th lookup
      // and throws at the 44th.
      id = R.id.txtShippingValue;
      TextView txtShippingValue = ViewBindings.findChildViewById(rootView, id);
      if (txtShippingValue == null) {
        break missingId;
      }

      id = R.id.txtOrderTotalValue;
      TextView txtOrderTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderTotalValue == null) {
        break missingId;
      }

      id = R.id.txtSubtotalValue;
      TextView txtSubtotalValue = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtotalValue == null) {
        break missingId;
      }

      id = R.id.layoutPromoSavings;
      LinearLayout layoutPromoSavings = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromoSavings == null) {
        break missingId;
      }

      id = R.id.txtPromoSavingsValue;
      TextView txtPromoSavingsValue = ViewBindings.findChildViewById(rootView, id);
      if (txtPromoSavingsValue == null) {
        break missingId;
      }

      id = R.id.layoutSubtotalDiscount;
      LinearLayout layoutSubtotalDiscount = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubtotalDiscount == null) {
        break missingId;
      }

      id = R.id.txtSubtotalDiscountValue;
      TextView txtSubtotalDiscountValue = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtotalDiscountValue == null) {
        break missingId;
      }

      id = R.id.tvListPriceTotal;
      TextView tvListPriceTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvListPriceTotal == null) {
        break missingId;
      }

      // bind sets no text on this or any other view, so the layout's own text shows until code
      // assigns one.
      id = R.id.tvSummaryMessage;
      TextView tvSummaryMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryMessage == null) {
        break missingId;
      }

      id = R.id.tvShippingLabel;
      TextView tvShippingLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingLabel == null) {
        break missingId;
      }

      id = R.id.tvTaxLabel;
      TextView tvTaxLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxLabel == null) {
        break missingId;
      }

      id = R.id.tvPromoCodeTitle;
      TextView tvPromoCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoCodeTitle == null) {
        break missingId;
      }

      // Found as a LinearLayout, so a RelativeLayout or ConstraintLayout carrying this id throws a
      // ClassCastException, because neither extends LinearLayout.
      id = R.id.rlPromoCodeEntry;
      LinearLayout rlPromoCodeEntry = ViewBindings.findChildViewById(rootView, id);
      if (rlPromoCodeEntry == null) {
        break missingId;
      }

      id = R.id.tvOriginalTotal;
      TextView tvOriginalTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalTotal == null) {
        break missingId;
      }

      id = R.id.tvPromoCodeApplied;
      TextView tvPromoCodeApplied = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoCodeApplied == null) {
        break missingId;
      }

      id = R.id.btnApply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.rvAppliedPromos;
      RecyclerView rvAppliedPromos = ViewBindings.findChildViewById(rootView, id);
      if (rvAppliedPromos == null) {
        break missingId;
      }

      id = R.id.tvOriginalTotalCharges;
      TextView tvOriginalTotalCharges = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalTotalCharges == null) {
        break missingId;
      }

      // rlGiftCardApplied, rlGiftCard and layoutGiftCardTotal are three distinct LinearLayout
      // lookups. When all three are absent, layoutGiftCardTotal (the 10th lookup) is the one
      // reported.
      id = R.id.rlGiftCardApplied;
      LinearLayout rlGiftCardApplied = ViewBindings.findChildViewById(rootView, id);
      if (rlGiftCardApplied == null) {
        break missingId;
      }

      id = R.id.tvGiftCardApplied;
      TextView tvGiftCardApplied = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCardApplied == null) {
        break missingId;
      }

      id = R.id.tvGiftCardAppliedCharges;
      TextView tvGiftCardAppliedCharges = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCardAppliedCharges == null) {
        break missingId;
      }

      id = R.id.tvOrderTotalCharges;
      TextView tvOrderTotalCharges = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTotalCharges == null) {
        break missingId;
      }

      id = R.id.rlPromoDiscount;
      LinearLayout rlPromoDiscount = ViewBindings.findChildViewById(rootView, id);
      if (rlPromoDiscount == null) {
        break missingId;
      }

      id = R.id.rlOrderDiscount;
      LinearLayout rlOrderDiscount = ViewBindings.findChildViewById(rootView, id);
      if (rlOrderDiscount == null) {
        break missingId;
      }

      id = R.id.rlRdfTax;
      LinearLayout rlRdfTax = ViewBindings.findChildViewById(rootView, id);
      if (rlRdfTax == null) {
        break missingId;
      }

      // The second of the two ImageView lookups, and if either of them is missing, bind stops.
      id = R.id.imgViewTaxInfo;
      ImageView imgViewTaxInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgViewTaxInfo == null) {
        break missingId;
      }

      id = R.id.tvRdfTaxCharges;
      TextView tvRdfTaxCharges = ViewBindings.findChildViewById(rootView, id);
      if (tvRdfTaxCharges == null) {
        break missingId;
      }

      id = R.id.tvRdfTax;
      TextView tvRdfTax = ViewBindings.findChildViewById(rootView, id);
      if (tvRdfTax == null) {
        break missingId;
      }

      id = R.id.tvTaxCharges;
      TextView tvTaxCharges = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxCharges == null) {
        break missingId;
      }

      // Lookup order does not group related names: tvShippingCharges is 37th, tvShippingLabel 53rd
      // and tvShipping 73rd.
      id = R.id.tvShipping;
      TextView tvShipping = ViewBindings.findChildViewById(rootView, id);
      if (tvShipping == null) {
        break missingId;
      }

      id = R.id.tvTax;
      TextView tvTax = ViewBindings.findChildViewById(rootView, id);
      if (tvTax == null) {
        break missingId;
      }

      id = R.id.rlPromoEntry;
      LinearLayout rlPromoEntry = ViewBindings.findChildViewById(rootView, id);
      if (rlPromoEntry == null) {
        break missingId;
      }

      id = R.id.rlRewardsEntry;
      LinearLayout rlRewardsEntry = ViewBindings.findChildViewById(rootView, id);
      if (rlRewardsEntry == null) {
        break missingId;
      }

      id = R.id.tvOriginalTotalLabel;
      TextView tvOriginalTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalTotalLabel == null) {
        break missingId;
      }

      id = R.id.rlGiftCard;
      LinearLayout rlGiftCard = ViewBindings.findChildViewById(rootView, id);
      if (rlGiftCard == null) {
        break missingId;
      }

      id = R.id.tvGiftCardCharges;
      TextView tvGiftCardCharges = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCardCharges == null) {
        break missingId;
      }

      // rlRewardsDiscount and rlEpRewardsDiscount are separate ids, each followed by its own
      // charges TextView, and bind requires all four.
      id = R.id.rlRewardsDiscount;
      LinearLayout rlRewardsDiscount = ViewBindings.findChildViewById(rootView, id);
      if (rlRewardsDiscount == null) {
        break missingId;
      }

      id = R.id.tvRewardsDiscountCharges;
      TextView tvRewardsDiscountCharges = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardsDiscountCharges == null) {
        break missingId;
      }

      id = R.id.rlEpRewardsDiscount;
      LinearLayout rlEpRewardsDiscount = ViewBindings.findChildViewById(rootView, id);
      if (rlEpRewardsDiscount == null) {
        break missingId;
      }

      id = R.id.tvEpRewardsDiscountCharges;
      TextView tvEpRewardsDiscountCharges = ViewBindings.findChildViewById(rootView, id);
      if (tvEpRewardsDiscountCharges == null) {
        break missingId;
      }

      // If only this view is missing, the other 83 found views are discarded when the exception is
      // thrown.
      id = R.id.tvTorridCashNote;
      TextView tvTorridCashNote = ViewBindings.findChildViewById(rootView, id);
      if (tvTorridCashNote == null) {
        break missingId;
      }

      // All 84 locals are non-null at this point, and the argument list must keep the
      // constructor's parameter order exactly.
      return new LayoutOrderSummaryBinding(rootView, viewUpdateNotice, txtShippingLabel, txtTaxLabel, imgViewShippingInfo, tvOrderTotal, tvCouponError, editInputPromo, checkboxRoundUp, tvRoundUpAmount, layoutGiftCardTotal, tvGiftCardTotal, tvShippingTotal, tvSubtotal, layoutRewardsTotal, tvRewardsTotal, layoutCashTotal, tvCashTotal, recyclerViewDiscounts, tvPromoError, tvInvalidCode, lblOriginalTotal, tvFreeShipping, progressBarFreeShipping, tvEstimatedShippingLabel, tvEstimatedTaxLabel, layoutOrderDiscount, tvOrderDiscountCharges, layoutPromoDiscount, tvPromoDiscountCharges, tvTotalSavingsCharges, tvTotalSavings, tvEstTCEarned, tvEstTCEarnedCharges, tvSubtotalCharges, tvTodaysSavings, tvTodaysSavingsCharges, tvShippingCharges, tvEstTotalCharges, tvProductSubtotalCharges, layoutDiscounts, tvPromoRequired, tvEditBag, rvDiscounts, txtShippingValue, txtOrderTotalValue, txtSubtotalValue, layoutPromoSavings, txtPromoSavingsValue, layoutSubtotalDiscount, txtSubtotalDiscountValue, tvListPriceTotal, tvSummaryMessage, tvShippingLabel, tvTaxLabel, tvPromoCodeTitle, rlPromoCodeEntry, tvOriginalTotal, tvPromoCodeApplied, btnApply, rvAppliedPromos, tvOriginalTotalCharges, rlGiftCardApplied, tvGiftCardApplied, tvGiftCardAppliedCharges, tvOrderTotalCharges, rlPromoDiscount, rlOrderDiscount, rlRdfTax, imgViewTaxInfo, tvRdfTaxCharges, tvRdfTax, tvTaxCharges, tvShipping, tvTax, rlPromoEntry, rlRewardsEntry, tvOriginalTotalLabel, rlGiftCard, tvGiftCardCharges, rlRewardsDiscount, tvRewardsDiscountCharges, rlEpRewardsDiscount, tvEpRewardsDiscountCharges, tvTorridCashNote);
    }
    // Builds the message from the resource name of the failed id, for example a name ending in
    // id/btnApply, and then throws a NullPointerException, so callers never receive a partly
    // filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
