/*
 * Binds the payment information layout, exposing text, image, container and recycler views as
 * public fields, two of which are nested bindings of included layouts. Both inflate overloads end
 * in bind, which looks up each required id in a fixed sequence and stops at the first absent one.
 * When all ids are found, the holder is built with every reference; otherwise a
 * NullPointerException carries the resource name of the missing id. Fields are final and set once
 * in the constructor, so the holder reflects the tree as it was at bind time.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrid.android.R;

/**
 * View binding for the layout_payment_info layout, which the checkout screens include.
 */
public final class LayoutPaymentInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView txtBillingName;

  @NonNull
  public final TextView txtBillingAddress;

  @NonNull
  public final TextView txtBillingPhone;

  @NonNull
  public final LinearLayout rlGift;

  @NonNull
  public final LinearLayout rlShipping;

  @NonNull
  public final TextView txtCardNumber;

  @NonNull
  public final TextView txtExpiry;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final ImageView imgPaymentMode;

  @NonNull
  public final TextView txtCardNumberTcc;

  @NonNull
  public final TextView txtAmountTcc;

  @NonNull
  public final ImageView imgPaymentModeTcc;

  @NonNull
  public final TextView txtNoPaymentInfo;

  /**
   * Holds a nested binding rather than a raw view; its root is the included view found under
   * layoutWalletPayment.
   */
  @NonNull
  public final LayoutWalletPaymentBinding layoutWalletPayment;

  @NonNull
  public final LinearLayout rlCardDetails;

  @NonNull
  public final RecyclerView rvGiftCards;

  /**
   * Like layoutWalletPayment, this is a nested binding whose root is the view found under
   * layoutGiftCard.
   */
  @NonNull
  public final LayoutGiftCardBinding layoutGiftCard;

  @NonNull
  public final TextView txtShippingType;

  @NonNull
  public final TextView txtEstimatedDate;

  /**
   * The constructor is private, so instances come only from bind, which checks every argument for
   * null before calling it.
   */
  private LayoutPaymentInfoBinding(@NonNull View rootView, @NonNull TextView txtBillingName, @NonNull TextView txtBillingAddress, @NonNull TextView txtBillingPhone, @NonNull LinearLayout rlGift, @NonNull LinearLayout rlShipping, @NonNull TextView txtCardNumber, @NonNull TextView txtExpiry, @NonNull TextView txtAmount, @NonNull ImageView imgPaymentMode, @NonNull TextView txtCardNumberTcc, @NonNull TextView txtAmountTcc, @NonNull ImageView imgPaymentModeTcc, @NonNull TextView txtNoPaymentInfo, @NonNull LayoutWalletPaymentBinding layoutWalletPayment, @NonNull LinearLayout rlCardDetails, @NonNull RecyclerView rvGiftCards, @NonNull LayoutGiftCardBinding layoutGiftCard, @NonNull TextView txtShippingType, @NonNull TextView txtEstimatedDate) {
    this.rootView = rootView;
    this.txtBillingName = txtBillingName;
    this.txtBillingAddress = txtBillingAddress;
    this.txtBillingPhone = txtBillingPhone;
    this.rlGift = rlGift;
    this.rlShipping = rlShipping;
    this.txtCardNumber = txtCardNumber;
    this.txtExpiry = txtExpiry;
    this.txtAmount = txtAmount;
    this.imgPaymentMode = imgPaymentMode;
    this.txtCardNumberTcc = txtCardNumberTcc;
    this.txtAmountTcc = txtAmountTcc;
    this.imgPaymentModeTcc = imgPaymentModeTcc;
    this.txtNoPaymentInfo = txtNoPaymentInfo;
    this.layoutWalletPayment = layoutWalletPayment;
    this.rlCardDetails = rlCardDetails;
    this.rvGiftCards = rvGiftCards;
    this.layoutGiftCard = layoutGiftCard;
    this.txtShippingType = txtShippingType;
    this.txtEstimatedDate = txtEstimatedDate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaymentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaymentInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot stays false so inflate returns the
    // layout root, and attaching happens below if requested.
    View root = inflater.inflate(R.layout.layout_payment_info, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaymentInfoBinding bind(@NonNull View rootView) {
    // id always holds the most recent lookup, so after a break it names the view that was absent.
    int id;
    // Lookups run in this order and break out on the first null. For example, if both
    // txtBillingPhone and rlGift were absent, the break happens at txtBillingPhone and only that
    // id is reported.
    missingId: {
      id = R.id.txtBillingName;
      // The generic result is cast at assignment, so a view with this id but an unrelated type
      // throws ClassCastException here instead of reaching the null check.
      TextView txtBillingName = ViewBindings.findChildViewById(rootView, id);
      if (txtBillingName == null) {
        break missingId;
      }

      id = R.id.txtBillingAddress;
      TextView txtBillingAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtBillingAddress == null) {
        break missingId;
      }

      id = R.id.txtBillingPhone;
      TextView txtBillingPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtBillingPhone == null) {
        break missingId;
      }

      id = R.id.rlGift;
      LinearLayout rlGift = ViewBindings.findChildViewById(rootView, id);
      if (rlGift == null) {
        break missingId;
      }

      id = R.id.rlShipping;
      LinearLayout rlShipping = ViewBindings.findChildViewById(rootView, id);
      if (rlShipping == null) {
        break missingId;
      }

      id = R.id.txtCardNumber;
      TextView txtCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtCardNumber == null) {
        break missingId;
      }

      id = R.id.txtExpiry;
      TextView txtExpiry = ViewBindings.findChildViewById(rootView, id);
      if (txtExpiry == null) {
        break missingId;
      }

      id = R.id.txtAmount;
      TextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.imgPaymentMode;
      ImageView imgPaymentMode = ViewBindings.findChildViewById(rootView, id);
      if (imgPaymentMode == null) {
        break missingId;
      }

      id = R.id.txtCardNumberTcc;
      TextView txtCardNumberTcc = ViewBindings.findChildViewById(rootView, id);
      if (txtCardNumberTcc == null) {
        break missingId;
      }

      id = R.id.txtAmountTcc;
      TextView txtAmountTcc = ViewBindings.findChildViewById(rootView, id);
      if (txtAmountTcc == null) {
        break missingId;
      }

      id = R.id.imgPaymentModeTcc;
      ImageView imgPaymentModeTcc = ViewBindings.findChildViewById(rootView, id);
      if (imgPaymentModeTcc == null) {
        break missingId;
      }

      id = R.id.txtNoPaymentInfo;
      TextView txtNoPaymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtNoPaymentInfo == null) {
        break missingId;
      }

      id = R.id.layoutWalletPayment;
      // Looked up as a plain View because it is the root of an included layout; it is then wrapped
      // by its own binding below.
      View layoutWalletPayment = ViewBindings.findChildViewById(rootView, id);
      if (layoutWalletPayment == null) {
        break missingId;
      }
      // This nested binding is built before the remaining lookups, so it runs even if a later id
      // turns out to be missing and the whole call then throws.
      LayoutWalletPaymentBinding binding_layoutWalletPayment = LayoutWalletPaymentBinding.bind(layoutWalletPayment);

      id = R.id.rlCardDetails;
      LinearLayout rlCardDetails = ViewBindings.findChildViewById(rootView, id);
      if (rlCardDetails == null) {
        break missingId;
      }

      id = R.id.rvGiftCards;
      RecyclerView rvGiftCards = ViewBindings.findChildViewById(rootView, id);
      if (rvGiftCards == null) {
        break missingId;
      }

      id = R.id.layoutGiftCard;
      // Follows the same pattern as the wallet include: find the included root, check it for null,
      // then wrap it in its binding.
      View layoutGiftCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutGiftCard == null) {
        break missingId;
      }
      LayoutGiftCardBinding binding_layoutGiftCard = LayoutGiftCardBinding.bind(layoutGiftCard);

      id = R.id.txtShippingType;
      TextView txtShippingType = ViewBindings.findChildViewById(rootView, id);
      if (txtShippingType == null) {
        break missingId;
      }

      id = R.id.txtEstimatedDate;
      TextView txtEstimatedDate = ViewBindings.findChildViewById(rootView, id);
      if (txtEstimatedDate == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded, so every field is non-null as annotated.
      return new LayoutPaymentInfoBinding(rootView, txtBillingName, txtBillingAddress, txtBillingPhone, rlGift, rlShipping, txtCardNumber, txtExpiry, txtAmount, imgPaymentMode, txtCardNumberTcc, txtAmountTcc, imgPaymentModeTcc, txtNoPaymentInfo, binding_layoutWalletPayment, rlCardDetails, rvGiftCards, binding_layoutGiftCard, txtShippingType, txtEstimatedDate);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that lacks a required view; the message is the fixed prefix followed by
    // that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
