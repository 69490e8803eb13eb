package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Base holder for the views of the layout that PickUpInfoBinding binds. The subclass sets the
 * variables and binds them to these views.
 */
public abstract class PickUpInfoBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView pickUpInfoDismiss;

  @NonNull
  public final MaterialTextView pickUpInfoText;

  @NonNull
  public final MaterialTextView pickUpInfoTitle;

  protected PickUpInfoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView pickUpInfoDismiss
      , MaterialTextView pickUpInfoText
      , MaterialTextView pickUpInfoTitle
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pickUpInfoDismiss = pickUpInfoDismiss;
    this.pickUpInfoText = pickUpInfoText;
    this.pickUpInfoTitle = pickUpInfoTitle;
  }
}
