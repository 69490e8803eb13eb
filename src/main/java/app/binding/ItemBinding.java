/*
 * Abstract data binding base for a product row in a checkout list: an image, a barrier and ten
 * text views for title, price, size, colour, inseam, quantity, offer and notes. inflate delegates
 * to ViewDataBinding.inflateInternal, which returns the subclass generated for the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.torrid.android.R;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Base holder for the views of the layout that ProductItemBinding binds. The subclass sets the
 * variables and binds them to these views.
 */
public abstract class ItemBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ShapeableImageView imgProduct;

  @NonNull
  public final TextView tVClearancePNote;

  @NonNull
  public final TextView tVOffer;

  @NonNull
  public final TextView tVProductQuantity;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvInseam;

  @NonNull
  public final TextView tvItemPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSisterStyle;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTitle;

  /**
   * The twelve views must be passed in this order; ten are TextViews, so a swapped pair would
   * compile and store the wrong view.
   */
  protected ItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , Barrier barrier
      , ShapeableImageView imgProduct
      , TextView tVClearancePNote
      , TextView tVOffer
      , TextView tVProductQuantity
      , TextView tvColor
      , TextView tvInseam
      , TextView tvItemPrice
      , TextView tvPrice
      , TextView tvSisterStyle
      , TextView tvSize
      , TextView tvTitle
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.imgProduct = imgProduct;
    this.tVClearancePNote = tVClearancePNote;
    this.tVOffer = tVOffer;
    this.tVProductQuantity = tVProductQuantity;
    this.tvColor = tvColor;
    this.tvInseam = tvInseam;
    this.tvItemPrice = tvItemPrice;
    this.tvPrice = tvPrice;
    this.tvSisterStyle = tvSisterStyle;
    this.tvSize = tvSize;
    this.tvTitle = tvTitle;
  }

  /**
   * Inflates adapter_checkout; the mapper builds the ProductItemBinding that binds it.
   */
  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing null as the component uses the default binding component; the cast to ItemBinding
    // holds only if the layout maps to a subclass of this type.
    return ViewDataBinding.<ItemBinding>inflateInternal(inflater, R.layout.adapter_checkout, parent, attachToParent,
        null);
  }
}
