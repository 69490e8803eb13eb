/*
 * Holds forty typed view references for a mini cart layout, plus one nullable MiniCartFragment
 * reference. A subclass passes the views in positionally through the protected constructor, which
 * stores each one in its public final field. Nothing here reads or changes the views. The class is
 * abstract, so instances only come from subclass code.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.elvatix.torrid.view.fragments.pdp.MiniCartFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Base holder for the views of the layout that MiniCartBinding binds. The subclass sets the
 * variables and binds them to these views.
 */
public abstract class FragmentPdpMiniCartBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final MaterialButton shoppingBagButton;

  /**
   * A Barrier is a ConstraintLayout helper that takes the position of the farthest edge among the
   * views it references. It draws nothing and only serves as an anchor for constraints.
   */
  @NonNull
  public final Barrier colorBarrier;

  /**
   * Barriers and guidelines only take effect as children of a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutParent;

  @NonNull
  public final Barrier detailsBarrier;

  @NonNull
  public final Barrier dividerBarrier;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final Barrier imgBarrier;

  /**
   * ShapeableImageView can clip its image to a Material shape appearance, such as rounded corners.
   */
  @NonNull
  public final ShapeableImageView imgProduct;

  /**
   * A Guideline is a ConstraintLayout helper fixed at an offset or a percentage of its parent. It
   * draws nothing and is only referenced by other views' constraints.
   */
  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Barrier priceBarrier;

  @NonNull
  public final Guideline promoGuideline;

  @NonNull
  public final Barrier quantityBarrier;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final Barrier sizeInseamCalfBarrier;

  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final Guideline topGuideline;

  /**
   * Most texts come in label and value pairs, such as txtColorLabel with txtColorName or
   * txtCompValueLabel with txtCompValuePrice. Keep both halves of a pair in step when showing or
   * hiding a detail.
   */
  @NonNull
  public final TextView txtCalfWidthLabel;

  @NonNull
  public final TextView txtColorLabel;

  @NonNull
  public final TextView txtColorName;

  @NonNull
  public final TextView txtCompValueLabel;

  @NonNull
  public final TextView txtCompValuePrice;

  /**
   * txtRetailPrice, txtDiscountedPrice, txtCompValuePrice and txtClearancePrice are four separate
   * price views; this class sets none of their texts.
   */
  @NonNull
  public final TextView txtDiscountedPrice;

  @NonNull
  public final TextView txtFinalSale;

  @NonNull
  public final TextView txtInseamLabel;

  @NonNull
  public final TextView txtInseamName;

  @NonNull
  public final TextView txtItemId;

  @NonNull
  public final TextView txtProductTitle;

  @NonNull
  public final TextView txtPromo;

  @NonNull
  public final TextView txtQuantityLabel;

  @NonNull
  public final TextView txtQuantityName;

  @NonNull
  public final TextView txtRetailPrice;

  @NonNull
  public final TextView txtSizeLabel;

  @NonNull
  public final TextView txtSizeName;

  @NonNull
  public final TextView txtStyleLabel;

  @NonNull
  public final TextView txtStyleName;

  @NonNull
  public final TextView txtTitle;

  /**
   * Nullable and protected, unlike the view fields. This class never assigns it, so it stays null
   * until subclass code writes it.
   */
  @Nullable
  protected MiniCartFragment mFragment;

  /**
   * Declared after mFragment but passed last to the constructor. The order of field declarations
   * does not matter; the order of arguments does.
   */
  @NonNull
  public final TextView txtClearanceLabel;

  @NonNull
  public final TextView txtClearancePrice;

  /**
   * Arguments are positional and many share a type. Swapping two TextView arguments in the
   * subclass call still compiles but wires each field to the wrong view, so keep the call in step
   * with this parameter list.
   */
  protected FragmentPdpMiniCartBinding(Object _bindingComponent, View _root, int _localFieldCount
      , MaterialButton continueButton
      , ImageView closeButton
      , MaterialButton shoppingBagButton
      , Barrier colorBarrier
      , ConstraintLayout constraintLayoutParent
      , Barrier detailsBarrier
      , Barrier dividerBarrier
      , View dividerLine
      , Barrier imgBarrier
      , ShapeableImageView imgProduct
      , Guideline leftGuideline
      , Barrier priceBarrier
      , Guideline promoGuideline
      , Barrier quantityBarrier
      , Guideline rightGuideline
      , Barrier sizeInseamCalfBarrier
      , Barrier topBarrier
      , Guideline topGuideline
      , TextView txtCalfWidthLabel
      , TextView txtColorLabel
      , TextView txtColorName
      , TextView txtCompValueLabel
      , TextView txtCompValuePrice
      , TextView txtDiscountedPrice
      , TextView txtFinalSale
      , TextView txtInseamLabel
      , TextView txtInseamName
      , TextView txtItemId
      , TextView txtProductTitle
      , TextView txtPromo
      , TextView txtQuantityLabel
      , TextView txtQuantityName
      , TextView txtRetailPrice
      , TextView txtSizeLabel
      , TextView txtSizeName
      , TextView txtStyleLabel
      , TextView txtStyleName
      , TextView txtTitle
      , TextView txtClearanceLabel
      , TextView txtClearancePrice
      ) {
    // _localFieldCount sets how many observable slots the ViewDataBinding base keeps for the
    // subclass.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field takes exactly what was passed; the @NonNull marks are not checked here.
    this.continueButton = continueButton;
    this.closeButton = closeButton;
    this.shoppingBagButton = shoppingBagButton;
    this.colorBarrier = colorBarrier;
    this.constraintLayoutParent = constraintLayoutParent;
    this.detailsBarrier = detailsBarrier;
    this.dividerBarrier = dividerBarrier;
    this.dividerLine = dividerLine;
    this.imgBarrier = imgBarrier;
    this.imgProduct = imgProduct;
    this.leftGuideline = leftGuideline;
    this.priceBarrier = priceBarrier;
    this.promoGuideline = promoGuideline;
    this.quantityBarrier = quantityBarrier;
    this.rightGuideline = rightGuideline;
    this.sizeInseamCalfBarrier = sizeInseamCalfBarrier;
    this.topBarrier = topBarrier;
    this.topGuideline = topGuideline;
    this.txtCalfWidthLabel = txtCalfWidthLabel;
    this.txtColorLabel = txtColorLabel;
    this.txtColorName = txtColorName;
    this.txtCompValueLabel = txtCompValueLabel;
    this.txtCompValuePrice = txtCompValuePrice;
    this.txtDiscountedPrice = txtDiscountedPrice;
    this.txtFinalSale = txtFinalSale;
    this.txtInseamLabel = txtInseamLabel;
    this.txtInseamName = txtInseamName;
    this.txtItemId = txtItemId;
    this.txtProductTitle = txtProductTitle;
    this.txtPromo = txtPromo;
    this.txtQuantityLabel = txtQuantityLabel;
    this.txtQuantityName = txtQuantityName;
    this.txtRetailPrice = txtRetailPrice;
    this.txtSizeLabel = txtSizeLabel;
    this.txtSizeName = txtSizeName;
    this.txtStyleLabel = txtStyleLabel;
    this.txtStyleName = txtStyleName;
    this.txtTitle = txtTitle;
    this.txtClearanceLabel = txtClearanceLabel;
    this.txtClearancePrice = txtClearancePrice;
  }
}
