/*
 * Holds a review-image layout's RecyclerView and close view alongside its root. inflate creates
 * the layout unattached and adds it to the parent only when asked. Both inflate paths end in bind,
 * the only place the views are looked up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrid.android.R;

/**
 * View binding for the fragment_bv_review_image_view layout that BvReviewImageViewFragment reads.
 */
public final class FragmentBvReviewImageViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View closeButton;

  private FragmentBvReviewImageViewBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView, @NonNull View closeButton) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBvReviewImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout params of the XML root are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBvReviewImageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bv_review_image_view, parent, false);
    // parent has to be non-null on this branch; a null parent makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBvReviewImageViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // recyclerView is checked before closeButton, so if both are absent the exception names
      // recyclerView.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      // Kept as a plain View, so a view of any type with this id is accepted.
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new FragmentBvReviewImageViewBinding(rootView, recyclerView, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
