/*
 * Plain view binding for an image item with a zoomable PhotoView and a bottom view under a
 * RelativeLayout root. inflate builds the item detached, optionally adds it to the required parent
 * and calls bind. bind finds both children or throws, naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.github.chrisbanes.photoview.PhotoView;
import com.torrid.android.R;
import androidx.viewbinding.ViewBindings;


public final class ReviewImageBinding2 {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final PhotoView reviewImage;

  @NonNull
  public final View reviewBottom;

  public ReviewImageBinding2(@NonNull RelativeLayout rootView, @NonNull PhotoView reviewImage,
      @NonNull View reviewBottom) {
    this.rootView = rootView;
    this.reviewImage = reviewImage;
    this.reviewBottom = reviewBottom;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewImageBinding2 bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message.
    int id;
    missingId: {
      // The field names differ from the layout ids: reviewImage holds imgViewReview and
      // reviewBottom holds viewBottomReview.
      id = R.id.imgViewReview;
      PhotoView reviewImage = (PhotoView) ViewBindings.findChildViewById(rootView, id);
      if (reviewImage == null) {
        break missingId;
      }

      id = R.id.viewBottomReview;
      // There is no cast here, so a view of any type with this id is accepted.
      View reviewBottom = ViewBindings.findChildViewById(rootView, id);
      if (reviewBottom == null) {
        break missingId;
      }

      return new ReviewImageBinding2((RelativeLayout) rootView, reviewImage, reviewBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ReviewImageBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_bv_reviews_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is inflated detached and added by hand, so bind receives the new item rather than
    // the parent.
    return bind(root);
  }
}
