/*
 * Abstract data binding base for a cart product row. It keeps final references to the row's add,
 * minus and delete images, a loader animation, the quantity container, a spacer and a barrier. It
 * also holds text views for title, price, size, colour, inseam, sister style, stock and offer,
 * with separate label views for colour, inseam, price, quantity, sister style and size. The
 * subclass passes every view through the constructor and does all binding; this class has no logic
 * of its own.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Base holder for the views of the layout that CartProductBinding binds. The subclass sets the
 * variables and binds them to these views.
 */
public abstract class ItemBindingBase extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgMinus;

  @NonNull
  public final LottieAnimationView loader;

  @NonNull
  public final RelativeLayout rlQuantity;

  @NonNull
  public final Space spacerAfterOffer;

  @NonNull
  public final TextView tVOffer;

  @NonNull
  public final TextView tVPNote;

  /**
   * This is one of three quantity text views held side by side; this class does not decide which
   * of them a row shows.
   */
  @NonNull
  public final TextView tVQuantity;

  @NonNull
  public final TextView tVQuantityCheckout;

  @NonNull
  public final TextView tVQuantityDisplay;

  @NonNull
  public final TextView tVShipToStoreNotEligible;

  @NonNull
  public final TextView tVStockNumber;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvInseam;

  @NonNull
  public final TextView tvItemPrice;

  @NonNull
  public final TextView tvOutOfStock;

  @NonNull
  public final TextView tvSisterStyleValue;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txtColorLabel;

  @NonNull
  public final TextView txtInseamLabel;

  @NonNull
  public final TextView txtPriceLabel;

  @NonNull
  public final TextView txtQuantityLabel;

  @NonNull
  public final TextView txtSisterStyleLabel;

  @NonNull
  public final TextView txtSizeLabel;

  /**
   * Twenty-seven views arrive positionally, and twenty of them are TextViews. The argument order
   * must match the subclass's call exactly, or the wrong view is stored without a compile error.
   */
  protected ItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
      , Barrier barrier
      , ImageView imgAdd
      , ImageView imgDelete
      , ImageView imgMinus
      , LottieAnimationView loader
      , RelativeLayout rlQuantity
      , Space spacerAfterOffer
      , TextView tVOffer
      , TextView tVPNote
      , TextView tVQuantity
      , TextView tVQuantityCheckout
      , TextView tVQuantityDisplay
      , TextView tVShipToStoreNotEligible
      , TextView tVStockNumber
      , TextView tvColor
      , TextView tvInseam
      , TextView tvItemPrice
      , TextView tvOutOfStock
      , TextView tvSisterStyleValue
      , TextView tvSize
      , TextView tvTitle
      , TextView txtColorLabel
      , TextView txtInseamLabel
      , TextView txtPriceLabel
      , TextView txtQuantityLabel
      , TextView txtSisterStyleLabel
      , TextView txtSizeLabel
      ) {
    // _localFieldCount goes straight to ViewDataBinding before any view field is assigned, as Java
    // requires the super call first.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.imgAdd = imgAdd;
    this.imgDelete = imgDelete;
    this.imgMinus = imgMinus;
    this.loader = loader;
    this.rlQuantity = rlQuantity;
    this.spacerAfterOffer = spacerAfterOffer;
    this.tVOffer = tVOffer;
    this.tVPNote = tVPNote;
    this.tVQuantity = tVQuantity;
    this.tVQuantityCheckout = tVQuantityCheckout;
    this.tVQuantityDisplay = tVQuantityDisplay;
    this.tVShipToStoreNotEligible = tVShipToStoreNotEligible;
    this.tVStockNumber = tVStockNumber;
    this.tvColor = tvColor;
    this.tvInseam = tvInseam;
    this.tvItemPrice = tvItemPrice;
    this.tvOutOfStock = tvOutOfStock;
    this.tvSisterStyleValue = tvSisterStyleValue;
    this.tvSize = tvSize;
    this.tvTitle = tvTitle;
    this.txtColorLabel = txtColorLabel;
    this.txtInseamLabel = txtInseamLabel;
    this.txtPriceLabel = txtPriceLabel;
    this.txtQuantityLabel = txtQuantityLabel;
    this.txtSisterStyleLabel = txtSisterStyleLabel;
    this.txtSizeLabel = txtSizeLabel;
  }
}
