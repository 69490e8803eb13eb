package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torrid.android.R;

/**
 * Base holder for the views of the layout that ReviewImageBinding binds. The subclass sets the
 * variables and binds them to these views.
 */
public abstract class ReviewImageBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgViewReview;

  protected ReviewImageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView imgViewReview
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgViewReview = imgViewReview;
  }

  /**
   * Inflates adapter_review_images; the mapper builds the ReviewImageBinding that binds it.
   */
  @NonNull
  public static ReviewImageBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return ViewDataBinding.<ReviewImageBaseBinding>inflateInternal(inflater, R.layout.adapter_review_images, parent, attachToParent,
        null);
  }
}
