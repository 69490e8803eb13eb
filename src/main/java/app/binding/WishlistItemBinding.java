/*
 * Finds the views of one wishlist row once, so an adapter can set them without repeated lookups.
 * inflate creates the row and passes its root to bind; bind resolves ten children by id, casts the
 * root to ConstraintLayout and calls the private constructor, which only stores the references. A
 * missing child stops bind before any object is made, and the exception names that id.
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
 * View binding for one wishlist row: image, name, colour, size, prices, availability, badge and
 * the remove / add-to-bag links.
 */
public final class WishlistItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvItemColor;

  @NonNull
  public final TextView tvItemSize;

  @NonNull
  public final TextView tvItemPrice;

  @NonNull
  public final TextView tvItemPriceOriginal;

  @NonNull
  public final TextView tvItemAvailability;

  @NonNull
  public final TextView tvItemBadge;

  @NonNull
  public final TextView tvItemRemoveFromList;

  @NonNull
  public final TextView tvItemAddtoList;

  @NonNull
  public final ImageView ivItemImage;

  private WishlistItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvItemName, @NonNull TextView tvItemColor, @NonNull TextView tvItemSize, @NonNull TextView tvItemPrice, @NonNull TextView tvItemPriceOriginal, @NonNull TextView tvItemAvailability, @NonNull TextView tvItemBadge, @NonNull TextView tvItemRemoveFromList, @NonNull TextView tvItemAddtoList, @NonNull ImageView ivItemImage) {
    this.rootView = rootView;
    this.tvItemName = tvItemName;
    this.tvItemColor = tvItemColor;
    this.tvItemSize = tvItemSize;
    this.tvItemPrice = tvItemPrice;
    this.tvItemPriceOriginal = tvItemPriceOriginal;
    this.tvItemAvailability = tvItemAvailability;
    this.tvItemBadge = tvItemBadge;
    this.tvItemRemoveFromList = tvItemRemoveFromList;
    this.tvItemAddtoList = tvItemAddtoList;
    this.ivItemImage = ivItemImage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WishlistItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so that bind sees the layout's own root; parent must not be
    // null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_wishlist_item, parent, false);
    if (attachToParent) {
      // With attachToParent true, the row is added after parent's existing children, as addView
      // with no index does.
      parent.addView(root);
    }
    // Any missing child makes this call throw, so a layout that lacks one of the ten ids fails
    // here, at inflate time.
    return bind(root);
  }

  /**
   * Looks up each child in field order and throws NullPointerException naming the first missing
   * id.
   */
  @NonNull
  public static WishlistItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was not found.
    int id;
    // Each failed lookup breaks out of this labelled block to the lines after it; the return
    // inside it runs only when all ten views are found.
    missingId: {
      id = R.id.tvItemName;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }
      id = R.id.tvItemColor;
      TextView tvItemColor = ViewBindings.findChildViewById(rootView, id);
      if (tvItemColor == null) {
        break missingId;
      }
      id = R.id.tvItemSize;
      TextView tvItemSize = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSize == null) {
        break missingId;
      }
      id = R.id.tvItemPrice;
      TextView tvItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPrice == null) {
        break missingId;
      }
      id = R.id.tvItemPriceOriginal;
      TextView tvItemPriceOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPriceOriginal == null) {
        break missingId;
      }
      id = R.id.tvItemAvailability;
      TextView tvItemAvailability = ViewBindings.findChildViewById(rootView, id);
      if (tvItemAvailability == null) {
        break missingId;
      }
      id = R.id.tvItemBadge;
      TextView tvItemBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBadge == null) {
        break missingId;
      }
      id = R.id.tvItemRemoveFromList;
      TextView tvItemRemoveFromList = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRemoveFromList == null) {
        break missingId;
      }
      id = R.id.tvItemAddtoList;
      TextView tvItemAddtoList = ViewBindings.findChildViewById(rootView, id);
      if (tvItemAddtoList == null) {
        break missingId;
      }
      id = R.id.ivItemImage;
      ImageView ivItemImage = ViewBindings.findChildViewById(rootView, id);
      if (ivItemImage == null) {
        break missingId;
      }
      // Arguments follow the constructor's order; two TextViews swapped here would bind without
      // error but show each other's text.
      return new WishlistItemBinding((ConstraintLayout) rootView, tvItemName, tvItemColor, tvItemSize, tvItemPrice, tvItemPriceOriginal, tvItemAvailability, tvItemBadge, tvItemRemoveFromList, tvItemAddtoList, ivItemImage);
    }
    // getResourceName turns the numeric id into its resource name so the message is readable; for
    // R.id.tvItemBadge it gives a name ending in id/tvItemBadge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
