package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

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
}
