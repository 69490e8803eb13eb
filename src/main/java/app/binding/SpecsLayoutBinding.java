/*
 * Resolves and holds the twenty-five children of a bag item's detail section. These are the title,
 * price, size, colour, inseam and sister-style values with their labels, the quantity controls
 * with add, minus and delete images and an entry field, a loading animation, and offer, note,
 * stock and eligibility texts. bind looks up each child under the given root, stops at the first
 * one absent, and builds the holder only when every child is present. The holder keeps no state
 * beyond these final references.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.torrid.android.R;

/**
 * Holds the views of the product specs section of a bag item, an included layout that its parent binding binds.
 */
public final class SpecsLayoutBinding {
  /**
   * The inflated section itself; bind searches for the children below it.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgMinus;

  @NonNull
  public final LottieAnimationView loader;

  @NonNull
  public final EditText quantityInput;

  @NonNull
  public final RelativeLayout rlQuantity;

  /**
   * Typed as plain View, so any view class under this id binds, unlike the typed children.
   */
  @NonNull
  public final View spacerAfterOffer;

  @NonNull
  public final TextView tVOffer;

  @NonNull
  public final TextView tVPNote;

  @NonNull
  public final TextView tVQuantity;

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
  public final TextView txtSisterStyleLabel;

  @NonNull
  public final TextView txtSizeLabel;

  /**
   * Takes the views as given, with no lookup or check. Eighteen of the arguments are TextViews, so
   * swapping two of them compiles but fills each field with the other's view.
   */
  public SpecsLayoutBinding(@NonNull View rootView, @NonNull ImageView imgAdd, @NonNull ImageView imgDelete, @NonNull ImageView imgMinus, @NonNull LottieAnimationView loader, @NonNull EditText quantityInput, @NonNull RelativeLayout rlQuantity, @NonNull View spacerAfterOffer, @NonNull TextView tVOffer, @NonNull TextView tVPNote, @NonNull TextView tVQuantity, @NonNull TextView tVQuantityDisplay, @NonNull TextView tVShipToStoreNotEligible, @NonNull TextView tVStockNumber, @NonNull TextView tvColor, @NonNull TextView tvInseam, @NonNull TextView tvItemPrice, @NonNull TextView tvOutOfStock, @NonNull TextView tvSisterStyleValue, @NonNull TextView tvSize, @NonNull TextView tvTitle, @NonNull TextView txtColorLabel, @NonNull TextView txtInseamLabel, @NonNull TextView txtPriceLabel, @NonNull TextView txtSisterStyleLabel, @NonNull TextView txtSizeLabel) {
    this.rootView = rootView;
    this.imgAdd = imgAdd;
    this.imgDelete = imgDelete;
    this.imgMinus = imgMinus;
    this.loader = loader;
    this.quantityInput = quantityInput;
    this.rlQuantity = rlQuantity;
    this.spacerAfterOffer = spacerAfterOffer;
    this.tVOffer = tVOffer;
    this.tVPNote = tVPNote;
    this.tVQuantity = tVQuantity;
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
    this.txtSisterStyleLabel = txtSisterStyleLabel;
    this.txtSizeLabel = txtSizeLabel;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Throws on the first missing child.
   */
  @NonNull
  public static SpecsLayoutBinding bind(@NonNull View rootView) {
    // Holds the id under test. When a lookup fails it is left on that id, which the code after the
    // block turns into the message.
    int id;
    // The block runs the twenty-five lookups in the order of the constructor's arguments. A null
    // result breaks out, and the return at its end is reached only with every child found.
    missingId: {
      id = R.id.imgAdd;
      ImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.imgDelete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.imgMinus;
      ImageView imgMinus = ViewBindings.findChildViewById(rootView, id);
      if (imgMinus == null) {
        break missingId;
      }

      id = R.id.loader;
      // findChildViewById is generic, so the declared type acts as an unchecked cast. A view of
      // another class under this id throws ClassCastException here rather than returning null.
      LottieAnimationView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.quantityInput;
      // The same rule holds for the quantity entry: the view under this id must be an EditText or
      // a subclass of it.
      EditText quantityInput = ViewBindings.findChildViewById(rootView, id);
      if (quantityInput == null) {
        break missingId;
      }

      id = R.id.rlQuantity;
      RelativeLayout rlQuantity = ViewBindings.findChildViewById(rootView, id);
      if (rlQuantity == null) {
        break missingId;
      }

      id = R.id.spacerAfterOffer;
      View spacerAfterOffer = ViewBindings.findChildViewById(rootView, id);
      if (spacerAfterOffer == null) {
        break missingId;
      }

      id = R.id.tVOffer;
      TextView tVOffer = ViewBindings.findChildViewById(rootView, id);
      if (tVOffer == null) {
        break missingId;
      }

      id = R.id.tVPNote;
      TextView tVPNote = ViewBindings.findChildViewById(rootView, id);
      if (tVPNote == null) {
        break missingId;
      }

      id = R.id.tVQuantity;
      TextView tVQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tVQuantity == null) {
        break missingId;
      }

      id = R.id.tVQuantityDisplay;
      TextView tVQuantityDisplay = ViewBindings.findChildViewById(rootView, id);
      if (tVQuantityDisplay == null) {
        break missingId;
      }

      id = R.id.tVShipToStoreNotEligible;
      TextView tVShipToStoreNotEligible = ViewBindings.findChildViewById(rootView, id);
      if (tVShipToStoreNotEligible == null) {
        break missingId;
      }

      id = R.id.tVStockNumber;
      TextView tVStockNumber = ViewBindings.findChildViewById(rootView, id);
      if (tVStockNumber == null) {
        break missingId;
      }

      id = R.id.tvColor;
      TextView tvColor = ViewBindings.findChildViewById(rootView, id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tvInseam;
      TextView tvInseam = ViewBindings.findChildViewById(rootView, id);
      if (tvInseam == null) {
        break missingId;
      }

      id = R.id.tvItemPrice;
      TextView tvItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPrice == null) {
        break missingId;
      }

      id = R.id.tvOutOfStock;
      TextView tvOutOfStock = ViewBindings.findChildViewById(rootView, id);
      if (tvOutOfStock == null) {
        break missingId;
      }

      id = R.id.tvSisterStyleValue;
      TextView tvSisterStyleValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSisterStyleValue == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txtColorLabel;
      TextView txtColorLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtColorLabel == null) {
        break missingId;
      }

      id = R.id.txtInseamLabel;
      TextView txtInseamLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtInseamLabel == null) {
        break missingId;
      }

      id = R.id.txtPriceLabel;
      TextView txtPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceLabel == null) {
        break missingId;
      }

      id = R.id.txtSisterStyleLabel;
      TextView txtSisterStyleLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtSisterStyleLabel == null) {
        break missingId;
      }

      id = R.id.txtSizeLabel;
      TextView txtSizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtSizeLabel == null) {
        break missingId;
      }

      // Every local passed here is non-null, which the @NonNull fields rely on.
      return new SpecsLayoutBinding(rootView, imgAdd, imgDelete, imgMinus, loader, quantityInput, rlQuantity, spacerAfterOffer, tVOffer, tVPNote, tVQuantity, tVQuantityDisplay, tVShipToStoreNotEligible, tVStockNumber, tvColor, tvInseam, tvItemPrice, tvOutOfStock, tvSisterStyleValue, tvSize, tvTitle, txtColorLabel, txtInseamLabel, txtPriceLabel, txtSisterStyleLabel, txtSizeLabel);
    }
    // Example: if both tVOffer and tvTitle are absent, the eighth lookup fails first, so the
    // message names tVOffer and tvTitle is never looked up. getResourceName gives the name in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
