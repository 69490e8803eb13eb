/*
 * Gives typed access to the ten child views of a look-book item layout: product image, loading
 * animation, replacement-items list, divider, and the price, title, options and shop texts.
 * inflate builds the layout and hands the root to bind. bind finds each child by id in a fixed
 * order and stops at the first missing one with an exception naming it. Callers can either inflate
 * a new item or bind an existing view, and both paths end in the same holder of final references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.torrid.android.R;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once in the constructor, so one binding stays tied to one view
 * tree.
 */
public final class LookBookItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divLine;

  @NonNull
  public final ShapeableImageView imgViewProduct;

  @NonNull
  public final LottieAnimationView progressBar;

  @NonNull
  public final RecyclerView recReplacementItems;

  @NonNull
  public final TextView tVDiscountPrice;

  @NonNull
  public final TextView tVOptions;

  @NonNull
  public final TextView tVOptionsNoItems;

  @NonNull
  public final TextView tVPrice;

  @NonNull
  public final TextView tVProductTitle;

  @NonNull
  public final TextView tVShop;

  public LookBookItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divLine,
      @NonNull ShapeableImageView imgViewProduct, @NonNull LottieAnimationView progressBar,
      @NonNull RecyclerView recReplacementItems, @NonNull TextView tVDiscountPrice,
      @NonNull TextView tVOptions, @NonNull TextView tVOptionsNoItems, @NonNull TextView tVPrice,
      @NonNull TextView tVProductTitle, @NonNull TextView tVShop) {
    this.rootView = rootView;
    this.divLine = divLine;
    this.imgViewProduct = imgViewProduct;
    this.progressBar = progressBar;
    this.recReplacementItems = recReplacementItems;
    this.tVDiscountPrice = tVDiscountPrice;
    this.tVOptions = tVOptions;
    this.tVOptionsNoItems = tVOptionsNoItems;
    this.tVPrice = tVPrice;
    this.tVProductTitle = tVProductTitle;
    this.tVShop = tVShop;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LookBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params, while the
    // explicit addView below decides attachment. bind then runs on the new root either way.
    View root = inflater.inflate(R.layout.look_book_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LookBookItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and id is reassigned before each one. So when several views
    // are absent, the exception reports only the first of them.
    missingId: {
      id = R.id.divLine;
      View divLine = ViewBindings.findChildViewById(rootView, id);
      if (divLine == null) {
        break missingId;
      }

      id = R.id.imgViewProduct;
      ShapeableImageView imgViewProduct = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgViewProduct == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LottieAnimationView progressBar = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recReplacementItems;
      RecyclerView recReplacementItems = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recReplacementItems == null) {
        break missingId;
      }

      id = R.id.tVDiscountPrice;
      TextView tVDiscountPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tVDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tVOptions;
      TextView tVOptions = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tVOptions == null) {
        break missingId;
      }

      id = R.id.tVOptionsNoItems;
      TextView tVOptionsNoItems = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tVOptionsNoItems == null) {
        break missingId;
      }

      id = R.id.tVPrice;
      TextView tVPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tVPrice == null) {
        break missingId;
      }

      id = R.id.tVProductTitle;
      TextView tVProductTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tVProductTitle == null) {
        break missingId;
      }

      id = R.id.tVShop;
      TextView tVShop = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tVShop == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a ConstraintLayout throws a
      // ClassCastException here, even after every child was found.
      return new LookBookItemBinding((ConstraintLayout) rootView, divLine, imgViewProduct,
          progressBar, recReplacementItems, tVDiscountPrice, tVOptions, tVOptionsNoItems, tVPrice,
          tVProductTitle, tVShop);
    }
    // getResourceName turns the int id into its package:type/name form so the message identifies
    // the view. For example, a missing title gives a name ending in id/tVProductTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
