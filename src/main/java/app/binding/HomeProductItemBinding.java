/*
 * View binding for the adapter_home_new layout: inflate builds the view tree and bind looks up six
 * child views by ID, failing with a NullPointerException that names the first one not found. The
 * root must be a RelativeLayout, as bind casts it, and the final fields stay fixed once the
 * binding is built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrid.android.R;
import androidx.viewbinding.ViewBindings;

public final class HomeProductItemBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgViewProduct;

  @NonNull
  public final ImageView imgViewRating;

  @NonNull
  public final TextView tVDiscountPrice;

  @NonNull
  public final TextView tVPrice;

  @NonNull
  public final TextView tVProductTitle;

  @NonNull
  public final TextView tVRating;

  public HomeProductItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgViewProduct,
      @NonNull ImageView imgViewRating, @NonNull TextView tVDiscountPrice, @NonNull TextView tVPrice,
      @NonNull TextView tVProductTitle, @NonNull TextView tVRating) {
    this.rootView = rootView;
    this.imgViewProduct = imgViewProduct;
    this.imgViewRating = imgViewRating;
    this.tVDiscountPrice = tVDiscountPrice;
    this.tVPrice = tVPrice;
    this.tVProductTitle = tVProductTitle;
    this.tVRating = tVRating;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // adding it; the view is added by hand only when asked, so attachToParent true with a null
    // parent throws.
    View root = inflater.inflate(R.layout.adapter_home_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeProductItemBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    // Each lookup sets id first, so a break leaves id holding the missing view; for example,
    // without tVPrice the block stops there and never looks for tVProductTitle or tVRating.
    missingId: {
      id = R.id.imgViewProduct;
      ImageView imgViewProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgViewProduct == null) {
        break missingId;
      }

      id = R.id.imgViewRating;
      ImageView imgViewRating = ViewBindings.findChildViewById(rootView, id);
      if (imgViewRating == null) {
        break missingId;
      }

      id = R.id.tVDiscountPrice;
      TextView tVDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tVDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tVPrice;
      TextView tVPrice = ViewBindings.findChildViewById(rootView, id);
      if (tVPrice == null) {
        break missingId;
      }

      id = R.id.tVProductTitle;
      TextView tVProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (tVProductTitle == null) {
        break missingId;
      }

      id = R.id.tVRating;
      TextView tVRating = ViewBindings.findChildViewById(rootView, id);
      if (tVRating == null) {
        break missingId;
      }

      // Reached only when all six views were found; a root that is not a RelativeLayout fails this
      // cast with a ClassCastException.
      return new HomeProductItemBinding((RelativeLayout) rootView, imgViewProduct, imgViewRating,
          tVDiscountPrice, tVPrice, tVProductTitle, tVRating);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
