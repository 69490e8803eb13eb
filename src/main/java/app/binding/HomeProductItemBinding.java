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

/**
 * View binding for adapter_home_new with the product image, rating and price views, all required.
 */
public final class HomeProductItemBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgViewProduct;

  @NonNull
  public final ImageView imgViewRating;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductTitle;

  @NonNull
  public final TextView tvRating;

  public HomeProductItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgViewProduct,
      @NonNull ImageView imgViewRating, @NonNull TextView tvDiscountPrice, @NonNull TextView tvPrice,
      @NonNull TextView tvProductTitle, @NonNull TextView tvRating) {
    this.rootView = rootView;
    this.imgViewProduct = imgViewProduct;
    this.imgViewRating = imgViewRating;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvPrice = tvPrice;
    this.tvProductTitle = tvProductTitle;
    this.tvRating = tvRating;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand afterwards, so a null parent with attachToParent true
    // throws.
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
    // Lookup order sets which view is named when several are missing: the first one checked wins.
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

      // The resource ids use a capital V, tVDiscountPrice and so on, though the fields do not.
      id = R.id.tVDiscountPrice;
      TextView tvDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tVPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tVProductTitle;
      TextView tvProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTitle == null) {
        break missingId;
      }

      id = R.id.tVRating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new HomeProductItemBinding((RelativeLayout) rootView, imgViewProduct, imgViewRating,
          tvDiscountPrice, tvPrice, tvProductTitle, tvRating);
    }
    // The message names the failed id's resource name, so renaming a view in the layout breaks
    // binding at runtime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
