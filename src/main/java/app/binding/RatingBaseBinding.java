package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base holder for the views of the layout that RatingBinding binds. The subclass sets the
 * variables and binds them to these views.
 */
public abstract class RatingBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgViewStar;

  @NonNull
  public final RelativeLayout ratingLayout;

  @NonNull
  public final TextView tVRating;

  protected RatingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView imgViewStar
      , RelativeLayout ratingLayout
      , TextView tVRating
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgViewStar = imgViewStar;
    this.ratingLayout = ratingLayout;
    this.tVRating = tVRating;
  }
}
