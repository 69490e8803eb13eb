/*
 * Holds typed references to a product line-item layout: product image, title, size, color and
 * inseam, and several price texts (product, item, regular, sale). It also holds quantity, offer
 * and clearance notes, stock and online-exclusive labels, and a store block with name, two address
 * lines, phone and directions. The constructor stores the twenty-five views it receives in final
 * fields. The class declares no variables or setters, so any content must be set on these views
 * directly.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base holder for the views of the layout that ProductInfoBinding binds. The subclass sets the
 * variables and binds them to these views.
 */
public abstract class ProductInfoBaseBinding extends ViewDataBinding {
  @NonNull
  public final View dividerView;

  @NonNull
  public final View dividerView2;

  @NonNull
  public final ImageView imgProduct;

  @NonNull
  public final RelativeLayout rLayout;

  @NonNull
  public final RelativeLayout rLayoutPriceQuantity;

  /**
   * Field names mix tV and tv prefixes, as in tVProductPrice and tvItemPrice; references must use
   * each name exactly as declared.
   */
  @NonNull
  public final TextView tVClearancePNote;

  @NonNull
  public final TextView tVOffer;

  @NonNull
  public final TextView tVProductPrice;

  @NonNull
  public final TextView tVProductQuantity;

  @NonNull
  public final TextView tVRegularPrice;

  /**
   * One of three stock-related texts, alongside tvStock and tvOutOfStock; each is a separate view,
   * so updating one leaves the others unchanged.
   */
  @NonNull
  public final TextView tVStockNumber;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvInseam;

  @NonNull
  public final TextView tvItemPrice;

  @NonNull
  public final TextView tvOnlineExclusive;

  @NonNull
  public final TextView tvOutOfStock;

  @NonNull
  public final TextView tvSalePrice;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvStock;

  @NonNull
  public final TextView tvStoreAddress;

  @NonNull
  public final TextView tvStoreAddress2;

  @NonNull
  public final TextView tvStoreDirections;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvStorePhone;

  @NonNull
  public final TextView tvTitle;

  /**
   * Twenty TextView parameters follow the layouts and image in a fixed order; the subclass must
   * match it exactly, since a swap compiles and binds the wrong text.
   */
  protected ProductInfoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , View dividerView
      , View dividerView2
      , ImageView imgProduct
      , RelativeLayout rLayout
      , RelativeLayout rLayoutPriceQuantity
      , TextView tVClearancePNote
      , TextView tVOffer
      , TextView tVProductPrice
      , TextView tVProductQuantity
      , TextView tVRegularPrice
      , TextView tVStockNumber
      , TextView tvColor
      , TextView tvInseam
      , TextView tvItemPrice
      , TextView tvOnlineExclusive
      , TextView tvOutOfStock
      , TextView tvSalePrice
      , TextView tvSize
      , TextView tvStock
      , TextView tvStoreAddress
      , TextView tvStoreAddress2
      , TextView tvStoreDirections
      , TextView tvStoreName
      , TextView tvStorePhone
      , TextView tvTitle
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = dividerView;
    this.dividerView2 = dividerView2;
    this.imgProduct = imgProduct;
    this.rLayout = rLayout;
    this.rLayoutPriceQuantity = rLayoutPriceQuantity;
    this.tVClearancePNote = tVClearancePNote;
    this.tVOffer = tVOffer;
    this.tVProductPrice = tVProductPrice;
    this.tVProductQuantity = tVProductQuantity;
    this.tVRegularPrice = tVRegularPrice;
    this.tVStockNumber = tVStockNumber;
    this.tvColor = tvColor;
    this.tvInseam = tvInseam;
    this.tvItemPrice = tvItemPrice;
    this.tvOnlineExclusive = tvOnlineExclusive;
    this.tvOutOfStock = tvOutOfStock;
    this.tvSalePrice = tvSalePrice;
    this.tvSize = tvSize;
    this.tvStock = tvStock;
    this.tvStoreAddress = tvStoreAddress;
    this.tvStoreAddress2 = tvStoreAddress2;
    this.tvStoreDirections = tvStoreDirections;
    this.tvStoreName = tvStoreName;
    this.tvStorePhone = tvStorePhone;
    this.tvTitle = tvTitle;
  }
}
