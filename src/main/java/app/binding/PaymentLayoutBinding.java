/*
 * Gives typed access to a payment summary layout. Its RelativeLayout root holds payment mode
 * images, amount, card, expiry and payee texts, two RecyclerViews, several containers and two
 * included layouts. bind resolves each child by id in a fixed order, binds the two included
 * layouts through GiftCardPaymentBinding.bind and PaymentInfoBinding.bind, and only then calls the
 * constructor. Any missing child stops the sequence and raises a NullPointerException naming that
 * id, so every view bind resolves directly is non-null in a returned instance.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.torrid.android.R;

public final class PaymentLayoutBinding {

  /**
   * Most field names differ from their layout ids; for example, amountText comes from txtAmount
   * and errorText from tvErrorPayments. Search by id when changing the layout.
   */
  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView amountTccText;

  @NonNull
  public final LinearLayout billingAddressLayout;

  @NonNull
  public final TextView cardNumberText;

  @NonNull
  public final TextView cardNumberTccText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView estimatedDateText;

  @NonNull
  public final TextView expiryText;

  /**
   * Binding of the included layout found under the id layoutPaymentGiftCard, not a view itself.
   */
  @NonNull
  public final GiftCardPaymentBinding giftCardLayout;

  @NonNull
  public final RecyclerView giftCardRecycler;

  @NonNull
  public final RelativeLayout giftLayout;

  @NonNull
  public final ShapeableImageView imgPaymentMode;

  @NonNull
  public final ShapeableImageView imgPaymentModeTcc;

  /**
   * Same object as root, because bind casts the root view into both fields.
   */
  @NonNull
  public final RelativeLayout paymentContainer;

  @NonNull
  public final RelativeLayout paymentInfoLayout;

  @NonNull
  public final TextView paymentInfoText;

  /**
   * Resolved from the id recyclerViewPayemntInfo.
   */
  @NonNull
  public final RecyclerView paymentInfoRecycler;

  /**
   * Binding of the included layout found under the id layoutPaymentMethod.
   */
  @NonNull
  public final PaymentInfoBinding paymentMethodLayout;

  @NonNull
  public final TextView payeeAddressText;

  @NonNull
  public final TextView payeeNameText;

  @NonNull
  public final TextView payeePhoneText;

  @NonNull
  public final TextView shippingTypeText;

  @NonNull
  public final RelativeLayout root;

  /**
   * The constructor stores references without checking them; bind is the path that verifies each
   * one exists.
   */
  public PaymentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView imgPaymentMode, @NonNull ShapeableImageView imgPaymentModeTcc,
      @NonNull GiftCardPaymentBinding giftCardLayout, @NonNull PaymentInfoBinding paymentMethodLayout,
      @NonNull LinearLayout billingAddressLayout, @NonNull RelativeLayout paymentContainer,
      @NonNull RecyclerView paymentInfoRecycler, @NonNull RelativeLayout giftLayout,
      @NonNull RelativeLayout paymentInfoLayout, @NonNull RecyclerView giftCardRecycler,
      @NonNull TextView errorText, @NonNull TextView amountText, @NonNull TextView amountTccText,
      @NonNull TextView cardNumberText, @NonNull TextView cardNumberTccText,
      @NonNull TextView estimatedDateText, @NonNull TextView expiryText,
      @NonNull TextView payeeAddressText, @NonNull TextView payeeNameText,
      @NonNull TextView payeePhoneText, @NonNull TextView paymentInfoText,
      @NonNull TextView shippingTypeText) {
    this.root = rootView;
    this.imgPaymentMode = imgPaymentMode;
    this.imgPaymentModeTcc = imgPaymentModeTcc;
    this.giftCardLayout = giftCardLayout;
    this.paymentMethodLayout = paymentMethodLayout;
    this.billingAddressLayout = billingAddressLayout;
    this.paymentContainer = paymentContainer;
    this.paymentInfoRecycler = paymentInfoRecycler;
    this.giftLayout = giftLayout;
    this.paymentInfoLayout = paymentInfoLayout;
    this.giftCardRecycler = giftCardRecycler;
    this.errorText = errorText;
    this.amountText = amountText;
    this.amountTccText = amountTccText;
    this.cardNumberText = cardNumberText;
    this.cardNumberTccText = cardNumberTccText;
    this.estimatedDateText = estimatedDateText;
    this.expiryText = expiryText;
    this.payeeAddressText = payeeAddressText;
    this.payeeNameText = payeeNameText;
    this.payeePhoneText = payeePhoneText;
    this.paymentInfoText = paymentInfoText;
    this.shippingTypeText = shippingTypeText;
  }

  @NonNull
  public static PaymentLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id set for the error message.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if several children are missing, the message
      // names the first one reached.
      id = R.id.imgPaymentMode;
      // findChildViewById is generic, so the type check happens at this assignment. A view of
      // another class under this id throws ClassCastException rather than being reported as
      // missing.
      ShapeableImageView imgPaymentMode = ViewBindings.findChildViewById(rootView, id);
      if (imgPaymentMode == null) {
        break missingId;
      }

      id = R.id.imgPaymentModeTcc;
      ShapeableImageView imgPaymentModeTcc = ViewBindings.findChildViewById(rootView, id);
      if (imgPaymentModeTcc == null) {
        break missingId;
      }

      id = R.id.layoutPaymentGiftCard;
      // The included layout's root is fetched as a plain View and handed to the nested bind, which
      // resolves that layout's own children.
      View layoutPaymentGiftCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentGiftCard == null) {
        break missingId;
      }
      // An exception from the nested bind propagates straight out of this method and skips the
      // missingId handling below.
      GiftCardPaymentBinding giftCardLayout = GiftCardPaymentBinding.bind(layoutPaymentGiftCard);

      id = R.id.layoutPaymentMethod;
      // Same pattern as the gift card layout: the view is fetched by id and then wrapped by
      // PaymentInfoBinding.bind.
      View layoutPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentMethod == null) {
        break missingId;
      }
      PaymentInfoBinding paymentMethodLayout = PaymentInfoBinding.bind(layoutPaymentMethod);

      id = R.id.liBillingAddress;
      LinearLayout billingAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (billingAddressLayout == null) {
        break missingId;
      }

      // The root cast sits in the middle of the sequence. A root that is not a RelativeLayout
      // therefore throws ClassCastException only after the earlier lookups succeed.
      RelativeLayout paymentContainer = (RelativeLayout) rootView;

      id = R.id.recyclerViewPayemntInfo;
      RecyclerView paymentInfoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoRecycler == null) {
        break missingId;
      }

      id = R.id.rlGift;
      RelativeLayout giftLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftLayout == null) {
        break missingId;
      }

      id = R.id.rlPaymentInfo;
      RelativeLayout paymentInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoLayout == null) {
        break missingId;
      }

      // giftCardRecycler and paymentInfoRecycler are both RecyclerViews, so only their ids,
      // rvGiftCards and recyclerViewPayemntInfo, tell them apart.
      id = R.id.rvGiftCards;
      RecyclerView giftCardRecycler = ViewBindings.findChildViewById(rootView, id);
      if (giftCardRecycler == null) {
        break missingId;
      }

      id = R.id.tvErrorPayments;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // Each Tcc text is a separate view with its own id, checked right after its counterpart, so
      // txtAmount is reported before txtAmountTcc when both are absent.
      id = R.id.txtAmount;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.txtAmountTcc;
      TextView amountTccText = ViewBindings.findChildViewById(rootView, id);
      if (amountTccText == null) {
        break missingId;
      }

      id = R.id.txtCardNumber;
      TextView cardNumberText = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberText == null) {
        break missingId;
      }

      id = R.id.txtCardNumberTcc;
      TextView cardNumberTccText = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberTccText == null) {
        break missingId;
      }

      id = R.id.txtEstimatedDate;
      TextView estimatedDateText = ViewBindings.findChildViewById(rootView, id);
      if (estimatedDateText == null) {
        break missingId;
      }

      id = R.id.txtExpiry;
      TextView expiryText = ViewBindings.findChildViewById(rootView, id);
      if (expiryText == null) {
        break missingId;
      }

      id = R.id.txtPayeeAddress;
      TextView payeeAddressText = ViewBindings.findChildViewById(rootView, id);
      if (payeeAddressText == null) {
        break missingId;
      }

      id = R.id.txtPayeeName;
      TextView payeeNameText = ViewBindings.findChildViewById(rootView, id);
      if (payeeNameText == null) {
        break missingId;
      }

      id = R.id.txtPayeePhone;
      TextView payeePhoneText = ViewBindings.findChildViewById(rootView, id);
      if (payeePhoneText == null) {
        break missingId;
      }

      id = R.id.txtPaymentInfo;
      TextView paymentInfoText = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoText == null) {
        break missingId;
      }

      id = R.id.txtShippingType;
      TextView shippingTypeText = ViewBindings.findChildViewById(rootView, id);
      if (shippingTypeText == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Many arguments share the
      // TextView or RecyclerView type, so a swap would still compile but bind the wrong views.
      return new PaymentLayoutBinding((RelativeLayout) rootView, imgPaymentMode, imgPaymentModeTcc,
          giftCardLayout, paymentMethodLayout, billingAddressLayout, paymentContainer,
          paymentInfoRecycler, giftLayout, paymentInfoLayout, giftCardRecycler, errorText,
          amountText, amountTccText, cardNumberText, cardNumberTccText, estimatedDateText,
          expiryText, payeeAddressText, payeeNameText, payeePhoneText, paymentInfoText,
          shippingTypeText);
    }
    // id still holds the value set just before the failing lookup, which getResourceName turns
    // into the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
