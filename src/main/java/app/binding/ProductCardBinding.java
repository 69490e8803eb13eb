/*
 * View binding for adapter_product_card. inflate creates the layout detached and passes it to
 * bind, which finds the four children by id, casts the root to ConstraintLayout and returns a
 * binding holding them. A missing child ends the lookup early and throws before any binding is
 * built. Because the constructor is private, every instance comes from bind and so holds non-null
 * views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.torrid.android.R;

/**
 * View binding for a product card of a home component: image, title, price and sale price.
 */
public final class ProductCardBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgViewProduct;

  @NonNull
  public final TextView tVProductTitle;

  @NonNull
  public final TextView tVPrice;

  @NonNull
  public final TextView tVDiscountPrice;

  /**
   * Private, so instances come only from bind, called directly or through inflate.
   */
  private ProductCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgViewProduct, @NonNull TextView tVProductTitle, @NonNull TextView tVPrice, @NonNull TextView tVDiscountPrice) {
    this.rootView = rootView;
    this.imgViewProduct = imgViewProduct;
    this.tVProductTitle = tVProductTitle;
    this.tVPrice = tVPrice;
    this.tVDiscountPrice = tVDiscountPrice;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so that bind sees the layout's own root; parent must not be
    // null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_product_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in field order and throws NullPointerException naming the first missing
   * id.
   */
  @NonNull
  public static ProductCardBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block for early exit; id keeps the last id tried, which is the missing one when a
    // break leaves the block.
    missingId: {
      id = R.id.imgViewProduct;
      ImageView imgViewProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgViewProduct == null) {
        break missingId;
      }
      id = R.id.tVProductTitle;
      TextView tVProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (tVProductTitle == null) {
        break missingId;
      }
      id = R.id.tVPrice;
      TextView tVPrice = ViewBindings.findChildViewById(rootView, id);
      if (tVPrice == null) {
        break missingId;
      }
      id = R.id.tVDiscountPrice;
      TextView tVDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tVDiscountPrice == null) {
        break missingId;
      }
      // The root is not looked up; the cast requires the layout's top element to be a
      // ConstraintLayout.
      return new ProductCardBinding((ConstraintLayout) rootView, imgViewProduct, tVProductTitle, tVPrice, tVDiscountPrice);
    }
    // Example: if tVPrice is absent, the block exits with id set to R.id.tVPrice, and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
